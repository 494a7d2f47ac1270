/*
 * Tests OTP sign-in against a StubServer on port 8089. askOtp makes two Send OTP clicks around an
 * optional switch to the alternate number: the first reveals the choice of number, the second
 * sends the code and reveals the OTP field. Tests then read the issued code from the server,
 * verify it, and check the next screen, the saved role and the stored token.
 */
package com.veldetor.m_check.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity askOtp(String username, boolean altNumber) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText(username);
        activity.findViewById(R.id.btn_send_otp).performClick();
        // The choice of number appears only after the server answers the first click, so the test
        // waits for it before picking.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.rg_otp_send_on).getVisibility() == View.VISIBLE);
        if (altNumber) {
            activity.findViewById(R.id.rb_alt_mobile_no).performClick();
        }
        activity.findViewById(R.id.btn_send_otp).performClick();
        // The second click sends the OTP to the chosen number; the OTP field appears once the
        // server confirms.
        TestSupport.idleUntil(() -> activity.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void signInWithTheOtpSentToTheChosenNumberOpensTheDashboardOfTheRole() throws Exception {
        LoginActivity activity = askOtp("mo_lucknow", true);
        // With the alternate number chosen, the code is expected under 9100000002.
        String otp = server.lastOtp("9100000002");
        ((EditText) activity.findViewById(R.id.edit_otp)).setText(otp);
        activity.findViewById(R.id.btn_verify_otp).performClick();
        TestSupport.idleUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The saved role "MO,Lucknow" is what the dashboard below reads, and for it both the
        // notice-summary and barrier-update cards must be visible.
        assertEquals("MO,Lucknow", PrefUtils.getFromPrefs(activity, "OfficerRole"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_notice_summary).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cv_barrier_updates).getVisibility());

        // A saved token opens the dashboard straight away.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Preferences persist across activity instances in one test, so the token saved above is
        // still there for the new LoginActivity.
        assertTrue(again.isFinishing());
    }

    @Test
    public void emptyFieldsAndAWrongOtpStayOnSignIn() throws Exception {
        LoginActivity empty = Robolectric.buildActivity(LoginActivity.class).setup().get();
        empty.findViewById(R.id.btn_send_otp).performClick();
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast());

        // Without the alternate number, ho_user's code goes to 9000000001, read below.
        LoginActivity activity = askOtp("ho_user", false);
        activity.findViewById(R.id.btn_verify_otp).performClick();
        assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_otp)).setText("000000".equals(server.lastOtp("9000000001")) ? "111111" : "000000");
        activity.findViewById(R.id.btn_verify_otp).performClick();
        TestSupport.idleUntil(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused OTP must store no access token, leaving the empty default.
        assertEquals("", PrefUtils.getFromPrefs(activity, "AccessToken"));
    }
}

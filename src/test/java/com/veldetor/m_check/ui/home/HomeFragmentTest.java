/*
 * Tests MainActivity's dashboard for signed-in users against a StubServer on port 8089. It covers
 * which cards each role sees, the role text on the logout label, which activity each card starts,
 * the tag-mapping card's sign-in to a separate tag service, and logout. dashboard signs a user in
 * through TestSupport before building the activity, and clickAndGetScreen reads the class of the
 * next started activity. logoutFromRoleLabel is public and static so the manuals test can reuse
 * it, and it searches every window root for the popup's list.
 */
package com.veldetor.m_check.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.activity.BarrierUpdatesActivity;
import com.veldetor.m_check.activity.CheckGatesAlertsActivity;
import com.veldetor.m_check.activity.LoginActivity;
import com.veldetor.m_check.activity.MineralVolumeMeasurementActivity;
import com.veldetor.m_check.activity.NoticeSummaryActivity;
import com.veldetor.m_check.activity.VehicleNumberActivity;
import com.veldetor.m_check.activity.VerificationUsingOptionActivity;
import com.veldetor.m_check.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The order here matches the digit strings in the role table, so "000011" means only the
     * barrier updates and notice summary cards are visible.
     */
    static final int[] CARDS = {R.id.cv_emm11_formc_verification, R.id.cv_mineral_volume_measurement,
            R.id.cv_check_gates_alert, R.id.cv_mine_tag_mapping, R.id.cv_barrier_updates, R.id.cv_notice_summary};
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity dashboard(String username) throws Exception {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, username);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String clickAndGetScreen(Activity activity, int card) {
        activity.findViewById(card).performClick();
        // Takes the started intent from the shadow's queue. A click that starts nothing returns
        // null here, and getComponent then throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the role label's popup, picks Logout and answers the question; returns the question asked. */
    public static String logoutFromRoleLabel(View label, boolean yes) {
        label.performClick();
        shadowOf(getMainLooper()).idle();
        ListView menu = null;
        // The popup lives in its own window, outside the activity's view tree, so every root
        // registered with WindowManagerGlobal is searched and the last root holding a ListView is
        // kept.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            ListView found = findList(WindowManagerGlobal.getInstance().getRootView(name));
            menu = found != null ? found : menu;
        }
        // If no root held a ListView, menu is still null and this line throws
        // NullPointerException.
        assertEquals("Logout", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
        // A null view and id 0 are enough to select position 0, the Logout item.
        menu.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String question = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // true presses the positive button, false the negative one.
        dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return question;
    }

    /**
     * Searches depth first in child order and returns the first ListView found, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void eachRoleSeesItsCardsAndTheBarrierCardPassesItsRole() throws Exception {
        // Each entry holds the username, the label text, the card visibility in CARDS order and
        // the expected "VIA" extra. The HO label keeps its surrounding spaces. The CO entry has
        // null because its barrier card is hidden ("111100"), so no click is tried for it.
        String[][] roles = {{"ho_user", "  HO  ", "000011", "HO"}, {"mo_lucknow", "MO,Lucknow", "111111", "MO"},
                {"mb_lucknow", "MB,Lucknow", "111110", "MB"}, {"co_lucknow", "CO,Lucknow", "111100", null}};
        for (String[] role : roles) {
            MainActivity main = dashboard(role[0]);
            StringBuilder shown = new StringBuilder();
            for (int card : CARDS) {
                shown.append(main.findViewById(card).getVisibility() == View.VISIBLE ? 1 : 0);
            }
            // The username is used as the assertion message so a failure names the role.
            assertEquals(role[0], role[2], shown.toString());
            assertEquals(role[1], ((TextView) main.findViewById(R.id.logo_logout)).getText().toString());
            if (role[3] != null) {
                main.findViewById(R.id.cv_barrier_updates).performClick();
                Intent barrier = shadowOf(main).getNextStartedActivity();
                assertEquals(BarrierUpdatesActivity.class.getName(), barrier.getComponent().getClassName());
                assertEquals(role[3], barrier.getStringExtra("VIA"));
            }
        }
    }

    @Test
    public void eachCardOpensItsScreenAndTagMappingSignsInToTheTagServiceFirst() throws Exception {
        MainActivity main = dashboard("mo_lucknow");
        assertEquals(VerificationUsingOptionActivity.class.getName(), clickAndGetScreen(main, R.id.cv_emm11_formc_verification));
        assertEquals(MineralVolumeMeasurementActivity.class.getName(), clickAndGetScreen(main, R.id.cv_mineral_volume_measurement));
        assertEquals(CheckGatesAlertsActivity.class.getName(), clickAndGetScreen(main, R.id.cv_check_gates_alert));
        assertEquals(NoticeSummaryActivity.class.getName(), clickAndGetScreen(main, R.id.cv_notice_summary));

        // The tag service refuses the app's account: its message is shown and the dashboard stays.
        JsonArray accounts = server.seed().getAsJsonArray("rfid_accounts");
        // An empty account list makes the tag service turn down the sign-in.
        server.seed().add("rfid_accounts", new JsonArray());
        main.findViewById(R.id.cv_mine_tag_mapping).performClick();
        assertTrue(TestSupport.idleUntil(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        server.seed().add("rfid_accounts", accounts);
        main.findViewById(R.id.cv_mine_tag_mapping).performClick();
        // On success the dashboard finishes itself, and the next checks expect the vehicle number
        // screen and a stored "AccessTokenRegister" token.
        assertTrue(TestSupport.idleUntil(main::isFinishing));
        assertEquals(VehicleNumberActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals("", PrefUtils.getFromPrefs(main, "AccessTokenRegister"));
    }

    @Test
    public void theTagServiceAccountIsASettingAndAReplyAfterLeavingTheDashboardIsDropped() throws Exception {
        // A device given its own account signs in with it.
        server.seed().add("rfid_accounts", JsonParser.parseString("[{\"username\": \"gate7\", \"password\": \"gate7-pass\"}]"));
        MainActivity main = dashboard("mo_lucknow");
        PrefUtils.saveToPrefs(main, "RFID_USERNAME", "gate7");
        PrefUtils.saveToPrefs(main, "RFID_PASSWORD", "gate7-pass");
        main.findViewById(R.id.cv_mine_tag_mapping).performClick();
        assertTrue(TestSupport.idleUntil(main::isFinishing));
        assertEquals(VehicleNumberActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The dashboard goes away before the reply comes: the reply is dropped.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().findViewById(R.id.cv_mine_tag_mapping).performClick();
        left.pause().stop().destroy();
        long until = System.currentTimeMillis() + 1500;
        // Idles for 1.5 seconds of wall time so the reply has had time to arrive.
        TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void logoutAsksThenRemovesTheTokenAndClearsTheTask() throws Exception {
        // This user's label is found the same way as for the other roles.
        MainActivity main = dashboard("mb_kanpur");
        View label = main.findViewById(R.id.logo_logout);

        // Answering no must leave the token in place and start no activity.
        assertEquals("Do you want to logout?", logoutFromRoleLabel(label, false));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotEquals("", PrefUtils.getFromPrefs(main, "AccessToken"));

        // The question is asked again and answered yes this time.
        logoutFromRoleLabel(label, true);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int cleared = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(cleared, login.getFlags() & cleared);
        assertEquals("", PrefUtils.getFromPrefs(main, "AccessToken"));
        assertEquals("Logged Out Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}

/*
 * Checks that a screen whose request comes back with status_code 201 sends the user back to sign
 * in. The test signs in against a stub server and opens the main screen, then swaps in a fresh
 * stub server on the same port. It follows the main screen's alert card into the alerts screen and
 * waits for that screen to finish. It then checks three things: the intent the alerts screen
 * started, its task flags, and the stored token.
 */
package com.veldetor.m_check.activity;

import android.content.Intent;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.utils.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A reply with status_code 201 (session expired) on a screen returns to sign in without the token. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    /**
     * Assigned inside the test rather than in a setup method, because the test replaces it with a
     * second instance partway through; tearDown stops whichever instance is current.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anExpiredSessionReturnsToSignInWithTheTaskCleared() throws Exception {
        server = StubServer.start(8089);
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "mo_lucknow");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A restarted server has not issued the saved token: its replies say 201.
        server.stop();
        server = StubServer.start(8089);

        // The card click only records a started intent; the alerts screen is built from that
        // intent by hand on the next line.
        main.findViewById(R.id.cv_check_gates_alert).performClick();
        CheckGatesAlertsActivity alerts = Robolectric.buildActivity(CheckGatesAlertsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // idleUntil returns whether the condition became true, so the assertion fails if the
        // alerts screen never finishes.
        assertTrue(TestSupport.idleUntil(alerts::isFinishing));

        Intent login = shadowOf(alerts).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int cleared = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with both flags ignores any other flags on the intent and passes only when both
        // are set.
        assertEquals(cleared, login.getFlags() & cleared);
        assertEquals("", PrefUtils.getFromPrefs(alerts, "AccessToken"));
    }
}

/*
 * Runs the sign-in screen against a StubServer on port 8089 and checks its version check twice.
 * With the seeded version no update prompt appears. Once the seed publishes 41 for the package, a
 * SweetAlertDialog titled Update App appears, and its confirm button opens the package's market
 * page. Each test gets its own server, started before the test and stopped after it.
 */
package com.veldetor.m_check.utils;

import android.app.Dialog;
import android.content.Intent;

import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Utility.getAppVersion, which the sign-in screen runs at start. */
@RunWith(RobolectricTestRunner.class)
public class UtilityAppVersionTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
    }

    @After
    public void tearDown() {
        // Stopping frees port 8089; a server left running would make the next setUp fail to bind
        // it.
        server.stop();
    }

    @Test
    public void aPublishedVersionAboveTheAppsShowsTheUpdatePrompt() throws Exception {
        // The seed publishes 40, this build's own code: no prompt.
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The latest dialog right after setup is the wait dialog. It must close, and assertSame
        // then shows that no other dialog followed it.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.idleUntil(() -> !wait.isShowing()));
        assertSame(wait, ShadowDialog.getLatestDialog());

        // seed() returns the server's live object, so this change shows in the next version reply
        // without a restart.
        server.seed().getAsJsonObject("app_versions").addProperty("com.veldetor.m_check", "41");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update App", prompt.getTitleText());
        assertEquals("Now!...Updated Version is Available.", prompt.getContentText());

        prompt.findViewById(R.id.confirm_button).performClick();
        // getNextStartedActivity reads the intent from the activity's shadow; Robolectric records
        // it without opening any store.
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.veldetor.m_check", store.getDataString());
    }
}

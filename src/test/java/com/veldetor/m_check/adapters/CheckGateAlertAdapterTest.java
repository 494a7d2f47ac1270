/*
 * Robolectric tests of the check-gate alert list's row buttons, against a stub server on port
 * 8089. Setup signs in and waits for the alerts screen's static list to show two rows, C1001 and
 * C1002. The tests press each row's buttons and check three things: the background drawables that
 * mark alerts or documents as read, the intents for the findings and media screens, and that after
 * a sync the server still reports the marks.
 */
package com.veldetor.m_check.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.activity.AllImagesActivity;
import com.veldetor.m_check.activity.CheckGatesAlertsActivity;
import com.veldetor.m_check.activity.VerificationUsingMineTagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

/** The row buttons of the alert list: read marks, the findings screen and the media screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckGateAlertAdapterTest {
    private StubServer server;
    private CheckGatesAlertsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "mo_lucknow");
        activity = Robolectric.buildActivity(CheckGatesAlertsActivity.class).setup().get();
        // The list is a static field of the alerts screen, so rows are reached through the class;
        // the wait makes sure both rows are laid out before any test touches them.
        assertTrue(TestSupport.idleUntil(() -> CheckGatesAlertsActivity.recyclerviewCheckAlerts.getChildCount() == 2));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View row(int position) {
        // findViewHolderForAdapterPosition returns only laid-out rows, which is why every test
        // waits for the child count first.
        return CheckGatesAlertsActivity.recyclerviewCheckAlerts.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View v) {
        // Reads which drawable resource the background was created from, so colours are compared
        // as resource ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void infoMarksReadAndOpensTheFindingsOfTheTappedRow() throws Exception {
        // Before any tap, the first row's info button is green and the second row's is red.
        assertEquals(R.drawable.check_gate_button_shape_green, background(row(0).findViewById(R.id.info_btn1)));
        assertEquals(R.drawable.check_gate_button_shape_red, background(row(1).findViewById(R.id.info_btn1)));
        ShadowActivity shadow = shadowOf(activity);
        row(0).findViewById(R.id.info_btn1).performClick();
        // Tapping info immediately changes the card background to red, before the findings intent
        // arrives.
        assertEquals(R.drawable.items_background_red, background(row(0).findViewById(R.id.ll_card_alerts)));
        assertTrue(TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null));
        Intent findings = shadow.getNextStartedActivity();
        assertEquals(VerificationUsingMineTagActivity.class.getName(), findings.getComponent().getClassName());
        assertEquals("UP32AB1234", findings.getStringExtra("heading_number"));
        assertEquals("alerts", findings.getStringExtra("through"));
        assertEquals("C1001", findings.getStringExtra("caseid"));
        // Only the time suffix is checked, so the test does not depend on the date format.
        assertTrue(findings.getStringExtra("CheckingDateTime").endsWith(" 09:15"));
        assertEquals("CG : Bakshi Ka Talab(CG01)", findings.getStringExtra("checkGate"));
    }

    @Test
    public void imagesAndUnmappedTagMarkDocumentsReadAndOpenTheMedia() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // The first row has no unmapped tag, so its button is hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.btn_unmapped).getVisibility());
        row(0).findViewById(R.id.images_btn).performClick();
        Intent images = shadow.getNextStartedActivity();
        assertEquals(AllImagesActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("C1001", images.getStringExtra("case_id"));
        assertEquals("sand", images.getStringExtra("mineral_type"));
        row(1).findViewById(R.id.btn_unmapped).performClick();
        Intent unmapped = shadow.getNextStartedActivity();
        assertEquals("C1002", unmapped.getStringExtra("case_id"));
        assertEquals("unmapped_tag", unmapped.getStringExtra("via"));
        // Marks C1001's alert as read too, then waits for its findings intent, so that both marks
        // are on the server before the reload.
        row(0).findViewById(R.id.info_btn1).performClick();
        assertTrue(TestSupport.idleUntil(() -> shadow.peekNextStartedActivity() != null));

        // The server keeps the marks: a reload colours C1001 as alert and documents read (green),
        // C1002 as documents read only (yellow).
        RecyclerView.Adapter<?> old = CheckGatesAlertsActivity.recyclerviewCheckAlerts.getAdapter();
        activity.findViewById(R.id.sync_btn).performClick();
        assertTrue(TestSupport.idleUntil(() -> CheckGatesAlertsActivity.recyclerviewCheckAlerts.getAdapter() != old
                && CheckGatesAlertsActivity.recyclerviewCheckAlerts.getChildCount() == 2));
        assertEquals(R.drawable.items_background_green, background(row(0).findViewById(R.id.ll_card_alerts)));
        assertEquals(R.drawable.items_background_yellow, background(row(1).findViewById(R.id.ll_card_alerts)));
    }
}

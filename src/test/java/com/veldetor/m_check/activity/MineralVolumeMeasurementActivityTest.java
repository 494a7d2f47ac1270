/*
 * Tests the volume calculator. Measured length, width and height are multiplied and rounded to two
 * places, then saved as MineralVolume and shown. With a pass from TakeEvidenceActivityTest's
 * helpers, the volume is carried through TakeEvidenceActivity into the e-notice. Opened without a
 * pass, the evidence button is hidden and bad dimensions are refused with a toast naming the
 * field.
 */
package com.veldetor.m_check.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.models.MiningDataResponse;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineralVolumeMeasurementActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only fills the three fields; the caller clicks a button to compute.
     */
    private static void measure(MineralVolumeMeasurementActivity activity, String length, String width, String height) {
        ((EditText) activity.findViewById(R.id.editTextLength)).setText(length);
        ((EditText) activity.findViewById(R.id.editTextWidth)).setText(width);
        ((EditText) activity.findViewById(R.id.editTextHeight)).setText(height);
    }

    @Test
    public void measuredVolumeReplacesThePassVolumeInTheNotice() throws Exception {
        MiningDataResponse pass = TakeEvidenceActivityTest.signInAndFindPass(server); // the pass says 20 m3
        Intent intent = TakeEvidenceActivityTest.fromAlertFindings(pass, R.id.btn_volume_calculator); // alert C1001's findings
        MineralVolumeMeasurementActivity activity = Robolectric.buildActivity(MineralVolumeMeasurementActivity.class, intent).setup().get();
        measure(activity, "4.2", "2.35", "1.5");
        // The take-evidence click computes and saves the volume itself, with no separate calculate
        // click.
        activity.findViewById(R.id.btn_take_evidence).performClick();

        // 4.2 x 2.35 x 1.5 = 14.805, rounded half up to 2 places.
        assertEquals("14.81", PrefUtils.getFromPrefs(activity, "MineralVolume"));
        assertEquals("14.81 (m³)", ((TextView) activity.findViewById(R.id.tv_volume)).getText().toString());
        Intent takeEvidence = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakeEvidenceActivity.class.getName(), takeEvidence.getComponent().getClassName());
        // heading_number carries the vehicle number from the pass into the evidence screen.
        assertEquals("UP32AB1234", takeEvidence.getStringExtra("heading_number"));

        // Evidence is taken and uploaded through the shared helper, and the notice is opened from
        // its result. The measured 14.81 must replace the pass's 20.
        eNoticeActivity notice = TakeEvidenceActivityTest.openNotice(TakeEvidenceActivityTest.takeAndUpload(takeEvidence));
        assertEquals("14.81", ((EditText) notice.findViewById(R.id.editTextTransportedVolume)).getText().toString());
        // Case id and check gate are joined so both are checked in one assertion.
        assertEquals("C1001|CG : Bakshi Ka Talab(CG01)", notice.getIntent().getStringExtra("caseid") + "|" + notice.getIntent().getStringExtra("checkGate"));
    }

    @Test
    public void aMissingOrNonNumericDimensionIsRefused() {
        MineralVolumeMeasurementActivity activity = Robolectric.buildActivity(MineralVolumeMeasurementActivity.class).setup().get();
        // Opened from the dashboard, there is no pass to take evidence for.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_take_evidence).getVisibility());
        measure(activity, "4", "", "1.5");
        activity.findViewById(R.id.btn_calculate_volume).performClick();
        assertEquals("Enter Width (m)", ShadowToast.getTextOfLatestToast());

        // "1,5" uses a comma, so it is not read as a number and is reported like a missing height.
        measure(activity, "4", "2", "1,5");
        activity.findViewById(R.id.btn_calculate_volume).performClick();
        assertEquals("Enter Height (m)", ShadowToast.getTextOfLatestToast());
        // No refused calculation may save a volume, so the preference stays at its empty default.
        assertEquals("", PrefUtils.getFromPrefs(activity, "MineralVolume"));
    }
}

/*
 * Robolectric tests of eTP verification against a stub server on port 8089, with a fresh sign-in
 * before each test. Small helpers do the repeated steps: choose a lookup option and type a number,
 * play the barcode scanner's reply, wait for a started intent, and read a SweetAlertDialog title.
 * The tests cover typed lookups, other-state lookups, mine-tag and QR scans, and the findings
 * screen: its notices, its review dialog, its history and its navigation. Each test checks the
 * extras that the findings intent carries.
 */
package com.veldetor.m_check.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.models.MiningDataResponse;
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

import java.net.InetAddress;
import java.net.ServerSocket;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** eTP verification: lookups by option, QR and mine tag, and the findings screen's actions. */
@RunWith(RobolectricTestRunner.class)
public class VerificationFlowTest {
    private StubServer server;
    /**
     * The application context, used to write the base URL preference that reroutes requests in the
     * last test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
        TestSupport.signIn(context, server, "mo_lucknow");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent started(Activity activity) throws InterruptedException {
        // Peeking leaves the intent in the queue, so waiting for it does not consume it;
        // getNextStartedActivity then takes it.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static VerificationUsingOptionActivity option(int radio, String number) {
        // Builds the option screen, clicks the chosen radio button and types the number, ready for
        // a verify click.
        VerificationUsingOptionActivity a = Robolectric.buildActivity(VerificationUsingOptionActivity.class).setup().get();
        ((RadioButton) a.findViewById(radio)).performClick();
        ((EditText) a.findViewById(R.id.edit_number)).setText(number);
        return a;
    }

    private static String sweetTitle() throws InterruptedException {
        // If no SweetAlertDialog appears in time, the method returns null, so the caller's
        // assertEquals reports the missing dialog.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof SweetAlertDialog ? ((TextView) d.findViewById(R.id.title_text)).getText().toString() : null;
    }

    /** Scans through zxing: the scanner's reply comes back to onActivityResult. */
    private static void scan(Activity a, String contents) {
        // The scan button launches the scanner for result; the reply is fed back to that same
        // request.
        a.findViewById(R.id.scan_img).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        // Drops the plain started entry that the same launch leaves in the queue, so the next
        // started() call sees only the screen the lookup opens.
        shadowOf(a).getNextStartedActivity();
        // The result carries the extras a zxing scanner returns: the decoded text and its format.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
    }

    @Test
    public void typedNumberOpensFindings_emptyRefused() throws Exception {
        // Input of only spaces counts as empty, so the option screen refuses it and starts
        // nothing.
        VerificationUsingOptionActivity a = option(R.id.rb_emm11_up, "  ");
        a.findViewById(R.id.btn_verify).performClick();
        assertEquals("Please enter the number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.edit_number)).setText("EMM11UP0001");
        a.findViewById(R.id.btn_verify).performClick();
        Intent i = started(a);
        assertEquals(VerificationUsingMineTagActivity.class.getName(), i.getComponent().getClassName());
        // The chosen radio button decides which option name the findings screen receives.
        assertEquals("EMM11NumberUP", i.getStringExtra("isSelectedOption"));
        assertEquals("EMM11UP0001", i.getStringExtra("heading_number"));
        assertEquals("UP32AB1234", ((MiningDataResponse) i.getSerializableExtra("DATA")).getData().getVehicle_no());
    }

    @Test
    public void otherStateSendsChosenState_notFoundShowsServerMessage() throws Exception {
        VerificationUsingOptionActivity a = option(R.id.rb_form_c_other_state, "MPFORMC0004");
        Spinner states = a.findViewById(R.id.spinner_state);
        // The state list loads asynchronously, so the test waits for entries before picking a
        // state.
        assertTrue(TestSupport.idleUntil(() -> states.getCount() > 0));
        // Selects by label, not by position, so the test does not depend on the order of the
        // server's state list.
        for (int p = 0; p < states.getCount(); p++) if (states.getItemAtPosition(p).equals("Rajasthan")) states.setSelection(p);
        a.findViewById(R.id.btn_verify).performClick();
        // The server's not-found message names the chosen state, which proves the state was sent
        // with the lookup.
        assertEquals("No eTP found for formc_no_other_state 'MPFORMC0004' of Rajasthan", sweetTitle());
        assertNull(shadowOf(a).getNextStartedActivity());

        for (int p = 0; p < states.getCount(); p++) if (states.getItemAtPosition(p).equals("Madhya Pradesh")) states.setSelection(p);
        a.findViewById(R.id.btn_verify).performClick();
        Intent i = started(a);
        assertEquals("Form_C_Number_OtherState", i.getStringExtra("isSelectedOption"));
        assertEquals("ISTP0004", ((MiningDataResponse) i.getSerializableExtra("DATA")).getData().getIstp_doc_no());
    }

    @Test
    public void mineTagOptionScansTagAndOpensFindings() throws Exception {
        // No number is typed: the mine-tag option opens the tag scanner instead of running a
        // lookup.
        VerificationUsingOptionActivity a = option(R.id.rb_mine_tag, "");
        a.findViewById(R.id.btn_verify).performClick();
        Intent toScan = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanMineTagActivity.class.getName(), toScan.getComponent().getClassName());

        ScanMineTagActivity s = Robolectric.buildActivity(ScanMineTagActivity.class, toScan).setup().get();
        scan(s, "MT0001");
        Intent i = started(s);
        assertEquals("MineTag", i.getStringExtra("isSelectedOption"));
        assertEquals("UP32AB1234", ((MiningDataResponse) i.getSerializableExtra("DATA")).getData().getVehicle_no());

        // An unknown tag scanned on the same screen shows the server's message and opens nothing.
        scan(s, "MT9999");
        assertEquals("No eTP found for mine_tag_no 'MT9999'", sweetTitle());
    }

    @Test
    public void qrPassAddressLooksUpNumber_otherHostIsFake() throws Exception {
        VerificationUsingOptionActivity o = Robolectric.buildActivity(VerificationUsingOptionActivity.class).setup().get();
        o.findViewById(R.id.btn_scan_qr).performClick();
        QRBarCodeReaderActivity q = Robolectric.buildActivity(QRBarCodeReaderActivity.class, shadowOf(o).getNextStartedActivity()).setup().get();

        // An address whose host is not the expected one is reported as fake, even though its path
        // and id are identical to the accepted one.
        scan(q, "https://example.org/x/Transporter/Print?id=ISTP0003");
        assertEquals("Fake Case", ShadowToast.getTextOfLatestToast());
        // On the expected host, the id query parameter becomes the looked-up number, and the pass
        // opens with the ISTP option.
        scan(q, "https://upmines.upsdc.gov.in/Public/Transporter/Print?id=ISTP0003");
        Intent i = started(q);
        assertEquals("ISTP", i.getStringExtra("isSelectedOption"));
        assertEquals("RJ14JK7890", ((MiningDataResponse) i.getSerializableExtra("DATA")).getData().getVehicle_no());
        q.findViewById(R.id.submit_btn).performClick();
        // The submit button on the QR screen reopens findings with the scanned id as the heading
        // number.
        assertEquals("ISTP0003", shadowOf(q).getNextStartedActivity().getStringExtra("heading_number"));

        q.findViewById(R.id.back_btn).performClick();
        assertEquals(VerificationUsingOptionActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findingsShowNoticesRecordCheckAndHistory() throws Exception {
        VerificationUsingOptionActivity o = option(R.id.rb_form_c_up, "FORMCUP0002");
        o.findViewById(R.id.btn_verify).performClick();
        VerificationUsingMineTagActivity f = Robolectric.buildActivity(VerificationUsingMineTagActivity.class, started(o)).setup().get();
        assertEquals("UP78EF9012", ((TextView) f.findViewById(R.id.tv_vehicle_number)).getText().toString());
        assertEquals("FORMCUP0002", ((TextView) f.findViewById(R.id.tv_form_c_up)).getText().toString());

        f.findViewById(R.id.notice_details).performClick();
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerviewNoticeDetails) != null));
        RecyclerView notices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerviewNoticeDetails);
        // The notice-details dialog lists the server's two notices for this vehicle.
        assertEquals(2, notices.getAdapter().getItemCount());

        f.findViewById(R.id.floatingbtn_toreview).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        ((RadioButton) check.findViewById(R.id.expired)).setChecked(true);
        check.findViewById(R.id.submit_code_btn).performClick();
        assertTrue(TestSupport.idleUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast())));

        f.findViewById(R.id.show_history_txt).performClick();
        Intent history = shadowOf(f).getNextStartedActivity();
        ReviewedCaseActivity h = Robolectric.buildActivity(ReviewedCaseActivity.class, history).setup().get();
        assertTrue(((TextView) h.findViewById(R.id.vehicle_no_txt)).getText().toString().startsWith("UP78EF9012 "));
        RecyclerView rows = h.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.idleUntil(() -> rows.getChildCount() > 0));
        TextView firstRemark = rows.getChildAt(0).findViewById(R.id.remark);
        assertEquals("eTP Expired", firstRemark.getText().toString());
        // The officer's row view, recycled for the check gate's row, shows that row's anomalies.
        RecyclerView.ViewHolder recycled = rows.findViewHolderForAdapterPosition(0);
        // Binding row 1 into the holder that first showed row 0 checks that the adapter sets the
        // anomalies heading's visibility on every bind, rather than keeping what the view had
        // before.
        rows.getAdapter().bindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.anamolies_head).getVisibility());

        f.findViewById(R.id.btn_back_using_mining_tag).performClick();
        assertEquals(VerificationUsingOptionActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
        f.findViewById(R.id.home_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());

        // Closed while the server has not answered yet, the history takes its progress dialog along.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            PrefUtils.saveToPrefs(context, "BASE_URL", "http://127.0.0.1:" + silent.getLocalPort() + "/mcheck/");
            ActivityController<ReviewedCaseActivity> waiting = Robolectric.buildActivity(ReviewedCaseActivity.class, history).setup();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Pausing, stopping and destroying while the request is pending must dismiss the
            // progress dialog that setup showed.
            waiting.pause().stop().destroy();
            assertFalse(progress.isShowing());
        }
    }
}

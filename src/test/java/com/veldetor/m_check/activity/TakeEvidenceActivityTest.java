/*
 * Robolectric tests of evidence capture and the notice built from it, against a stub server on
 * port 8089. Shared static helpers chain the screens the way a user moves through them: sign in,
 * look up the pass, open the capture screen with the pass as an extra, take four camera photos,
 * fill the driver fields, upload, and open the notice screen from the intent the upload starts.
 * The tests then check the local evidence record, the notice fields, penalty calculation, sending
 * and printing, server failures, and refusals for missing input. The helpers are package-visible
 * statics so that other tests in this package can reuse the same chain.
 */
package com.veldetor.m_check.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestActivity;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.datasource.mCheckDataSource;
import com.veldetor.m_check.models.MiningDataResponse;
import com.veldetor.m_check.models.eNoticeResponse;
import com.veldetor.m_check.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from a fresh stub server and signs in again through signInAndFindPass.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeEvidenceActivityTest {
    /**
     * The bytes every simulated camera capture writes to its output address; Base64 flag 0 is the
     * default decoding mode.
     */
    static final byte[] PHOTO = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown so that the port is free for the next test.
        server = StubServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in as the officer and finds the pass of the vehicle as the verification screen does. */
    static MiningDataResponse signInAndFindPass(StubServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app, server, "mo_lucknow");
        // Granting the camera permission up front lets the photo buttons launch the camera
        // straight away, with no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The lookup runs synchronously through execute() with the signed-in user's stored id and
        // token, so the pass is ready before any screen opens.
        return ApiClient.getClient(app).create(MCheckApiService.class).get_mining_data_response("vehicle_no", "UP32AB1234",
                PrefUtils.getFromPrefs(app, "UserID"), PrefUtils.getFromPrefs(app, "AccessToken"), "", "API_KEY_PLACEHOLDER").execute().body();
    }

    /** Takes the photos of the given buttons with the camera, as the officer does. */
    static void takePhotos(Activity activity, int... buttons) {
        // For each button, the click must start a camera intent for result; the test then plays
        // the camera's part.
        for (int button : buttons) {
            activity.findViewById(button).performClick();
            Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
            Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The output address the screen chose is registered with the photo bytes, so when the
            // screen reads its capture back it gets those bytes.
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PHOTO));
            // Delivering RESULT_OK with null data makes the screen rely on the output address
            // alone, as it would with a real camera.
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
            // Clears the queue of plain started intents, so that after the loop the next started
            // intent can only come from the upload.
            shadowOf(activity).clearNextStartedActivities();
        }
    }

    /**
     * Fills both driver fields as given and fixed place fields; an empty name or a short mobile
     * number is how the refusal test provokes validation messages.
     */
    static void fill(Activity activity, String driver, String mobile) {
        ((EditText) activity.findViewById(R.id.driverName)).setText(driver);
        ((EditText) activity.findViewById(R.id.driverMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.tehsilEvidence)).setText("Sarojini Nagar");
        ((EditText) activity.findViewById(R.id.locationEvidence)).setText("Kanpur Road checkpoint");
    }

    /** Takes, fills and uploads the evidence on the screen; returns the eNoticeActivity intent it opens. */
    static Intent takeAndUpload(Intent takeEvidence) throws Exception {
        TakeEvidenceActivity activity = Robolectric.buildActivity(TakeEvidenceActivity.class, takeEvidence).setup().get();
        takePhotos(activity, R.id.btn_photo_front, R.id.btn_photo_back, R.id.btn_photo_top, R.id.btn_photo_emm11);
        fill(activity, "Suresh", "9811122233");
        activity.findViewById(R.id.btn_submit_evidence).performClick();
        // The upload is asynchronous, so the helper waits until the screen finishes. If it never
        // finishes, the next line returns whatever was last started, or null.
        TestSupport.idleUntil(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Looks through every dialog shown so far and reports true only while one of them is a
     * ProgressDialog still on screen. The tests use it to prove that a finished or failed request
     * took its spinner down.
     */
    static boolean progressShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    /**
     * The mineral and offence spinners fill from server replies; waiting until each holds more
     * than one item keeps later setSelection calls from landing on an empty list.
     */
    static eNoticeActivity openNotice(Intent notice) throws Exception {
        eNoticeActivity activity = Robolectric.buildActivity(eNoticeActivity.class, notice).setup().get();
        TestSupport.idleUntil(() -> ((Spinner) activity.findViewById(R.id.spinner_select_mineral)).getCount() > 1
                && ((Spinner) activity.findViewById(R.id.spinner_select_offence)).getCount() > 1);
        return activity;
    }

    /**
     * Builds the same extras the findings screen passes, but with empty through and caseid, so
     * this is the path that does not come from a check-gate alert.
     */
    private Intent fromFindings(MiningDataResponse pass) {
        return new Intent(RuntimeEnvironment.getApplication(), TakeEvidenceActivity.class).putExtra("heading_number", "UP32AB1234")
                .putExtra("DATA", pass).putExtra("through", "").putExtra("caseid", "").putExtra("CheckingDateTime", "")
                .putExtra("checkGate", "Kanpur Road");
    }

    @Test
    public void evidenceTakenAndUploadedOpensTheNoticeOfThatEvidence() throws Exception {
        // Runs the whole chain: sign in, look up the pass, capture and upload, then capture the
        // notice intent.
        Intent notice = takeAndUpload(fromFindings(signInAndFindPass(server)));

        assertEquals(eNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("UP32AB1234", notice.getStringExtra("vehicleNumberForNotice"));
        // The document type and state number are taken from the looked-up pass, not typed on the
        // screen.
        assertEquals("emm11", notice.getStringExtra("doc_type"));
        assertEquals("EMM11UP0001", notice.getStringExtra("state_doc_no"));
        // The upload also writes a row to the local database; the first stored record must carry
        // the typed driver name.
        mCheckDataSource local = new mCheckDataSource(RuntimeEnvironment.getApplication());
        local.open();
        assertEquals("Suresh", local.getTakeEvidenceRecord().get(0).getDriver_name());
        local.close();

        eNoticeActivity activity = openNotice(notice);
        // The four photos come back from the server for this evidence id, with the vehicle's owner.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recyclerViewAllImagesEvidence)).getAdapter().getItemCount());
        assertEquals("Ramesh Transport", ((EditText) activity.findViewById(R.id.nameOfOwner)).getText().toString());
        assertEquals("Kanpur Road checkpoint", ((EditText) activity.findViewById(R.id.eNoticeLocation)).getText().toString());
    }

    /** The findings screen as a check-gate alert opens it; its take-evidence button gives the intent. */
    static Intent fromAlertFindings(MiningDataResponse pass, int button) {
        Intent alert = new Intent(RuntimeEnvironment.getApplication(), VerificationUsingMineTagActivity.class).putExtra("DATA", pass)
                .putExtra("heading_number", "UP32AB1234").putExtra("isSelectedOption", "VehicleNumber").putExtra("through", "alerts")
                .putExtra("caseid", "C1001").putExtra("CheckingDateTime", "01-03-2024 09:15").putExtra("checkGate", "CG : Bakshi Ka Talab(CG01)");
        // The findings screen is built from the alert intent, so the click hands on the alert's
        // case id, time and check gate, which show up later in the posted notice.
        VerificationUsingMineTagActivity findings = Robolectric.buildActivity(VerificationUsingMineTagActivity.class, alert).setup().get();
        findings.findViewById(button).performClick();
        return shadowOf(findings).getNextStartedActivity();
    }

    @Test
    public void calculatedPenaltyAndSentNoticeComeBackWithPrintLines() throws Exception {
        // The evidence comes through the alert's findings screen, so the notice carries case id
        // C1001.
        eNoticeActivity activity = openNotice(takeAndUpload(fromAlertFindings(signInAndFindPass(server), R.id.btn_take_evidence_using_mining_tag)));
        // the pass's plain volume and the vehicle's type are filled in
        assertEquals("20", ((EditText) activity.findViewById(R.id.editTextTransportedVolume)).getText().toString());
        assertEquals("Dumper", ((Spinner) activity.findViewById(R.id.spinner_number_of_tyres)).getSelectedItem());
        ((Spinner) activity.findViewById(R.id.spinner_select_mineral)).setSelection(1); // Sand, Rs 150
        ((Spinner) activity.findViewById(R.id.spinner_select_offence)).setSelection(3); // Expired eTP, 2 x royalty
        TestSupport.idleUntil(() -> true);
        activity.findViewById(R.id.btn_calculate).performClick();
        EditText penalty = activity.findViewById(R.id.editTextPenaltyAmount);
        // Calculation finishes asynchronously, so the test waits for the penalty field to fill
        // before reading either amount.
        TestSupport.idleUntil(() -> !penalty.getText().toString().isEmpty());
        // The pass's 20 m3 of sand: royalty 20 x 150 = 3000, penalty twice that.
        assertEquals("3000.00", ((EditText) activity.findViewById(R.id.editTextRoyalty)).getText().toString());
        // The two fields use different number formats: royalty shows two decimals, while the
        // penalty shows a plain double string.
        assertEquals("6000.0", penalty.getText().toString());

        // Sending opens a preview dialog; its submit button leads to a confirmation AlertDialog;
        // confirming leads to the sent dialog, which has the print button.
        activity.findViewById(R.id.btn_send_notice).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.submit_eNotice) != null);
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.submit_eNotice).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_print_notice) != null);
        Dialog sent = ShadowDialog.getLatestDialog();
        // By the time the sent dialog is up, no progress dialog may still be showing.
        assertFalse(progressShown());
        sent.findViewById(R.id.btn_print_notice).performClick();

        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), print.getComponent().getClassName());
        List<eNoticeResponse.Ndata> lines = (List<eNoticeResponse.Ndata>) print.getSerializableExtra("data_to_print");
        // Joins each print line as title=value with a newline, so the checks below can match whole
        // lines, such as the penalty line, without matching part of a longer value.
        String text = "";
        for (eNoticeResponse.Ndata line : lines) {
            text += line.getTitle() + "=" + line.getVal() + "\n";
        }
        assertTrue(text, text.startsWith("Notice No=NTC/LUC/"));
        assertTrue(text, text.contains("Penalty (Rs)=6000.0\n") && text.contains("Offence=Expired eTP\n"));
        assertEquals("Lucknow", ((eNoticeResponse.AdditionalData) print.getSerializableExtra("additional_data")).getIssue_by_dist());
        // The stub server stores posted notices in its seed data; the newest one must carry the
        // vehicle type picked from the pass and the alert's case id.
        JsonArray notices = server.seed().getAsJsonArray("notices");
        JsonObject posted = notices.get(notices.size() - 1).getAsJsonObject();
        assertEquals("Dumper|C1001", posted.get("vehicle_type").getAsString() + "|" + posted.get("case_id").getAsString());

        // Closed, the sent dialog and then the preview under it go away.
        sent.findViewById(R.id.close_action_observation).performClick();
        preview.findViewById(R.id.close_previewNotice).performClick();
        assertFalse(sent.isShowing() || preview.isShowing());

        // With the server out of reach the screen says so and is free again.
        PrefUtils.saveToPrefs(activity, "BASE_URL", "http://127.0.0.1:1/mcheck/");
        activity.findViewById(R.id.btn_send_notice).performClick();
        assertTrue(TestSupport.idleUntil(() -> ShadowToast.showedToast("SORRY! Server not responding...")));
        assertFalse(progressShown());
    }

    @Test
    public void vehicleDetailsAnsweredWithAnHttpErrorSaySoAndFreeTheScreen() throws Exception {
        Intent notice = takeAndUpload(fromFindings(signInAndFindPass(server)));
        // Same host and port but a path the server does not serve, so the vehicle-details call
        // gets an HTTP error reply instead of a connection failure.
        PrefUtils.saveToPrefs(RuntimeEnvironment.getApplication(), "BASE_URL", "http://127.0.0.1:8089/nosuch/");
        // Only setup is needed; the request starts while the screen is created.
        Robolectric.buildActivity(eNoticeActivity.class, notice).setup();
        assertTrue(TestSupport.idleUntil(() -> ShadowToast.showedToast("Oops! Something went wrong. Please try after sometime.")));
        assertFalse(progressShown());
    }

    @Test
    public void aMissingPhotoOrFieldIsRefused() throws Exception {
        TakeEvidenceActivity activity = Robolectric.buildActivity(TakeEvidenceActivity.class, fromFindings(signInAndFindPass(server))).setup().get();
        fill(activity, "Suresh", "9811122233");
        // Front and top are taken but back is missing, so validation stops at the back photo even
        // though both driver fields are filled.
        takePhotos(activity, R.id.btn_photo_front, R.id.btn_photo_top);
        activity.findViewById(R.id.btn_submit_evidence).performClick();
        assertEquals("Take Vehicle back photo", ShadowToast.getTextOfLatestToast());

        takePhotos(activity, R.id.btn_photo_back);
        // With all photos present, an empty driver name is the first failing check.
        fill(activity, "", "9811122233");
        activity.findViewById(R.id.btn_submit_evidence).performClick();
        assertEquals("Fill Driver Name", ShadowToast.getTextOfLatestToast());

        // Five digits fail the check for a 10-digit mobile number.
        fill(activity, "Suresh", "98111");
        activity.findViewById(R.id.btn_submit_evidence).performClick();
        assertEquals("Fill a 10 digit Driver Mobile Number", ShadowToast.getTextOfLatestToast());
        // None of the three refused submissions started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

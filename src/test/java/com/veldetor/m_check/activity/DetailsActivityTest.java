/*
 * Robolectric tests drive the tag-mapping flow end to end against a StubServer on port 8089. Each
 * test signs in, looks up a vehicle number and opens DetailsActivity from the intent that the
 * lookup starts. It then verifies the owner by OTP, enters a tag through the scan dialog, attaches
 * camera photos and submits. Helpers each perform one UI step and idle the main looper until the
 * activity's progress dialog closes, so tests call them in flow order: open, verifyOwner, scan,
 * photo, then submit. Assertions read toasts, dialogs, the server's tag state and uploaded files,
 * and the local database row.
 */
package com.veldetor.m_check.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.apis.ApiClientForMiningRFID;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.TagDetailResponse;
import com.veldetor.m_check.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tag mapping: VehicleNumberActivity looks the vehicle up, DetailsActivity verifies, scans, photographs and uploads. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    StubServer server;
    Application app;
    /**
     * A separate handle on the tag service, built from ApiClientForMiningRFID and used only by
     * installed() to ask the server about a tag without going through the screens.
     */
    MCheckApiService tagService;
    /**
     * The intent the dashboard card queued. Every lookUp builds VehicleNumberActivity from it, so
     * the screen starts with the same launch intent as in the real flow.
     */
    Intent vehicleEntry;

    @Before
    public void signIn() throws Exception {
        // A fresh server for each test, on the port that the asset URLs in the first test also
        // use; stopping it in stop() frees the port for the next test.
        server = StubServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        // Signing in before the dashboard is built means MainActivity starts in the signed-in
        // state that the mapping card needs.
        TestSupport.signIn(app, server, "mo_lucknow");
        // the dashboard's mine-tag mapping card signs in to the tag service and opens VehicleNumberActivity
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cv_mine_tag_mapping).performClick();
        // The card queues its next screen only after its sign-in call returns, so the looper is
        // idled until something is queued. Peeking leaves the intent in place for the get that
        // follows.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        vehicleEntry = shadowOf(main).getNextStartedActivity();
        assertEquals(VehicleNumberActivity.class.getName(), vehicleEntry.getComponent().getClassName());
        tagService = ApiClientForMiningRFID.getClient(app).create(MCheckApiService.class);
        // Granting camera and location up front keeps photo taps and location reads free of
        // permission prompts; the camera test revokes CAMERA itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.85);
        here.setLongitude(80.95);
        // This last-known GPS fix is what the saved local row later reports as "26.85, 80.95".
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Types the number into a new VehicleNumberActivity and searches. It returns once either the
     * next screen is queued (vehicle found) or the progress dialog closes (refused), so callers
     * decide from the toast or the started activity.
     */
    VehicleNumberActivity lookUp(String vehicleNo) throws Exception {
        VehicleNumberActivity screen = Robolectric.buildActivity(VehicleNumberActivity.class, vehicleEntry).setup().get();
        ((EditText) screen.findViewById(R.id.vehicle_number_edit)).setText(vehicleNo);
        screen.findViewById(R.id.search_vehicle_btn).performClick();
        // The result of idleUntil is not asserted here; a lookup that never ends is left to fail
        // on the caller's own checks.
        TestSupport.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null || !screen.progressDialog.isShowing());
        return screen;
    }

    DetailsActivity open(String vehicleNo) throws Exception {
        // Fails unless the lookup queued DetailsActivity. The queued intent carries the vehicle
        // data the details screen shows once set up.
        Intent details = shadowOf(lookUp(vehicleNo)).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        return Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
    }

    String text(DetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * With rightOtp false it types a code guaranteed to differ from the one the server issued:
     * 654321 if the real code is 123456, otherwise 123456.
     */
    void verifyOwner(DetailsActivity a, String mobile, boolean rightOtp) throws Exception {
        a.findViewById(R.id.verify_btn).performClick();
        // "Would you like to change the number?" cancel: the OTP goes to the owner's number
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The OTP dialog appears only after the server has sent the code, so the test waits for
        // its pinView before typing.
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pinView) != null));
        android.app.Dialog otpDialog = ShadowDialog.getLatestDialog();
        // Reads the code the server recorded for this mobile, so the test depends on no fixed OTP.
        String otp = server.lastOtp(mobile);
        ((EditText) ((ViewGroup) otpDialog.findViewById(R.id.pinView)).getChildAt(0))
                .setText(rightOtp ? otp : otp.equals("123456") ? "654321" : "123456");
        // After submitting, the helper waits for the verification call's progress dialog to close;
        // the caller then reads the resulting toast.
        otpDialog.findViewById(R.id.submit_otp_btn).performClick();
        TestSupport.idleUntil(() -> !a.progressDialog.isShowing());
    }

    /**
     * Types the tag into the scan alert dialog's EditText and confirms. Once the tag check's
     * progress dialog closes, the screen shows either the tag or a refusal dialog.
     */
    void scan(DetailsActivity a, String tag) throws Exception {
        a.findViewById(R.id.scan_img).performClick();
        android.app.AlertDialog scanner = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(scanner).getView()).setText(tag);
        scanner.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> !a.progressDialog.isShowing());
    }

    /**
     * A photo card must launch ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT uri. JPEG bytes are
     * registered for that uri before RESULT_OK is delivered, so the activity reads a real image
     * from the content resolver.
     */
    void photo(DetailsActivity a, int card) {
        a.findViewById(card).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a.getContentResolver()).registerInputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(jpeg()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    byte[] jpeg() {
        // A 40x30 bitmap compressed at quality 90 gives small but valid JPEG bytes.
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    boolean installed(String tag) throws Exception {
        // Queries the tag with the stored registration token; non-null tag_details means the
        // server holds the tag as mapped.
        TagDetailResponse reply = tagService.tag_detail(tag, "Bearer " + PrefUtils.getFromPrefs(app, "AccessTokenRegister")).execute().body();
        return reply.getData().getTag_details() != null;
    }

    /**
     * The happy path. Lookup data fills the owner and vehicle fields, the owner is verified, a tag
     * is scanned, all three photos and the form fields are set, and the submission must map the
     * tag, upload the images and save a local row.
     */
    @Test
    public void fullMappingReachesServerWithPhotosAndTagCountsInstalled() throws Exception {
        DetailsActivity a = open("UP32CD5678");
        assertEquals("Awadh Minerals", text(a, R.id.ownername_text));
        assertEquals("9800000014", text(a, R.id.ownernum_text));
        // district and vehicle_id are read straight from activity fields filled by the lookup
        // result.
        assertEquals("Lucknow", a.district);
        assertEquals(14, a.vehicle_id);
        verifyOwner(a, "9800000014", true);
        assertEquals("Mobile number verified", ShadowToast.getTextOfLatestToast());
        scan(a, "TAG0001");
        assertEquals("TAG0001", text(a, R.id.tagnum_text));
        photo(a, R.id.text_front);
        photo(a, R.id.text_tag);
        photo(a, R.id.text_rc);
        ((EditText) a.findViewById(R.id.GCLevel)).setText("18");
        ((EditText) a.findViewById(R.id.Tarewght)).setText("9000");
        ((EditText) a.findViewById(R.id.remark_txt)).setText("fitted on windscreen");
        // Checked before submitting, so the later true shows that the submission itself mapped the
        // tag.
        assertFalse(installed("TAG0001"));

        a.findViewById(R.id.submit_btn).performClick();
        assertTrue(TestSupport.idleUntil(() -> !a.progressDialog.isShowing()));
        // The message carries the latest toast, so a refused submission reports its reason instead
        // of a bare failure.
        assertTrue("refused: " + ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Data has been successfully submitted.", ((TextView) done.findViewById(R.id.alertTitle)).getText().toString());
        assertTrue(installed("TAG0001"));
        // Each photo is fetched back from the server's asset path for the tag; non-empty bytes
        // show that all three were uploaded.
        for (String part : new String[]{"system_image", "mm11_image", "rc_image"}) {
            try (InputStream in = new URL("http://127.0.0.1:8089/assets/tags/TAG0001/" + part + ".jpg").openStream()) {
                assertTrue(part, in.readAllBytes().length > 0);
            }
        }
        // the local copy keeps the date and the device's location (saved by VehicleNumberActivity)
        try (Cursor row = new DatabaseHelper(a).getReadableDatabase()
                .rawQuery("SELECT tag_num, vehicle_num, remark, date, geolocation FROM local_data", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("TAG0001", row.getString(0));
            assertEquals("UP32CD5678", row.getString(1));
            assertEquals("fitted on windscreen", row.getString(2));
            // str_date is the date the activity itself recorded, so the row must hold exactly that
            // value.
            assertEquals(a.str_date, row.getString(3));
            assertEquals("26.85, 80.95", row.getString(4));
        }
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming the success dialog sends the user back to vehicle entry for the next mapping.
        assertEquals(VehicleNumberActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the tag now counts as installed: a second scan refuses it
        DetailsActivity next = open("UP78EF9012");
        scan(next, "TAG0001");
        assertEquals("Tag is already installed on a vehicle.", dialogMessage());
    }

    String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Refusals in order: submitting unverified, a wrong OTP, an installed tag (TAG0002), an
     * inactive tag (TAG0003), submitting with no tag, and submitting with only two of the three
     * photos.
     */
    @Test
    public void unverifiedOwnerInstalledOrInactiveTagAndMissingPhotoAreRefused() throws Exception {
        DetailsActivity a = open("UP78EF9012");
        a.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please Verify the identity", ShadowToast.getTextOfLatestToast());
        verifyOwner(a, "9800000012", false);
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please Verify the identity", ShadowToast.getTextOfLatestToast());

        verifyOwner(a, "9800000012", true);
        scan(a, "TAG0002");
        assertEquals("Tag is already installed on a vehicle.", dialogMessage());
        // A refused tag leaves the tag field at its placeholder text.
        assertEquals("TAG Number", text(a, R.id.tagnum_text));
        scan(a, "TAG0003");
        assertEquals("This tag is inactive.", dialogMessage());
        a.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please scan your tag", ShadowToast.getTextOfLatestToast());

        scan(a, "TAG0004");
        photo(a, R.id.text_front);
        photo(a, R.id.text_rc);
        a.findViewById(R.id.submit_btn).performClick();
        assertEquals("All Images are mandatory", ShadowToast.getTextOfLatestToast());
        // Idling lets any queued work run before the server is asked, so false shows nothing was
        // mapped.
        shadowOf(getMainLooper()).idle();
        assertFalse(installed("TAG0004"));
    }

    /**
     * Permission is revoked after the screen opens. The first tap must request CAMERA alone, with
     * no settings link yet; once refused with no rationale due, the next tap shows a dialog
     * holding tv_setting.
     */
    @Test
    public void cameraIsAskedForOnFirstUseAndSettingsOfferedOnceRefused() throws Exception {
        DetailsActivity a = open("UP32CD5678");
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.text_front).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_setting));
        // refused for good (no rationale due): the next tap points to the app's settings
        a.findViewById(R.id.scan_img).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_setting));
    }

    /**
     * The screen is recreated between launching the camera and receiving its result. The photo
     * must still appear on the new instance.
     */
    @Test
    public void photoTakenWhileTheScreenIsRecreatedIsShown() throws Exception {
        ActivityController<DetailsActivity> screen = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(lookUp("UP32CD5678")).getNextStartedActivity()).setup();
        screen.get().findViewById(R.id.text_front).performClick();
        Intent camera = shadowOf(screen.get()).getNextStartedActivity();
        screen.recreate();
        DetailsActivity a = screen.get();
        shadowOf(a.getContentResolver()).registerInputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(jpeg()));
        // The result reaches the new instance directly with request code 1000, since the old
        // instance's intent is gone; the preview check then requires that code to attach the front
        // photo.
        shadowOf(a).callOnActivityResult(1000, Activity.RESULT_OK, null);
        a.findViewById(R.id.first_img).performClick();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.image)).getDrawable());
    }

    /**
     * An empty number is refused with a toast and an unknown one after the server replies. In both
     * cases lookUp returns with no DetailsActivity queued.
     */
    @Test
    public void emptyOrUnknownVehicleNumberIsRefused() throws Exception {
        VehicleNumberActivity screen = lookUp("");
        assertEquals("Please enter the vehicle number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen = lookUp("UP00ZZ0000");
        assertEquals("No vehicle with registration number UP00ZZ0000", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The menu's vehicle entry reopens VehicleNumberActivity. Logout must clear the registration
     * token to an empty string, queue LoginActivity and finish the screen.
     */
    @Test
    public void optionsMenuOpensVehicleEntryAndLogsOut() throws Exception {
        DetailsActivity a = open("UP32CD5678");
        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vehicle).performClick();
        assertEquals(VehicleNumberActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logout).performClick();
        // Three seconds of looper time lets the logout's delayed work run before LoginActivity is
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent login = shadowOf(a).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", PrefUtils.getFromPrefs(a, "AccessTokenRegister"));
        assertTrue(a.isFinishing());
    }
}

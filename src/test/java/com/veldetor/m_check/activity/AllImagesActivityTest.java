/*
 * Drives the alert media screen through Robolectric against a StubServer on port 8089, signed in
 * as mo_lucknow. setUp builds the screen with the extras for case C1001 and waits until the outer
 * list holds its three section rows. The section and label helpers then reach into those rows by
 * adapter position. One test checks the section labels, the zoom dialog of an ANPR image and the
 * URL of the first varifocal video. The other sends a misread report and checks that reopening the
 * dialog, on the same screen or a new one, shows what was sent.
 */
package com.veldetor.m_check.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The media screen of an alert: sections, zoom and video dialogs, and the misread report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AllImagesActivityTest {
    private StubServer server;
    private AllImagesActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
        // Signs in before the activity is built, so the profile that signIn saves is already
        // stored when the screen starts its requests.
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "mo_lucknow");
        // Android creates Picasso's provider (declared in the manifest) when the app starts.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The extras CheckGateAlertAdapter's images button passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllImagesActivity.class)
                .putExtra("case_id", "C1001").putExtra("vehicle_num", "UP32AB1234").putExtra("mineral_type", "sand");
        activity = Robolectric.buildActivity(AllImagesActivity.class, intent).setup().get();
        // Waits up to 10 s for the three section rows. The helpers below look rows up by adapter
        // position, and findViewHolderForAdapterPosition returns null for a row that is not yet
        // laid out.
        assertTrue(TestSupport.idleUntil(() -> activity.recycler_view_downloads_image_video.getChildCount() == 3));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the nested RecyclerView inside the outer row at the given position: 0 is ANPR
     * images, 1 varifocal images, 2 varifocal videos.
     */
    private RecyclerView section(int position) {
        View row = activity.recycler_view_downloads_image_video.findViewHolderForAdapterPosition(position).itemView;
        return row.findViewById(R.id.item_recycler_view);
    }

    /**
     * Reads the heading of the same outer row.
     */
    private String label(int position) {
        View row = activity.recycler_view_downloads_image_video.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.section_label)).getText().toString();
    }

    @Test
    public void showsSectionsAndOpensZoomAndVideoDialogs() throws Exception {
        // The "sand" extra is shown capitalised in the header.
        assertEquals("Sand", ((TextView) activity.findViewById(R.id.mineral_type_head)).getText().toString());
        assertEquals("ANPR Images", label(0));
        assertEquals("Varifocal Camera Images", label(1));
        assertEquals("Varifocal Videos", label(2));
        assertEquals(2, section(0).getAdapter().getItemCount());

        ImageView anpr = section(0).getChildAt(0).findViewById(R.id.imageView_);
        // Picasso delivers the decoded image on the main looper, which idleUntil keeps running.
        // The click is made only once the drawable is set.
        assertTrue(TestSupport.idleUntil(() -> anpr.getDrawable() != null));
        anpr.performClick();
        // getLatestDialog returns the most recently created dialog, so it is read straight after
        // the click that opens it.
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(zoom.findViewById(R.id.iv_zoom_in));
        zoom.findViewById(R.id.btnClose).performClick();
        assertFalse(zoom.isShowing());

        // Clicking the first thumbnail of the video section opens a dialog whose VideoView is
        // given a URL built from the server address, the case id and the file name.
        section(2).getChildAt(0).findViewById(R.id.imageView_).performClick();
        VideoView video = ShadowDialog.getLatestDialog().findViewById(R.id.videoView);
        assertEquals("http://127.0.0.1:8089/assets/alerts/C1001/vf.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void reportDialogPostsAMisreadAndLoadsItBack() throws Exception {
        activity.findViewById(R.id.footer).performClick();
        // The dialog field is still null until the footer click has built the dialog, so the wait
        // checks for null before isShowing.
        assertTrue(TestSupport.idleUntil(() -> activity.dialog != null && activity.dialog.isShowing()));
        Dialog report = activity.dialog;
        assertEquals("UP32AB1234", ((TextView) report.findViewById(R.id.vehicleNumber)).getText().toString());
        // An empty remark shows that this server holds no report for C1001 yet.
        assertEquals("", activity.edit_issues_remark.getText().toString());
        report.findViewById(R.id.chk_misread_mineral).performClick();
        ((RadioButton) report.findViewById(R.id.rb_MisreadMineralStand)).setChecked(true);
        activity.edit_issues_remark.setText("Covered load read as sand");
        report.findViewById(R.id.submit_report_an_issues).performClick();
        // Waits for the dialog to close before reading the toast, which names the case id taken
        // from the intent.
        assertTrue(TestSupport.idleUntil(() -> !report.isShowing()));
        assertEquals("Issue reported for case C1001", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.footer).performClick();
        // Checking dialog != report makes sure a newly built dialog is read and not the dismissed
        // one. Its fields must come back filled from the report just sent.
        assertTrue(TestSupport.idleUntil(() -> activity.dialog != report && activity.dialog.isShowing()));
        assertEquals("Covered load read as sand", activity.edit_issues_remark.getText().toString());
        assertTrue(((CheckBox) activity.dialog.findViewById(R.id.chk_misread_mineral)).isChecked());
        assertTrue(((RadioButton) activity.dialog.findViewById(R.id.rb_MisreadMineralStand)).isChecked());

        // Opened again from a new media screen and sent as it was pre-filled, the report stays.
        AllImagesActivity again = Robolectric.buildActivity(AllImagesActivity.class, activity.getIntent()).setup().get();
        again.findViewById(R.id.footer).performClick();
        assertTrue(TestSupport.idleUntil(() -> again.dialog != null && again.dialog.isShowing()));
        Dialog prefilled = again.dialog;
        // Sends the pre-filled report unchanged. The next opening must still show both misread
        // choices checked, so resending does not clear them.
        prefilled.findViewById(R.id.submit_report_an_issues).performClick();
        assertTrue(TestSupport.idleUntil(() -> !prefilled.isShowing()));
        again.findViewById(R.id.footer).performClick();
        assertTrue(TestSupport.idleUntil(() -> again.dialog != prefilled && again.dialog.isShowing()));
        assertTrue(((CheckBox) again.dialog.findViewById(R.id.chk_misread_mineral)).isChecked());
        assertTrue(((RadioButton) again.dialog.findViewById(R.id.rb_MisreadMineralStand)).isChecked());
    }
}

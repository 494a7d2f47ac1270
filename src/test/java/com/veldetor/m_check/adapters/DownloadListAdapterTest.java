/*
 * Robolectric tests of downloading user manuals from the manuals list, against a stub server on
 * port 8089. Each test opens the list through a helper from another test class, taps a row's
 * download button, declines the app offer so the download goes ahead, and waits for a toast. A
 * successful download must match, byte for byte, the same file fetched straight from the server. A
 * small declared size still downloads, and with the server stopped the download fails and leaves
 * no file behind.
 */
package com.veldetor.m_check.adapters;

import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.ui.contact_docm.ContactDOCMFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import cn.pedant.SweetAlert.SweetAlertDialog;
import stubs.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadListAdapterTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aManualIsDownloadedFromTheServerAndItsPlaceShown() throws Exception {
        // The shared helper signs in and opens the manuals list on the main screen.
        MainActivity main = ContactDOCMFragmentTest.openManuals(server);
        RecyclerView list = main.findViewById(R.id.recycler_view_downloads);
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 2));
        list.getChildAt(0).findViewById(R.id.download_file).performClick();

        // No app here opens the manual yet: the user is offered one, or downloads anyway.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to install WPS Office app from Google Play Store?",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // The negative button skips installing a reader app and downloads anyway.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(TestSupport.idleUntil(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast())));

        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The completion dialog's title starts with a fixed text followed by the saved file's
        // path.
        assertTrue(done.getTitleText(), done.getTitleText().startsWith("Download Completed. Go to Path"));
        // The file lands in a fixed folder under external storage, named by the manual's title.
        File saved = new File(Environment.getExternalStorageDirectory() + "/mCheck App/Checking App User Manual.pdf");
        // Fetches the same asset straight from the stub server and compares every byte with the
        // saved file.
        try (InputStream served = new URL("http://127.0.0.1:8089/assets/manuals/user_manual.pdf").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void aSizeBelowOneUnitStillDownloadsAndAFailedDownloadSaysSo() throws Exception {
        // Changes the first manual's seeded size to below one unit before the list loads, so the
        // list shows the changed size.
        server.seed().getAsJsonArray("manuals").get(0).getAsJsonObject().addProperty("file_size", "0.4 MB");
        MainActivity main = ContactDOCMFragmentTest.openManuals(server);
        RecyclerView list = main.findViewById(R.id.recycler_view_downloads);
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 2));
        list.getChildAt(0).findViewById(R.id.download_file).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(TestSupport.idleUntil(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(new File(Environment.getExternalStorageDirectory() + "/mCheck App/Checking App User Manual.pdf").length() > 0);

        // The server is gone: no file, and the user is told so.
        server.stop();
        list.getChildAt(1).findViewById(R.id.download_file).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(TestSupport.idleUntil(() -> "Download failed. Please try again.".equals(ShadowToast.getTextOfLatestToast())));
        // The failure shows only a toast, not the completion dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // A failed download must not leave a partial file under the second manual's name.
        assertFalse(new File(Environment.getExternalStorageDirectory() + "/mCheck App/eNotice Quick Guide.pdf").exists());
    }
}

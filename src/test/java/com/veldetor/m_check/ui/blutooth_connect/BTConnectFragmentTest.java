/*
 * Drives the printer page of MainActivity with Robolectric's Bluetooth shadows. Bonded devices are
 * set on the default adapter, and the page is opened from the bottom navigation. Before each test
 * a TestSupport.PrinterSink is made for the printer device and collects what is written to it, so
 * a test print can be parsed as a raster image. The tests cover choosing a paired printer,
 * reconnecting to a saved printer when the page opens, and having no paired printer.
 */
package com.veldetor.m_check.ui.blutooth_connect;

import static android.os.Looper.getMainLooper;
import static androidx.test.core.app.ApplicationProvider.getApplicationContext;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BTConnectFragmentTest {

    /**
     * The page's status text and the saved "PrinterName" preference both refer to this name.
     */
    private final BluetoothDevice printer = device("00:11:22:33:44:55", "BTprinter0314");

    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    private void bond(BluetoothDevice... devices) {
        // Replaces the adapter's whole bonded set, so each test states every paired device it
        // needs.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(devices)));
    }

    /** Starts the app's main screen and opens the printer page from the bottom navigation. */
    private Activity openPrinterPage() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_bt_connect);
        // Idling the main looper lets the navigation's fragment transaction finish before the
        // caller looks up views on the page.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textViewPrinterConnected)).getText().toString();
    }

    private TestSupport.PrinterSink printed;

    @Before
    public void keepWhatReachesThePrinter() throws IOException {
        printed = new TestSupport.PrinterSink(printer);
    }

    @Test
    public void choosingPairedPrinter_connectsSavesIt_andTestPrintSendsTheTextAsImage() throws IOException {
        bond(printer, device("66:77:88:99:AA:BB", "Headset"));
        Activity activity = openPrinterPage();
        activity.findViewById(R.id.conn_btn).performClick();
        shadowOf(getMainLooper()).idle();

        // the context menu lists the paired names; choose the printer
        ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        // Compared as sets because the dialog's order follows the bonded set's iteration order,
        // which a HashSet does not fix.
        assertEquals(new HashSet<>(Arrays.asList("BTprinter0314", "Headset")), new HashSet<>(Arrays.asList(
                items.getItem(0).toString(), items.getItem(1).toString())));
        // Clicks whichever of the two positions holds the printer's name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(items.getItem(0).toString().equals("BTprinter0314") ? 0 : 1);
        shadowOf(getMainLooper()).idle();
        assertEquals("Connected with BTprinter0314", status(activity));
        assertEquals("BTprinter0314", PrefUtils.getFromPrefs(activity, "PrinterName"));

        activity.findViewById(R.id.text_btn).performClick();
        byte[] out = printed.written();
        // one raster image (GS v 0) the printer's full width, 48 bytes = 384 dots, then 3 line feeds
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0x00, 48, 0}, Arrays.copyOf(out, 6));
        // The image height is a little-endian 16-bit value in bytes 6 and 7, so bytes 24 and 0
        // mean 24 rows.
        int height = (out[6] & 0xFF) | (out[7] & 0xFF) << 8;
        // Allows an 8-byte header, 48 bytes per row and 3 trailing feeds; for 24 rows that is 8 +
        // 1152 + 3 = 1163 bytes.
        assertEquals(8 + 48 * height + 3, out.length);
        assertArrayEquals(new byte[]{10, 10, 10}, Arrays.copyOfRange(out, out.length - 3, out.length));
        // a single line of text: some dots black, and only a text line's height
        assertTrue("height " + height, height > 10 && height < 60);
        int black = 0;
        // Counts set bits in the image data only, between the header and the line feeds.
        for (int i = 8; i < out.length - 3; i++) black += Integer.bitCount(out[i] & 0xFF);
        assertTrue("black dots " + black, black > 200);
    }

    @Test
    public void reopeningThePage_reconnectsToTheSavedPrinter() throws IOException {
        bond(printer);
        PrefUtils.saveToPrefs(getApplicationContext(), "PrinterName", "BTprinter0314");
        Activity activity = openPrinterPage();
        assertEquals("Connected with BTprinter0314", status(activity));
        assertTrue(printer.createRfcommSocketToServiceRecord(UUID.randomUUID()).isConnected());
    }

    @Test
    public void withoutPairedPrinter_alerts_andTestPrintAsksToConnectFirst() throws IOException {
        // the saved printer is no longer paired: the page opens unconnected
        PrefUtils.saveToPrefs(getApplicationContext(), "PrinterName", "OldPrinter");
        Activity activity = openPrinterPage();
        assertEquals("Printer not connected", status(activity));

        activity.findViewById(R.id.conn_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // The dialog's text is read from the standard android.R.id.message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No Paired Printers found", message.getText().toString());

        activity.findViewById(R.id.text_btn).performClick();
        assertEquals("Please Connect Printer First!!", ShadowToast.getTextOfLatestToast());
        // The sink must stay empty, so nothing reaches the printer without a connection.
        assertEquals(0, printed.written().length);
    }
}

package com.veldetor.m_check;

import static android.os.Looper.getMainLooper;
import static androidx.test.core.app.ApplicationProvider.getApplicationContext;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import com.veldetor.m_check.models.eNoticeResponse;
import com.veldetor.m_check.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestActivityTest {

    private final BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");

    private void bondPrinter() {
        shadowOf(printer).setName("BTprinter0314");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
    }

    /** Opens the screen as a sent notice does, with its rows and closing details. */
    private TestActivity open() {
        ArrayList<eNoticeResponse.Ndata> rows = new ArrayList<>();
        for (String[] pair : new String[][]{{"Notice No", "EN-1001"}, {"Vehicle", "UP32AB1234"}, {"Penalty", "25000"}}) {
            eNoticeResponse.Ndata row = new eNoticeResponse.Ndata();
            row.setTitle(pair[0]);
            row.setVal(pair[1]);
            rows.add(row);
        }
        eNoticeResponse.AdditionalData closing = new eNoticeResponse.AdditionalData();
        closing.setIssue_by_dist("Lucknow");
        closing.setEnotice_date("01-01-2024");
        closing.setPay_url("http://127.0.0.1:8089/pay");
        Intent intent = new Intent(getApplicationContext(), TestActivity.class)
                .putExtra("data_to_print", rows).putExtra("additional_data", closing);
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    private static String status(TestActivity activity) {
        return ((TextView) activity.findViewById(R.id.textViewPrinterConnected)).getText().toString();
    }

    private static String alert() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private TestSupport.PrinterSink printed;

    @Before
    public void keepWhatReachesThePrinter() throws IOException {
        printed = new TestSupport.PrinterSink(printer);
    }

    /** Checks one raster image (GS v 0) at offset in out and returns its height in dots. */
    private static int raster(byte[] out, int offset, int widthBytes) {
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0x00, (byte) widthBytes, 0},
                Arrays.copyOfRange(out, offset, offset + 6));
        return (out[offset + 6] & 0xFF) | (out[offset + 7] & 0xFF) << 8;
    }

    private static int blackDots(byte[] out, int from, int to) {
        int black = 0;
        for (int i = from; i < to; i++) black += Integer.bitCount(out[i] & 0xFF);
        return black;
    }

    @Test
    public void connectFromMenu_thenPrintsTheNoticeAsOneImage() throws IOException {
        bondPrinter();
        TestActivity activity = open();
        activity.findViewById(R.id.conn_btn).performClick();
        shadowOf(getMainLooper()).idle();
        android.app.AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("BTprinter0314", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        shadowOf(getMainLooper()).idle();
        assertEquals("Connected with BTprinter0314", ShadowToast.getTextOfLatestToast());
        assertEquals("Connected with BTprinter0314", status(activity));
        assertEquals("BTprinter0314", PrefUtils.getFromPrefs(activity, "PrinterName"));

        activity.findViewById(R.id.text_btn).performClick();
        byte[] out = printed.written();
        int height = raster(out, 0, 48);
        assertEquals(8 + 48 * height + 3, out.length);
        // three rows and the closing lines: taller than five text lines
        assertTrue("height " + height, height > 5 * 15);
        // the first row holds its title in the left half and its value in the right half
        int titleDots = 0, valueDots = 0;
        for (int y = 0; y < 18; y++) {
            titleDots += blackDots(out, 8 + 48 * y, 8 + 48 * y + 24);
            valueDots += blackDots(out, 8 + 48 * y + 24, 8 + 48 * y + 48);
        }
        assertTrue(titleDots + " / " + valueDots, titleDots > 50 && valueDots > 50);
        // solid black rows: strokes run unbroken down a column, where a grey is dithered into dots
        assertTrue(longestColumnRun(out, 0, 18) >= 8);

        // at xxhdpi the same notice comes out as wide and about as tall
        RuntimeEnvironment.setQualifiers("xxhdpi");
        open().findViewById(R.id.text_btn).performClick();
        int xxhdpiHeight = raster(printed.written(), 0, 48);
        assertTrue(height + " / " + xxhdpiHeight, Math.abs(xxhdpiHeight - height) <= height / 20);
    }

    /** The longest run of black dots down one column of a 48-byte raster, over rows from to to. */
    private static int longestColumnRun(byte[] out, int from, int to) {
        int longest = 0;
        for (int x = 0; x < 384; x++) {
            for (int y = from, run = 0; y < to; y++) {
                run = (out[8 + 48 * y + x / 8] >> (7 - x % 8) & 1) == 1 ? run + 1 : 0;
                longest = Math.max(longest, run);
            }
        }
        return longest;
    }

    @Test
    public void reopenReconnects_thenPrintsBarcodesLogoAndQrCode() throws IOException {
        bondPrinter();
        PrefUtils.saveToPrefs(getApplicationContext(), "PrinterName", "BTprinter0314");
        TestActivity activity = open();
        assertEquals("Connected with BTprinter0314", status(activity));

        activity.findViewById(R.id.barCode_btn).performClick();
        assertEquals("\u001dhP\u001dH\u0002\u001dkE\r**BLUPRINTS**\n\n"
                + "\u001dhP\u001dH\u0001\u001dkB\u000b12345678901\n\n"
                + "\u001dhe\u001dH\u0000\u001dkD\u00070123456\n\n"
                + "\u001dhu\u001dH\u0002\u001dkC\u000c123456789123\n\n"
                + "\u001dhu\u001dH\u0003\u001dkA\u000b12345678901\n\n\n\n\n",
                new String(printed.written(), StandardCharsets.ISO_8859_1));

        // the 64x64 logo scaled to 108x120, trimmed to 104 dots (13 bytes) x 115, centred
        activity.findViewById(R.id.img_btn).performClick();
        byte[] out = printed.written();
        assertArrayEquals(new byte[]{0x1B, 0x61, 1}, Arrays.copyOf(out, 3));
        assertEquals(115, raster(out, 3, 13));
        assertEquals(3 + 8 + 13 * 115 + 1, out.length);
        assertTrue(blackDots(out, 11, out.length - 1) > 100);

        // the QR code stretched to the full 384 dots x 430, then 8 line feeds
        activity.findViewById(R.id.qr_btn).performClick();
        assertEquals("QR www.bluprints.in", alert());
        out = printed.written();
        assertEquals(430, raster(out, 0, 48));
        assertEquals(8 + 48 * 430 + 8, out.length);
        // the top-left finder pattern is black
        assertEquals((byte) 0xFF, out[8 + 48 * 100 + 11]);

        // the connection drops: the QR print says so instead of crashing
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream());
        activity.findViewById(R.id.qr_btn).performClick();
        assertEquals("Printer not connected", alert());
    }

    @Test
    public void connectCardLongPressedBeforeThePairedListOpensNoMenu() {
        TestActivity activity = open();
        // before the paired list is read, a long press opens no menu and does not crash
        activity.findViewById(R.id.conn_btn).performLongClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutPrinter_eachPrintSaysSo() throws IOException {
        TestActivity activity = open();
        assertEquals("Printer not connected", status(activity));
        activity.findViewById(R.id.conn_btn).performClick();
        assertEquals("No Paired Printers found", alert());

        activity.findViewById(R.id.text_btn).performClick();
        assertEquals("Please Connect Printer First!!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.barCode_btn).performClick();
        assertEquals("Printer not connected", alert());
        ShadowToast.reset();
        activity.findViewById(R.id.img_btn).performClick();
        assertEquals("Printer not connected", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.findViewById(R.id.qr_btn).performClick();
        assertEquals("Printer not connected", ShadowToast.getTextOfLatestToast());
        assertEquals(0, printed.written().length);
    }
}

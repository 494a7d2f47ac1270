/*
 * Robolectric tests of the bytes that BluetoothConnectivity's printer writes, and of its connect
 * errors. Before each test, two named devices are bonded on the shadow adapter and a connectivity
 * object is built with do-nothing callbacks. Each test connects by device name and makes the
 * printer print. It then reads the bytes that reached the shadow socket and compares them with the
 * expected printer commands.
 */
package BriraVel.mylibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectivityTest {

    private BluetoothConnectivity connectivity;

    /**
     * Each device gets a name because the tests connect by name, not by address.
     */
    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    @Before
    public void pairTwoDevices() {
        // The headset is bonded too, so the connect has to pick the printer out of more than one
        // paired device.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(
                device("00:11:22:33:44:55", "BTprinter0314"), device("66:77:88:99:AA:BB", "Headset"))));
        connectivity = new BluetoothConnectivity(new Scrybe() {
            public void onDiscoveryComplete(ArrayList<String> list) { }
            public void onScanFwUpdateRespPacket(byte[] resp) { }
        });
    }

    /**
     * Reads the bytes the printer has written to its socket so far, as many as the shadow sink
     * reports available.
     */
    private static byte[] written(BriraVelPrinter printer) throws IOException {
        InputStream sink = shadowOf(printer.bluetoothSocket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return bytes;
    }

    @Test
    public void connectedPrinter_dithersGreyIntoAlternateDots() throws IOException {
        connectivity.connectToPrinter("BTprinter0314");
        BriraVelPrinter printer = connectivity.getAemPrinter();

        // 16x2: row 0 black then white halves, row 1 mid grey (128), which the error
        // diffusion turns into alternate dots (a plain threshold would leave it all white).
        int[] pixels = new int[32];
        for (int x = 0; x < 16; x++) {
            pixels[x] = x < 8 ? 0xFF000000 : 0xFFFFFFFF;
            pixels[16 + x] = 0xFF808080;
        }
        printer.printImage(Bitmap.createBitmap(pixels, 16, 2, Bitmap.Config.ARGB_8888));
        // Expected: GS v 0 with mode 0, width 2 bytes (16 dots) and height 2 rows, each as a
        // low/high byte pair. Row 0 follows as 0xFF 0x00 (eight black dots, eight white), and row
        // 1 as 0x55 0x55, bits 01010101 with the leftmost dot white.
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0x00, 2, 0, 2, 0,
                (byte) 0xFF, 0x00, 0x55, 0x55}, written(printer));
    }

    @Test
    public void code128Barcode_followsItsHeightAndTextSettings() throws IOException {
        connectivity.connectToPrinter("BTprinter0314");
        BriraVelPrinter printer = connectivity.getAemPrinter();
        // HT_SMALL shows up as GS h 0x50 (80 dots) and POS_BELOW as GS H 2; the length 7 counts
        // the two code-set bytes plus the five characters.
        printer.printBarcode("AB-12", BriraVelPrinter.BARCODE_TYPE.CODE128, BriraVelPrinter.BARCODE_HEIGHT.HT_SMALL, BriraVelPrinter.CHAR_POSITION.POS_BELOW);
        // GS k 73 (CODE128), the length, then code set B and the value
        assertArrayEquals(new byte[]{0x1D, 0x68, 0x50, 0x1D, 0x48, 0x02, 0x1D, 0x6B, 73, 7, '{', 'B', 'A', 'B', '-', '1', '2'},
                written(printer));
    }

    @Test
    public void connectFailures_throwTheMessageCallersMatch() throws IOException {
        try {
            connectivity.connectToPrinter("NoSuchPrinter");
            fail("unknown printer connected");
        } catch (IOException e) {
            // Passing the message as the assert text shows the actual message when it does not
            // match.
            assertTrue(e.getMessage(), e.getMessage().contains("Service discovery failed"));
        }
        // a socket that cannot connect (printer off or out of reach)
        device("00:11:22:33:44:55", "BTprinter0314").createRfcommSocketToServiceRecord(UUID.randomUUID()).close();
        // A printer that is bonded but cannot be reached fails with the same message as an unknown
        // name.
        try {
            connectivity.connectToPrinter("BTprinter0314");
            fail("closed socket connected");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Service discovery failed"));
        }
    }
}

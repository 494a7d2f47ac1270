package BriraVel.mylibrary;

import android.bluetooth.BluetoothSocket;

/**
 * The card reader of the connected device; its scans go to the CardScanner given to
 * BluetoothConnectivity.getCardReader.
 */
public class CardReader {

    /** The magnetic stripe track a card number was read from. */
    public enum CARD_TRACK {
        TRACK1,
        TRACK2,
        TRACK3
    }

    BluetoothSocket bluetoothSocket;
    CardScanner cardScanner;

    /**
     * Package-private, so readers come only from BluetoothConnectivity.getCardReader and share the
     * socket it held at that moment.
     */
    CardReader(BluetoothSocket bsocket, CardScanner scanner) {
        bluetoothSocket = bsocket;
        cardScanner = scanner;
    }
}

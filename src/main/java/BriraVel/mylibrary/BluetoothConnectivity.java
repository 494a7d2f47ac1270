package BriraVel.mylibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Connects to a paired (bonded) Bluetooth printer over the serial port profile and hands out the
 * printer and card reader that work over that connection.
 */
public class BluetoothConnectivity {

    /** The serial port profile (SPP) service the printers offer. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    Scrybe scrybe;
    /**
     * Null on a device without Bluetooth, which getPairedPrinters reports by returning null.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    BluetoothSocket bluetoothSocket;
    String printerName;

    public BluetoothConnectivity(Scrybe screen) {
        scrybe = screen;
    }

    /** Names of the bonded devices; null when the phone has no Bluetooth. */
    public ArrayList<String> getPairedPrinters() {
        if (bluetoothAdapter == null)
            return null;
        ArrayList<String> names = new ArrayList<>();
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            names.add(device.getName());
        }
        return names;
    }

    /**
     * Opens an RFCOMM socket to the bonded device of that name. The callers tell failures apart by
     * the message: "Device or resource busy" when this printer is connected already, "Service
     * discovery failed" when it is not paired, off, out of reach or taken by another device.
     */
    public void connectToPrinter(String name) throws IOException {
        // Only a repeat connect to the same name is refused. A different name goes ahead and, once
        // connected, replaces the current socket.
        if (bluetoothSocket != null && bluetoothSocket.isConnected() && name.equals(printerName))
            throw new IOException("Device or resource busy: already connected with " + name);
        BluetoothDevice printer = null;
        // If several bonded devices share the name, the last one listed is used.
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            if (name.equals(device.getName()))
                printer = device;
        }
        if (printer == null)
            throw new IOException("Service discovery failed: " + name + " is not a paired device");
        // A running discovery slows down or breaks the RFCOMM connect, so it is stopped first.
        bluetoothAdapter.cancelDiscovery();
        BluetoothSocket socket = null;
        try {
            socket = printer.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
        } catch (IOException e) {
            // The failed socket is closed, and the existing connection is left as it was.
            if (socket != null)
                socket.close();
            throw new IOException("Service discovery failed: " + e.getMessage(), e);
        }
        // The old socket is closed only after the new one has connected, so printers and card
        // readers made from the old socket stop working.
        if (bluetoothSocket != null)
            bluetoothSocket.close();
        bluetoothSocket = socket;
        printerName = name;
    }

    /**
     * The printer keeps the socket held at this moment. It is null before any connect, and closed
     * once a later connect replaces it.
     */
    public BriraVelPrinter getAemPrinter() {
        return new BriraVelPrinter(bluetoothSocket);
    }

    public CardReader getCardReader(CardScanner scanner) {
        return new CardReader(bluetoothSocket, scanner);
    }

    /**
     * Gives the address of the bonded device of that name. If it is not bonded and the screen is
     * a Context, a discovery starts that bonds the device when it is found and ends with
     * Scrybe.onDiscoveryComplete(names found); null is returned meanwhile.
     */
    public Object pairPrinter(final String printerID) {
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            if (printerID.equals(device.getName()))
                return device.getAddress();
        }
        if (!(scrybe instanceof Context))
            return null;
        final ArrayList<String> found = new ArrayList<>();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        ((Context) scrybe).getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Devices that report no name give null, so the list may hold nulls.
                    found.add(device.getName());
                    if (printerID.equals(device.getName()))
                        device.createBond();
                } else {
                    context.unregisterReceiver(this);
                    scrybe.onDiscoveryComplete(found);
                }
            }
        }, filter);
        // Discovery runs in the background, and the results arrive through the receiver above.
        bluetoothAdapter.startDiscovery();
        return null;
    }
}

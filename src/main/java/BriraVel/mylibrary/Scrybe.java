package BriraVel.mylibrary;

import java.util.ArrayList;

/**
 * Callbacks of a screen that uses BluetoothConnectivity: the names found by a discovery, and the
 * device's reply to a firmware update packet.
 */
public interface Scrybe {

    /**
     * Receives every name the discovery reported, null names included.
     */
    void onDiscoveryComplete(ArrayList<String> btDeviceList);

    void onScanFwUpdateRespPacket(byte[] resp_buff);
}

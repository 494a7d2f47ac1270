package BriraVel.mylibrary;

/**
 * Callbacks of a screen that receives what the card reader of the connected device scans.
 */
public interface CardScanner {

    /**
     * Gets the card number together with the magnetic stripe track it came from.
     */
    void onScanMSR(String cardNumber, CardReader.CARD_TRACK cardTrack);

    void onScanRCCard(String rcNum);

    void onScanDLCard(String dlNum);

    void onScanRFD(String cardNumber);

    void onScanPacket(String buffer);
}

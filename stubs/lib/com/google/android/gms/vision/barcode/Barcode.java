// Stand-in for Play services' vision Barcode (not served by any reachable registry): only the
// scanned text, the one member the app reads.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}

// Stand-in for the materialbarcodescanner library's scanner (not served by any reachable
// registry). A camera is a device: here startScan() shows a dialog in which the code that the
// camera would read is typed, and hands it to the result listener as a Barcode.
package com.edwardvanraak.materialbarcodescanner;

import android.app.AlertDialog;
import android.widget.EditText;

import com.google.android.gms.vision.barcode.Barcode;

public class MaterialBarcodeScanner {
    public interface OnResultListener {
        void onResult(Barcode barcode);
    }

    private final MaterialBarcodeScannerBuilder builder;

    MaterialBarcodeScanner(MaterialBarcodeScannerBuilder builder) {
        this.builder = builder;
    }

    public void startScan() {
        final EditText code = new EditText(builder.activity);
        code.setHint("Scanned code");
        new AlertDialog.Builder(builder.activity)
                .setTitle(builder.text)
                .setView(code)
                .setNegativeButton("Cancel", null)
                .setPositiveButton("OK", (dialog, which) -> {
                    String value = code.getText().toString().trim();
                    if (!value.isEmpty() && builder.listener != null) {
                        builder.listener.onResult(new Barcode(value));
                    }
                })
                .show();
    }
}

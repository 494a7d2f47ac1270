/*
 * Tapping the scan area starts zxing's scanner through IntentIntegrator. The result comes back in
 * onActivityResult, which shows the scanned text and passes it to
 * VerificationUsingOptionActivity.GetMiningData under the "mine_tag_no" field. Tapping the logo
 * closes the screen.
 */
package com.veldetor.m_check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.veldetor.m_check.R;

/**
 * Scans a mine tag with zxing's scanner, as QRBarCodeReaderActivity does, looks the tag up and
 * opens the findings with isSelectedOption "MineTag".
 */
public class ScanMineTagActivity extends AppCompatActivity {

    LinearLayout scan_img;
    TextView num_text, toolbar_title;
    ImageView logo;
    private IntentIntegrator qrScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_mine_tag);
        qrScan = new IntentIntegrator(this);
        scan_img = findViewById(R.id.scan_img);
        num_text = findViewById(R.id.num_text);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Scan Mine Tag");
        logo = findViewById(R.id.logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scan_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qrScan.initiateScan();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are handed to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else if (result.getContents() == null || result.getContents().trim().isEmpty()) {
            Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
        } else {
            // Surrounding whitespace is trimmed before the tag is shown and looked up, and the
            // lookup's last argument is null here.
            String tag = result.getContents().trim();
            num_text.setText(tag);
            VerificationUsingOptionActivity.GetMiningData(this, "MineTag", "mine_tag_no", tag, null);
        }
    }
}

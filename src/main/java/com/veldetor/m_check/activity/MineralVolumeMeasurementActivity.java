package com.veldetor.m_check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.veldetor.m_check.R;
import com.veldetor.m_check.models.MiningDataResponse;
import com.veldetor.m_check.tools.NumberTool;
import com.veldetor.m_check.utils.PrefUtils;

/**
 * The officer enters the load's measured length, width and height in metres; the volume in cubic
 * metres is stored as the "MineralVolume" preference, which eNoticeActivity prefills as the
 * transported volume. Opened from the findings screen (with DATA), it carries on to
 * TakeEvidenceActivity as the findings' own take-evidence button does.
 */
public class MineralVolumeMeasurementActivity extends AppCompatActivity {

    EditText editTextLength, editTextWidth, editTextHeight;
    TextView tv_vehicle_number, tv_volume;
    Button btn_calculate_volume, btn_take_evidence;
    String heading_number = "";
    MiningDataResponse miningDataResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineral_volume_measurement);
        editTextLength = findViewById(R.id.editTextLength);
        editTextWidth = findViewById(R.id.editTextWidth);
        editTextHeight = findViewById(R.id.editTextHeight);
        tv_vehicle_number = findViewById(R.id.tv_vehicle_number);
        tv_volume = findViewById(R.id.tv_volume);
        btn_calculate_volume = findViewById(R.id.btn_calculate_volume);
        btn_take_evidence = findViewById(R.id.btn_take_evidence);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            heading_number = bundle.getString("heading_number", "");
            miningDataResponse = (MiningDataResponse) bundle.getSerializable("DATA");
        }
        tv_vehicle_number.setText(heading_number);
        // Without DATA the screen only calculates, because TakeEvidenceActivity needs the pass.
        btn_take_evidence.setVisibility(miningDataResponse != null ? View.VISIBLE : View.GONE);

        btn_calculate_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateVolume();
            }
        });
        btn_take_evidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calculateVolume()) {
                    // The findings' pass and, from an alert, its case, gate and time go on to the evidence.
                    Intent intent = new Intent(getApplicationContext(), TakeEvidenceActivity.class).putExtras(getIntent());
                    // NEW_TASK is required because startActivity is called on the application
                    // context rather than the activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Closed so that Back from the evidence screen does not come back to the
                    // measurement.
                    finish();
                }
            }
        });
    }

    /**
     * Shows and stores the volume; a missing, non-numeric or non-positive dimension is refused.
     */
    private boolean calculateVolume() {
        // Starts at 1 so that the loop multiplies the three dimensions.
        double volume = 1;
        for (EditText editText : new EditText[]{editTextLength, editTextWidth, editTextHeight}) {
            double dimension;
            try {
                dimension = Double.parseDouble(editText.getText().toString().trim());
            } catch (NumberFormatException e) {
                // Text that is not a number falls into the same refusal as a zero.
                dimension = 0;
            }
            // Written as !(d > 0) so that NaN, which parseDouble accepts, is refused too.
            if (!(dimension > 0)) {
                Toast.makeText(this, "Enter " + editText.getHint(), Toast.LENGTH_SHORT).show();
                editText.requestFocus();
                return false;
            }
            volume = volume * dimension;
        }
        // For example, 3, 2 and 1.5 give a product of 9.0 before getPointDouble(2, …) is applied.
        String mineralVolume = String.valueOf(NumberTool.getPointDouble(2, volume));
        tv_volume.setText(mineralVolume + " " + getResources().getString(R.string.title_cubic));
        // Overwritten only when all three dimensions pass, so a refused entry keeps the previous
        // stored volume.
        PrefUtils.saveToPrefs(this, "MineralVolume", mineralVolume);
        return true;
    }
}

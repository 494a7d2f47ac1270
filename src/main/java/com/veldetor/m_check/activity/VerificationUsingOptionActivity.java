/*
 * Maps the checked radio option to a lookup key and option label, then sends the typed number to
 * the mining data service. The other-state options also need a state from a spinner whose list is
 * fetched on first use and cached in states. GetMiningData is static and takes the calling
 * Activity, so the connectivity check, progress dialog, request and result handling do not depend
 * on this screen's fields. A success response with data is passed whole as an extra to the
 * findings screen; a 201 status code sends the user back to login with the task cleared, and other
 * replies show the server's message as a warning. The mine-tag option skips the number field and
 * starts the scanner screen instead.
 */
package com.veldetor.m_check.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.veldetor.m_check.R;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.MiningDataResponse;
import com.veldetor.m_check.models.State;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies an eTP by a typed number: the chosen option picks the lookup key (other states also
 * send a state), and the findings open in VerificationUsingMineTagActivity. Mine tags are scanned
 * in ScanMineTagActivity, QR codes in QRBarCodeReaderActivity.
 */
public class VerificationUsingOptionActivity extends AppCompatActivity {

    RadioGroup radiogrp_option;
    Spinner spinner_state;
    EditText edit_number;
    Button btn_verify, btn_scan_qr;
    TextView toolbar_title;
    ImageView logo;
    /**
     * Doubles as a loaded flag: while empty, choosing an other-state option fetches the list; once
     * filled, later switches reuse it.
     */
    List<String> states = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_using_option);
        radiogrp_option = findViewById(R.id.radiogrp_option);
        spinner_state = findViewById(R.id.spinner_state);
        edit_number = findViewById(R.id.edit_number);
        btn_verify = findViewById(R.id.btn_verify);
        btn_scan_qr = findViewById(R.id.btn_scan_qr);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Transit Pass (eTP) Verification");
        logo = findViewById(R.id.logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        radiogrp_option.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two other-state options show the state spinner.
                boolean otherState = checkedId == R.id.rb_emm11_other_state || checkedId == R.id.rb_form_c_other_state;
                spinner_state.setVisibility(otherState ? View.VISIBLE : View.GONE);
                // The mine-tag option hides the number field because the tag is scanned on its own
                // screen.
                edit_number.setVisibility(checkedId == R.id.rb_mine_tag ? View.GONE : View.VISIBLE);
                if (otherState && states.isEmpty()) {
                    GetStateList();
                }
            }
        });

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the mine-tag option, the scanner opens before any number check, since no
                // number is typed.
                int checkedId = radiogrp_option.getCheckedRadioButtonId();
                if (checkedId == R.id.rb_mine_tag) {
                    startActivity(new Intent(VerificationUsingOptionActivity.this, ScanMineTagActivity.class));
                    return;
                }
                // Trimming means a number of only spaces is rejected by the empty check.
                String number = edit_number.getText().toString().trim();
                if (number.isEmpty()) {
                    Toast.makeText(VerificationUsingOptionActivity.this, "Please enter the number", Toast.LENGTH_SHORT).show();
                } else if (checkedId == R.id.rb_vehicle_number) {
                    // Each branch passes a display label, the request key, and the number; a null
                    // state selects the same-state request in GetMiningData.
                    GetMiningData(VerificationUsingOptionActivity.this, "VehicleNumber", "vehicle_no", number, null);
                } else if (checkedId == R.id.rb_istp_number) {
                    GetMiningData(VerificationUsingOptionActivity.this, "ISTPNumber", "istp_doc_no", number, null);
                } else if (checkedId == R.id.rb_form_c_up) {
                    GetMiningData(VerificationUsingOptionActivity.this, "Form_C_Number_U_P", "formc_no_up", number, null);
                } else if (checkedId == R.id.rb_emm11_up) {
                    GetMiningData(VerificationUsingOptionActivity.this, "EMM11NumberUP", "emm11_no_up", number, null);
                } else if (spinner_state.getSelectedItem() == null) {
                    Toast.makeText(VerificationUsingOptionActivity.this, "Please select the state", Toast.LENGTH_SHORT).show();
                } else if (checkedId == R.id.rb_emm11_other_state) {
                    // For example, an EMM11 number from another state goes out with key
                    // emm11_no_other_state and the spinner's state name.
                    GetMiningData(VerificationUsingOptionActivity.this, "EMM11NumberOtherState", "emm11_no_other_state", number, spinner_state.getSelectedItem().toString());
                } else {
                    GetMiningData(VerificationUsingOptionActivity.this, "Form_C_Number_OtherState", "formc_no_other_state", number, spinner_state.getSelectedItem().toString());
                }
            }
        });

        btn_scan_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VerificationUsingOptionActivity.this, QRBarCodeReaderActivity.class));
            }
        });
    }

    /**
     * Fills the state spinner of the other-state options from app/get-istp-state-list.
     */
    public void GetStateList() {
        MCheckApiService service = ApiClient.getClient(this).create(MCheckApiService.class);
        // Unlike GetMiningData, this call makes no connectivity check and shows no progress
        // dialog.
        service.get_istp_state_list(PrefUtils.getFromPrefs(this, "AccessToken"), "YOUR_APP_ID").enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                State state = response.body();
                if (state == null) {
                    Toast.makeText(VerificationUsingOptionActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                } else if (state.getStatusCode() != null && state.getStatusCode() == 201) {
                    startActivity(new Intent(VerificationUsingOptionActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                    PrefUtils.removeFromSharedPreferences(VerificationUsingOptionActivity.this, "AccessToken");
                } else if (state.getData() != null) {
                    // Clearing first keeps a repeated fetch from adding the names twice.
                    states.clear();
                    for (State.StateData stateData : state.getData()) {
                        states.add(stateData.getStateName());
                    }
                    // A new adapter is set each time, and its first item becomes the spinner's
                    // selection, so the state check passes after loading.
                    spinner_state.setAdapter(new ArrayAdapter<>(VerificationUsingOptionActivity.this, android.R.layout.simple_spinner_dropdown_item, states));
                }
            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                Toast.makeText(VerificationUsingOptionActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks the value up by key (the other-state form when a state is given) and opens the findings
     * with DATA, isSelectedOption and heading_number, as QRBarCodeReaderActivity does.
     */
    public static void GetMiningData(final Activity activity, final String isSelectedOption, String key, final String value, String state) {
        // Checked here rather than by callers, so every caller gets the same no-connection dialog
        // and no request is made while offline.
        if (!(ConnectionUtility.isConnected(activity) && ConnectionUtility.checkNetworkCapabilities(activity))) {
            ConnectionUtility.AlertDialogForNoConnectionAvaialble(activity);
            return;
        }
        // A local dialog per call, tied to the given activity and dismissed in both callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Fetching details...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The user ID is sent as check_source_id, along with the access token.
        String check_source_id = PrefUtils.getFromPrefs(activity, "UserID");
        String token = PrefUtils.getFromPrefs(activity, "AccessToken");
        MCheckApiService service = ApiClient.getClient(activity).create(MCheckApiService.class);
        // The same-state request also sends the current time as day-month-year with a 24-hour hour
        // and minute; the other-state request sends the state name instead of a time.
        Call<MiningDataResponse> call = state == null
                ? service.get_mining_data_response(key, value, check_source_id, token, new SimpleDateFormat("dd-MM-yyyy HH:mm").format(Calendar.getInstance().getTime()), "YOUR_APP_ID")
                : service.get_mining_data_response_formc_no_other_state(key, value, check_source_id, token, state, "YOUR_APP_ID");
        call.enqueue(new Callback<MiningDataResponse>() {
            @Override
            public void onResponse(Call<MiningDataResponse> call, Response<MiningDataResponse> response) {
                progressDialog.dismiss();
                MiningDataResponse miningDataResponse = response.body();
                if (miningDataResponse == null) {
                    Toast.makeText(activity, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                } else if (miningDataResponse.getStatus_code() != null && miningDataResponse.getStatus_code() == 201) {
                    activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    activity.finish();
                    PrefUtils.removeFromSharedPreferences(activity, "AccessToken");
                } else if ("success".equalsIgnoreCase(miningDataResponse.getStatus()) && miningDataResponse.getData() != null) {
                    Intent intent = new Intent(activity, VerificationUsingMineTagActivity.class);
                    // The whole response goes in one extra, so MiningDataResponse must be
                    // Serializable or Parcelable for this line to compile.
                    intent.putExtra("DATA", miningDataResponse);
                    intent.putExtra("isSelectedOption", isSelectedOption);
                    // The typed number is passed back as the heading shown on the findings screen.
                    intent.putExtra("heading_number", value);
                    activity.startActivity(intent);
                } else {
                    // Any other reply, such as a non-success status or success without data, shows
                    // the server message as a warning.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText(miningDataResponse.getMessage());
                    sweetAlertDialog.show();
                }
            }

            @Override
            public void onFailure(Call<MiningDataResponse> call, Throwable t) {
                progressDialog.dismiss();
                // The toast shows the exception's class and message from toString.
                Toast.makeText(activity, t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

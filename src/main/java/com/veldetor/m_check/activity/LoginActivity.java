/*
 * Signs the user in over two asynchronous calls that share the progress dialog, which each
 * callback dismisses. verifyUser stores user_id from the reply, then either shows both masked
 * numbers to choose from or shows the OTP section with the server's message. verifyOtp sends the
 * OTP with that user_id and the device id. A status 200 reply saves the profile and replaces this
 * screen with MainActivity.
 */
package com.veldetor.m_check.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.LoginVerifyUser;
import com.veldetor.m_check.models.Profile;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;
import com.veldetor.m_check.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign in: the username is checked with verify_user, which offers the numbers the OTP can go to;
 * the OTP sent there is checked with verify-otp, whose profile is stored before the dashboard
 * opens. A saved AccessToken skips sign in.
 */
public class LoginActivity extends AppCompatActivity {

    EditText edit_username, edit_otp;
    RadioGroup rg_otp_send_on;
    RadioButton rb_mobile_no, rb_alt_mobile_no;
    Button btn_send_otp, btn_verify_otp;
    LinearLayout ll_otp;
    TextView tv_otp_msg;
    ProgressDialog progressDialog;
    MCheckApiService authApiHelper;
    /**
     * device_id is the Android ID read in onCreate, and user_id stays null until a successful
     * verifyUser sets it.
     */
    String device_id, user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a token other than "" and "N/A" counts as a session. That path opens the dashboard
        // before the layout is set, so none of the view fields are initialized on it.
        String token = PrefUtils.getFromPrefs(this, "AccessToken");
        if (!token.equals("") && !token.equals("N/A")) {
            openDashboard();
            return;
        }
        setContentView(R.layout.activity_login);
        edit_username = findViewById(R.id.edit_username);
        edit_otp = findViewById(R.id.edit_otp);
        rg_otp_send_on = findViewById(R.id.rg_otp_send_on);
        rb_mobile_no = findViewById(R.id.rb_mobile_no);
        rb_alt_mobile_no = findViewById(R.id.rb_alt_mobile_no);
        btn_send_otp = findViewById(R.id.btn_send_otp);
        btn_verify_otp = findViewById(R.id.btn_verify_otp);
        ll_otp = findViewById(R.id.ll_otp);
        tv_otp_msg = findViewById(R.id.tv_otp_msg);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // The same Android ID goes with both verifyUser and verifyOtp.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        authApiHelper = ApiClient.getClient(this).create(MCheckApiService.class);

        Utility.getAppVersion(this, getPackageName());

        btn_send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_username.getText().toString().trim().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter username", Toast.LENGTH_SHORT).show();
                } else if (ConnectionUtility.isConnected(LoginActivity.this)) {
                    // Until the numbers are shown, no number is chosen and the server only offers them.
                    String otp_send_on = "";
                    // Example: once a reply with askMobileNo has made the group visible, the next
                    // press sends "alt_mobile_no" if that button is checked and "mobile_no"
                    // otherwise, including when neither is checked.
                    if (rg_otp_send_on.getVisibility() == View.VISIBLE) {
                        otp_send_on = rb_alt_mobile_no.isChecked() ? "alt_mobile_no" : "mobile_no";
                    }
                    verifyUser(edit_username.getText().toString().trim(), otp_send_on);
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(LoginActivity.this);
                }
            }
        });
        btn_verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_otp.getText().toString().trim().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                } else if (ConnectionUtility.isConnected(LoginActivity.this)) {
                    verifyOtp(edit_otp.getText().toString().trim());
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(LoginActivity.this);
                }
            }
        });
    }

    private void verifyUser(String username, String otp_send_on) {
        progressDialog.show();
        // The call is enqueued, so its callbacks run later on the main thread, and the dialog
        // stays up until one of them dismisses it.
        authApiHelper.loginVerifyUser("YOUR_API_KEY", username, device_id, otp_send_on).enqueue(new Callback<LoginVerifyUser>() {
            @Override
            public void onResponse(Call<LoginVerifyUser> call, Response<LoginVerifyUser> response) {
                progressDialog.dismiss();
                LoginVerifyUser body = response.body();
                // A null status code is rejected before the comparison, because unboxing it for !=
                // 200 would throw.
                if (body == null || body.getStatusCode() == null || body.getStatusCode() != 200) {
                    Toast.makeText(LoginActivity.this, body != null ? body.getMessage() : "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first entry of the data list is used.
                LoginVerifyUser.LoginVerifyUserData data = body.getData().get(0);
                user_id = data.getUserId();
                // Boolean.TRUE.equals treats a missing askMobileNo as false, so the OTP section is
                // shown directly.
                if (Boolean.TRUE.equals(data.getAskMobileNo())) {
                    rb_mobile_no.setText("Mobile number " + data.getMobileNo().getMask());
                    rb_alt_mobile_no.setText("Alternate mobile number " + data.getAltMobileNo().getMask());
                    // Once the group is visible, the next send press names a number, and the OTP
                    // section appears only after that second reply.
                    rg_otp_send_on.setVisibility(View.VISIBLE);
                } else {
                    tv_otp_msg.setText(data.getOtpMsg());
                    ll_otp.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<LoginVerifyUser> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void verifyOtp(String otp) {
        progressDialog.show();
        // The empty third argument is sent as it is, and user_id comes from the last successful
        // verifyUser.
        authApiHelper.loginVerifyOTP("YOUR_API_KEY", otp, "", device_id, user_id).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                progressDialog.dismiss();
                Profile profile = response.body();
                // As in verifyUser, the profile is saved only on status 200, and a reply with any
                // other status shows the server's message.
                if (profile != null && profile.getStatusCode() != null && profile.getStatusCode() == 200) {
                    Utility.saveProfileData(LoginActivity.this, profile);
                    openDashboard();
                } else {
                    Toast.makeText(LoginActivity.this, profile != null ? profile.getMessage() : "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * finish removes the sign in screen, so Back from the dashboard does not lead back to it.
     */
    private void openDashboard() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

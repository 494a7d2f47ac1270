/*
 * Shows the recent verification tracking history of one vehicle, whose number arrives as the
 * "vehicle_no" intent extra. onCreate fetches the entries through MarkChecked when the device is
 * online, and a ReviewdHistoryAdapter created in the Retrofit callback fills the list. The pending
 * call is kept in trackingCall so that onDestroy can cancel it and dismiss the shared progress
 * dialog.
 */
package com.veldetor.m_check.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.adapters.ReviewdHistoryAdapter;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.VehicleTrackResponse;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewedCaseActivity extends AppCompatActivity {

    Button btn_back_verification_tracking_history;
    RecyclerView recycler_view;
    TextView vehicle_no_txt,toolbar_title;
    LinearLayoutManager linearLayoutManager;
    ReviewdHistoryAdapter reviewdHistoryAdapter;
    ProgressDialog progressDialog;
    ImageView logo;
    /**
     * Held so onDestroy can cancel a request that is still in flight.
     */
    Call<VehicleTrackResponse> trackingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviewed_case);

        progressDialog = new ProgressDialog(this);
        btn_back_verification_tracking_history = findViewById(R.id.btn_back_verification_tracking_history);
        recycler_view = findViewById(R.id.recycler_view);
        vehicle_no_txt = findViewById(R.id.vehicle_no_txt);
        logo = findViewById(R.id.logo);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Vehicle Tracking History");
        String getData = getIntent().getStringExtra("vehicle_no");
        vehicle_no_txt.setText(getData + " -  Verification Tracking History (with in 48 hours)");
            // Offline, no request is made and the list stays empty behind the no-connection alert.
            if (ConnectionUtility.isConnected(ReviewedCaseActivity.this) && ConnectionUtility.checkNetworkCapabilities(ReviewedCaseActivity.this)) {
                MarkChecked(getData);
            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(ReviewedCaseActivity.this);
            }
        // The request above is only enqueued; its callback runs later on the main thread, after
        // this layout manager is in place.
        linearLayoutManager = new LinearLayoutManager(ReviewedCaseActivity.this);
        recycler_view.setLayoutManager(linearLayoutManager);

        btn_back_verification_tracking_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Fetches the tracking entries for one vehicle and binds them to the list. A blocking progress
     * dialog is shown until the call finishes or fails, or the screen is destroyed.
     */
    public void MarkChecked(String vehicle_no) {
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        MCheckApiService mCheckApiService = ApiClient.getClient(ReviewedCaseActivity.this).create(MCheckApiService.class);
        String appId = "YOUR_APP_ID";
        String bearer_key = PrefUtils.getFromPrefs(ReviewedCaseActivity.this, "AccessToken");

        trackingCall = mCheckApiService.gettrackingdetail(vehicle_no,appId,bearer_key);
        trackingCall.enqueue(new Callback<VehicleTrackResponse>() {
            @Override
            public void onResponse(Call<VehicleTrackResponse> call, Response<VehicleTrackResponse> response) {
                // A null body, as Retrofit gives for non-2xx answers, only closes the dialog, with
                // no message.
                if (response.body() != null) {

                    VehicleTrackResponse vehicleTrackResponse = response.body();
                    if (vehicleTrackResponse.getStatusCode() == 200) {
                        // Status 200 with no data leaves the list empty.
                        if (vehicleTrackResponse.getData() != null) {

                            reviewdHistoryAdapter = new ReviewdHistoryAdapter(ReviewedCaseActivity.this, vehicleTrackResponse.getData());
                            recycler_view.setAdapter(reviewdHistoryAdapter);


                        }
                    } else if (vehicleTrackResponse.getStatusCode() == 201) {
                        // Status 201 ends the session: login opens in a fresh task, this screen
                        // finishes and the stored token is removed.
                        Intent intent = new Intent(ReviewedCaseActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(ReviewedCaseActivity.this, "AccessToken");
                    } else {
                        Toast.makeText(ReviewedCaseActivity.this, vehicleTrackResponse.getError(), Toast.LENGTH_SHORT).show();
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<VehicleTrackResponse> call, Throwable t) {
                // A call cancelled by onDestroy also lands here; returning early skips the toast
                // and the dismiss, which onDestroy has already done.
                if (call.isCanceled()) return;
                call.cancel();
                Toast.makeText(ReviewedCaseActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super sends the pending callback to onFailure, where the isCanceled
        // check keeps it from touching this destroyed screen; dismissing the dialog keeps its
        // window from outliving the activity.
        if (trackingCall != null) trackingCall.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }
}

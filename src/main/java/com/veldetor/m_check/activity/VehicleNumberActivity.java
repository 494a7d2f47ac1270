/*
 * Reads a trimmed number from the text field, checks connectivity, then sends it with a bearer
 * token to the tag service through an asynchronous Retrofit call. A response with a non-zero
 * status triggers a location snapshot into preferences, and the vehicle fields plus the stored
 * district go to the next screen as intent extras. The single progress dialog is shown before each
 * request and dismissed in both callbacks, so it never stays on screen after a reply or failure.
 * Location permission is asked for when the screen opens, but the location is read only after a
 * successful lookup.
 */
package com.veldetor.m_check.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.veldetor.m_check.R;
import com.veldetor.m_check.apis.ApiClientForMiningRFID;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.VehicleData;
import com.veldetor.m_check.models.VehicleResponse;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Tag mapping, first step: the officer types a vehicle number, the tag service looks it up, and
 * DetailsActivity opens with the vehicle and its owner.
 */
public class VehicleNumberActivity extends AppCompatActivity {
    EditText vehicle_number_edit;
    Button search_vehicle_btn;
    /**
     * Created once in onCreate and reused by every lookup, so repeated searches share the same
     * dialog instance.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_number);
        vehicle_number_edit = findViewById(R.id.vehicle_number_edit);
        search_vehicle_btn = findViewById(R.id.search_vehicle_btn);
        progressDialog = new ProgressDialog(this);
        // DetailsActivity sends the device's location with the mapping; ask for it here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The result of this request is not awaited; saveLocation checks the permission again
            // at use time and quietly skips saving while it is still denied.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
        search_vehicle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes an entry of only spaces count as empty and keeps stray spaces out
                // of the request.
                String vehicle_no = vehicle_number_edit.getText().toString().trim();
                if (vehicle_no.equals("")) {
                    Toast.makeText(VehicleNumberActivity.this, "Please enter the vehicle number", Toast.LENGTH_SHORT).show();
                } else if (ConnectionUtility.isConnected(VehicleNumberActivity.this) &&
                        ConnectionUtility.checkNetworkCapabilities(VehicleNumberActivity.this)) {
                    // Reached only when both connectivity checks pass; failing either one shows
                    // the no-connection dialog instead of sending a request.
                    VehicleDetailApi(vehicle_no);
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(VehicleNumberActivity.this);
                }
            }
        });
    }

    public void VehicleDetailApi(String vehicle_no) {
        progressDialog.setMessage("Fetching details...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // This screen's token is stored under "AccessTokenRegister", separate from the
        // "AccessToken" key used by the verification screens.
        String token = PrefUtils.getFromPrefs(this, "AccessTokenRegister");
        ApiClientForMiningRFID.getClient(this).create(MCheckApiService.class).vehicleresponse(vehicle_no, "Bearer " + token)
                .enqueue(new retrofit2.Callback<VehicleResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<VehicleResponse> call, @NonNull Response<VehicleResponse> response) {
                        progressDialog.dismiss();
                        // The body is null when the server replies with a non-success HTTP code or
                        // an empty body, so both cases end in the generic toast.
                        VehicleResponse vehicleResponse = response.body();
                        if (vehicleResponse == null) {
                            Toast.makeText(VehicleNumberActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                        } else if (vehicleResponse.getStatus() == 0) {
                            Toast.makeText(VehicleNumberActivity.this, vehicleResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Runs before DetailsActivity starts so that screen reads the newest
                            // fix; when no fix is available, any LAT and LONG saved earlier
                            // remain.
                            saveLocation();
                            VehicleData vehicleData = vehicleResponse.getData();
                            Intent intent = new Intent(VehicleNumberActivity.this, DetailsActivity.class);
                            intent.putExtra("registration", vehicleData.getRegistration_no());
                            intent.putExtra("owner_name", vehicleData.getOwner_name());
                            intent.putExtra("owner_mobile", vehicleData.getOwner_mobile());
                            intent.putExtra("veh_type", vehicleData.getVeh_type());
                            // The district is not in the response; it is the officer's current
                            // district read from preferences.
                            intent.putExtra("district", PrefUtils.getFromPrefs(VehicleNumberActivity.this, "UserCurrentDistrict"));
                            intent.putExtra("vehicle_id", vehicleData.getId());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<VehicleResponse> call, @NonNull Throwable t) {
                        // Cancels the already failed call before clearing the dialog and showing a
                        // short failure toast.
                        call.cancel();
                        progressDialog.dismiss();
                        Toast.makeText(VehicleNumberActivity.this, "fail", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Keeps the last known position under "LAT" and "LONG", which DetailsActivity sends as the
    // geo-location of the mapping.
    public void saveLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The GPS fix is tried first because it is usually the more precise one; the network
        // provider is the fallback below.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With neither provider holding a last fix, nothing is written.
        if (location != null) {
            PrefUtils.saveToPrefs(this, "LAT", String.valueOf(location.getLatitude()));
            PrefUtils.saveToPrefs(this, "LONG", String.valueOf(location.getLongitude()));
        }
    }
}

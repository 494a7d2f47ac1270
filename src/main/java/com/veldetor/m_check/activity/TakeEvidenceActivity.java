/*
 * Keeps a single evidence row in the local table through the whole screen. onCreate resets the
 * table to that row from the findings passed in. Each photo button opens the camera for its slot,
 * and onActivityResult scales the photo, saves it as a JPEG in app storage and writes its path
 * into the row. submitEvidence checks the three required photos and the required fields, then
 * writes the text into the row. When online, uploadEvidence sends the row as a multipart request,
 * and a 200 reply hands the evidence id and the carried case details to eNoticeActivity.
 */
package com.veldetor.m_check.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.veldetor.m_check.R;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.datasource.mCheckDataSource;
import com.veldetor.m_check.models.MiningDataResponse;
import com.veldetor.m_check.models.ResponseTakeEvidence;
import com.veldetor.m_check.models.TakeEvidence;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The officer photographs the evidence with the camera and enters the driver and place details.
 * The evidence is kept in the local table as it is taken, then uploaded; the evidence id of the
 * reply opens eNoticeActivity.
 */
public class TakeEvidenceActivity extends AppCompatActivity {

    /**
     * Photo slots in the order of the evidence table's columns and of the upload's file parts.
     * The first three (the vehicle's front, back and top) are required.
     */
    static final String[] PHOTO_SLOTS = {"vehicle_photo_front", "vehicle_photo_back", "vehicle_photo_top", "emm11_doc",
            "formc_doc", "istp_doc", "overloading_mineral", "rc_doc", "other_doc"};
    /**
     * PHOTO_BUTTONS and PHOTO_VIEWS are indexed like PHOTO_SLOTS, so all three must keep the same
     * length and order. The slot index also drives the request code and the switch in
     * onActivityResult.
     */
    static final int[] PHOTO_BUTTONS = {R.id.btn_photo_front, R.id.btn_photo_back, R.id.btn_photo_top, R.id.btn_photo_emm11,
            R.id.btn_photo_formc, R.id.btn_photo_istp, R.id.btn_photo_overloading, R.id.btn_photo_rc, R.id.btn_photo_other};
    static final int[] PHOTO_VIEWS = {R.id.iv_photo_front, R.id.iv_photo_back, R.id.iv_photo_top, R.id.iv_photo_emm11,
            R.id.iv_photo_formc, R.id.iv_photo_istp, R.id.iv_photo_overloading, R.id.iv_photo_rc, R.id.iv_photo_other};

    EditText driverName, driverMobile, vehicleNumber, driverAddress, remarkEvidence, tehsilEvidence, locationEvidence;
    Button btn_submit_evidence;
    ProgressDialog progressDialog;
    mCheckDataSource dataSource;
    MiningDataResponse miningDataResponse;
    Uri photoUri;
    /**
     * through, caseid, CheckingDateTime and checkGate are only passed on to eNoticeActivity.
     */
    String heading_number = "", through = "", caseid = "", CheckingDateTime = "", checkGate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_evidence);
        driverName = findViewById(R.id.driverName);
        driverMobile = findViewById(R.id.driverMobile);
        vehicleNumber = findViewById(R.id.vehicleNumber);
        driverAddress = findViewById(R.id.driverAddress);
        remarkEvidence = findViewById(R.id.remarkEvidence);
        tehsilEvidence = findViewById(R.id.tehsilEvidence);
        locationEvidence = findViewById(R.id.locationEvidence);
        btn_submit_evidence = findViewById(R.id.btn_submit_evidence);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            heading_number = bundle.getString("heading_number", "");
            miningDataResponse = (MiningDataResponse) bundle.getSerializable("DATA");
            through = bundle.getString("through", "");
            caseid = bundle.getString("caseid", "");
            CheckingDateTime = bundle.getString("CheckingDateTime", "");
            checkGate = bundle.getString("checkGate", "");
        }
        // data stays null when no DATA extra was given, and every later use of it checks for that.
        MiningDataResponse.Data data = miningDataResponse != null ? miningDataResponse.getData() : null;
        // heading_number is the searched value; the pass names the vehicle when the search was by document.
        vehicleNumber.setText(data != null && data.getVehicle_no() != null ? data.getVehicle_no() : heading_number);

        // One evidence row is being taken at a time: it starts empty and gets each photo as it is taken.
        dataSource = new mCheckDataSource(this);
        dataSource.open();
        // Deleting first keeps the table to a single row, which every
        // getTakeEvidenceRecord().get(0) relies on. Any record left from an earlier visit is
        // discarded.
        dataSource.deletetblmCheckTakeEvidence();
        // The row starts with the user id, the mining id or "", the vehicle number and the access
        // token. Its other fields start as "", and the empty photo paths are what submitEvidence
        // tests with isEmpty.
        dataSource.insertmCheckTakeEvidence(PrefUtils.getFromPrefs(this, "UserID"),
                data != null && data.getUnique_mining_id() != null ? data.getUnique_mining_id() : "",
                "", "", "", "", "", "", "", "", "", "", "", vehicleNumber.getText().toString(), "", "",
                PrefUtils.getFromPrefs(this, "AccessToken"), "", "");

        for (int i = 0; i < PHOTO_BUTTONS.length; i++) {
            // slot is copied into a final local so that each anonymous listener captures its own
            // index.
            final int slot = i;
            findViewById(PHOTO_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto(slot);
                }
            });
        }
        btn_submit_evidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvidence();
            }
        });
    }

    private void takePhoto(int slot) {
        // Without the camera permission the request is made and the tap does nothing more, so it
        // has to be repeated once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
        // As in DetailsActivity, the camera writes the full-size photo to a new MediaStore entry.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        // photoUri is kept in a field because the camera result does not return it. Only the
        // latest tap's entry is remembered, so each result reads that one.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The request code 1000 + slot carries the slot to onActivityResult; for example, the top
        // photo (slot 2) uses 1002.
        startActivityForResult(intent, 1000 + slot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes outside 1000 to 1008 give a slot outside the array and are ignored, as are
        // cancelled captures.
        int slot = requestCode - 1000;
        if (resultCode != RESULT_OK || slot < 0 || slot >= PHOTO_SLOTS.length) {
            return;
        }
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
            // The longer side is scaled to 1100 pixels, as DetailsActivity does.
            float scale = 1100f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Example: a 4000 by 3000 photo gives a scale of 0.275 and becomes 1100 by 825, and a
            // smaller photo is scaled up the same way. Math.max keeps each side at least one
            // pixel.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // The file name is fixed per slot, so retaking a photo overwrites that slot's earlier
            // file.
            File file = new File(getFilesDir(), PHOTO_SLOTS[slot] + ".jpg");
            OutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.close();
            ((ImageView) findViewById(PHOTO_VIEWS[slot])).setImageBitmap(bitmap);
            String path = file.getAbsolutePath();
            // The case numbers must match PHOTO_SLOTS: slot 3 goes to the eMM11 column and so on,
            // with slot 8 reaching default for the other document.
            switch (slot) {
                case 0: dataSource.updatetblmCheckTakeEvidencePhotofront(path); break;
                case 1: dataSource.updatetblmCheckTakeEvidencePhotoBack(path); break;
                case 2: dataSource.updatetblmCheckTakeEvidencePhotoTop(path); break;
                case 3: dataSource.updatetblmCheckTakeEvidencePhotoeMM11_document(path); break;
                case 4: dataSource.updatetblmCheckTakeEvidencePhotoformC_document(path); break;
                case 5: dataSource.updatetblmCheckTakeEvidencePhotoistp_document(path); break;
                case 6: dataSource.updatetblmCheckTakeEvidencePhotooverloadingMineral(path); break;
                case 7: dataSource.updatetblmCheckTakeEvidencePhotorc_Document(path); break;
                default: dataSource.updatetblmCheckTakeEvidencePhotoother(path); break;
            }
        } catch (Exception e) {
            // Any failure reading, scaling or writing the photo leaves that slot's stored path as
            // it was and only shows the error.
            Toast.makeText(this, "Photo could not be read: " + e, Toast.LENGTH_LONG).show();
        }
    }

    private void submitEvidence() {
        // The photo paths are read back from the row rather than from the views, so only photos
        // saved by onActivityResult count.
        TakeEvidence evidence = dataSource.getTakeEvidenceRecord().get(0);
        String[] photos = {evidence.getVehicle_photo_front(), evidence.getVehicle_photo_back(), evidence.getVehicle_photo_top(),
                evidence.geteMM11_document(), evidence.getFormC_document(), evidence.getIstp_document(),
                evidence.getOverloadingMineral(), evidence.getRc_Document(), evidence.getOther()};
        // Only the first three slots are required, and the message uses the button's own label.
        for (int i = 0; i < 3; i++) {
            if (photos[i].isEmpty()) {
                Toast.makeText(this, "Take " + ((Button) findViewById(PHOTO_BUTTONS[i])).getText(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The fields are checked in this order, and the first empty one gets focus, with its hint
        // naming it in the message.
        for (EditText required : new EditText[]{vehicleNumber, driverName, driverMobile, tehsilEvidence, locationEvidence}) {
            if (required.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Fill " + required.getHint(), Toast.LENGTH_SHORT).show();
                required.requestFocus();
                return;
            }
        }
        // The number must be exactly ten digits after trimming: 9876543210 passes, while
        // +919876543210 or a nine digit number is refused.
        if (!driverMobile.getText().toString().trim().matches("[0-9]{10}")) {
            Toast.makeText(this, "Fill a 10 digit Driver Mobile Number", Toast.LENGTH_SHORT).show();
            driverMobile.requestFocus();
            return;
        }
        // The text is written to the row before the network check, so it stays in the local table
        // even when offline.
        dataSource.updatetblmCheckTakeEvidenceData(driverName.getText().toString().trim(), driverMobile.getText().toString().trim(),
                vehicleNumber.getText().toString().trim(), driverAddress.getText().toString().trim(),
                remarkEvidence.getText().toString().trim(), locationEvidence.getText().toString().trim(), tehsilEvidence.getText().toString().trim());
        if (ConnectionUtility.isConnected(this) && ConnectionUtility.checkNetworkCapabilities(this)) {
            // The row is read again so that the upload carries the text just written.
            uploadEvidence(dataSource.getTakeEvidenceRecord().get(0), photos);
        } else {
            ConnectionUtility.AlertDialogForNoConnectionAvaialble(this);
        }
    }

    private RequestBody part(String value) {
        // Each text value goes as its own form part of type multipart/form-data.
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    private void uploadEvidence(final TakeEvidence evidence, String[] photos) {
        progressDialog.show();
        // Array positions follow PHOTO_SLOTS, and a slot with no photo keeps a null part.
        MultipartBody.Part[] files = new MultipartBody.Part[PHOTO_SLOTS.length];
        for (int i = 0; i < files.length; i++) {
            if (!photos[i].isEmpty()) {
                File file = new File(photos[i]);
                files[i] = MultipartBody.Part.createFormData(PHOTO_SLOTS[i], file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
            }
        }
        MCheckApiService mCheckApiService = ApiClient.getClient(this).create(MCheckApiService.class);
        // The argument order must match the service method's parameters, with the nine file parts
        // given in PHOTO_SLOTS order.
        Call<ResponseTakeEvidence> call = mCheckApiService.add_update_vehicle_evidence(part(evidence.getCheck_source_id()),
                part(evidence.getUnique_mining_data_id()), "API_KEY_PLACEHOLDER",
                files[0], files[1], files[2], files[3], files[4], files[5], files[6], files[7], files[8],
                part(evidence.getDriver_name()), part(evidence.getMobile_no()), part(evidence.getVehicle_no()), part(evidence.getAddress()),
                part(evidence.getToken()), part(evidence.getRemark()), part(evidence.getTehsil()), part(evidence.getGeo_location()));
        call.enqueue(new Callback<ResponseTakeEvidence>() {
            @Override
            public void onResponse(Call<ResponseTakeEvidence> call, Response<ResponseTakeEvidence> response) {
                progressDialog.dismiss();
                ResponseTakeEvidence body = response.body();
                if (body == null) {
                    Toast.makeText(TakeEvidenceActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                } else if (body.getStatusCode() == 200) {
                    openNotice(evidence, body.getData().getCheckingEvidenceId());
                } else if (body.getStatusCode() == 201) {
                    startActivity(new Intent(TakeEvidenceActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                    PrefUtils.removeFromSharedPreferences(TakeEvidenceActivity.this, "AccessToken");
                } else {
                    Toast.makeText(TakeEvidenceActivity.this, body.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseTakeEvidence> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(TakeEvidenceActivity.this, "SORRY! Server not responding...", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Passes the evidence's own driver details and the extras received in onCreate, and adds the
     * document fields only when findings were given.
     */
    private void openNotice(TakeEvidence evidence, String evidenceId) {
        MiningDataResponse.Data data = miningDataResponse != null ? miningDataResponse.getData() : null;
        Intent intent = new Intent(this, eNoticeActivity.class);
        intent.putExtra("EvidenceId", evidenceId);
        intent.putExtra("vehicleNumberForNotice", evidence.getVehicle_no());
        intent.putExtra("through", through);
        intent.putExtra("caseid", caseid);
        intent.putExtra("CheckingDateTime", CheckingDateTime);
        intent.putExtra("checkGate", checkGate);
        intent.putExtra("driver_name", evidence.getDriver_name());
        intent.putExtra("mobile_number", evidence.getMobile_no());
        intent.putExtra("address", evidence.getAddress());
        intent.putExtra("remark", evidence.getRemark());
        if (data != null) {
            intent.putExtra("doc_type", data.getDocument_type());
            intent.putExtra("state_doc_no", data.getState_doc_no());
            intent.putExtra("istp_doc_no", data.getIstp_doc_no());
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The data source opened in onCreate stays open for the screen's whole life and is closed
        // here.
        dataSource.close();
        super.onDestroy();
    }
}

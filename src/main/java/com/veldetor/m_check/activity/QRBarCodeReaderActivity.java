/*
 * Scans a QR code, works out which kind of mining document it points to, and asks the server for
 * that document's details. A tap on the scan area starts the ZXing scan. The result comes back in
 * onActivityResult, which splits the content on '/' and '=' to choose a lookup key and value, then
 * calls GetMiningDataResponseAccordingToVehicleNumber when the device is online. A lookup that
 * returns data opens VerificationUsingMineTagActivity and leaves the response and number in fields
 * that the submit button later hands to TakeEvidenceActivity. Camera-permission helpers and a
 * second scanner path built on the Material barcode library sit beside this flow, and PopulateData
 * and ValidityDailog fill views mostly from their arguments.
 */
package com.veldetor.m_check.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.veldetor.m_check.R;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.DetailsReponse;
import com.veldetor.m_check.models.MiningDataResponse;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRBarCodeReaderActivity extends AppCompatActivity
{

    /**
     * Scan_image is the tap target that starts a ZXing scan.
     */
    LinearLayout Scan_image,details_ll;
    TextView num_text;
    /**
     * Text after the first '=' of the last code read by the Material scanner; PopulateData shows
     * it in the eMM11 view.
     */
    String number;
    Dialog dialog;
    String to_destination;
    String from_destination;
    String qty_material;
    String validity_str;
    TextView toolbar_title;
    ImageView logo;
    Button back_btn;
    TextView validity,qty,to,from;
    String customkey = "YOUR_CUSTOM_KEY";
    /**
     * Built once in onCreate with this activity, so scan results are delivered to this activity's
     * onActivityResult.
     */
    private IntentIntegrator qrScan;
    Button submit_btn;
    /**
     * Search value of the last lookup that returned data; null until then, and sent as
     * heading_number by the submit button.
     */
    String emm11number;
    List<DetailsReponse> detailsReponses = new ArrayList<>();
    /**
     * Starts as the "DATA" extra of the launching intent and is replaced by every non-null lookup
     * body, so submit forwards the most recent one.
     */
    MiningDataResponse miningDataResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_bar_reader);
        // getSerializableExtra gives null when no "DATA" extra was set, and that null is what
        // submit passes on until a lookup replaces it.
        miningDataResponse = (MiningDataResponse) getIntent().getSerializableExtra("DATA");
        submit_btn = findViewById(R.id.submit_btn);
        back_btn = findViewById(R.id.back_btn);
        qrScan = new IntentIntegrator(this);
        Scan_image = findViewById(R.id.scan_img);
        num_text = findViewById(R.id.num_text);
        details_ll = findViewById(R.id.details_ll);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Scan QR Code");
        logo = findViewById(R.id.logo);
        logo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes only this screen, returning to whatever is below it in the back stack.
                finish();
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(QRBarCodeReaderActivity.this, VerificationUsingOptionActivity.class);
                // CLEAR_TASK together with NEW_TASK clears the current task, so the option screen
                // starts as the only activity in it and nothing remains below it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });



        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards whatever the two fields hold at tap time: the last lookup's results, or
                // the launch extra and null before any lookup.
                Intent intent = new Intent(getApplicationContext(), TakeEvidenceActivity.class);
                intent.putExtra("DATA", miningDataResponse);
                intent.putExtra("heading_number", emm11number);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        Scan_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // initiateScan launches the scanner activity; an exception thrown while
                    // launching is shown as a toast instead of propagating.
                    qrScan.initiateScan();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // parseActivityResult returns null when requestCode is not the integrator's, so other
        // results fall through to super at the bottom; null contents means the scan was cancelled
        // or read nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null)
        {
            if (result.getContents() == null)
            {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                try {
                    String[] parts = result.getContents().split("/");
                    // Index 2 or 4 is out of range when the content has too few slashes. The catch
                    // below then shows it as a fake case.
                    if (parts[2].equals("upmines.upsdc.gov.in")) {
                        // The segment at index 4 picks the server key: Transporter maps to
                        // istp_doc_no, licensee to formc_no_up and Registration to emm11_no_up.
                        // Any other value falls through with no lookup and no message.
                        if (parts[4].equals("Transporter")) {
                            String check_source_id = PrefUtils.getFromPrefs(getApplicationContext(), "UserID");
                            if (ConnectionUtility.isConnected(QRBarCodeReaderActivity.this) && ConnectionUtility.checkNetworkCapabilities(QRBarCodeReaderActivity.this)) {
                                // split("[=]")[1] is the text between the first and second '=', so
                                // content ending in "?no=AB12" yields "AB12"; with no '=' the
                                // index throws and the catch reports a fake case.
                                GetMiningDataResponseAccordingToVehicleNumber("istp_doc_no", result.getContents().split("[=]")[1], check_source_id);
                            } else {
                                ConnectionUtility.AlertDialogForNoConnectionAvaialble(QRBarCodeReaderActivity.this);
                            }
                            // The lookup is asynchronous, so this toast appears right away, and it
                            // appears when the device was offline too.
                            Toast.makeText(QRBarCodeReaderActivity.this, "ISTP", Toast.LENGTH_SHORT).show();
                        } else if (parts[4].equals("licensee")) {
                            String check_source_id = PrefUtils.getFromPrefs(getApplicationContext(), "UserID");
                            if (ConnectionUtility.isConnected(QRBarCodeReaderActivity.this) && ConnectionUtility.checkNetworkCapabilities(QRBarCodeReaderActivity.this)) {
                                GetMiningDataResponseAccordingToVehicleNumber("formc_no_up", result.getContents().split("[=]")[1], check_source_id);
                            } else {
                                ConnectionUtility.AlertDialogForNoConnectionAvaialble(QRBarCodeReaderActivity.this);
                            }
                            Toast.makeText(QRBarCodeReaderActivity.this, "eForm-C", Toast.LENGTH_SHORT).show();
                        } else if (parts[4].equals("Registration")) {
                            String check_source_id = PrefUtils.getFromPrefs(getApplicationContext(), "UserID");
                            if (ConnectionUtility.isConnected(QRBarCodeReaderActivity.this) && ConnectionUtility.checkNetworkCapabilities(QRBarCodeReaderActivity.this)) {
                                GetMiningDataResponseAccordingToVehicleNumber("emm11_no_up", result.getContents().split("[=]")[1], check_source_id);
                            } else {
                                ConnectionUtility.AlertDialogForNoConnectionAvaialble(QRBarCodeReaderActivity.this);
                            }
                            Toast.makeText(QRBarCodeReaderActivity.this, "eMM-11", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(QRBarCodeReaderActivity.this, "Fake Case", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Toast.makeText(QRBarCodeReaderActivity.this, "Fake Case", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Each pass writes every view again, so with several entries only the last one stays visible;
     * an empty list leaves the views as they were. The eMM11 view shows the number field rather
     * than a value from the list, and from_detail shows the same district name as districtoflease.
     */
    public void PopulateData(List<DetailsReponse> detailsReponses) {
        TextView  registration = findViewById(R.id.registration);
        TextView  type= findViewById(R.id.type);
        TextView  drivername = findViewById(R.id.drivername);
        TextView  mobiledriver = findViewById(R.id.mobiledriver);
        TextView  eMM11 = findViewById(R.id.eMM11);
        TextView  nameoflessee = findViewById(R.id.nameoflessee);
        TextView  mobileoflessee = findViewById(R.id.mobileoflessee);
        TextView  tinumber = findViewById(R.id.tinumber);
        TextView  lesseeid = findViewById(R.id.lesseeid);
        TextView  lesseedetail = findViewById(R.id.lesseedetail);
        TextView  tehsil = findViewById(R.id.tehsil);
        TextView districtoflease = findViewById(R.id.districtoflease);
        TextView  qty_detail = findViewById(R.id.qty_detail);
        TextView mineral = findViewById(R.id.mineral);
        TextView from_detail= findViewById(R.id.from_detail);
        TextView  to_detail = findViewById(R.id.to_detail);
        TextView distance = findViewById(R.id.distance);
        TextView generated = findViewById(R.id.generated);
        TextView validity_detail = findViewById(R.id.validity_detail);
        TextView duration = findViewById(R.id.duration);
        TextView destinationdistrict = findViewById(R.id.destinationdistrict);
        TextView pits = findViewById(R.id.pits);

        for (int i=0;i<detailsReponses.size();i++)
        {

            eMM11.setText(number);
            nameoflessee.setText(detailsReponses.get(i).getLesseeName());
            mobileoflessee.setText(detailsReponses.get(i).getLesseeMobileNumber());
            lesseeid.setText(Long.toString(  detailsReponses.get(i).getLesseeID()));
            lesseedetail.setText(detailsReponses.get(i).getLesseeAddress());
            tehsil.setText(detailsReponses.get(i).getTehsilName());
            tinumber.setText(detailsReponses.get(i).getLesseeTinNumber());
            districtoflease.setText(detailsReponses.get(i).getDistrictName());
            qty_detail.setText(detailsReponses.get(i).getWeightofMineralTransportinCubicMeter());
            mineral.setText(detailsReponses.get(i).getEmM11MineralName());
            from_detail.setText(detailsReponses.get(i).getDistrictName());
            to_detail.setText(detailsReponses.get(i).getDestinationDistrict());
            distance.setText(Long.toString(detailsReponses.get(i).getDistanceKm()));
            generated.setText(detailsReponses.get(i).geteTPRegistrationEntryDateTime());
            validity_detail.setText(detailsReponses.get(i).geteTPDestinationDateTime());
            // Appends a unit suffix, so a duration of 3 shows as "3 Hr (Approx)".
            duration.setText(detailsReponses.get(i).getTravelingDuration()+" Hr (Approx)");
            destinationdistrict.setText(detailsReponses.get(i).getDestinationDistrict());
            registration.setText(detailsReponses.get(i).getVehicleRegistrationNumber());
            type.setText(detailsReponses.get(i).getVehicleTypeName() );
            drivername.setText(detailsReponses.get(i).getDriverName());
            mobiledriver.setText(detailsReponses.get(i).getDriverMobileNumber());
        }

    }

    /**
     * Shows a dialog with the four given texts and a valid or not-valid heading and icon chosen by
     * isValidate. The parameters share names with fields of this class, but the only fields
     * assigned here are the four view fields and dialog, which each call replaces.
     */
    public void ValidityDailog(String validity_str, String qty_material, String to_destination, String from_destination, boolean isValidate)
    {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int hight = displayMetrics.heightPixels;

        dialog = new Dialog(QRBarCodeReaderActivity.this);
        dialog.setContentView(R.layout.details_dialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // setCancelable(true) runs last, so Back dismisses the dialog while a touch outside it
        // still does not.
        dialog.setCancelable(true);

        TextView valid_txt = dialog.findViewById(R.id.valid_text);

        ImageView img = dialog.findViewById(R.id.icon);
        ImageView close_icon = dialog.findViewById(R.id.close);
        validity =  dialog.findViewById(R.id.validity);
        qty =  dialog.findViewById(R.id.qty);
        to =  dialog.findViewById(R.id.to);
        from =  dialog.findViewById(R.id.from);

        validity.setText(validity_str);
        qty.setText(qty_material);
        to.setText(to_destination);
        from.setText(from_destination);


        if (isValidate)
        {
            valid_txt.setText("eMM11 is Valid");
            img.setImageResource(R.drawable.right);
        }
        else
        {
            valid_txt.setText("eMM11 is not Valid");
            img.setImageResource(R.drawable.wrongt);
        }
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });



        // 7 * width / 7 equals the screen width in whole pixels (1080 gives 7560 / 7 = 1080), so
        // the dialog spans the full width and takes its content's height. This runs after show(),
        // once the dialog's window exists.
        dialog.getWindow().setLayout(7 * width / 7, WindowManager.LayoutParams.WRAP_CONTENT);

    }


    /**
     * Alternative scan path using the Material barcode library with the back camera. The listener
     * stores the value after the first '=' in number, shows it in num_text and looks it up as an
     * eMM11 number when online. Exceptions from building or starting the scanner become a toast,
     * while the listener itself runs later, outside that try.
     */
    private void startScanningBarcode(View v)
    {
        try {
            MaterialBarcodeScannerBuilder builder = new MaterialBarcodeScannerBuilder()
                    .withActivity(QRBarCodeReaderActivity.this)
                    .withEnableAutoFocus(true)
                    .withBleepEnabled(true)
                    .withBackfacingCamera()
                    .withCenterTracker()
                    .withText("Scanning...")
                    .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                        @Override
                        public void onResult(Barcode barcode) {
                            String scannercontent = barcode.rawValue;
                            String[] parts = scannercontent.split("=");
                            // Every pass assigns the same parts[1], so for "x=123" number becomes
                            // "123"; reading parts[1] needs at least one '=' in the raw value.
                            for (int i = 0; i < parts.length; i++) {
                                number = parts[1];

                            }
                            num_text.setText(number);

                            String check_source_id = PrefUtils.getFromPrefs(getApplicationContext(), "UserID");
                            if (ConnectionUtility.isConnected(QRBarCodeReaderActivity.this) && ConnectionUtility.checkNetworkCapabilities(QRBarCodeReaderActivity.this)) {
                                GetMiningDataResponseAccordingToVehicleNumber("emm11_no_up", number, check_source_id);
                            } else {
                                ConnectionUtility.AlertDialogForNoConnectionAvaialble(QRBarCodeReaderActivity.this);
                            }
                        }
                    });
            builder.build().startScan();
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Runs the camera-permission check; the returned boolean is not acted on in this method.
     */
    public void scanBarcode(View v) {
//		 Checks the camera permission before scanning
        checkPermissionForCamera();
    }


    /**
     * Returns whether the camera permission was granted at the moment of the call. A request made
     * here is answered asynchronously, so a first call still returns false. The "CameraAsked"
     * preference records that a request was made once, which lets a first request be told apart
     * from a permanent refusal.
     */
    public boolean checkPermissionForCamera() {
//		Here we are checking whether the permission to use Camera has been granted or not

        boolean isPermisssionEnabled = false;

        boolean shouldExplainPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

        isPermisssionEnabled = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!isPermisssionEnabled) {
            // The rationale flag is false both before the first request and after "don't ask
            // again"; only once the camera was asked for before is the user sent toward the
            // settings dialog, else asked directly.
            if (!shouldExplainPermission && PrefUtils.getFromPrefs(this, "CameraAsked").equals("1")) {
                dailogBoxPermission();
            } else {
                PrefUtils.saveToPrefs(this, "CameraAsked", "1");
                // Request code 100 identifies this request in the permission result callback.
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 100);
            }
        }
        return isPermisssionEnabled;
    }



    /**
     * Lets the user dismiss the notice or open this app's system settings page; choosing settings
     * does not dismiss the dialog, so it is still open when the user comes back.
     */
    public void dailogBoxPermission() {
//		 This function is to display the message to the user about the permissions required for accessing Camera

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogforpermission);
        TextView tv_not = dialog.findViewById(R.id.tv_not);
        TextView tv_setting = dialog.findViewById(R.id.tv_setting);
        tv_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//				 Opens this app's settings page so the user can grant the permission
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package-scheme URI built from this app's package name tells the details
                // screen which app to show.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivity(i);
            }
        });

    }

    /**
     * Looks up mining data by key (istp_doc_no, formc_no_up or emm11_no_up) and value, behind a
     * non-cancelable progress dialog that each callback dismisses at its end. A status of 200 with
     * "success" and data opens VerificationUsingMineTagActivity, and 200 with "success" but no
     * data hides submit. A status of 200 with any other status text shows the server message, 201
     * ends the session, and any other code just closes the progress dialog.
     */
    public void GetMiningDataResponseAccordingToVehicleNumber(final String get_mining_data_by_key,
                                                              final String get_mining_data_search_value, final String check_source_id) {

        final ProgressDialog reloadProgressDialog = new ProgressDialog(QRBarCodeReaderActivity.this);
        reloadProgressDialog.setMessage("Fetching details...");
        reloadProgressDialog.setIndeterminate(true);
        reloadProgressDialog.setCancelable(false);
        reloadProgressDialog.show();

        // The saved access token and the caller's user id go with every request; the token is
        // removed below when the server answers 201.
        final String bearerToken = PrefUtils.getFromPrefs(QRBarCodeReaderActivity.this, "AccessToken");
        Date c = Calendar.getInstance().getTime();
        // The query date is the device's current local time as day-month-year hours:minutes on a
        // 24-hour clock.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        final String query_date = df.format(c);
        final String appId="YOUR_APP_ID";
       MCheckApiService mCheckApiService = ApiClient.getClient(QRBarCodeReaderActivity.this).create(MCheckApiService.class);
        mCheckApiService.get_mining_data_response(get_mining_data_by_key, get_mining_data_search_value, check_source_id,
                bearerToken, query_date, appId).enqueue(new Callback<MiningDataResponse>() {
            @Override
            public void onResponse(Call<MiningDataResponse> call, Response<MiningDataResponse> response) {
                // Retrofit leaves body null for non-2xx HTTP answers, which fall to the generic
                // error toast.
                if (response.body() != null) {
                    miningDataResponse = response.body();
                    if (miningDataResponse.getStatus_code() == 200) {
                        if (miningDataResponse.getStatus().equalsIgnoreCase("success")) {
                            if (miningDataResponse.getData() != null) {
                                // Set only when data came back, so submit uses the number of the
                                // last document actually found.
                                emm11number = get_mining_data_search_value;
                                Intent intent = new Intent(QRBarCodeReaderActivity.this, VerificationUsingMineTagActivity.class);
                                intent.putExtra("DATA", miningDataResponse);
                                // The isSelectedOption label follows the key; a key outside these
                                // three sends no such extra.
                                if (get_mining_data_by_key.equals("istp_doc_no"))
                                    intent.putExtra("isSelectedOption", "ISTP");
                                else if (get_mining_data_by_key.equals("formc_no_up"))
                                    intent.putExtra("isSelectedOption", "Form-C(UP)");
                                else if (get_mining_data_by_key.equals("emm11_no_up"))
                                    intent.putExtra("isSelectedOption", "EMM11NumberUP");

                                intent.putExtra("heading_number", get_mining_data_search_value);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                submit_btn.setVisibility(View.GONE);
                                Toast.makeText(QRBarCodeReaderActivity.this, "NO DATA", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(QRBarCodeReaderActivity.this, SweetAlertDialog.WARNING_TYPE);
                            sweetAlertDialog.setTitleText(miningDataResponse.getMessage());
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.show(); // show the dialog
                            View confpassButton = sweetAlertDialog.findViewById(R.id.confirm_button);
                            // Replaces the dialog's confirm handler so the button only closes it
                            // with its animation.
                            confpassButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });

                        }
                    } else if (miningDataResponse.getStatus_code() == 201) {
                        // Status 201 is treated as an ended session: the login screen opens in a
                        // fresh task, this screen finishes and the stored token is removed.
                        Intent intent = new Intent(QRBarCodeReaderActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(QRBarCodeReaderActivity.this, "AccessToken");

                    }
                } else {

                    Toast.makeText(QRBarCodeReaderActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
                // Reached on every onResponse path, including after finish() in the 201 branch.
                reloadProgressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<MiningDataResponse> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for bodies that cannot be
                // converted; the toast shows the throwable's class and message.
                call.cancel();
                Toast.makeText(QRBarCodeReaderActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                reloadProgressDialog.dismiss();
            }
        });
    }
}

/*
 * Runs one vehicle-detail screen. It shows vehicle data passed in the launching Intent and lets
 * the user scan a tag barcode to check it against the server. It also takes three photos, confirms
 * the owner's phone by OTP, and then uploads everything as one multipart request, or stores it
 * locally when offline. Control starts in the click listeners set in setupClicks and passes to
 * SendOtp, Verfication, TagDetailApi and SubmitData, each an asynchronous Retrofit call whose
 * callback updates the screen. Fields carry state between these steps: verificationStatus gates
 * submission, onActivityResult fills the three bitmaps, and persistImage writes the File fields
 * that SubmitData uploads.
 */
package com.veldetor.m_check.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import com.google.android.gms.vision.barcode.Barcode;
import com.veldetor.m_check.R;
import com.veldetor.m_check.apis.ApiClientForMiningRFID;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.OTPresponse;
import com.veldetor.m_check.models.SubmitModel;
import com.veldetor.m_check.models.SubmitResponse;
import com.veldetor.m_check.models.TagDetailResponse;
import com.veldetor.m_check.models.VerificationResponse;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsActivity extends AppCompatActivity {
    /**
     * MediaStore entry created just before the camera is launched for the first photo. The camera
     * app writes the image there and onActivityResult reads it back, so it is saved in
     * onSaveInstanceState to survive the activity being recreated meanwhile.
     */
    Uri system_pic_uri;
    /**
     * Same role as system_pic_uri for the second and third photos, matched to request codes 1001
     * and 1002.
     */
    Uri mm11_pic_uri ,rc_pic_uri;
    RelativeLayout first_img,second_img,third_img;
    CardView text_sys,text_mm11,text_rc;
    ImageView sys_pic,mm11_pic ,rc_pic;
    /**
     * Resized captures. Null means the photo was never taken or was deleted, and SubmitBtnClick
     * refuses to submit while any of the three is null. persistImage tells them apart by reference
     * equality, not by content.
     */
    Bitmap sytemphoto_bitmap,mm11gphoto_bitmap ,rcphoto_bitmap;
    EditText GCLevel,Tarewght;
    ImageView More,img_moredetail,img_lessdetail,delete_front,delete_tagpic,delete_rcpic ,close_otp;
    LinearLayout ll_moredetail,ll_images,dashboard,vehicle,account,extras,logout;
    /**
     * Shared by Dialog_number, the OTP dialog built in SendOtp, and Option. Each opening
     * overwrites it, and Verfication dismisses whatever it holds when its response arrives.
     */
    Dialog dialog;
    TextView Submit,Verify,tag_num,remark_txt,location1 ,text_otp_number ,heading_text;
    private static final String TAG = "DetailsActivity";
    /**
     * Written by persistImage and read by SubmitData to build the three image parts. They stay
     * null until a submit attempt has persisted the bitmaps.
     */
    private File rc_file ,mm11_file ,sys_file;
    LinearLayout Scan_image ;
    Button submit_otp_btn;
    Barcode barcodeResult;
    TextView registration_text,ownername_text,ownernum_text,type_text,valid_text;
    /**
     * alternate_number is set only when Dialog_number accepts a ten-character entry.
     */
    String registration,owner_name,owner_mobile ,alternate_number ="" ,veh_type ,district;
    /**
     * Defaults to 0 when the launching Intent carries no "vehicle_id" extra.
     */
    int vehicle_id;
    Handler handler = new Handler();
    /**
     * Holds the last complete code reported by the OTP view. It is not cleared when a new OTP
     * dialog opens, so that dialog's submit button sees the earlier code until a new one is
     * completed.
     */
    String otp ="";
    private SimpleDateFormat dateFormat;
    private Calendar calendar;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    String str_date;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Filled from preferences in onCreate and always sent joined as "latitude, longitude".
     */
    String latitude_str = "",longitude_str ="";
    OtpTextView pinView;
    /**
     * Set to true only by a successful Verfication response and never reset in this class.
     * SubmitBtnClick blocks everything else while it is false.
     */
    boolean verificationStatus = false;
    /**
     * Reused by SendOtp, Verfication, SubmitData and Logout. TagDetailApi replaces it with a new
     * instance, and later calls then use that one.
     */
    ProgressDialog progressDialog;
    String vehicle_id_string;
    /**
     * A single instance that each DataSaveLocal call overwrites field by field before handing it
     * to db.addLocalData.
     */
    SubmitModel submitModel = new SubmitModel();
    DatabaseHelper db;
    /**
     * Fallback remark sent to the server when the remark box is empty.
     */
    String remark_str ="No remark";
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // The capture URIs are restored when the screen was recreated while the camera app ran.
        if (savedInstanceState != null) {
            system_pic_uri = savedInstanceState.getParcelable("system_pic_uri");
            mm11_pic_uri = savedInstanceState.getParcelable("mm11_pic_uri");
            rc_pic_uri = savedInstanceState.getParcelable("rc_pic_uri");
        }
        // Keeps the soft keyboard closed when the screen opens, even though it holds text fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);



        // Coordinates are read once here from preferences, not tracked live, so every submit from
        // this screen uses the values stored before it opened.
        latitude_str = PrefUtils.getFromPrefs(getApplicationContext(), "LAT");
        longitude_str = PrefUtils.getFromPrefs(getApplicationContext(), "LONG");

        Intent intent = getIntent();
        registration = intent.getStringExtra("registration");
        owner_name = intent.getStringExtra("owner_name");
        owner_mobile = intent.getStringExtra("owner_mobile");
        veh_type = intent.getStringExtra("veh_type");
        district = intent.getStringExtra("district");
        vehicle_id = intent.getIntExtra("vehicle_id" , 0);
        vehicle_id_string = String.valueOf(vehicle_id);



        db = new DatabaseHelper(this);
        // setupUI has to run after the Intent extras are read, because it copies registration,
        // owner name, mobile and type into the views.
        setupUI();
        setupClicks();
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The date is fixed once, when the screen is created, in the pattern year-month-day with a
        // four-digit year. Both the upload and the local save use this value, whatever time they
        // actually happen.
        str_date = dateFormat.format(calendar.getTime());
        // Created after the click listeners are attached, which is harmless because no click can
        // arrive before onCreate returns.
        progressDialog = new ProgressDialog(this);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read back in onCreate, or a photo taken while the activity
        // was recreated could not be loaded.
        outState.putParcelable("system_pic_uri", system_pic_uri);
        outState.putParcelable("mm11_pic_uri", mm11_pic_uri);
        outState.putParcelable("rc_pic_uri", rc_pic_uri);
    }

    /**
     * Binds the layout views to fields and fills the read-only vehicle header. heading_text and
     * registration_text both show the registration.
     */
    public void setupUI(){
        GCLevel =findViewById(R.id.GCLevel);
        Tarewght = findViewById(R.id.Tarewght);
        ll_images = findViewById(R.id.ll_images);
        first_img = findViewById(R.id.first_img);
        second_img = findViewById(R.id.second_img);
        third_img = findViewById(R.id.third_img);
        text_sys = findViewById(R.id.text_front);
        text_mm11 = findViewById(R.id.text_tag);
        text_rc =findViewById(R.id.text_rc);
        img_moredetail =findViewById(R.id.img_moredetail);
        ll_moredetail =findViewById(R.id.ll_moredetail);
        Submit = findViewById(R.id.submit_btn);
        Verify = findViewById(R.id.verify_btn);
        location1 = findViewById(R.id.location1);
        // The location label starts empty, and nothing in this class writes to it later.
        location1.setText("");
        More = findViewById(R.id.more);
        Scan_image = findViewById(R.id.scan_img);
        tag_num = findViewById(R.id.tagnum_text);
        sys_pic = findViewById(R.id.front_pic);
        mm11_pic = findViewById(R.id.tag_pic);
        rc_pic =findViewById(R.id.rc_pic);
        remark_txt =findViewById(R.id.remark_txt);
        img_lessdetail =findViewById(R.id.img_lessdetail);
        delete_front =findViewById(R.id.delete_front);
        delete_tagpic =findViewById(R.id.delete_tagpic);
        delete_rcpic= findViewById(R.id.delete_rc);
        type_text =findViewById(R.id.type_text);
        valid_text =findViewById(R.id.valid_text);
        ownernum_text =findViewById(R.id.ownernum_text);
        ownername_text =findViewById(R.id.ownername_text);
        registration_text =findViewById(R.id.registration_text);
        heading_text =findViewById(R.id.heading_text);
        registration_text.setText(registration);
        ownername_text.setText(owner_name);
        ownernum_text.setText(owner_mobile);
        type_text.setText(veh_type);
        heading_text.setText(registration);

    }
    /**
     * Attaches every click handler on the screen. The three capture cards each start the camera
     * for one photo, the image containers open a full-size preview, and the delete icons undo a
     * capture.
     */
    public void setupClicks(){
        text_sys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkPermissionForCamera()) {
                    // An empty MediaStore row is inserted first so the camera has a content URI to
                    // write the full-size picture to, instead of returning only a thumbnail.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                    system_pic_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, system_pic_uri);
                    // Request code 1000 selects the first-photo branch in onActivityResult. Codes
                    // 1001 and 1002 below do the same for the other two photos.
                    startActivityForResult(intent, 1000);
                }
            }
        });

        text_mm11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkPermissionForCamera()){
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                    mm11_pic_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,mm11_pic_uri);
                    startActivityForResult(intent,1001);
                }
            }
        });

        text_rc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermissionForCamera()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                    rc_pic_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, rc_pic_uri);
                    startActivityForResult(intent, 1002);
                }
            }
        });

        img_moredetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two icons toggle the extra-details section: expanding hides the expand icon,
                // and collapsing shows it again.
                ll_moredetail.setVisibility(View.VISIBLE);
                img_moredetail.setVisibility(View.GONE);

            }
        });

        img_lessdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_moredetail.setVisibility(View.GONE);
                img_moredetail.setVisibility(View.VISIBLE);

            }
        });

        Scan_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan goes through the camera permission check first, like the photo
                // captures.
                scanBarcode();
            }
        });

        first_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The container becomes visible only after onActivityResult has put the captured
                // bitmap into its image view, so the drawable read here is the captured photo.
                showCustomDialog(((BitmapDrawable) sys_pic.getDrawable()).getBitmap());
            }
        });

        second_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialog(((BitmapDrawable) mm11_pic.getDrawable()).getBitmap());
            }
        });

        third_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialog(((BitmapDrawable) rc_pic.getDrawable()).getBitmap());
            }
        });

        delete_tagpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting hides the preview, brings back the capture card and nulls the bitmap,
                // so SubmitBtnClick reports missing images until the photo is retaken.
                second_img.setVisibility(View.GONE);
                text_mm11.setVisibility(View.VISIBLE);
                mm11gphoto_bitmap = null;
            }
        });

        delete_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                first_img.setVisibility(View.GONE);
                text_sys.setVisibility((View.VISIBLE));
                sytemphoto_bitmap = null;
            }
        });

        delete_rcpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                third_img.setVisibility(View.GONE);
                text_rc.setVisibility(View.VISIBLE);
                rcphoto_bitmap = null;
            }
        });

        More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Option();
            }
        });

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubmitBtnClick();
            }
        });

        Verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks whether to send the OTP to the registered mobile. YES opens Dialog_number
                // for another number, and cancel sends straight to owner_mobile after a
                // connectivity check.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailsActivity.this, R.style.AlertDialogTheme);
                String message = "OTP will be send to " + owner_mobile + ". Would you like to change the number?";
                alertDialog.setMessage(message);
                alertDialog.setTitle("Alert");
                alertDialog.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Dialog_number();
                        }
                    });
                alertDialog.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (ConnectionUtility.isConnected(DetailsActivity.this) &&
                                        ConnectionUtility.checkNetworkCapabilities(DetailsActivity.this))
                                {
                                    SendOtp(owner_mobile);
                                }
                                else {
                                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(DetailsActivity.this);
                                }
                            }
                        });
                alertDialog.create().show();
            }
        });
    }

    /**
     * Collects an alternate phone number in a non-cancelable dialog and sends the OTP there. The
     * dialog stays open on invalid input.
     */
    public void Dialog_number(){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        dialog = new Dialog(DetailsActivity.this);
        dialog.setContentView(R.layout.number_dialog);
        dialog.show();
        dialog.setCancelable(false);
        EditText number =dialog.findViewById(R.id.number_edit);
        ImageView close_number = dialog.findViewById(R.id.close_number);
        close_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button submit_number_btn = dialog.findViewById(R.id.submit_number_btn);
        submit_number_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length is checked: exactly ten characters. For example, "987654321"
                // (nine characters) shows the toast, and a ten-character entry proceeds.
                if(number.getText().toString().length() == 10){
                    alternate_number = number.getText().toString();
                    if (ConnectionUtility.isConnected(DetailsActivity.this) &&
                            ConnectionUtility.checkNetworkCapabilities(DetailsActivity.this))
                    {
                        SendOtp(number.getText().toString());
                    }
                    else {
                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(DetailsActivity.this);
                    }
                    // The dialog closes after either sending the OTP or showing the no-connection
                    // alert, so the number must be entered again to retry.
                    dialog.dismiss();
                }
                else {
                    Toast.makeText(DetailsActivity.this, "Enter a valid number", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 7*width/7 equals the full screen width, because 7*width is always a multiple of 7. For
        // example, 1080 gives 7560/7 = 1080.
        dialog.getWindow().setLayout(7*width/7 ,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Requests an OTP for the given number. On a nonzero status it builds the OTP entry dialog,
     * whose submit button leads to Verfication with the same number.
     */
    public void SendOtp(String owner_number){
        progressDialog.setMessage("Fetching details...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The stored access token is sent as a Bearer authorization value. The same key is used
        // for every API call on this screen and is removed by Logout.
        String token = PrefUtils.getFromPrefs(this, "AccessTokenRegister");
        ApiClientForMiningRFID.getClient(this).create(MCheckApiService.class).sendotp(owner_number, "Bearer " +token)
                .enqueue(new retrofit2.Callback<OTPresponse>() {
                    @Override
                    public void onResponse(@NonNull Call<OTPresponse> call, @NonNull Response<OTPresponse> response) {
                        if (response.body() != null) {
                            OTPresponse sendOTPresponse  = response.body();
                            // A status of 0 means the server refused. Either way its data text is
                            // shown to the user as a toast.
                            if (sendOTPresponse.getStatus() !=  0) {
                                Toast.makeText(DetailsActivity.this, sendOTPresponse.getData(), Toast.LENGTH_SHORT).show();
                                // show the OTP entry dialog
                                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                int width = displayMetrics.widthPixels;
                                dialog = new Dialog(DetailsActivity.this);
                                dialog.setContentView(R.layout.otpdailog);
                                dialog.show();
                                // The dialog can be closed only through the close icon or the
                                // submit button, not by tapping outside it or pressing back.
                                dialog.setCancelable(false);
                                close_otp = dialog.findViewById(R.id.close_otp);
                                text_otp_number = dialog.findViewById(R.id.text_otp_number);
                                text_otp_number.setText("Please type the verification code sent to "+" "+owner_number);
                                close_otp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                submit_otp_btn = dialog.findViewById(R.id.submit_otp_btn);
                                pinView = dialog.findViewById(R.id.pinView);
                                pinView.setOtpListener(new OTPListener() {
                                    @Override
                                    public void onOTPComplete(String otp) {
                                        // fired when user has entered the OTP fully.
                                        DetailsActivity.this.otp = otp;
                                        Toast.makeText(DetailsActivity.this, "The OTP is " + otp, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onInteractionListener() {
                                        // fired when user types something in the Otpbox
                                    }
                                });

                                submit_otp_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // With no code entered, submit just closes the dialog
                                        // without verifying.
                                        if (otp == null || otp.equals("")) {
                                            dialog.dismiss();
                                        }
                                        else {
                                            // Codes shorter than five characters are rejected, and
                                            // the dialog stays open. For example, "1234" shows
                                            // "Invalid OTP", while "12345" goes on to Verfication.
                                            if (otp.length() < 5){
                                                Toast.makeText(DetailsActivity.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                // verify api for otp

                                                if (ConnectionUtility.isConnected(DetailsActivity.this) &&
                                                        ConnectionUtility.checkNetworkCapabilities(DetailsActivity.this))
                                                {
                                                    Verfication(owner_number,otp);
                                                }
                                                else {
                                                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(DetailsActivity.this);
                                                }
                                            }
                                        }
                                    }
                                });
                                dialog.getWindow().setLayout(7*width/7 ,WindowManager.LayoutParams.WRAP_CONTENT);
                            } else {
                                Toast.makeText(DetailsActivity.this, sendOTPresponse.getData(), Toast.LENGTH_SHORT).show();
                            }
                            // The progress dialog is dismissed only after the OTP dialog has been
                            // built, so both are never left waiting on each other.
                            progressDialog.dismiss();
                        } else {
                            Toast.makeText(DetailsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<OTPresponse> call, Throwable t) {
                        // A transport failure, such as no response or a parse error, shows a
                        // generic toast and clears the progress indicator.
                        call.cancel();
                        Toast.makeText(DetailsActivity.this, "fail", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Checks the entered code with the server for the same number the OTP was sent to, and records
     * success in verificationStatus.
     */
    public void Verfication(String owner_number, String otp){
        progressDialog.setMessage("Fetching details...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        String token = PrefUtils.getFromPrefs(this, "AccessTokenRegister");
        ApiClientForMiningRFID.getClient(this).create(MCheckApiService.class).verifyotp(owner_number,otp, "Bearer " +token)
                .enqueue(new retrofit2.Callback<VerificationResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<VerificationResponse> call, @NonNull Response<VerificationResponse> response) {
                        if (response.body() != null) {
                            VerificationResponse verificationResponse  = response.body();
                            if (verificationResponse.getStatus() !=  0) {
                                Toast.makeText(DetailsActivity.this, verificationResponse.getData(), Toast.LENGTH_SHORT).show();
                                // This is the only place verificationStatus becomes true, which is
                                // what unlocks SubmitBtnClick.
                                verificationStatus = true;
                                // Closes whatever the shared dialog field holds. That is the OTP
                                // dialog unless another dialog was opened after it.
                                dialog.dismiss();
                            } else {
                                Toast.makeText(DetailsActivity.this, verificationResponse.getData(), Toast.LENGTH_SHORT).show();
                                // A rejected code also closes the dialog, so retrying means
                                // starting again from the Verify button and requesting a new OTP.
                                dialog.dismiss();
                            }
                            progressDialog.dismiss();
                        }
                        else {
                            Toast.makeText(DetailsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<VerificationResponse> call, Throwable t) {
                        call.cancel();
                        Toast.makeText(DetailsActivity.this, "fail", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Checks run in a fixed order, and the first failure stops the rest: identity verified, tag
     * scanned, all three photos present. Only then are the images persisted and the data uploaded
     * or saved locally.
     */
    public void SubmitBtnClick(){
        if (!verificationStatus){
            Toast.makeText(DetailsActivity.this, "Please Verify the identity", Toast.LENGTH_SHORT).show();
        }
        else {
            // The label still holding the placeholder "TAG Number" counts as no tag. TagDetailApi
            // puts that placeholder back when a scanned tag is rejected.
            if (tag_num.getText().equals("TAG Number")){
                Toast.makeText(DetailsActivity.this, "Please scan your tag", Toast.LENGTH_SHORT).show();
            }
            else if(sytemphoto_bitmap == null || rcphoto_bitmap == null || mm11gphoto_bitmap == null ){
                Toast.makeText(DetailsActivity.this, "All Images are mandatory", Toast.LENGTH_SHORT).show();
            }
            else {
                try {
                    // Persisting comes before the connectivity check so that sys_file, rc_file and
                    // mm11_file are set before SubmitData builds its parts. The local-save path
                    // does not use these files.
                    persistImage(sytemphoto_bitmap ,"sytemphoto_bitmap");
                    persistImage(rcphoto_bitmap,"rcphoto_bitmap");
                    persistImage(mm11gphoto_bitmap,"mm11gphoto_bitmap");
                }
                catch (Exception e){

                }
                // isOnline checks for an active network. ConnectionUtility then runs a second
                // check just before uploading.
                if (isOnline()){
                    // A non-empty remark is sent as typed. An empty one becomes "No remark".
                    if (!remark_txt.getText().toString().equals("") && remark_txt.getText() != null) {
                        remark_str = remark_txt.getText().toString();
                    }
                    else {
                        remark_str = "No remark";
                    }
                    if (ConnectionUtility.isConnected(DetailsActivity.this) &&
                            ConnectionUtility.checkNetworkCapabilities(DetailsActivity.this))
                    {
                        SubmitData();
                    }
                    else {
                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(DetailsActivity.this);
                    }

                }
                else {
                    // When offline, the user can store the record locally. Cancel finishes the
                    // activity, discarding the photos and entries.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("You are not connected to internet. You can save data locally.");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Save Data ", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    DataSaveLocal();
                                }
                            });
                    builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    builder.show();

                }
            }
        }
    }

    /**
     * Writes one of the three bitmaps as a full-quality JPEG named after the given name. The
     * target file is chosen by comparing the argument's reference with the three bitmap fields.
     */
    public void persistImage(Bitmap bitmap, String name){
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File filesDir = getFilesDir();
        try {
            picturesDir.mkdirs();
            // The system photo goes to the shared Pictures directory, while the other two go to
            // the app's private files directory. Each submit overwrites the same file names, for
            // example "rcphoto_bitmap.jpg".
            if( bitmap == sytemphoto_bitmap){
                sys_file = new File(picturesDir, name + ".jpg");
                OutputStream os;
                try {
                    os = new FileOutputStream(sys_file);
                    // Quality 100 keeps the JPEG at maximum quality. That matters because these
                    // files are uploaded directly without further compression.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                }
            }
            else if(bitmap == rcphoto_bitmap){
                rc_file = new File(filesDir, name + ".jpg");
                OutputStream os;
                try {
                    os = new FileOutputStream(rc_file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                }
            }
            else if(bitmap == mm11gphoto_bitmap){
                mm11_file = new File(filesDir, name + ".jpg");
                OutputStream os;
                try {
                    os = new FileOutputStream(mm11_file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                }
            }

        } catch (Exception e) {
        }

    }
    /**
     * Stores the current form as one row through db.addLocalData. It runs from the offline dialog,
     * and also after a successful upload.
     */
    public void DataSaveLocal(){
        submitModel.setTag_num(tag_num.getText().toString());
        submitModel.setGclevel(GCLevel.getText().toString());
        submitModel.setTare_weight(Tarewght.getText().toString());
        submitModel.setVehicle_num(registration);
        // Verification is always recorded as "1", because both callers are reachable only after
        // verificationStatus is true.
        submitModel.setVerification_status("1");
        // The remark box is saved here as typed, even when empty, unlike the upload, which
        // substitutes "No remark".
        submitModel.setRemark(remark_txt.getText().toString());
        submitModel.setDate(str_date);
        submitModel.setGeolocation(latitude_str +", " +longitude_str );
        db.addLocalData(submitModel);
    }

    /**
     * Sends all form fields, the user id, the district and the three persisted images in one
     * authorized multipart request.
     */
    public void SubmitData(){
        progressDialog.setMessage("Submitting Data...");

        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        progressDialog.show();
        //getAccessToken
        String token = PrefUtils.getFromPrefs(this, "AccessTokenRegister");
        // The user id comes from preferences, so it identifies the logged-in account rather than
        // the vehicle.
        String user_id = PrefUtils.getFromPrefs(this, "UserID");
        MCheckApiService apiservice = ApiClientForMiningRFID.getClient(this).create(MCheckApiService.class);
        // Each text field is wrapped as its own form part with the same media type, matching the
        // image parts below.
        RequestBody tag_num_txt =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), tag_num.getText().toString());

        RequestBody gc_level =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), GCLevel.getText().toString());

        RequestBody tare_weight =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), Tarewght.getText().toString());

        RequestBody remark =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), remark_str);

        RequestBody location =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), latitude_str +", "+longitude_str);

        RequestBody date =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), str_date);

        RequestBody vehicle_number =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), registration);

        RequestBody verification_Status =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), "1");

        // These bodies read the files written by persistImage during this submit, so SubmitData
        // must run only after those calls.
        RequestBody rc_image =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), rc_file );

        RequestBody mm11_image =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), mm11_file );

        RequestBody system_image =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), sys_file );

        RequestBody user_id_txt =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), user_id );

        RequestBody districtname =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), district );


        // MultipartBody.Part is used to send also the actual file name

        MultipartBody.Part rc_image_part = MultipartBody.Part.createFormData("rc_image", rc_file.getName(), rc_image);
        // Each image part carries the form field name the server expects together with the file
        // name. For example, the second photo is sent as field "mm11_image" with file
        // "mm11gphoto_bitmap.jpg".
        MultipartBody.Part mm11_image_part = MultipartBody.Part.createFormData("mm11_image", mm11_file.getName(), mm11_image);
        MultipartBody.Part system_image_part = MultipartBody.Part.createFormData("system_image", sys_file.getName(), system_image);

        // Arguments are positional, so their order must follow the upload method's parameter list
        // exactly, with the token between the text fields and the image parts.
        Call<SubmitResponse> call = apiservice.upload(tag_num_txt ,location ,date,vehicle_number,gc_level ,tare_weight
                ,verification_Status ,remark ,districtname ,user_id_txt,"Bearer "+token ,system_image_part ,mm11_image_part  ,rc_image_part);
        call.enqueue(new retrofit2.Callback<SubmitResponse>() {
            @Override
            public void onResponse(Call<SubmitResponse> call, Response<SubmitResponse> response) {
                if (response.body() != null) {
                    SubmitResponse submitResponse = response.body();
                    if (submitResponse.getStatus() != 0) {
                        // A successful upload is also stored locally. After OK the screen returns
                        // to VehicleNumberActivity and finishes, so the success dialog cannot be
                        // dismissed any other way.
                        DataSaveLocal();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailsActivity.this,R.style.AlertDialogTheme);
                        alertDialog.setTitle("Data has been successfully submitted.");
                        alertDialog.setCancelable(false);
                        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                        alertDialog.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(DetailsActivity.this, VehicleNumberActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        alertDialog.show();
                    } else {
                        // A status of 0 leaves the form as it is so the user can try again.
                        Toast.makeText(DetailsActivity.this, "Something Went Wrong !", Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                } else {
                    Toast.makeText(DetailsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SubmitResponse> call, Throwable t) {
                call.cancel();
                progressDialog.dismiss();
                Toast.makeText(DetailsActivity.this, "fail", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true when there is an active network that is connected or still connecting, and
     * false when there is no active network at all.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Shows a bitmap at dialog size with a close icon. It uses its own local dialog, so the shared
     * dialog field is left untouched.
     */
    private void showCustomDialog(Bitmap bitmap) {
       final Dialog dialog = new Dialog(DetailsActivity.this);
        dialog.setContentView(R.layout.image_dialog);
        dialog.setTitle("Custom Dialog");
        ImageView imgdialog = dialog.findViewById(R.id.image);
        imgdialog.setImageBitmap(bitmap);
        ImageView close =dialog.findViewById(R.id.cross);
        dialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles the three camera request codes. Each successful capture hides its capture card,
     * shows its preview and replaces the matching bitmap with a resized copy read from the
     * MediaStore URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // Any result other than RESULT_OK, such as the user backing out of the camera, leaves
            // the capture card showing and the bitmap unchanged.
            if (requestCode == 1000 && resultCode == RESULT_OK) {
                text_sys.setVisibility(View.GONE);
                first_img.setVisibility(View.VISIBLE);
                sytemphoto_bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), system_pic_uri);
                // Photos are scaled to 1100 pixels on their longer side before being shown and
                // later uploaded.
                sytemphoto_bitmap = getResizedBitmap(sytemphoto_bitmap, 1100);
                sys_pic.setImageBitmap(sytemphoto_bitmap);
            }
            else if (requestCode == 1001 && resultCode == RESULT_OK) {
                text_mm11.setVisibility(View.GONE);
                second_img.setVisibility(View.VISIBLE);
                mm11gphoto_bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mm11_pic_uri);
                mm11gphoto_bitmap = getResizedBitmap(mm11gphoto_bitmap, 1100);
                mm11_pic.setImageBitmap(mm11gphoto_bitmap);
            }
            else if (requestCode == 1002 && resultCode == RESULT_OK) {
                text_rc.setVisibility(View.GONE);
                third_img.setVisibility(View.VISIBLE);
                rcphoto_bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), rc_pic_uri);
                rcphoto_bitmap = getResizedBitmap(rcphoto_bitmap, 1100);
                rc_pic.setImageBitmap(rcphoto_bitmap);

            }
        } catch (Exception e) {
        }

    }

    /**
     * Scales the image so its longer side equals maxSize while keeping the aspect ratio, enlarging
     * images smaller than maxSize as well. For example, 4000x3000 gives a ratio of 1.333, so the
     * result is 1100 wide and (int)(1100/1.333) = 825 tall; 3000x4000 gives 825x1100.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / height;
        // A square image has a ratio of exactly 1 and takes the else branch. Height is set to
        // maxSize and width to the same value, for example 1100x1100.
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Opens the full-width options menu, which can be canceled. Vehicle clears the task and
     * returns to VehicleNumberActivity, and logout runs Logout.
     */
    public void Option(){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.option_menu);
        dialog.show();
        dialog.setCancelable(true);
        dashboard = dialog.findViewById(R.id.dashboard);
        vehicle = dialog.findViewById(R.id.vehicle);
        extras = dialog.findViewById(R.id.extras);
        account = dialog.findViewById(R.id.account);
        logout = dialog.findViewById(R.id.logout);
        dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DetailsActivity.this, VehicleNumberActivity.class);
                // Clearing the task removes this screen and everything beneath it, so back does
                // not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        extras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logout();
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(7*width/7 ,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows a progress dialog, and after 3000 ms removes the stored access token and restarts at
     * LoginActivity with a cleared task.
     */
    public void Logout(){
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the access token key is removed. Other saved preferences, such as the user
                // id and coordinates, are kept.
                PrefUtils.removeFromSharedPreferences(DetailsActivity.this,"AccessTokenRegister");
                Intent startApp = new Intent(DetailsActivity.this, LoginActivity.class);
                startApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startApp);
                finish();
                progressDialog.dismiss();
            }
        }, 3000);
    }
//Barcode Scan//
    public void scanBarcode(){
        // When permission is missing, the check starts the prompt or the settings dialog and no
        // scan begins, so the user taps again afterwards.
        if(checkPermissionForCamera())
        {
            startScanningBarcode();
        }
    }
    public boolean checkPermissionForCamera() {
        // If CAMERA is not granted, was asked for before and no rationale is due (refused for
        // good), a dialog pointing to the app settings is shown. Otherwise the system prompt is
        // requested with code 100. It returns false in both cases, so the user must tap again
        // after granting.
        boolean shouldShowCameraRationale =
                shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
        int cameraPermissionStatus = ContextCompat
                .checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowCameraRationale && PrefUtils.getFromPrefs(this, "CameraAsked").equals("1")) {
                dailogBoxPermission();
            } else {
                PrefUtils.saveToPrefs(this, "CameraAsked", "1");
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(this, permissions, 100);
            }
            return false;
        }
        return true;
    }
    /**
     * Explains that camera permission was refused and offers a jump to this app's system settings
     * page. The dialog is not closed when settings is chosen.
     */
    public void dailogBoxPermission() {
        final Dialog dialog = new Dialog(DetailsActivity.this);
        dialog.setContentView(R.layout.dialogforpermission);
        TextView not = dialog.findViewById(R.id.tv_not);
        TextView setting = dialog.findViewById(R.id.tv_setting);
        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI makes the settings screen open on this app's details page rather
                // than the general app list.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }
    /**
     * Starts a back-camera scanner with autofocus and a beep. The first barcode read is passed to
     * TagDetailApi when the network checks pass.
     */
    private void startScanningBarcode() {
        final MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                .withActivity(this)
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withCenterTracker()
                .withText("Scanning...")
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        // The whole Barcode object is kept, but only its raw value is sent for
                        // lookup.
                        barcodeResult = barcode;
                        if (ConnectionUtility.isConnected(DetailsActivity.this) &&
                                ConnectionUtility.checkNetworkCapabilities(DetailsActivity.this))
                        {
                            TagDetailApi(barcode.rawValue);
                        }
                        else {
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(DetailsActivity.this);
                        }
                    }
                })
                        .build();
                materialBarcodeScanner.startScan();
    }

    /**
     * Looks the scanned tag up on the server. Only an enabled tag with no existing tag details is
     * accepted into the label; every other outcome shows an alert.
     */
    public void TagDetailApi(String tag_number){
        // A fresh ProgressDialog replaces the shared field here, and the later calls on this
        // screen go on to use this instance.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setMessage("Getting Data...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String token = PrefUtils.getFromPrefs(this, "AccessTokenRegister");
        ApiClientForMiningRFID.getClient(this).create(MCheckApiService.class).tag_detail(tag_number ,"Bearer " +token)
                .enqueue(new retrofit2.Callback<TagDetailResponse>() {
                    @Override
            public void onResponse(@NonNull Call<TagDetailResponse> call, @NonNull Response<TagDetailResponse> response) {

                if (response.body() != null) {
                            TagDetailResponse tagDetailResponse = response.body();
                            if (tagDetailResponse.getStatus() != 0) {
                                // An enabled flag of "1" with null tag details means the tag is
                                // free, so its number fills the label and counts as scanned for
                                // SubmitBtnClick.
                                if (tagDetailResponse.getData().getEnabled_flag().equals("1") &&
                                        tagDetailResponse.getData().getTag_details() == null){
                                            tag_num.setText(tag_number);
                                }
                                else if (tagDetailResponse.getData().getEnabled_flag().equals("1") &&
                                        tagDetailResponse.getData().getTag_details() != null){
                                    // An enabled tag that already has details is treated as
                                    // installed elsewhere, and the label goes back to the
                                    // placeholder so the submit check fails.
                                    tag_num.setText("TAG Number");
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailsActivity.this, R.style.AlertDialogTheme);
                                    alertDialog.setTitle("Alert");
                                    alertDialog.setMessage("Tag is already installed on a vehicle.");
                                    alertDialog.setPositiveButton("OK" ,null );
                                alertDialog.show();
                                }
                                else  {
                                    // Any enabled flag other than "1" means the tag is inactive.
                                    // The label keeps whatever it showed before this scan.
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailsActivity.this, R.style.AlertDialogTheme);
                                    alertDialog.setTitle("Alert");
                                    alertDialog.setMessage("This tag is inactive.");
                                    alertDialog.setPositiveButton("OK" ,null );
                                    alertDialog.show();
                                }
                            } else {
                                // A status of 0 means the server knows no such tag, so the label
                                // is reset to the placeholder.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailsActivity.this, R.style.AlertDialogTheme);
                                alertDialog.setTitle("Alert");
                                alertDialog.setMessage("No Record found.");
                                alertDialog.setPositiveButton("OK" ,null );
                                alertDialog.show();
                                tag_num.setText("TAG Number");
                            }
                            progressDialog.dismiss();
                        } else {
                            Toast.makeText(DetailsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TagDetailResponse> call, Throwable t) {
                        call.cancel();
                        Toast.makeText(DetailsActivity.this, "fail", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
    }
    // Barcode Scan//

}

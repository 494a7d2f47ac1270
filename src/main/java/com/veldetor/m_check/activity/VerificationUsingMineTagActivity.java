/*
 * Shows one vehicle's transit pass verification record, which is passed in as the serialized
 * "DATA" extra, and lets the officer act on it. onCreate first runs findViewById, which binds the
 * views, copies the intent extras into fields, fills every field from the record (or "N/A") and
 * opens the vehicle information dialog. It then runs callListener, which wires the buttons. From
 * those buttons the user can fetch pending notices, open a review dialog whose choice and remark
 * (typed or spoken) are posted through MarkChecked, or move on to the evidence or volume screens,
 * which receive the same record and extras. Both server calls treat status 201 the same way: they
 * open the login screen as a fresh task and remove the stored "AccessToken".
 */
package com.veldetor.m_check.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.adapters.NoticeDetailsListAdapter;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.CheckingResponse;
import com.veldetor.m_check.models.MiningDataResponse;
import com.veldetor.m_check.models.NoticeDetails;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps a single verification record for its whole life. Views are looked up once in findViewById,
 * and every later handler reads those fields, the record and the copied extras rather than
 * fetching anything again.
 */
public class VerificationUsingMineTagActivity extends AppCompatActivity {

    /**
     * Each of these views shows one field of the record. Setup writes "N/A" into them when the
     * field is null or the record has no data, and several of them are always "N/A" on this
     * screen.
     */
    TextView tv_mine_tag, tv_vehicle_number, tv_vehicle_class, tv_unladen_weight, tv_laden_weight, tv_eMM_11_UP, tv_form_c_up, tv_istp, tv_eMM_11_Other_State, tv_Form_C_OtherState, tv_MineralSubMineral, tv_permissible_weight,
            tv_MineralVolumeAsPer_eMM_Form_C, tv_MineralVolumeAsPerLastCheckGate, tv_ExpiryDate, tv_vehicle_expired, tv_eTPGeneratedOn, tv_LoadedDistrict, tv_DestinationDistrict,tv_Findings_of_Verification_Using;

    /**
     * These hold the trimmed district texts exactly as first shown, "N/A" included. They are read
     * only once, to build the word arrays below.
     */
    String DestinationDistrict = "", LoadedDistrict = "";
    /**
     * Each flag is true while its district view is expanded to the full name with no line limit.
     * Both start false, which matches the two-line limit set in findViewById.
     */
    boolean IsLoadedDistrict = false, IsDestinationDistrict = false;
    /**
     * Each array is split once in findViewById and then only read by the tap handlers. A tap
     * therefore always rebuilds the short form from the text as first displayed, not from whatever
     * the view shows at that moment.
     */
    String[] loadedDistrictWords, destinationDistrictWords;
    ImageView logo, home_btn;
    TextView toolbar_title, heading_for_details,show_history_txt,textViewCheckingTime;
    ImageView notice_details, iv_vehicle_information;
    FloatingActionButton floatingbtn_toreview,floatingbtn_toshow;
    Button btn_volume_calculator, btn_take_evidence_using_mining_tag, btn_back_using_mining_tag;
    /**
     * progressDialog is created once in findViewById and reused by every MarkChecked call.
     * progressDialogForNoticeDetails is replaced by a new instance on each notice request.
     */
    ProgressDialog progressDialog, progressDialogForNoticeDetails;
    /**
     * Replaced each time the notice list dialog is built, so it always belongs to the most
     * recently opened list.
     */
    public LinearLayoutManager linearLayoutManagerForNoticeDetails;
    NoticeDetailsListAdapter noticeDetailsListAdapter;
    EditText remark;
    Bundle bundle;
    /**
     * This record comes from the "DATA" extra. All display code, the information dialog and
     * MarkChecked read it, and the evidence and volume screens receive it again as their own
     * "DATA" extra.
     */
    MiningDataResponse miningDataResponse;
    private final int PERMISSION_ID = 44;
    /**
     * All of these default to an empty string when the intent has no extras or lacks the key.
     * isSelectedOption picks the heading text, and the rest are passed on unchanged to the next
     * screens.
     */
    String isSelectedOption = "", heading_number = "", through = "", caseid = "", CheckingDateTime = "", checkGate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_using_mine_tag);
        // This must run before callListener, because the listeners are attached to fields that
        // findViewById assigns. Calling them the other way round would hit null views.
        findViewById();
        callListener();
    }

    /**
     * Shows a non-cancellable spinner and then asks the server for the notices filed against the
     * vehicle number currently shown on screen. When the request completes, it shows a list
     * dialog, a "No Record Found" toast, a logout or a warning, and every path dismisses the
     * spinner.
     */
    public void GetNoticeDetailsFromServer(String heading_number) {

        progressDialogForNoticeDetails = new ProgressDialog(VerificationUsingMineTagActivity.this);
        progressDialogForNoticeDetails.setIndeterminate(true);
        progressDialogForNoticeDetails.setMessage("Please Wait");
        progressDialogForNoticeDetails.setCancelable(false);
        progressDialogForNoticeDetails.show();
        // A new Retrofit service is built for each request from ApiClient's client for this
        // context.
        MCheckApiService service = ApiClient.getClient(VerificationUsingMineTagActivity.this).create(MCheckApiService.class);
        // The vehicle number is read from the view, not from the record. When the record had no
        // data, the literal text "N/A" is what gets sent.
        Call<NoticeDetails> call = service.GetNoticeDetails("YOUR_API_KEY", tv_vehicle_number.getText().toString().trim());
        call.enqueue(new Callback<NoticeDetails>() {
            @Override
            public void onResponse(Call<NoticeDetails> call, Response<NoticeDetails> response) {
                // Retrofit gives a null body for a non-successful HTTP response or an empty
                // payload. That case falls through to the generic toast further down.
                if (response.body() != null) {
                    NoticeDetails noticeDetails = response.body();
                    if (noticeDetails.getStatusCode() == 200) {
                    // A 200 reply with an empty list only shows a toast, and no dialog is opened.
                    if (noticeDetails.getNoticeDetailsData().size()==0){
                        if (progressDialogForNoticeDetails != null) {
                            progressDialogForNoticeDetails.dismiss();
                        }
                        Toast.makeText(VerificationUsingMineTagActivity.this, "No Record Found", Toast.LENGTH_SHORT).show();
                    }else {
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        int width = displayMetrics.widthPixels;
                        int height = displayMetrics.heightPixels;
                        // Integer arithmetic keeps this equal to the full screen width. For
                        // example, 1080 * 7 / 7 gives 7560 / 7, which is 1080.
                        int dialogWidth = width * 7 / 7;
                        final Dialog dialog = new Dialog(VerificationUsingMineTagActivity.this);
                        dialog.setContentView(R.layout.notice_details);
                        dialog.show();
                        // The dialog can only be closed by its two close controls, not by the back
                        // key or by tapping outside it.
                        dialog.setCancelable(false);
                        RecyclerView recyclerviewNoticeDetails = dialog.findViewById(R.id.recyclerviewNoticeDetails);
                        recyclerviewNoticeDetails.setVisibility(View.VISIBLE);
                        linearLayoutManagerForNoticeDetails = new LinearLayoutManager(VerificationUsingMineTagActivity.this);
                        recyclerviewNoticeDetails.setLayoutManager(linearLayoutManagerForNoticeDetails);
                        // The adapter receives the server's list in the order it arrived.
                        noticeDetailsListAdapter = new NoticeDetailsListAdapter(VerificationUsingMineTagActivity.this, noticeDetails.getNoticeDetailsData());
                        recyclerviewNoticeDetails.setAdapter(noticeDetailsListAdapter);
                        Button close_dialog = dialog.findViewById(R.id.close_btn);
                        close_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // The header icon and the close button below both simply dismiss the
                        // dialog and leave the activity state untouched.
                        ImageView dialog_close = dialog.findViewById(R.id.close_dialog);
                        dialog_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // The size is set after show(), so the window takes the computed width and
                        // a height that wraps the list.
                        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The spinner stays up until the list dialog is fully built, so the user
                        // never sees a gap between the two.
                        if (progressDialogForNoticeDetails != null) {
                            progressDialogForNoticeDetails.dismiss();
                        }
                    }
                    }else if (noticeDetails.getStatusCode() == 201) {
                        if (progressDialogForNoticeDetails != null) {
                            progressDialogForNoticeDetails.dismiss();
                        }
                        Intent i = new Intent(VerificationUsingMineTagActivity.this, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                        // This runs after finish(), which only schedules the activity to close, so
                        // the stored token is still removed.
                        PrefUtils.removeFromSharedPreferences(VerificationUsingMineTagActivity.this, "AccessToken");
                    } else {
                        if (progressDialogForNoticeDetails != null) {
                            progressDialogForNoticeDetails.dismiss();
                        }
                        // Any other status code shows the server's message in a warning dialog.
                        // The confirm button's handler is replaced so that it only closes the
                        // dialog with its animation.
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(VerificationUsingMineTagActivity.this, SweetAlertDialog.WARNING_TYPE);
                        sweetAlertDialog.setTitleText(noticeDetails.getMessage());
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                        View btn = sweetAlertDialog.findViewById(R.id.confirm_button);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                } else {
                    // Reached when Retrofit returned no body. The user sees a generic message and
                    // the spinner is closed.
                    Toast.makeText(VerificationUsingMineTagActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    if (progressDialogForNoticeDetails != null) {
                        progressDialogForNoticeDetails.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeDetails> call, Throwable t) {
                // A network failure closes the progress dialog and tells the user.
                call.cancel();
                progressDialogForNoticeDetails.dismiss();
                Toast.makeText(VerificationUsingMineTagActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callListener() {

        // Reopens the same information dialog that findViewById shows at startup, built again from
        // the current record.
        iv_vehicle_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddVehicleInformationDialog();
            }
        });

        // The notice request is sent only when both connectivity checks pass. Otherwise the shared
        // no-connection alert is shown and no request is made.
        notice_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionUtility.isConnected(VerificationUsingMineTagActivity.this) && ConnectionUtility.checkNetworkCapabilities(VerificationUsingMineTagActivity.this)) {
                    GetNoticeDetailsFromServer(heading_number);
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(VerificationUsingMineTagActivity.this);
                }
            }
        });

        // Each tap flips between the two-line preview and the full name. For names of one or two
        // words only the line limit changes.
        tv_LoadedDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsLoadedDistrict) {
                    tv_LoadedDistrict.setMaxLines(2);
                    IsLoadedDistrict = false;
                    // A name of one or two words is written back as it stands, trimmed. For
                    // example, "A B" stays "A B" in both states.
                    if (loadedDistrictWords.length == 1) {
                        tv_LoadedDistrict.setText(tv_LoadedDistrict.getText().toString().trim());
                    } else if (loadedDistrictWords.length == 2) {
                        tv_LoadedDistrict.setText(tv_LoadedDistrict.getText().toString().trim());
                    } else {
                        // This rebuilds the shortened three-word form from loadedDistrictWords, which was taken
                        // once at setup. Collapsing therefore works even though the view currently
                        // holds the full text with "...less".
                        tv_LoadedDistrict.setText(Html.fromHtml(loadedDistrictWords[0] + " " + loadedDistrictWords[1] + " " + loadedDistrictWords[2] + "<font color='#F05353'>...more</font>"));
                    }
                } else {
                    // Lifting the line limit lets the full name wrap onto as many lines as it
                    // needs.
                    tv_LoadedDistrict.setMaxLines(Integer.MAX_VALUE);
                    IsLoadedDistrict = true;
                    if (loadedDistrictWords.length == 1) {
                        tv_LoadedDistrict.setText(tv_LoadedDistrict.getText().toString().trim());
                    } else if (loadedDistrictWords.length == 2) {
                        tv_LoadedDistrict.setText(tv_LoadedDistrict.getText().toString().trim());
                    } else {
                        // Expanding re-reads the district from the response, not from loadedDistrictWords, so the
                        // complete name comes back with a "...less" marker. This branch runs only
                        // when loadedDistrictWords has three or more parts, and that can only happen when the data
                        // was present.
                        tv_LoadedDistrict.setText(miningDataResponse.getData().getLoaded_district() != null
                                ? Html.fromHtml(miningDataResponse.getData().getLoaded_district() + "<font color='#F05353'>...less</font>") : "N/A");
                    }
                }
            }
        });

        tv_DestinationDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This has the same expand and collapse toggle as the loaded district, but it is
                // driven by destinationDistrictWords and IsDestinationDistrict. Here a three-word name also reaches
                // the "...more" or "...less" branches when tapped.
                if (IsDestinationDistrict) {
                    tv_DestinationDistrict.setMaxLines(2);
                    IsDestinationDistrict = false;
                    if (destinationDistrictWords.length == 1) {
                        tv_DestinationDistrict.setText(tv_DestinationDistrict.getText().toString().trim());
                    } else if (destinationDistrictWords.length == 2) {
                        tv_DestinationDistrict.setText(tv_DestinationDistrict.getText().toString().trim());
                    } else {
                        // Collapsing always shows the first three words followed by the marker,
                        // even when the name has exactly three words. For example, "A B C" becomes
                        // "A B C...more" after one expand and collapse.
                        tv_DestinationDistrict.setText(Html.fromHtml(destinationDistrictWords[0] + " " + destinationDistrictWords[1] + " " + destinationDistrictWords[2] + "<font color='#F05353'>...more</font>"));
                    }
                } else {
                    tv_DestinationDistrict.setMaxLines(Integer.MAX_VALUE);
                    IsDestinationDistrict = true;
                    if (destinationDistrictWords.length == 1) {
                        tv_DestinationDistrict.setText(tv_DestinationDistrict.getText().toString().trim());
                    } else if (destinationDistrictWords.length == 2) {
                        tv_DestinationDistrict.setText(tv_DestinationDistrict.getText().toString().trim());
                    } else {
                        tv_DestinationDistrict.setText(miningDataResponse.getData().getDestination_district() != null
                                ? Html.fromHtml(miningDataResponse.getData().getDestination_district() + "<font color='#F05353'>...less</font>") : "N/A");
                    }
                }
            }
        });

        // Opens the reviewed-case history for the vehicle number on screen. When no record loaded,
        // that number is "N/A".
        show_history_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VerificationUsingMineTagActivity.this, ReviewedCaseActivity.class);
                intent.putExtra("vehicle_no", tv_vehicle_number.getText().toString().trim());
                startActivity(intent);
            }
        });

        // Opens the review dialog, whose submit button ends in MarkChecked.
        floatingbtn_toreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditDialog();
            }
        });

        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity as the root of a new task, with the other screens cleared
                // away, and closes this one.
                Intent i = new Intent(VerificationUsingMineTagActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });

        // When the screen was opened from alerts, the tap just closes it and returns to the screen
        // below. Otherwise it restarts the option screen as the only screen in a new task. If the
        // intent has no extras, the tap does nothing.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read again from the intent, and the "through" value is read into
                // a local variable here, not from the field copied at setup.
                bundle = getIntent().getExtras();
                if (bundle != null) {
                    String through = bundle.getString("through", "");
                    if (through.equals("alerts")) {
                        finish();
                    } else {
                        Intent i = new Intent(VerificationUsingMineTagActivity.this, VerificationUsingOptionActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });


        // The back button follows exactly the same rules as the logo tap above.
        btn_back_using_mining_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = getIntent().getExtras();
                if (bundle != null) {
                    String through = bundle.getString("through", "");
                    if (through.equals("alerts")) {
                        finish();
                    } else {
                        Intent i = new Intent(VerificationUsingMineTagActivity.this, VerificationUsingOptionActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });

        btn_take_evidence_using_mining_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only the number part of the volume text, cut at the first "(" and trimmed.
                // For example, "12.5 (abc)" is saved as "12.5", and "N/A" is saved unchanged.
                PrefUtils.saveToPrefs(VerificationUsingMineTagActivity.this, "MineralVolume", tv_MineralVolumeAsPer_eMM_Form_C.getText().toString().trim().split("[(]")[0].trim());
                Intent intent = new Intent(getApplicationContext(), TakeEvidenceActivity.class);
                intent.putExtra("heading_number", heading_number);
                // The evidence screen receives the same record object and extras this screen was
                // given, so both screens describe the same case.
                intent.putExtra("DATA", miningDataResponse);
                intent.putExtra("through", through);
                intent.putExtra("caseid", caseid);
                intent.putExtra("CheckingDateTime", CheckingDateTime);
                intent.putExtra("checkGate", checkGate);
                // The extra "through_option" is added only for the vehicle-number path. The
                // comparison ignores case.
                if (isSelectedOption.equalsIgnoreCase("VehicleNumber")) {
                    intent.putExtra("through_option","vehicle_no");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        btn_volume_calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the volume calculator. The "Activity" extra names this screen as the
                // caller, and the record and extras are passed on just as they are for the
                // evidence screen.
                Intent intent = new Intent(getApplicationContext(), MineralVolumeMeasurementActivity.class);
                intent.putExtra("heading_number", heading_number);
                intent.putExtra("Activity", "VerificationUsingMineTagActivity");
                intent.putExtra("DATA", miningDataResponse);
                intent.putExtra("through", through);
                intent.putExtra("caseid", caseid);
                intent.putExtra("CheckingDateTime", CheckingDateTime);
                intent.putExtra("checkGate", checkGate);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Coming from alerts, the back key just closes the screen. Otherwise it returns to the option
     * screen. When the intent has no extras, neither branch runs and the press has no effect.
     */
    @Override
    public void onBackPressed() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            String through = bundle.getString("through", "");
            if (through.equals("alerts")) {
                finish();
            } else {
                // The default back handling finishes this activity. The option screen is then
                // started as an ordinary new screen on top of whatever remains below.
                super.onBackPressed();
                Intent intent = new Intent(VerificationUsingMineTagActivity.this, VerificationUsingOptionActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Binds the views, copies the extras, fills each field from the record and builds the district
     * previews, then opens the information dialog. Everything callListener needs is assigned here,
     * so this has to run first.
     */
    private void findViewById() {

        textViewCheckingTime = findViewById(R.id.textViewCheckingTime);
        iv_vehicle_information = findViewById(R.id.iv_vehicle_information);
        show_history_txt = findViewById(R.id.show_history_txt);
        notice_details = findViewById(R.id.notice_details);
        floatingbtn_toreview = findViewById(R.id.floatingbtn_toreview);
        home_btn = findViewById(R.id.home_btn);
        home_btn.setVisibility(View.VISIBLE);
        // Created once here and shown again by each MarkChecked call.
        progressDialog = new ProgressDialog(VerificationUsingMineTagActivity.this);
        // This local variable hides the bundle field. The field is only assigned later, inside the
        // click handlers and onBackPressed.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSelectedOption = bundle.getString("isSelectedOption", "");
        }
        if (bundle != null) {
            heading_number = bundle.getString("heading_number", "");
        }
        if (bundle != null) {
            through = bundle.getString("through", "");
            caseid = bundle.getString("caseid", "");
            CheckingDateTime = bundle.getString("CheckingDateTime", "");
            checkGate = bundle.getString("checkGate", "");
        }

        tv_Findings_of_Verification_Using = findViewById(R.id.tv_Findings_of_Verification_Using);
        heading_for_details = findViewById(R.id.heading_for_details);
        // The record is read before any view is filled, because every branch below reads from it.
        miningDataResponse = (MiningDataResponse) getIntent().getSerializableExtra("DATA");
        heading_for_details.setText(heading_number);
        // Picks the heading from the option the user verified with, ignoring case. Several keys
        // share one heading, for example "ISTP" and "ISTPNumber". An unmatched key leaves the
        // heading text and the notice icon's visibility as the layout defines them.
        if (isSelectedOption.equalsIgnoreCase("VehicleNumber")) {
            notice_details.setVisibility(View.VISIBLE);
            tv_Findings_of_Verification_Using.setText("Findings of Verification Using Vehicle No.");
        } else if (isSelectedOption.equalsIgnoreCase("ISTPNumber")) {
            notice_details.setVisibility(View.VISIBLE);
            tv_Findings_of_Verification_Using.setText("Findings of Verification Using ISTP No.");
        } else if (isSelectedOption.equalsIgnoreCase("Form_C_Number_U_P")) {
            notice_details.setVisibility(View.VISIBLE);
            tv_Findings_of_Verification_Using.setText("Findings of Verification Using Form-C (UP)");
        } else if (isSelectedOption.equalsIgnoreCase("EMM11NumberUP")) {
            notice_details.setVisibility(View.VISIBLE);
            tv_Findings_of_Verification_Using.setText("Findings of Verification Using eMM-11 (UP)");
        } else if (isSelectedOption.equalsIgnoreCase("ISTP")) {
            notice_details.setVisibility(View.VISIBLE);
            tv_Findings_of_Verification_Using.setText("Findings of Verification Using ISTP No.");
        } else if (isSelectedOption.equalsIgnoreCase("Form-C(UP)")) {
            notice_details.setVisibility(View.VISIBLE);
            tv_Findings_of_Verification_Using.setText("Findings of Verification Using Form-C (UP)");
        } else if (isSelectedOption.equalsIgnoreCase("EMM11NumberOtherState")) {
            notice_details.setVisibility(View.VISIBLE);
            tv_Findings_of_Verification_Using.setText("Findings of Verification Using eMM-11 (OS)");
        } else if (isSelectedOption.equalsIgnoreCase("Form_C_Number_OtherState")) {
            notice_details.setVisibility(View.VISIBLE);
            tv_Findings_of_Verification_Using.setText("Findings of Verification Using Form-C (OS)");
        } else if (isSelectedOption.equalsIgnoreCase("MineTag")) {
            notice_details.setVisibility(View.VISIBLE);
            tv_Findings_of_Verification_Using.setText("Findings of Verification Using Mine Tag");
        }

        tv_mine_tag = findViewById(R.id.tv_mine_tag);
        tv_vehicle_number = findViewById(R.id.tv_vehicle_number);
        tv_vehicle_class = findViewById(R.id.tv_vehicle_class);
        tv_unladen_weight = findViewById(R.id.tv_unladen_weight);
        tv_laden_weight = findViewById(R.id.tv_laden_weight);

        tv_eMM_11_UP = findViewById(R.id.tv_eMM_11_UP);
        tv_form_c_up = findViewById(R.id.tv_form_c_up);
        tv_istp = findViewById(R.id.tv_istp);
        tv_eTPGeneratedOn = findViewById(R.id.tv_eTPGeneratedOn);
        tv_eMM_11_Other_State = findViewById(R.id.tv_eMM_11_Other_State);
        tv_Form_C_OtherState = findViewById(R.id.tv_Form_C_OtherState);
        tv_MineralSubMineral = findViewById(R.id.tv_MineralSubMineral);
        tv_permissible_weight = findViewById(R.id.tv_permissible_weight);
        tv_MineralVolumeAsPer_eMM_Form_C = findViewById(R.id.tv_MineralVolumeAsPer_eMM_Form_C);
        tv_MineralVolumeAsPerLastCheckGate = findViewById(R.id.tv_MineralVolumeAsPerLastCheckGate);
        tv_ExpiryDate = findViewById(R.id.tv_ExpiryDate);
        tv_LoadedDistrict = findViewById(R.id.tv_LoadedDistrict);
        tv_LoadedDistrict.setMaxLines(2);
        tv_DestinationDistrict = findViewById(R.id.tv_DestinationDistrict);
        tv_DestinationDistrict.setMaxLines(2);
        tv_vehicle_expired = findViewById(R.id.tv_vehicle_expired);
        // When the server sent no data, its message is shown as a toast and every field is set to
        // "N/A". That "N/A" then also drives the district previews below.
        MiningDataResponse.Data data = miningDataResponse.getData();
        if (data == null) {
            Toast.makeText(this, "" + miningDataResponse.getMessage(), Toast.LENGTH_LONG).show();
            textViewCheckingTime.setText("N/A");
            tv_mine_tag.setText("N/A");
            tv_vehicle_number.setText("N/A");
            tv_vehicle_class.setText("N/A");
            tv_unladen_weight.setText("N/A");
            tv_laden_weight.setText("N/A");
            tv_eMM_11_UP.setText("N/A");
            tv_form_c_up.setText("N/A");
            tv_istp.setText("N/A");
            tv_eMM_11_Other_State.setText("N/A");
            tv_eTPGeneratedOn.setText("N/A");
            tv_Form_C_OtherState.setText("N/A");
            tv_MineralSubMineral.setText("N/A");
            tv_permissible_weight.setText("N/A");
            tv_MineralVolumeAsPer_eMM_Form_C.setText("N/A");
            tv_MineralVolumeAsPerLastCheckGate.setText("N/A");
            tv_ExpiryDate.setText("N/A");
            tv_LoadedDistrict.setText("N/A");
            tv_DestinationDistrict.setText("N/A");

        } else {
            if (miningDataResponse.getData() != null) {
                if (miningDataResponse.getData().getWithout_mine_tag() != null) {
                    // A value of "Y" shows "Without Mine Tag" and a value of "N" shows the issued
                    // tag number, both ignoring case. Any other value shows "N/A".
                    tv_mine_tag.setText(miningDataResponse.getData().getWithout_mine_tag().equalsIgnoreCase("Y") ? "Without Mine Tag"
                            : (miningDataResponse.getData().getWithout_mine_tag().equalsIgnoreCase("N") ? miningDataResponse.getData().getIssued_mini_tag_no() : "N/A"));
                    // Only the "Y" case is coloured red. The other cases keep the layout's text
                    // colour.
                    if (miningDataResponse.getData().getWithout_mine_tag().equalsIgnoreCase("Y")) {
                        tv_mine_tag.setTextColor(getResources().getColor(R.color.red_color));
                    }
                } else {
                    tv_mine_tag.setText("N/A");
                }
                tv_vehicle_number.setText(miningDataResponse.getData().getVehicle_no() != null
                        ? miningDataResponse.getData().getVehicle_no() : "N/A");
                tv_vehicle_class.setText(miningDataResponse.getData().getVh_class() != null
                        ? miningDataResponse.getData().getVh_class() : "N/A");

                // Maps the class colour ("red", "yellow" or "green", ignoring case) to a text
                // colour. A null or unknown value leaves the layout colour.
                if (miningDataResponse.getData().getVh_class_color() != null && miningDataResponse.getData().getVh_class_color().equalsIgnoreCase("red")) {
                    tv_vehicle_class.setTextColor(getResources().getColor(R.color.red_color));
                } else if (miningDataResponse.getData().getVh_class_color() != null && miningDataResponse.getData().getVh_class_color().equalsIgnoreCase("yellow")) {
                    tv_vehicle_class.setTextColor(getResources().getColor(R.color.gold));
                } else if (miningDataResponse.getData().getVh_class_color() != null && miningDataResponse.getData().getVh_class_color().equalsIgnoreCase("green")) {
                    tv_vehicle_class.setTextColor(getResources().getColor(R.color.btncolor));
                }

                tv_unladen_weight.setText(miningDataResponse.getData().getUnladen_weight() != null
                        ? miningDataResponse.getData().getUnladen_weight() : "N/A");
                tv_laden_weight.setText(miningDataResponse.getData().getLaden_weight() != null
                        ? miningDataResponse.getData().getLaden_weight() : "N/A");

                // The document type decides which single number field is filled while the other
                // two read "N/A". A type other than these three leaves all three views with their
                // layout text.
                if (miningDataResponse.getData().getDocument_type() != null && miningDataResponse.getData().getDocument_type().equalsIgnoreCase("ISTP")) {
                    tv_form_c_up.setText("N/A");
                    tv_eMM_11_UP.setText("N/A");
                    tv_istp.setText(miningDataResponse.getData().getIstp_doc_no());
                    // For ISTP this view combines the type, the state document number and the ISTP
                    // state. For example, type "ISTP", number "X1" and state "S" give "ISTP"
                    // followed by a new line and "(X1) (S)".
                    tv_Form_C_OtherState.setText(miningDataResponse.getData().getDocument_type() != null ? miningDataResponse.getData().getDocument_type() + " \n(" + miningDataResponse.getData().getState_doc_no() + ") (" + miningDataResponse.getData().getIstp_state() + ")" : "N/A");
                } else if (miningDataResponse.getData().getDocument_type() != null && miningDataResponse.getData().getDocument_type().equalsIgnoreCase("emm11")) {
                    tv_istp.setText("N/A");
                    tv_form_c_up.setText("N/A");
                    tv_eMM_11_UP.setText(miningDataResponse.getData().getState_doc_no());
                } else if (miningDataResponse.getData().getDocument_type() != null && miningDataResponse.getData().getDocument_type().equalsIgnoreCase("formc")) {
                    tv_istp.setText("N/A");
                    tv_eMM_11_UP.setText("N/A");
                    tv_form_c_up.setText(miningDataResponse.getData().getState_doc_no());
                }

                tv_permissible_weight.setText(miningDataResponse.getData().getPermissible_weight() != null ? miningDataResponse.getData().getPermissible_weight() : "N/A");
                // On this screen these two fields are always "N/A", whatever the record holds.
                tv_eMM_11_Other_State.setText("N/A");
                tv_eTPGeneratedOn.setText(miningDataResponse.getData().getDoc_generate_date_time() != null ? miningDataResponse.getData().getDoc_generate_date_time() : "N/A");
                tv_MineralSubMineral.setText(miningDataResponse.getData().getMineral_type() != null ? miningDataResponse.getData().getMineral_type() : "N/A");
                // The quantity is shown with the cubic unit string from resources appended after a
                // space. The evidence button later strips the text back to a bare number.
                tv_MineralVolumeAsPer_eMM_Form_C.setText(miningDataResponse.getData().getQty() != null ? miningDataResponse.getData().getQty() + " " + getResources().getString(R.string.title_cubic) : "N/A");
                tv_MineralVolumeAsPerLastCheckGate.setText("N/A");
                tv_ExpiryDate.setText(miningDataResponse.getData().getExpiry_date() != null ? miningDataResponse.getData().getExpiry_date() : "N/A");
                // The pass counts as valid only when the expired status is "N", ignoring case. A
                // null status or any other value shows the expired message.
                if (miningDataResponse.getData().getDoc_expired_status() != null && miningDataResponse.getData().getDoc_expired_status().equalsIgnoreCase("N")) {
                    tv_vehicle_expired.setText("Vehicle Valid " + "." + " It's valid upto " + (miningDataResponse.getData().getExpiry_date() != null ? miningDataResponse.getData().getExpiry_date() : "N/A"));
                } else {
                    tv_vehicle_expired.setText("Vehicle is valid but eTP Expired. It was valid upto " + (miningDataResponse.getData().getExpiry_date() != null ? miningDataResponse.getData().getExpiry_date() : "N/A"));
                }
                tv_LoadedDistrict.setText(miningDataResponse.getData().getLoaded_district() != null ? miningDataResponse.getData().getLoaded_district() : "N/A");
                tv_DestinationDistrict.setText(miningDataResponse.getData().getDestination_district() != null ? miningDataResponse.getData().getDestination_district() : "N/A");
                // Keeps the text up to the second colon, which drops the seconds. For example,
                // "10:30:45" is shown as "10:30".
                textViewCheckingTime.setText(miningDataResponse.getData().getChacking_datetime()!=null?miningDataResponse.getData().getChacking_datetime().split(":")[0]+":"+miningDataResponse.getData().getChacking_datetime().split(":")[1]:"N/A");
            } else {
                // This branch repeats the all-"N/A" fill with a fixed message instead of the
                // server's message.
                Toast.makeText(this, "Record Not Found On Server", Toast.LENGTH_LONG).show();
                textViewCheckingTime.setText("N/A");
                tv_mine_tag.setText("N/A");
                tv_vehicle_number.setText("N/A");
                tv_vehicle_class.setText("N/A");
                tv_unladen_weight.setText("N/A");
                tv_laden_weight.setText("N/A");
                tv_eMM_11_UP.setText("N/A");
                tv_form_c_up.setText("N/A");
                tv_istp.setText("N/A");
                tv_eMM_11_Other_State.setText("N/A");
                tv_Form_C_OtherState.setText("N/A");
                tv_MineralSubMineral.setText("N/A");
                tv_permissible_weight.setText("N/A");
                tv_MineralVolumeAsPer_eMM_Form_C.setText("N/A");
                tv_MineralVolumeAsPerLastCheckGate.setText("N/A");
                tv_ExpiryDate.setText("N/A");
                tv_LoadedDistrict.setText("N/A");
                tv_DestinationDistrict.setText("N/A");
                tv_eTPGeneratedOn.setText("N/A");
            }
        }

        // These buttons are bound after the fields are filled but still before callListener runs.
        btn_volume_calculator = findViewById(R.id.btn_volume_calculator);

        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Transit Pass (eTP) Verification");

        logo = findViewById(R.id.logo);
        btn_back_using_mining_tag = findViewById(R.id.btn_back_using_mining_tag);
        btn_take_evidence_using_mining_tag = findViewById(R.id.btn_take_evidence_using_mining_tag);

        // The district is read back from the view after filling, so a missing district arrives
        // here as "N/A". That splits into a single word, so no preview marker is added.
        LoadedDistrict = tv_LoadedDistrict.getText().toString().trim();
        // Splitting with limit 4 caps the array at four elements, and any text past the third
        // space stays in loadedDistrictWords[3]. For example "Kanpur Nagar North East Zone" gives
        // ["Kanpur","Nagar","North","East Zone"]. Only the first three words are shown before the
        // "...more" marker.
        loadedDistrictWords = LoadedDistrict.split(" ", 4);
        // A loaded district of three or more words is cut to its first three words plus the
        // marker. For example, "A B C" becomes "A B C...more" and "A B C D" also becomes "A B
        // C...more".
        if (loadedDistrictWords.length == 1) {
            tv_LoadedDistrict.setText(tv_LoadedDistrict.getText().toString().trim());
        } else if (loadedDistrictWords.length == 2) {
            tv_LoadedDistrict.setText(tv_LoadedDistrict.getText().toString().trim());
        } else {
            tv_LoadedDistrict.setText(Html.fromHtml(loadedDistrictWords[0] + " " + loadedDistrictWords[1] + " " + loadedDistrictWords[2] + "<font color='#F05353'>...more</font>"));
        }

        DestinationDistrict = tv_DestinationDistrict.getText().toString().trim();
        // The same split as for the loaded district, with at most four parts. Here a three-word
        // name is still shown in full at setup.
        destinationDistrictWords = DestinationDistrict.split(" ", 4);
        if (destinationDistrictWords.length == 1) {
            tv_DestinationDistrict.setText(tv_DestinationDistrict.getText().toString().trim());
        } else if (destinationDistrictWords.length == 2) {
            tv_DestinationDistrict.setText(tv_DestinationDistrict.getText().toString().trim());
        } else if (destinationDistrictWords.length == 3) {
            tv_DestinationDistrict.setText(tv_DestinationDistrict.getText().toString().trim());
        } else {
            tv_DestinationDistrict.setText(Html.fromHtml(destinationDistrictWords[0] + " " + destinationDistrictWords[1] + " " + destinationDistrictWords[2] + "<font color='#F05353'>...more</font>"));
        }


        // Opened last, so the dialog reads a record whose fields have already been shown on
        // screen.
        AddVehicleInformationDialog();
    }

    /**
     * Builds and shows the summary dialog: document type, document status and pending notice
     * count. Its notice icon starts the same server request as the icon on the main screen.
     */
    private void AddVehicleInformationDialog() {

        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The layout is inflated against the content view with attachToRoot false. Its layout
        // parameters resolve against that view, but the dialog builder becomes its owner.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.add_vehicle_information_dialog, viewGroup, false);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        TextView tv_document_type = dialogView.findViewById(R.id.tv_document_type);
        TextView tv_document_status = dialogView.findViewById(R.id.tv_document_status);
        TextView tv_pending_notice = dialogView.findViewById(R.id.tv_pending_notice);
        // This is the dialog's own notice icon. The local variable hides the activity field of the
        // same name.
        ImageView notice_details = dialogView.findViewById(R.id.notice_details);

        // When the record has no data, these views keep the text from their layout.
        if (miningDataResponse.getData() != null) {
            tv_document_type.setText(miningDataResponse.getData().getDocument_type() != null ? miningDataResponse.getData().getDocument_type() : "NA");
            tv_document_status.setText(miningDataResponse.getData().getDoc_status());
            // A missing count is shown as "NA", without a slash, which differs from the "N/A" used
            // on the main screen.
            tv_pending_notice.setText(miningDataResponse.getData().getPending_notice_count()!=null?miningDataResponse.getData().getPending_notice_count():"NA");

            // A count above zero turns the text red. For example, "3" is shown in red, while "0"
            // keeps the layout colour.
            if (miningDataResponse.getData().getPending_notice_count()!=null && Integer.parseInt(miningDataResponse.getData().getPending_notice_count()) > 0){
                tv_pending_notice.setTextColor(getResources().getColor(R.color.red));
            }

            // Maps the status colour ("green", "red" or "yellow", ignoring case) to a text colour.
            // Any other value leaves the layout colour.
            if (miningDataResponse.getData().getDoc_status_color().equalsIgnoreCase("green")) {
                tv_document_status.setTextColor(getResources().getColor(R.color.green));
            }else if (miningDataResponse.getData().getDoc_status_color().equalsIgnoreCase("red")){
                tv_document_status.setTextColor(getResources().getColor(R.color.red));
            }else if (miningDataResponse.getData().getDoc_status_color().equalsIgnoreCase("yellow")){
                tv_document_status.setTextColor(getResources().getColor(R.color.gold));
            }
        }

        // Both close controls only dismiss this dialog, and the activity stays as it was.
        ImageView close_number = dialogView.findViewById(R.id.close_number);
        close_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        Button close_opening_balance_dialog = dialogView.findViewById(R.id.close_opening_balance_dialog);
        close_opening_balance_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

        // The listener is attached after show(). This still works because clicks are delivered on
        // the main thread only after this method returns.
        notice_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The summary dialog is closed first, so that the notice spinner and notice list
                // appear on their own.
                alertDialog.dismiss();
                if (ConnectionUtility.isConnected(VerificationUsingMineTagActivity.this) && ConnectionUtility.checkNetworkCapabilities(VerificationUsingMineTagActivity.this)) {
                    GetNoticeDetailsFromServer(heading_number);
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(VerificationUsingMineTagActivity.this);
                }
            }
        });
    }

    /**
     * Builds the review dialog: a radio group of outcomes, a remark field with a voice input
     * button and the current district. Its submit button turns the choice and remark into one text
     * and passes it to MarkChecked.
     */
    public void openEditDialog() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Integer arithmetic keeps this equal to the full screen width, exactly as in the notice
        // dialog.
        int dialogWidth = width * 7 / 7;
        final Dialog dialog = new Dialog(VerificationUsingMineTagActivity.this);
        dialog.setContentView(R.layout.alertforchecking);
        dialog.show();
        dialog.setCancelable(false);

        final RadioGroup radioGroup = dialog.findViewById(R.id.radiogrp);

        final RadioButton radioNoIssue = dialog.findViewById(R.id.noissue);
        final RadioButton radioExpired = dialog.findViewById(R.id.expired);
        final RadioButton radioWithout = dialog.findViewById(R.id.without);
        final RadioButton radioNone = dialog.findViewById(R.id.none);

        TextView current_district_text_view = dialog.findViewById(R.id.current_district_text_view);
        LinearLayout linearLayoutClickToChange = dialog.findViewById(R.id.linearLayoutClickToChange);

        // The link to change district is shown only when the stored "multipleDistrict" value
        // equals "1", ignoring case.
        if (PrefUtils.getFromPrefs(VerificationUsingMineTagActivity.this, "multipleDistrict").equalsIgnoreCase("1")) {
            linearLayoutClickToChange.setVisibility(View.VISIBLE);
        } else {
            linearLayoutClickToChange.setVisibility(View.GONE);
        }

        current_district_text_view.setText("" + PrefUtils.getFromPrefs(VerificationUsingMineTagActivity.this, "UserCity"));

        TextView clickToChange = dialog.findViewById(R.id.clickToChange);
        clickToChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to MainActivity, with "Activity" naming this screen as the
                // caller, as the root of a fresh task.
                Intent i = new Intent(VerificationUsingMineTagActivity.this, MainActivity.class);
                i.putExtra("Activity", "VerificationUsingMineTagActivity");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        // Highlights the checked option with its own colour and resets the others to white. When
        // the last option is chosen, all four stay white.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radioNoIssue.isChecked()) {
                    radioNoIssue.setBackgroundColor(getResources().getColor(R.color.issued));
                    radioExpired.setBackgroundColor(getResources().getColor(R.color.white));
                    radioWithout.setBackgroundColor(getResources().getColor(R.color.white));
                    radioNone.setBackgroundColor(getResources().getColor(R.color.white));
                } else if (radioExpired.isChecked()) {
                    radioNoIssue.setBackgroundColor(getResources().getColor(R.color.white));
                    radioExpired.setBackgroundColor(getResources().getColor(R.color.todays));
                    radioWithout.setBackgroundColor(getResources().getColor(R.color.white));
                    radioNone.setBackgroundColor(getResources().getColor(R.color.white));
                } else if (radioWithout.isChecked()) {
                    radioNoIssue.setBackgroundColor(getResources().getColor(R.color.white));
                    radioExpired.setBackgroundColor(getResources().getColor(R.color.white));
                    radioWithout.setBackgroundColor(getResources().getColor(R.color.red_radio));
                    radioNone.setBackgroundColor(getResources().getColor(R.color.white));
                } else if (radioNone.isChecked()) {
                    radioNoIssue.setBackgroundColor(getResources().getColor(R.color.white));
                    radioExpired.setBackgroundColor(getResources().getColor(R.color.white));
                    radioWithout.setBackgroundColor(getResources().getColor(R.color.white));
                    radioNone.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });

        Button close_dialog = dialog.findViewById(R.id.close_btn);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The field is kept at activity level so that onActivityResult can write the recognised
        // speech into it.
        remark = dialog.findViewById(R.id.remark);
        remark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns the drawables in the order left, top, right,
                // bottom, so index 2 is the right-hand drawable.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The tap counts as a microphone press only if it lands within the width of
                    // the right-hand drawable, both measured within the field. If no right
                    // drawable is set, this throws.
                    if (event.getX() >= (remark.getWidth() - remark.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
                        try {
                            // Request code 100 is the value onActivityResult checks before it
                            // copies the result into the remark field.
                            startActivityForResult(intent, 100);
                        } catch (ActivityNotFoundException a) {
                            Toast.makeText(getApplicationContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
                        }
                        // Returning true consumes the tap, so the field does not place the cursor.
                        // Any other touch returns false and is handled as normal editing.
                        return true;
                    }
                }
                return false;
            }
        });

        final Button submit_code_btn = dialog.findViewById(R.id.submit_code_btn);
        ImageView dialog_close = dialog.findViewById(R.id.close_dialog);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submit_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarkStr = remark.getText().toString();
                // RadioGroup returns -1 when no option is checked. In that case submission is
                // refused with a toast.
                final int selectedId = radioGroup.getCheckedRadioButtonId();
                if (selectedId == -1) {
                    Toast.makeText(VerificationUsingMineTagActivity.this, "Select at least one option", Toast.LENGTH_SHORT).show();
                } else {
                    String radiobuttonstr = null;
                    if (selectedId != -1) {
                        RadioButton radioButton = dialog.findViewById(selectedId);
                        // The option's visible label is what gets sent, so the label text and the
                        // literal "None of the above" compared below must stay the same.
                        radiobuttonstr = radioButton.getText().toString();
                    }
                    // With a remark present, the sent text is "option , remark", or the remark alone
                    // for "None of the above". With no remark, "None of the above" is sent as "N/A".
                    if (!remarkStr.matches("") && radiobuttonstr != null) {
                        if (radiobuttonstr.equals("None of the above")) {
                            if (ConnectionUtility.isConnected(VerificationUsingMineTagActivity.this) && ConnectionUtility.checkNetworkCapabilities(VerificationUsingMineTagActivity.this)) {
                                MarkChecked(dialog, remarkStr);
                            } else {
                                ConnectionUtility.AlertDialogForNoConnectionAvaialble(VerificationUsingMineTagActivity.this);
                            }
                        } else {
                            if (ConnectionUtility.isConnected(VerificationUsingMineTagActivity.this) && ConnectionUtility.checkNetworkCapabilities(VerificationUsingMineTagActivity.this)) {
                                // The label and the remark are joined with " , ". For example,
                                // option "X" with remark "late" sends "X , late".
                                MarkChecked(dialog, radiobuttonstr + " , " + remarkStr);
                            } else {
                                ConnectionUtility.AlertDialogForNoConnectionAvaialble(VerificationUsingMineTagActivity.this);
                            }
                        }
                    } else if (!remarkStr.matches("") && radiobuttonstr == null) {
                        if (ConnectionUtility.isConnected(VerificationUsingMineTagActivity.this) && ConnectionUtility.checkNetworkCapabilities(VerificationUsingMineTagActivity.this)) {
                            MarkChecked(dialog, remarkStr);
                        } else {
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(VerificationUsingMineTagActivity.this);
                        }
                    } else if (remarkStr.matches("") && radiobuttonstr != null) {
                        if (radiobuttonstr.equals("None of the above")) {
                            if (ConnectionUtility.isConnected(VerificationUsingMineTagActivity.this) && ConnectionUtility.checkNetworkCapabilities(VerificationUsingMineTagActivity.this)) {
                                MarkChecked(dialog, "N/A");
                            } else {
                                ConnectionUtility.AlertDialogForNoConnectionAvaialble(VerificationUsingMineTagActivity.this);
                            }
                        } else {
                            if (ConnectionUtility.isConnected(VerificationUsingMineTagActivity.this) && ConnectionUtility.checkNetworkCapabilities(VerificationUsingMineTagActivity.this)) {
                                // With no remark, only the option's label is sent. The literal
                                // "None of the above" is turned into "N/A" just above.
                                MarkChecked(dialog, radiobuttonstr);
                            } else {
                                ConnectionUtility.AlertDialogForNoConnectionAvaialble(VerificationUsingMineTagActivity.this);
                            }
                        }
                    } else if (remarkStr.matches("") && radiobuttonstr == null) {
                        if (ConnectionUtility.isConnected(VerificationUsingMineTagActivity.this) && ConnectionUtility.checkNetworkCapabilities(VerificationUsingMineTagActivity.this)) {
                            MarkChecked(dialog, "N/A");
                        } else {
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(VerificationUsingMineTagActivity.this);
                        }
                    }
                }
            }
        });
        // Set after show(), so the dialog spans the screen width and wraps its content in height.
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This sends the check result for the vehicle shown. The document number and type come from
     * document_type: "N/A" when the type is unrecognised, and empty strings when there is no data.
     */
    public void MarkChecked(final Dialog dialogInterface, String remarkStr) {
        // The shared progress dialog from setup is shown again here and stays non-cancellable
        // until the reply arrives.
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String documentno = "";
        String doctype = "";
        // Chooses the document number field that matches the type: the ISTP number for "ISTP", and
        // the state number for "emm11" and "formc", all ignoring case. The type string sent is the
        // fixed lowercase or uppercase form shown here, not the server's spelling.
        if (miningDataResponse.getData() != null) {
            if (miningDataResponse.getData().getDocument_type() != null && miningDataResponse.getData().getDocument_type().equalsIgnoreCase("ISTP")) {
                documentno = miningDataResponse.getData().getIstp_doc_no();
                doctype = "ISTP";
            } else if (miningDataResponse.getData().getDocument_type() != null && miningDataResponse.getData().getDocument_type().equalsIgnoreCase("emm11")) {
                documentno = miningDataResponse.getData().getState_doc_no();
                doctype = "emm11";
            } else if (miningDataResponse.getData().getDocument_type() != null && miningDataResponse.getData().getDocument_type().equalsIgnoreCase("formc")) {
                documentno = miningDataResponse.getData().getState_doc_no();
                doctype = "formc";
            } else {
                doctype = "N/A";
                documentno = "N/A";
            }
        } else {
            doctype = "";
            documentno = "";
        }

        // The user ID and token are read from preferences each time, so a token removed elsewhere
        // is seen at the next submission.
        String UserID = PrefUtils.getFromPrefs(getApplicationContext(), "UserID");
        MCheckApiService service = ApiClient.getClient(VerificationUsingMineTagActivity.this).create(MCheckApiService.class);
        String token = PrefUtils.getFromPrefs(this, "AccessToken");
        // The vehicle number is read from the view, just as in the notice request. When no record
        // loaded, "N/A" is sent together with the empty type and number.
        Call<CheckingResponse> call = service.markchecked(UserID, tv_vehicle_number.getText().toString().trim(), doctype, documentno, "", remarkStr, "YOUR_SECRET_KEY", token);
        call.enqueue(new Callback<CheckingResponse>() {
            @Override
            public void onResponse(Call<CheckingResponse> call, Response<CheckingResponse> response) {
                if (response.body() != null) {
                    CheckingResponse markCheckedResponse = response.body();
                    // Only a 200 reply closes the review dialog. Every other result leaves it open
                    // with the choice and remark still in place, so the user can submit again.
                    if (markCheckedResponse.getStatusCode() == 200) {
                        dialogInterface.dismiss();
                        Toast.makeText(VerificationUsingMineTagActivity.this, "Success", Toast.LENGTH_SHORT).show();
                    } else if (markCheckedResponse.getStatusCode() != null && markCheckedResponse.getStatusCode() == 201) {
                        Toast.makeText(VerificationUsingMineTagActivity.this, markCheckedResponse.getStatus(), Toast.LENGTH_LONG).show();
                        Intent i = new Intent(VerificationUsingMineTagActivity.this, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                        PrefUtils.removeFromSharedPreferences(VerificationUsingMineTagActivity.this, "AccessToken");
                    } else {
                        // Any other status shows the server's error field. Concatenating with ""
                        // prints "null" if that field is missing.
                        Toast.makeText(VerificationUsingMineTagActivity.this, "" + markCheckedResponse.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(VerificationUsingMineTagActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
                // The spinner is closed after every reply branch, including the logout branch.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CheckingResponse> call, Throwable t) {
                // On a transport failure the exception text is shown to the user, and the review
                // dialog stays open.
                call.cancel();
                Toast.makeText(VerificationUsingMineTagActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives the speech recogniser's result. A cancelled recogniser returns early and leaves the
     * remark unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 100:
                // Only request 100 with an OK result and a non-null intent is handled. The first
                // and best match replaces the whole remark text.
                if (resultCode == RESULT_OK && null != data) {
                    try {
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // Any exception here, such as an empty or missing result list, is caught
                        // and ignored, so the remark keeps its previous text.
                        remark.setText(result.get(0));
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

}

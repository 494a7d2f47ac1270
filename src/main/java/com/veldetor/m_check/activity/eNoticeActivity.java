/*
 * Builds, prices and submits a penalty notice for the vehicle behind one checking evidence record.
 * It fills the form from intent extras, a stored preference and several server calls. On start it
 * asks for the evidence images and the vehicle details. A successful vehicle-details reply fills
 * the owner and vehicle fields and then requests the offence and mineral lists, which become
 * spinners with a placeholder at position 0 and are preselected from the IDs passed in. A server
 * calculation must fill royalty and penalty before the send button appears. Sending posts the
 * notice first as a preview (flag 0) and then, after confirmation, for real (flag 1).
 */
package com.veldetor.m_check.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestActivity;
import com.veldetor.m_check.adapters.eNoticeAllImagesAdapter;
import com.veldetor.m_check.adapters.eNoticeAllVfmagesAdapter;
import com.veldetor.m_check.apis.APIUrl;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.GetImagesForNotice;
import com.veldetor.m_check.models.Mineral;
import com.veldetor.m_check.models.Offence;
import com.veldetor.m_check.models.PenaltyCalculationResponse;
import com.veldetor.m_check.models.VehicleDetailsForeNotice;
import com.veldetor.m_check.models.eNoticeResponse;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself as the listener to each image grid adapter it creates, and is also the owner of
 * every dialog and request callback below, so all shared state lives in these fields.
 */
public class eNoticeActivity extends AppCompatActivity implements eNoticeAllImagesAdapter.ItemListener, eNoticeAllVfmagesAdapter.VfItemListener {

    TestActivity testActivity = new TestActivity();

    //Views
    RecyclerView recyclerViewAllImages, recyclerViewAllImagesEvidence;
    EditText editTextRoyalty, editTextOverloadedVolume, editTextTransportedVolume, editTextPenaltyAmount, nameOfOwner, mobileOfOwner, addressOfOwner, vehicle_number_notice;
    EditText eNoticeLocation, eNoticeTehsil;
    EditText vehicleEngineNumber, vehicleChassisNumber;
    TextView toolbar_title;
    TextView tv_ANPRImages, tv_vehicle_class, tv_VFImages, tv_allImages;
    /**
     * Checking time exactly as passed in the intent; the preview dialog shows it, falling back to
     * the current time when it is empty.
     */
    String CheckingDateTime = "";
    /**
     * The server's own checking time, set from the vehicle-details reply just before the offence
     * and mineral lists are requested; it is what the calculation and notice requests carry.
     */
    String serverCheckingDateTime = "";
    /**
     * One progress dialog shared by the vehicle-details, calculation and notice requests; it is
     * non-cancelable, so each of their response and failure paths dismisses it.
     */
    ProgressDialog progressDialog;
    LinearLayout ll_transported_volume, ll_royalty, ll_penaltyAmount, ll_overloaded_volume;
    Button btn_calculate, btn_send_notice;
    ImageView imageViewRefresh, logo;
    Spinner spinner_select_offence, spinner_number_of_tyres, spinner_select_mineral;
    TextView tv_PenaltyAmountDescription;
    /**
     * Holds the adapter most recently built by addSpinnerAdapter; setMineralSpinner and
     * setOffenceSpinner reattach it, so each must run right after the addSpinnerAdapter call for
     * its own spinner.
     */
    MySpinnerAdapter dataAdapter;
    LinearLayout linearLayoutViewImagesVF;
    LinearLayout linearLayoutViewANPRImages;
    LinearLayout linearLayoutViewImagesAll;
    CheckBox chk_ids_Overloaded_With_Without_ISTP;

    //Objects
    Offence offence;
    Mineral mineral;
    VehicleDetailsForeNotice vehicleDetailsForeNotice;
    RecyclerView recyclerViewAllVFImages;
    LinearLayoutManager linearLayoutManager;
    Bundle bundle;
    /**
     * These four lists hold offence IDs from the offence-list config that decide which volume rows
     * and whether the ISTP checkbox appear; they stay empty until that reply arrives and are then
     * replaced wholesale.
     */
    List<Integer> ids_transportedVolume = new ArrayList<>();
    List<Integer> ids_overloadedVolume = new ArrayList<>();
    List<Integer> ids_ov_with_wo_istp = new ArrayList<>();
    List<Integer> ids_VolumeQty = new ArrayList<>();
    /**
     * Mostly intent extras that are passed through to the notice request unchanged; checkGate is
     * also shown on the preview, where an empty value reads "N/A".
     */
    String EvidenceId = "", Latitude_str = "0.0", Longitude_str = "0.0", address = "", mineralVolume = "", caseid = "", checkGate = "", currnetDate = "", driver_name = "", mobile_number = "", remark = "", through = "";
    /**
     * Parallel to mineralList and offenceList without their placeholder, so spinner position p
     * maps to index p - 1 here; for example position 3 picks the third ID the server sent.
     */
    List<Integer> ids_mineral = new ArrayList<>();
    List<Integer> ids_offence = new ArrayList<>();
    /**
     * -1 until the mineral spinner first reports a real choice; picking the placeholder afterwards
     * sets it to 0 instead.
     */
    long mineralID = -1;
    List<String> mineralList = new ArrayList<>();
    /**
     * Kept equal to the placeholder text until a real mineral is chosen; the calculate button
     * compares against this exact text.
     */
    String mineralType = "Select Mineral";
    List<String> offenceList = new ArrayList<>();
    /**
     * Same convention as mineralID: -1 before any choice, 0 after the placeholder is chosen again.
     */
    int offenceID = -1;
    /**
     * Holds the display name of the chosen offence; calculate matches the placeholder text and the
     * royalty-row rule matches one exact offence name.
     */
    String offenceType = "Select Offence";
    String overloadedVolume = "";
    String putUpdatedEvidenceIDInstedOfCaseID_ThroughAlerts = "";
    /**
     * Re-read from preferences before every request rather than cached once.
     */
    String token = "";
    String transportedVolume = "";
    String userID = "";
    /**
     * The evidence ID every fetch and the calculation and notice requests are keyed on; empty when
     * the extra is missing.
     */
    String CheckingEvidenceId="";
    /**
     * Captured from the form when send is tapped and then reused by the preview and final posts.
     */
    String PenaltyAmount, Royalty;
    /**
     * Shared by every custom dialog here but the preview, which keeps its own. It always refers to
     * the one opened most recently.
     */
    private Dialog dialog;
    /**
     * Owner mobile and vehicle number as they stood at the send tap; the final post reuses these
     * even if the form is edited while the preview is open.
     */
    String ownerMobileNumberNotice;
    /**
     * Prefill for the vehicle number field from the extras; a successful vehicle-details reply
     * overwrites the field.
     */
    String vehicleNumberForNotice = "";
    String vehicleNumberNotice;
    String doc_type = "";
    /**
     * Preselection targets for the spinners. Being static they outlive this screen, and onCreate
     * overwrites them only when extras exist; choosing an offence also updates offenceNameID, but
     * choosing a mineral does not touch mineralNameID.
     */
    public static int mineralNameID = -1;
    public static int offenceNameID = -1;
    /**
     * Tyre spinner choice, kept empty while its "Select Type" placeholder is selected.
     */
    String vehicleType = "";

    /**
     * Document numbers passed through from the extras into the notice request.
     */
    String state_doc_no = "";
    String istp_doc_no = "";
    /**
     * Sent as the text "1" or "0" to both the calculation and the notice, mirroring the ISTP
     * checkbox.
     */
    String Overloaded_With_Without_ISTP = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_notice);
        // Keeps the soft keyboard hidden when the screen opens even though many fields are
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Besides binding views, this reads the extras and enqueues the image and vehicle-details
        // requests, all before the list reset and listener wiring below.
        findViewById();
        // Seeds both spinner lists with only their placeholder entry, which the position - 1
        // indexing relies on.
        resetSpinnerList();
        // Listeners are wired after the first requests are enqueued; those requests only report
        // back asynchronously.
        callListener();
    }

    /**
     * Overloads the framework lookup with a no-argument version: it binds views, copies extras
     * into fields, builds the progress dialog, starts the first requests and applies the stored
     * volume prefill.
     */
    private void findViewById() {

        chk_ids_Overloaded_With_Without_ISTP = (CheckBox) findViewById(R.id.chk_ids_Overloaded_With_Without_ISTP);
        vehicleEngineNumber = (EditText) findViewById(R.id.vehicleEngineNumber);
        vehicleChassisNumber = (EditText) findViewById(R.id.vehicleChassisNumber);
        tv_vehicle_class = (TextView) findViewById(R.id.tv_vehicle_class);
        imageViewRefresh = (ImageView) findViewById(R.id.imageViewRefresh);
        eNoticeLocation = (EditText) findViewById(R.id.eNoticeLocation);
        eNoticeTehsil = (EditText) findViewById(R.id.eNoticeTehsil);
        tv_ANPRImages = (TextView) findViewById(R.id.tv_ANPRImages);
        tv_VFImages = (TextView) findViewById(R.id.tv_VFImages);
        tv_allImages = (TextView) findViewById(R.id.tv_VFImages);
        // With no extras every field keeps its declared default, including the static spinner IDs.
        bundle = getIntent().getExtras();
        if (bundle != null) {

            // Each getString with a default returns that default when the key is absent, so these
            // fields never start out null from a missing key.
            vehicleNumberForNotice = bundle.getString("vehicleNumberForNotice", "");
            through = bundle.getString("through", "");
            caseid = bundle.getString("caseid", "");
            CheckingEvidenceId = bundle.getString("EvidenceId", "");
            putUpdatedEvidenceIDInstedOfCaseID_ThroughAlerts = bundle.getString("updatedEvidenceID", "");
            CheckingDateTime = bundle.getString("CheckingDateTime", "");
            driver_name = bundle.getString("driver_name", "");
            mobile_number = bundle.getString("mobile_number", "");
            address = bundle.getString("address", "");
            remark = bundle.getString("remark", "");
            Latitude_str = bundle.getString("Latitude_str", "0.0");
            Longitude_str = bundle.getString("Longitude_str", "0.0");
            checkGate = bundle.getString("checkGate", "");
            doc_type = bundle.getString("doc_type", "");
            state_doc_no = bundle.getString("state_doc_no", "");
            istp_doc_no = bundle.getString("istp_doc_no", "");

            // Int extras default to -1, which matches no server ID, so the matching spinner stays
            // on its placeholder.
            offenceNameID = bundle.getInt("offenceNameID", -1);
            mineralNameID = bundle.getInt("mineralNameID", -1);


        }
        editTextRoyalty = (EditText) findViewById(R.id.editTextRoyalty);
        editTextTransportedVolume = (EditText) findViewById(R.id.editTextTransportedVolume);
        editTextOverloadedVolume = (EditText) findViewById(R.id.editTextOverloadedVolume);
        editTextPenaltyAmount = (EditText) findViewById(R.id.editTextPenaltyAmount);
        tv_PenaltyAmountDescription = (TextView) findViewById(R.id.tv_PenaltyAmountDescription);
        btn_calculate = (Button) findViewById(R.id.btn_calculate);

        btn_send_notice = (Button) findViewById(R.id.btn_send_notice);


        // Built here, before the first requests, because their failure paths and the
        // vehicle-details request use it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.progress_design));
        // Back presses cannot dismiss it; only code paths can.
        progressDialog.setCancelable(false);

        // The "alerts" entry path and every other value of through make the same two requests with
        // CheckingEvidenceId; without a usable network only the no-connection dialog appears.
        if (through.equals("alerts")) {
            if (ConnectionUtility.isConnected(this) && ConnectionUtility.checkNetworkCapabilities(this)) {
                // Loads the stored evidence photos and documents; the vehicle-details call that
                // follows is what eventually triggers the offence and mineral lists.
                GetImagesForNoticeAccordintToEvidenceID(CheckingEvidenceId);
                getVehicleDetailsForeNoticeEvidenceID(CheckingEvidenceId);
            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(this);
            }

        } else {
            if (ConnectionUtility.isConnected(this) && ConnectionUtility.checkNetworkCapabilities(this)) {
                GetImagesForNoticeAccordintToEvidenceID(CheckingEvidenceId);
                getVehicleDetailsForeNoticeEvidenceID(CheckingEvidenceId);
            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(this);
            }

        }


        linearLayoutViewImagesVF = (LinearLayout) findViewById(R.id.linearLayoutViewImagesVF);
        linearLayoutViewANPRImages = (LinearLayout) findViewById(R.id.linearLayoutViewANPRImages);
        linearLayoutViewImagesAll = (LinearLayout) findViewById(R.id.linearLayoutViewImagesAll);
        recyclerViewAllImagesEvidence = (RecyclerView) findViewById(R.id.recyclerViewAllImagesEvidence);
        recyclerViewAllImages = (RecyclerView) findViewById(R.id.recyclerViewAllImages);
        //VF Images
        recyclerViewAllVFImages = (RecyclerView) findViewById(R.id.recyclerViewAllVFImages);


        ll_transported_volume = (LinearLayout) findViewById(R.id.ll_transported_volume);
        ll_royalty = (LinearLayout) findViewById(R.id.ll_royalty);
        ll_penaltyAmount = (LinearLayout) findViewById(R.id.ll_penaltyAmount);
        ll_overloaded_volume = (LinearLayout) findViewById(R.id.ll_overloaded_volume);
        spinner_select_offence = (Spinner) findViewById(R.id.spinner_select_offence);
        spinner_select_mineral = (Spinner) findViewById(R.id.spinner_select_mineral);

        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        // Fixed title for this screen regardless of how it was opened.
        toolbar_title.setText("Review Penalty & Send Notice");
        logo = (ImageView) findViewById(R.id.logo);
        vehicle_number_notice = (EditText) findViewById(R.id.vehicle_number_notice);
        // Shows the extra's vehicle number until the vehicle-details reply replaces it.
        vehicle_number_notice.setText(vehicleNumberForNotice);
        spinner_number_of_tyres = (Spinner) findViewById(R.id.spinner_number_of_tyres);
        nameOfOwner = (EditText) findViewById(R.id.nameOfOwner);
        mobileOfOwner = (EditText) findViewById(R.id.mobileOfOwner);
        addressOfOwner = (EditText) findViewById(R.id.addressOfOwner);

        // A volume saved earlier under "MineralVolume" takes priority over any server quantity.
        mineralVolume = PrefUtils.getFromPrefs(getApplicationContext(), "MineralVolume");
        // The stored volume prefill is skipped when it is empty or "N/A". Vehicle details fetched
        // later keep it in place of the pass's quantity.
        if (!mineralVolume.equalsIgnoreCase("") && !mineralVolume.equalsIgnoreCase("N/A")) {
            editTextTransportedVolume.setText(mineralVolume);
        }

    }

    /**
     * Converts a date string from one SimpleDateFormat pattern to another using the default locale
     * and time zone; input that does not match inPutPattern throws ParseException. For example
     * "dd-MM-yyyy HH:mm" to "yyyy-MM-dd HH:mm" moves the year to the front and keeps the time.
     */
    public static String formatDate(String DOCdate, String inPutPattern,
                                    String outPutPattern) throws ParseException {
        Date date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inPutPattern);
        date = simpleDateFormat.parse(DOCdate);
        String parsedDate = new SimpleDateFormat(outPutPattern).format(date);
        return parsedDate;
    }

    /**
     * Wires every input so that any change that could alter the penalty hides the send button and
     * shows calculate again, so a notice can only go out with figures from the latest calculation.
     */
    private void callListener() {

        // Toggling the ISTP flag changes what the calculation sends, so send is hidden until
        // calculate runs again.
        chk_ids_Overloaded_With_Without_ISTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (chk_ids_Overloaded_With_Without_ISTP.isChecked()) {
                    Overloaded_With_Without_ISTP = "1";
                    btn_send_notice.setVisibility(View.GONE);
                    btn_calculate.setVisibility(View.VISIBLE);
                } else {
                    Overloaded_With_Without_ISTP = "0";
                    btn_send_notice.setVisibility(View.GONE);
                    btn_calculate.setVisibility(View.VISIBLE);
                }
            }
        });

        // Refresh reloads only the vehicle details; a successful reply then requests the offence
        // and mineral lists again and rebuilds both spinners.
        imageViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectionUtility.isConnected(eNoticeActivity.this) && ConnectionUtility.checkNetworkCapabilities(eNoticeActivity.this)) {
                    getVehicleDetailsForeNoticeEvidenceID(CheckingEvidenceId);
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(eNoticeActivity.this);
                }


            }
        });

        // Fires for programmatic setText as well, so the vehicle-details reply filling this field
        // also clears any earlier royalty and penalty.
        editTextTransportedVolume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEdit) {
                // Clearing both results and hiding their rows means send cannot be tapped with a
                // stale penalty.
                ll_penaltyAmount.setVisibility(View.GONE);
                ll_royalty.setVisibility(View.GONE);
                editTextRoyalty.setText("");
                editTextPenaltyAmount.setText("");

                //Hide Send Notice Button
                btn_send_notice.setVisibility(View.GONE);
                //Show Calculate Button
                btn_calculate.setVisibility(View.VISIBLE);
                // Weight 1.0 gives calculate the whole button row while send is hidden; a
                // successful calculation splits the row 0.5 and 0.5.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                btn_calculate.setLayoutParams(params);

            }
        });


        // Same reset as the transported-volume watcher, since the overloaded volume is also sent
        // to the calculation.
        editTextOverloadedVolume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEdit) {
                ll_penaltyAmount.setVisibility(View.GONE);
                ll_royalty.setVisibility(View.GONE);
                editTextRoyalty.setText("");
                editTextPenaltyAmount.setText("");


                //Hide Send Notice Button
                btn_send_notice.setVisibility(View.GONE);
                //Show Calculate Button
                btn_calculate.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                btn_calculate.setLayoutParams(params);
            }
        });


        // The logo returns to the main screen as a fresh task, discarding this form.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(eNoticeActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Maps the tyre spinner's placeholder to an empty vehicle type; any other label is sent
        // with the notice exactly as shown.
        spinner_number_of_tyres.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                vehicleType = String.valueOf(parent.getItemAtPosition(position));
                if (vehicleType.equalsIgnoreCase("Select Type"))
                    vehicleType = "";

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Checks run in a fixed order and the first empty field shows its toast and stops; only
        // presence is checked here, and the values themselves go to the server.
        btn_send_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //Owner Detail
                vehicleNumberNotice = vehicle_number_notice.getText().toString().trim();
                ownerMobileNumberNotice = mobileOfOwner.getText().toString().trim();
                Royalty = editTextRoyalty.getText().toString().trim();
                PenaltyAmount = editTextPenaltyAmount.getText().toString().trim();


                // Location and tehsil are usually prefilled from the vehicle details but can be
                // cleared by hand; focus moves to the empty one.
                if(eNoticeLocation.getText().toString().isEmpty()){
                    Toast.makeText(eNoticeActivity.this, "Fill Location", Toast.LENGTH_SHORT).show();
                    eNoticeLocation.requestFocus();
                    return;
                }

                if(eNoticeTehsil.getText().toString().isEmpty()){
                    Toast.makeText(eNoticeActivity.this, "Fill Tehsil", Toast.LENGTH_SHORT).show();
                    eNoticeTehsil.requestFocus();
                    return;
                }

                if (vehicleNumberNotice.isEmpty()) {
                    Toast.makeText(eNoticeActivity.this, "Fill Vehicle Number", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (addressOfOwner.getText().toString().isEmpty()) {
                    Toast.makeText(eNoticeActivity.this, "Fill Address of Owner", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (nameOfOwner.getText().toString().isEmpty()) {
                    Toast.makeText(eNoticeActivity.this, "Fill Name of Owner", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Royalty is required even when its row is hidden for the no-ISTP offence, which
                // works because the calculation still fills the field.
                if (Royalty.isEmpty()) {
                    Toast.makeText(eNoticeActivity.this, "Fill Royalty", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (PenaltyAmount.isEmpty()) {
                    Toast.makeText(eNoticeActivity.this, "Fill Penalty", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the never-chosen value -1 is caught here; the calculate check on the
                // offence name is what blocks the placeholder.
                if (offenceID == -1) {
                    Toast.makeText(eNoticeActivity.this, "Select Offence", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mineralID == -1) {
                    Toast.makeText(eNoticeActivity.this, "Select Mineral", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (ConnectionUtility.isConnected(eNoticeActivity.this) && ConnectionUtility.checkNetworkCapabilities(eNoticeActivity.this)) {
                    // Flag 0 asks the server for preview HTML only; the confirmation dialog later
                    // posts again with flag 1.
                    PosteNoticeDetails(0);
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(eNoticeActivity.this);
                }
            }
        });

        // Validates offence and mineral by their display names, then requires each volume only if
        // its row is visible, before asking the server for royalty and penalty.
        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Read here for validation; GetRoyalityAndCalculationDetails reads both fields
                // again itself.
                transportedVolume = editTextTransportedVolume.getText().toString().trim();
                overloadedVolume = editTextOverloadedVolume.getText().toString().trim();
                if (offenceType.equalsIgnoreCase("Select Offence")) {
                    Toast.makeText(eNoticeActivity.this, "Select Offence", Toast.LENGTH_SHORT).show();
                } else if (mineralType.equalsIgnoreCase("Select Mineral")) {
                    Toast.makeText(eNoticeActivity.this, "Select Mineral", Toast.LENGTH_SHORT).show();
                } else if (ll_transported_volume.getVisibility() == View.VISIBLE && !offenceType.equalsIgnoreCase("Select Offence") && transportedVolume.isEmpty()) {
                    Toast.makeText(eNoticeActivity.this, "Fill Transported Volume", Toast.LENGTH_SHORT).show();
                    editTextTransportedVolume.requestFocus();
                } else if (ll_overloaded_volume.getVisibility() == View.VISIBLE && !offenceType.equalsIgnoreCase("Select Offence") && overloadedVolume.isEmpty()) {
                    Toast.makeText(eNoticeActivity.this, "Fill Overloaded Volume", Toast.LENGTH_SHORT).show();
                    editTextOverloadedVolume.requestFocus();
                } else {
                    if (ConnectionUtility.isConnected(eNoticeActivity.this) && ConnectionUtility.checkNetworkCapabilities(eNoticeActivity.this)) {
                        GetRoyalityAndCalculationDetails();
                    } else {
                        //show dialog
                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(eNoticeActivity.this);
                    }
                }

            }
        });


        // Any offence change hides previous results and send; a real choice then sets the IDs,
        // shows the volume rows that offence needs and decides whether the ISTP checkbox appears.
        spinner_select_offence.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tv_PenaltyAmountDescription.setVisibility(View.GONE);
                ll_royalty.setVisibility(View.GONE);
                ll_penaltyAmount.setVisibility(View.GONE);

                //Hide Send Notice Button
                btn_send_notice.setVisibility(View.GONE);
                //Show Calculate Button
                btn_calculate.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                btn_calculate.setLayoutParams(params);

                // Position 0 is the placeholder, so real entries start at 1 and map to ids_offence
                // index position - 1.
                if (position != 0) {
                    offenceID = ids_offence.get(position - 1);
                    offenceType = parent.getItemAtPosition(position).toString();
                    offenceNameID = offenceID;
                    // An ID in the transported list shows only that row, and an ID in the
                    // overloaded list shows both rows; an ID in neither list leaves the rows as
                    // they were.
                    if (ConnectionUtility.IsVisibleMineralOverloading(offenceID, ids_transportedVolume)) {
                        ll_transported_volume.setVisibility(View.VISIBLE);
                        ll_overloaded_volume.setVisibility(View.GONE);
                    }
                    if (ConnectionUtility.IsVisibleMineralOverloading(offenceID, ids_overloadedVolume)) {
                        ll_transported_volume.setVisibility(View.VISIBLE);
                        ll_overloaded_volume.setVisibility(View.VISIBLE);
                    }


                    // offenceNameID was just set to offenceID, so this tests the current choice.
                    if (ConnectionUtility.IsVisibleMineralOverloading(offenceNameID, ids_ov_with_wo_istp)) {

                        // When vehicle details are loaded, the checkbox starts from their
                        // ov_with_wo_istp value, checked only for "1"; otherwise it keeps its
                        // current state.
                        if (null != vehicleDetailsForeNotice) {

                            if (null != vehicleDetailsForeNotice.getData().get(0).getOv_with_wo_istp() && vehicleDetailsForeNotice.getData().get(0).getOv_with_wo_istp().equalsIgnoreCase("1")) {
                                chk_ids_Overloaded_With_Without_ISTP.setChecked(true);
                                Overloaded_With_Without_ISTP = "1";
                            } else {
                                chk_ids_Overloaded_With_Without_ISTP.setChecked(false);
                                Overloaded_With_Without_ISTP = "0";
                            }

                        }
                        chk_ids_Overloaded_With_Without_ISTP.setVisibility(View.VISIBLE);

                    } else {
                        // Offences outside the ISTP list always reset the flag to "0" so it cannot
                        // leak into their calculation.
                        chk_ids_Overloaded_With_Without_ISTP.setVisibility(View.GONE);
                        chk_ids_Overloaded_With_Without_ISTP.setChecked(false);
                        Overloaded_With_Without_ISTP = "0";
                    }
                } else {
                    // The placeholder sets 0, not -1, and restores the placeholder name that
                    // calculate looks for.
                    offenceID = 0;
                    offenceType = "Select Offence";
                }
                editTextRoyalty.setText("");
                editTextPenaltyAmount.setText("");
                tv_PenaltyAmountDescription.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


        // Mirrors the offence listener without the volume and ISTP handling.
        spinner_select_mineral.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tv_PenaltyAmountDescription.setVisibility(View.GONE);
                ll_royalty.setVisibility(View.GONE);
                ll_penaltyAmount.setVisibility(View.GONE);

                //Hide Send Notice Button
                btn_send_notice.setVisibility(View.GONE);
                //Show Calculate Button
                btn_calculate.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                btn_calculate.setLayoutParams(params);

                if (position != 0) {
                    // If the ID list is shorter than the spinner list the lookup throws, the
                    // exception is swallowed, and the previous mineral ID and name stay in place.
                    try {
                        mineralID = ids_mineral.get(position - 1);
                        mineralType = parent.getItemAtPosition(position).toString();
                    } catch (Exception e) {
                    }
                } else {
                    mineralID = 0;
                    mineralType = "Select Mineral";
                }
                editTextRoyalty.setText("");
                editTextPenaltyAmount.setText("");
                tv_PenaltyAmountDescription.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


    }


    /**
     * Non-cancelable alert whose only button closes this screen, used when the offence, mineral or
     * calculation request fails outright.
     */
    private void AlertServerNotResponding() {

        AlertDialog.Builder builder = new AlertDialog.Builder(eNoticeActivity.this);
        builder.setTitle("Alert !!");
        builder.setIcon(R.drawable.wrongt);
        builder.setMessage("Server not responding.Try after some time");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        eNoticeActivity.this.finish();
                    }
                });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                setTextColor(getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                setBackgroundColor(getResources().getColor(R.color.white));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).
                setTextColor(getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).
                setBackgroundColor(getResources().getColor(R.color.white));
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).
                setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Rebuilds the mineral spinner from the server: the list is reset to the placeholder first so
     * repeated calls do not append duplicates, then names and IDs are added in the same order so
     * positions and IDs stay aligned.
     */
    private void GetMineralsList() {
        resetMineralList();
        token = PrefUtils.getFromPrefs(eNoticeActivity.this, "AccessToken");
        MCheckApiService mCheckApiService = ApiClient.getClient(eNoticeActivity.this).create(MCheckApiService.class);
        Call<Mineral> mineralCall = mCheckApiService.getSubMineralList(token,"API_KEY_PLACEHOLDER");
        mineralCall.enqueue(new Callback<Mineral>() {
            @Override
            public void onResponse(Call<Mineral> call, Response<Mineral> response) {
                if (response.body() != null) {
                    mineral = response.body();
                    if (mineral.getStatusCode().intValue() == 200) {

                        for (Mineral.MineralData mineralData : mineral.getData())
                            mineralList.add(mineralData.getSubMineralName());
                        // IDs are cleared separately because resetMineralList only resets the name
                        // list.
                        ids_mineral.clear();
                        for (int i = 0; i < mineral.getData().size(); i++)
                            ids_mineral.add(mineral.getData().get(i).getId());
                        progressDialog.dismiss();
                        // addSpinnerAdapter must come before setMineralSpinner, which reattaches
                        // dataAdapter and would otherwise pick up the offence adapter.
                        addSpinnerAdapter(spinner_select_mineral, mineralList);
                        setMineralSpinner();
                    } else if (mineral.getStatusCode() != null && mineral.getStatusCode() == 201) {
                        progressDialog.dismiss();
                        startActivity(new Intent(eNoticeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                        PrefUtils.removeFromSharedPreferences(eNoticeActivity.this, "AccessToken");
                    }
                } else {
                    Toast.makeText(eNoticeActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            // The progress dialog is dismissed before the alert, whose button then closes the
            // screen.
            @Override
            public void onFailure(Call<Mineral> call, Throwable t) {
                call.cancel();

                progressDialog.dismiss();
                AlertServerNotResponding();
            }
        });


    }


    /**
     * Same pattern as GetMineralsList, and it also replaces the four offence-ID lists that drive
     * the volume rows and ISTP checkbox.
     */
    private void GetOffenceList() {

        resetOffenceList();
        token = PrefUtils.getFromPrefs(eNoticeActivity.this, "AccessToken");
        MCheckApiService mCheckApiService = ApiClient.getClient(eNoticeActivity.this).create(MCheckApiService.class);
        Call<Offence> offenceCall = mCheckApiService.getOffenceList(token,"API_KEY_PLACEHOLDER");
        offenceCall.enqueue(new Callback<Offence>() {
            @Override
            public void onResponse(Call<Offence> call, Response<Offence> response) {
                if (response.body() != null) {
                    offence = response.body();
                    if (offence.getStatusCode().intValue() == 200) {

                        for (Offence.OffenceData offenceData : offence.getData().getOffence())
                            offenceList.add(offenceData.getOffenceName());
                        ids_offence.clear();
                        for (int i = 0; i < offence.getData().getOffence().size(); i++)
                            ids_offence.add(offence.getData().getOffence().get(i).getId());
                        // Replaced rather than merged, so a refresh drops IDs the server no longer
                        // sends.
                        ids_transportedVolume = offence.getData().getConfig().getTv();
                        ids_overloadedVolume = offence.getData().getConfig().getOv();
                        ids_VolumeQty = offence.getData().getConfig().getVolumeQty();
                        ids_ov_with_wo_istp = offence.getData().getConfig().getOv_with_wo_istp();

                        // Called in the same callback as setOffenceSpinner so no other callback
                        // can replace dataAdapter in between.
                        addSpinnerAdapter(spinner_select_offence, offenceList);
                        setOffenceSpinner();
                    } else if (offence.getStatusCode() != null && offence.getStatusCode() == 201) {
                        startActivity(new Intent(eNoticeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                        PrefUtils.removeFromSharedPreferences(eNoticeActivity.this, "AccessToken");
                    }
                } else {
                    Toast.makeText(eNoticeActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Offence> call, Throwable t) {
                call.cancel();

                AlertServerNotResponding();


            }
        });

    }

    /**
     * Sends the chosen mineral and offence IDs, both volumes as typed (possibly empty), the ISTP
     * flag, the server checking time and the evidence ID, and shows the returned royalty, penalty
     * and description from the first result row.
     */
    private void GetRoyalityAndCalculationDetails() {

        //Show Progress
        progressDialog.show();
        // Re-read at request time so the values sent match the fields exactly.
        transportedVolume = editTextTransportedVolume.getText().toString().trim();
        overloadedVolume = editTextOverloadedVolume.getText().toString().trim();

        token = PrefUtils.getFromPrefs(eNoticeActivity.this, "AccessToken");
        MCheckApiService penaltyCalculationResponseAPI = ApiClient.getClient(eNoticeActivity.this).create(MCheckApiService.class);
        Call<PenaltyCalculationResponse> penaltyCalculationResponseCall = penaltyCalculationResponseAPI.getCalculation(token, String.valueOf(mineralID), String.valueOf(offenceID), overloadedVolume, transportedVolume,"API_KEY_PLACEHOLDER", Overloaded_With_Without_ISTP,serverCheckingDateTime,CheckingEvidenceId);
        penaltyCalculationResponseCall.enqueue(new Callback<PenaltyCalculationResponse>() {
            @Override
            public void onResponse(Call<PenaltyCalculationResponse> call, Response<PenaltyCalculationResponse> response) {
                if (response.body() != null) {
                    PenaltyCalculationResponse penaltyCalculationResponse = response.body();
                    if (penaltyCalculationResponse.getStatusCode().intValue() == 200) {

                        // An empty result list leaves the rows hidden and send unavailable, with
                        // no message.
                        if (penaltyCalculationResponse.getData().size() > 0) {

                            ll_royalty.setVisibility(View.VISIBLE);
                            ll_penaltyAmount.setVisibility(View.VISIBLE);
                            // Filling these fields fires no watcher because only the two volume
                            // fields have one, so the results survive.
                            editTextRoyalty.setText(penaltyCalculationResponse.getData().get(0).getRoyalty());
                            editTextPenaltyAmount.setText(penaltyCalculationResponse.getData().get(0).getCalculation().toString());
                            tv_PenaltyAmountDescription.setText(penaltyCalculationResponse.getData().get(0).getOffenceDetail());
                            tv_PenaltyAmountDescription.setVisibility(View.VISIBLE);


                            // Send becomes available only here, after a successful calculation.
                            btn_send_notice.setVisibility(View.VISIBLE);
                            btn_calculate.setVisibility(View.VISIBLE);

                            // Exact, case-sensitive name match; for that offence the royalty row
                            // is hidden but its field is still filled, which the send check needs.
                            if (offenceType.equals("No ISTP (Interstate Transport)")) {
                                ll_royalty.setVisibility(View.GONE);
                            }

                            // Splits the button row evenly between calculate and send, undoing the
                            // full-width weight set by the reset listeners.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
                            btn_calculate.setLayoutParams(params);

                            LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
                            btn_send_notice.setLayoutParams(sendParams);

                        }

                    } else if (penaltyCalculationResponse.getStatusCode() != null && penaltyCalculationResponse.getStatusCode() == 201) {
                        Intent intent = new Intent(eNoticeActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(eNoticeActivity.this, "AccessToken");
                    } else {
                        tv_PenaltyAmountDescription.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(eNoticeActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
                // Runs for each response path, including after the login redirect.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<PenaltyCalculationResponse> call, Throwable t) {
                call.cancel();
                progressDialog.dismiss();

                AlertServerNotResponding();

            }
        });

    }


    /**
     * Posts the notice with flag 0 for a preview or 1 for the final submission. It relies on the
     * fields captured at the send tap, so it must not run before that click handler.
     */
    private void PosteNoticeDetails(Integer notice_preview) {

        //Show Progress
        progressDialog.show();
        token = PrefUtils.getFromPrefs(eNoticeActivity.this, "AccessToken");
        userID = PrefUtils.getFromPrefs(eNoticeActivity.this, "UserID");
        MCheckApiService mCheckApiService = ApiClient.getClient(eNoticeActivity.this).create(MCheckApiService.class);
        // Penalty is read again here, while royalty, vehicle number and owner mobile keep their
        // values from the send tap.
        PenaltyAmount = editTextPenaltyAmount.getText().toString().trim();

        try {
            formatDate(CheckingDateTime, "dd-MM-yyyy HH:mm", "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Blank volumes are sent as "0"; offence and mineral go both as IDs and as display names,
        // and the time sent is the server's checking time, not the intent's.
        Call<eNoticeResponse> noticeCall = mCheckApiService.postNotice("API_KEY_PLACEHOLDER", token,
                userID, vehicleNumberNotice, vehicleType, nameOfOwner.getText().toString(), ownerMobileNumberNotice, addressOfOwner.getText().toString(),
                String.valueOf(offenceID),
                String.valueOf(mineralID), Royalty,
                editTextOverloadedVolume.getText().toString().trim().equalsIgnoreCase("") ? "0" : editTextOverloadedVolume.getText().toString().trim(),
                offenceType,
                mineralType,
                editTextTransportedVolume.getText().toString().trim().equalsIgnoreCase("") ? "0" : editTextTransportedVolume.getText().toString().trim(),
                PenaltyAmount,
                CheckingEvidenceId,
                serverCheckingDateTime,
                eNoticeLocation.getText().toString().trim(),
                caseid,
                remark, "",
                tv_PenaltyAmountDescription.getText().toString().trim(), checkGate, driver_name, mobile_number, "1", doc_type,
                state_doc_no,
                istp_doc_no, eNoticeTehsil.getText().toString().trim(), notice_preview, Overloaded_With_Without_ISTP);


        noticeCall.enqueue(new Callback<eNoticeResponse>() {
            @Override
            public void onResponse(Call<eNoticeResponse> call, Response<eNoticeResponse> response) {
                if (response.body() != null) {
                    eNoticeResponse eNoticeResponse = response.body();
                    // Success needs both status code 200 and the status text "success".
                    if (eNoticeResponse.getStatusCode().intValue() == 200 && eNoticeResponse.getStatus().equalsIgnoreCase("success")) {

                        // Preview replies open the confirmation dialog; the progress dialog is
                        // dismissed at the end of this callback.
                        if (notice_preview == 0) {
                            openAlertDialogForConfirmation(eNoticeResponse.getData().getNotice_preview_content());
                        } else if (notice_preview == 1) {
                            progressDialog.dismiss();
                            openAlertDialog(eNoticeResponse.getData().getNdata(), eNoticeResponse.getData().getAdditional_data());
                            return;
                        } else {
                            Toast.makeText(eNoticeActivity.this, "Oops! Something went wrong.", Toast.LENGTH_LONG).show();
                        }

                    } else if (eNoticeResponse.getStatus().equalsIgnoreCase("error")) {
                        Toast.makeText(eNoticeActivity.this, eNoticeResponse.getData().getError(), Toast.LENGTH_LONG).show();

                        // Only a CANCEL button is set on this error dialog.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(eNoticeActivity.this, R.style.AlertDialogTheme);
                        alertDialog.setMessage(eNoticeResponse.getData().getError());
                        alertDialog.setIcon(R.drawable.wrongt);
                        alertDialog.setTitle("ERROR !");
                        alertDialog.setNegativeButton("CANCEL",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });


                        final AlertDialog errorDialog = alertDialog.create();
                        errorDialog.show();
                        errorDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                                setTextColor(getResources().getColor(R.color.colorPrimary));
                        errorDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                                setBackgroundColor(getResources().getColor(R.color.white));
                        errorDialog.getButton(AlertDialog.BUTTON_NEGATIVE).
                                setTextColor(getResources().getColor(R.color.colorPrimary));
                        errorDialog.getButton(AlertDialog.BUTTON_NEGATIVE).
                                setBackgroundColor(getResources().getColor(R.color.white));
                        errorDialog.getButton(AlertDialog.BUTTON_NEUTRAL).
                                setTextColor(getResources().getColor(R.color.white));
                    } else if (eNoticeResponse.getStatusCode() != null && eNoticeResponse.getStatusCode() == 201) {
                        Intent intent = new Intent(eNoticeActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(eNoticeActivity.this, "AccessToken");
                    }
                } else {
                    Toast.makeText(eNoticeActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
                //Hide Progress
                progressDialog.dismiss();
            }

            // Unlike the calculation, a failed post only shows a toast and keeps the form open so
            // it can be sent again.
            @Override
            public void onFailure(Call<eNoticeResponse> call, Throwable t) {
                call.cancel();
                progressDialog.dismiss();
                Toast.makeText(eNoticeActivity.this, "SORRY! Server not responding...", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Linear search for mineralNameID in the server order; a match at index i selects position i +
     * 1 because of the placeholder, e.g. index 2 gives position 3. No match leaves the placeholder
     * selected.
     */
    private void setMineralSpinner() {
        for (int i = 0; i < mineral.getData().size(); i++) {
            if (eNoticeActivity.mineralNameID == mineral.getData().get(i).getId()) {
                spinner_select_mineral.setAdapter(dataAdapter);
                // Setting the selection makes the mineral listener set mineralID and mineralType
                // as if it had been picked by hand.
                spinner_select_mineral.setSelection(i + 1);
                break;
            }
        }
    }


    /**
     * Same search for offenceNameID; because choosing an offence updates that static ID, a refresh
     * reselects the latest choice rather than the one passed in.
     */
    private void setOffenceSpinner() {
        for (int i = 0; i < offence.getData().getOffence().size(); i++) {
            if (eNoticeActivity.offenceNameID == offence.getData().getOffence().get(i).getId()) {
                spinner_select_offence.setAdapter(dataAdapter);
                spinner_select_offence.setSelection(i + 1);

                break;
            }
        }
    }


    /**
     * Fetches ANPR and VF image lists from the first data row and shows each in a three-column
     * grid, hiding a section when its list is empty.
     */
    public void GetImagesForNotice(String evidenceID) {
        try {
            // Only connectivity is checked here, not network capabilities as elsewhere.
            if (ConnectionUtility.isConnected(this)) {


                token = PrefUtils.getFromPrefs(eNoticeActivity.this, "AccessToken");

                MCheckApiService mCheckApiService = ApiClient.getClient(eNoticeActivity.this).create(MCheckApiService.class);

                Call<GetImagesForNotice> getImagesForNoticeCall = mCheckApiService.GetImagesForNotice("API_KEY_PLACEHOLDER", token, evidenceID);
                getImagesForNoticeCall.enqueue(new Callback<GetImagesForNotice>() {
                    @Override
                    public void onResponse(Call<GetImagesForNotice> call, Response<GetImagesForNotice> response) {
                        if (response.body() != null) {
                            GetImagesForNotice getImagesForNotice = response.body();
                            if (getImagesForNotice.getStatusCode() == 200) {

                                //Images ANPR
                                List<String> listImages = new ArrayList<>();

                                for (int i = 0; i < getImagesForNotice.getData().get(0).getAnpr().size(); i++) {
                                    listImages.add(getImagesForNotice.getData().get(0).getAnpr().get(i));
                                }

                                //check for images if exist or not.
                                if (listImages.size() > 0) {

                                    recyclerViewAllImages.setVisibility(View.VISIBLE);
                                    linearLayoutViewANPRImages.setVisibility(View.VISIBLE);
                                    tv_ANPRImages.setVisibility(View.VISIBLE);
                                    tv_VFImages.setVisibility(View.VISIBLE);
                                    tv_allImages.setVisibility(View.GONE);

                                    //Now set recyclerView
                                    FragmentManager fragment = getSupportFragmentManager();
                                    // The adapter gets this activity as its item listener and the
                                    // fragment manager for its own use.
                                    eNoticeAllImagesAdapter eNoticeAllImagesAdapter = new eNoticeAllImagesAdapter(eNoticeActivity.this, listImages, eNoticeActivity.this, fragment);
                                    recyclerViewAllImages.setAdapter(eNoticeAllImagesAdapter);
                                    // Three columns, scrolling vertically.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(eNoticeActivity.this, 3, LinearLayoutManager.VERTICAL, false);
                                    recyclerViewAllImages.setLayoutManager(gridLayoutManager);
                                } else {
                                    recyclerViewAllImages.setVisibility(View.GONE);
                                    linearLayoutViewANPRImages.setVisibility(View.GONE);
                                    linearLayoutViewImagesAll.setVisibility(View.GONE);
                                }

                                //Images ANPR closed

                                //Images VF
                                List<String> listImagesVF = new ArrayList<>();
                                for (int i = 0; i < getImagesForNotice.getData().get(0).getVfimg().size(); i++) {
                                    listImagesVF.add(getImagesForNotice.getData().get(0).getVfimg().get(i));
                                }

                                //check for images if exist or not.
                                if (listImagesVF.size() > 0) {
                                    recyclerViewAllVFImages.setVisibility(View.VISIBLE);
                                    linearLayoutViewImagesVF.setVisibility(View.VISIBLE);
                                    tv_ANPRImages.setVisibility(View.VISIBLE);
                                    tv_VFImages.setVisibility(View.VISIBLE);

                                    //Now set recyclerView
                                    FragmentManager fragment = getSupportFragmentManager();
                                    // VF images use their own adapter type and listener interface,
                                    // also implemented by this activity.
                                    eNoticeAllVfmagesAdapter vfImagesAdapter = new eNoticeAllVfmagesAdapter(eNoticeActivity.this, listImagesVF, eNoticeActivity.this, fragment);
                                    recyclerViewAllVFImages.setAdapter(vfImagesAdapter);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(eNoticeActivity.this, 3, LinearLayoutManager.VERTICAL, false);
                                    recyclerViewAllVFImages.setLayoutManager(gridLayoutManager);
                                } else {
                                    recyclerViewAllVFImages.setVisibility(View.GONE);
                                    linearLayoutViewImagesVF.setVisibility(View.GONE);
                                    linearLayoutViewImagesAll.setVisibility(View.GONE);
                                    tv_ANPRImages.setVisibility(View.GONE);
                                    tv_VFImages.setVisibility(View.GONE);
                                }
                                //Images VF closed

                            } else if (getImagesForNotice.getStatusCode() != null && getImagesForNotice.getStatusCode() == 201) {

                                startActivity(new Intent(eNoticeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                finish();
                                PrefUtils.removeFromSharedPreferences(eNoticeActivity.this, "AccessToken");

                            } else {
                                recyclerViewAllImages.setVisibility(View.GONE);
                                recyclerViewAllVFImages.setVisibility(View.GONE);
                                tv_ANPRImages.setVisibility(View.GONE);
                                tv_VFImages.setVisibility(View.GONE);
                                linearLayoutViewANPRImages.setVisibility(View.GONE);
                                linearLayoutViewImagesVF.setVisibility(View.GONE);
                                linearLayoutViewImagesAll.setVisibility(View.GONE);

                            }

                        } else {
                            Toast.makeText(eNoticeActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // This failure path dismisses the progress dialog too, although this method
                    // never shows it.
                    @Override
                    public void onFailure(Call<GetImagesForNotice> call, Throwable t) {
                        Toast.makeText(eNoticeActivity.this, "SORRY! Server not responding...", Toast.LENGTH_LONG).show();
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                });

            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(this);
            }
        } catch (Exception e) {
            Log.i("ERROR", e.toString());
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_LONG).show();

            if (progressDialog != null) {
                progressDialog.dismiss();

            }
        }
    }


    /**
     * Collects up to nine evidence photo and document paths from the first data row, skipping
     * empty ones, and shows them in the evidence grid while hiding the ANPR and VF sections.
     */
    public void GetImagesForNoticeAccordintToEvidenceID(String evidenceID) {
        try {
            if (ConnectionUtility.isConnected(this)) {


                token = PrefUtils.getFromPrefs(eNoticeActivity.this, "AccessToken");

                MCheckApiService mCheckApiService = ApiClient.getClient(eNoticeActivity.this).create(MCheckApiService.class);

                Call<GetImagesForNotice> getImagesForNoticeCall = mCheckApiService.GetEvidenceAllImagesForNotice("API_KEY_PLACEHOLDER", token, evidenceID);
                getImagesForNoticeCall.enqueue(new Callback<GetImagesForNotice>() {
                    @Override
                    public void onResponse(Call<GetImagesForNotice> call, Response<GetImagesForNotice> response) {
                        if (response.body() != null) {
                            GetImagesForNotice getImagesForNotice = response.body();
                            if (getImagesForNotice.getStatusCode() == 200) {

                                //Images All
                                recyclerViewAllImages.setVisibility(View.GONE); //anpr
                                recyclerViewAllVFImages.setVisibility(View.GONE);//vf
                                tv_ANPRImages.setVisibility(View.GONE);
                                tv_VFImages.setVisibility(View.GONE);
                                linearLayoutViewANPRImages.setVisibility(View.GONE);
                                linearLayoutViewImagesVF.setVisibility(View.GONE);
                                linearLayoutViewImagesAll.setVisibility(View.VISIBLE); //all


                                List<String> listImages = new ArrayList<>();

                                // Each non-empty path is prefixed with the asset base URL; order
                                // is fixed, so with only front and RC paths present the list is
                                // [front, RC].
                                if (!getImagesForNotice.getData().get(0).getVehiclePhotoFront().equalsIgnoreCase("")) {
                                    listImages.add(APIUrl.BASE_URL_ASSET + getImagesForNotice.getData().get(0).getVehiclePhotoFront());
                                }

                                if (!getImagesForNotice.getData().get(0).getVehiclePhotoBack().equalsIgnoreCase("")) {
                                    listImages.add(APIUrl.BASE_URL_ASSET + getImagesForNotice.getData().get(0).getVehiclePhotoBack());
                                }

                                if (!getImagesForNotice.getData().get(0).getVehiclePhotoTop().equalsIgnoreCase("")) {
                                    listImages.add(APIUrl.BASE_URL_ASSET + getImagesForNotice.getData().get(0).getVehiclePhotoTop());
                                }

                                if (!getImagesForNotice.getData().get(0).getOverloadingMineral().equalsIgnoreCase("")) {
                                    listImages.add(APIUrl.BASE_URL_ASSET + getImagesForNotice.getData().get(0).getOverloadingMineral());
                                }

                                if (!getImagesForNotice.getData().get(0).getRcDoc().equalsIgnoreCase("")) {
                                    listImages.add(APIUrl.BASE_URL_ASSET + getImagesForNotice.getData().get(0).getRcDoc());
                                }

                                if (!getImagesForNotice.getData().get(0).getOtherDoc().equalsIgnoreCase("")) {
                                    listImages.add(APIUrl.BASE_URL_ASSET + getImagesForNotice.getData().get(0).getOtherDoc());
                                }

                                if (!getImagesForNotice.getData().get(0).getIstp_doc().equalsIgnoreCase("")) {
                                    listImages.add(APIUrl.BASE_URL_ASSET + getImagesForNotice.getData().get(0).getIstp_doc());
                                }

                                if (!getImagesForNotice.getData().get(0).getEmm11_doc().equalsIgnoreCase("")) {
                                    listImages.add(APIUrl.BASE_URL_ASSET + getImagesForNotice.getData().get(0).getEmm11_doc());
                                }

                                if (!getImagesForNotice.getData().get(0).getFormc_doc().equalsIgnoreCase("")) {
                                    listImages.add(APIUrl.BASE_URL_ASSET + getImagesForNotice.getData().get(0).getFormc_doc());
                                }

                                //check for images if exist or not.
                                if (listImages.size() > 0) {

                                    recyclerViewAllImages.setVisibility(View.GONE); //anpr
                                    linearLayoutViewANPRImages.setVisibility(View.GONE);
                                    tv_ANPRImages.setVisibility(View.GONE);
                                    tv_VFImages.setVisibility(View.GONE);

                                    if (getImagesForNotice.getData().get(0).getAnpr().size() == 0) {
                                        tv_allImages.setVisibility(View.GONE);
                                    } else {
                                        tv_allImages.setVisibility(View.VISIBLE);
                                    }

                                    linearLayoutViewImagesAll.setVisibility(View.VISIBLE); //all


                                    //Now set recyclerView
                                    FragmentManager fragment = getSupportFragmentManager();
                                    // Same adapter type as the ANPR grid but attached to the
                                    // evidence grid.
                                    eNoticeAllImagesAdapter eNoticeAllImagesAdapter = new eNoticeAllImagesAdapter(eNoticeActivity.this, listImages, eNoticeActivity.this, fragment);
                                    recyclerViewAllImagesEvidence.setAdapter(eNoticeAllImagesAdapter);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(eNoticeActivity.this, 3, LinearLayoutManager.VERTICAL, false);
                                    recyclerViewAllImagesEvidence.setLayoutManager(gridLayoutManager);
                                } else {
                                    recyclerViewAllImages.setVisibility(View.GONE);
                                    linearLayoutViewANPRImages.setVisibility(View.GONE);
                                    tv_ANPRImages.setVisibility(View.GONE);
                                    tv_VFImages.setVisibility(View.GONE);
                                    linearLayoutViewImagesAll.setVisibility(View.GONE);
                                    if (getImagesForNotice.getData().get(0).getAnpr().size() == 0) {
                                        tv_allImages.setVisibility(View.GONE);

                                    } else {
                                        tv_allImages.setVisibility(View.VISIBLE);
                                    }
                                    recyclerViewAllImagesEvidence.setVisibility(View.GONE); //all

                                }


                            } else if (getImagesForNotice.getStatusCode() != null && getImagesForNotice.getStatusCode() == 201) {

                                startActivity(new Intent(eNoticeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                finish();
                                PrefUtils.removeFromSharedPreferences(eNoticeActivity.this, "AccessToken");

                            } else {
                                recyclerViewAllImages.setVisibility(View.GONE);
                                recyclerViewAllVFImages.setVisibility(View.GONE);
                                linearLayoutViewANPRImages.setVisibility(View.GONE);
                                linearLayoutViewImagesVF.setVisibility(View.GONE);
                                linearLayoutViewImagesAll.setVisibility(View.GONE);
                                recyclerViewAllImagesEvidence.setVisibility(View.GONE); //all
                                tv_ANPRImages.setVisibility(View.GONE);
                                tv_allImages.setVisibility(View.GONE);
                                tv_VFImages.setVisibility(View.GONE);

                            }

                        } else {
                            // A missing body is reported as no images rather than as a server
                            // error.
                            Toast.makeText(eNoticeActivity.this, "No Image Available!!!", Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<GetImagesForNotice> call, Throwable t) {
                        Toast.makeText(eNoticeActivity.this, "SORRY! Server not responding...", Toast.LENGTH_LONG).show();
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                });

            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(this);
            }
        } catch (Exception e) {
            Log.i("ERROR", e.toString());
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_LONG).show();

            if (progressDialog != null) {
                progressDialog.dismiss();

            }
        }
    }


    /**
     * Makes a new adapter per call and remembers it in dataAdapter, so the most recent call
     * decides what the setXSpinner methods reattach.
     */
    public void addSpinnerAdapter(Spinner spinner, List<String> list) {
        dataAdapter = new MySpinnerAdapter(eNoticeActivity.this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Shows the selected value in black with wrap-content size and no margins; the dropdown rows
     * keep the look of the dropdown resource.
     */
    private static class MySpinnerAdapter extends ArrayAdapter<String> {

        private MySpinnerAdapter(Context context, int textViewResourceId, List<String> list) {
            super(context, textViewResourceId, list);
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            // Both overrides cast to TextView, so the item and dropdown layouts must have a
            // TextView as their root view.
            return (TextView) super.getDropDownView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0); // llp.setMargins(left, top, right, bottom);

            TextView mSpinnerTextView = (TextView) super.getView(pos, cnvtView, prnt);
            mSpinnerTextView.setLayoutParams(params);
            /*Spinner selected text color*/
            mSpinnerTextView.setTextColor(Color.BLACK);
            return mSpinnerTextView;
        }
    }


    /**
     * Image taps reported by the adapters are ignored on this screen.
     */
    @Override
    public void onItemClick(String item) {


    }


    /**
     * Loads owner and vehicle details for the evidence and fills the form from the first data row;
     * only after that does it request the offence and mineral lists, so an empty data list leaves
     * both spinners without any entries.
     */
    public void getVehicleDetailsForeNoticeEvidenceID(String evidenceid) {
        try {
            if (ConnectionUtility.isConnected(this)) {
                // Replaces the "Please wait" text set in findViewById for this and any later
                // showing of the shared dialog.
                progressDialog.setMessage("Please Wait...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

                token = PrefUtils.getFromPrefs(eNoticeActivity.this, "AccessToken");

                MCheckApiService mCheckApiService = ApiClient.getClient(eNoticeActivity.this).create(MCheckApiService.class);

                Call<VehicleDetailsForeNotice> vehicleDetailsCall = mCheckApiService.getVehicleDetailsForeNotice_EvidenceID("API_KEY_PLACEHOLDER", token, evidenceid);
                vehicleDetailsCall.enqueue(new Callback<VehicleDetailsForeNotice>() {
                    @Override
                    public void onResponse(Call<VehicleDetailsForeNotice> call, Response<VehicleDetailsForeNotice> response) {
                        if (response.body() != null) {
                            //Hide Progress
                            if (progressDialog != null)
                                progressDialog.dismiss();

                            // Kept in a field because the offence listener reads its ISTP value
                            // later.
                            vehicleDetailsForeNotice = response.body();

                            if (vehicleDetailsForeNotice.getStatusCode().intValue() == 200) {

                                if (vehicleDetailsForeNotice.getData().size() > 0) {


                                    addressOfOwner.setText(vehicleDetailsForeNotice.getData().get(0).getOwnerAddress());
                                    nameOfOwner.setText(vehicleDetailsForeNotice.getData().get(0).getOwnerName());
                                    mobileOfOwner.setText(vehicleDetailsForeNotice.getData().get(0).getOwnerMobile());


                                    //Now set data
                                    vehicle_number_notice.setText(vehicleDetailsForeNotice.getData().get(0).getVehicleNo() != null ? vehicleDetailsForeNotice.getData().get(0).getVehicleNo() : "");

                                    if (vehicleDetailsForeNotice.getData().get(0).getVehType() != null) {
                                        // The vehicle type is picked from the vehicle's veh_type.
                                        // The indices assume the tyre spinner
                                        // lists Dumper, Truck and Trailor at positions 1 to 3.
                                        if (vehicleDetailsForeNotice.getData().get(0).getVehType().contains("Dumper")) {
                                            spinner_number_of_tyres.setSelection(1);
                                        } else if (vehicleDetailsForeNotice.getData().get(0).getVehType().contains("Truck")) {
                                            spinner_number_of_tyres.setSelection(2);
                                        } else if (vehicleDetailsForeNotice.getData().get(0).getVehType().contains("Trailor")) {
                                            spinner_number_of_tyres.setSelection(3);
                                        } else {
                                            spinner_number_of_tyres.setSelection(0);
                                        }
                                    } else {
                                        spinner_number_of_tyres.setSelection(0);
                                    }

                                    //Now set vehicle detail...
                                    nameOfOwner.setText(vehicleDetailsForeNotice.getData().get(0).getOwnerName()!= null?vehicleDetailsForeNotice.getData().get(0).getOwnerName() : "");
                                    mobileOfOwner.setText(vehicleDetailsForeNotice.getData().get(0).getOwnerMobile() != null?vehicleDetailsForeNotice.getData().get(0).getOwnerMobile() : "");
                                    addressOfOwner.setText(vehicleDetailsForeNotice.getData().get(0).getOwnerAddress()!= null?vehicleDetailsForeNotice.getData().get(0).getOwnerAddress(): "");
                                    // Location and tehsil are required for sending, and a missing
                                    // value becomes empty text so the send check catches it.
                                    eNoticeLocation.setText(vehicleDetailsForeNotice.getData().get(0).getGeo_location()!= null?vehicleDetailsForeNotice.getData().get(0).getGeo_location(): "");
                                    eNoticeTehsil.setText(vehicleDetailsForeNotice.getData().get(0).getTehsil()!= null?vehicleDetailsForeNotice.getData().get(0).getTehsil(): "");


                                    addressOfOwner.setText(vehicleDetailsForeNotice.getData().get(0).getOwnerAddress());
                                    nameOfOwner.setText(vehicleDetailsForeNotice.getData().get(0).getOwnerName());
                                    mobileOfOwner.setText(vehicleDetailsForeNotice.getData().get(0).getOwnerMobile());

                                    //Now vhclass
                                    tv_vehicle_class.setText(vehicleDetailsForeNotice.getData().get(0).getVhClass()!= null?vehicleDetailsForeNotice.getData().get(0).getVhClass():"N/A");


                                    //vhClassColor
                                    if (null != vehicleDetailsForeNotice.getData().get(0).getVhClassColor() && vehicleDetailsForeNotice.getData().get(0).getVhClassColor().equalsIgnoreCase("red")) {
                                        tv_vehicle_class.setTextColor(getResources().getColor(R.color.red_color));
                                    } else if (null != vehicleDetailsForeNotice.getData().get(0).getVhClassColor() && vehicleDetailsForeNotice.getData().get(0).getVhClassColor().equalsIgnoreCase("yellow")) {
                                        tv_vehicle_class.setTextColor(getResources().getColor(R.color.gold));
                                    } else if (null != vehicleDetailsForeNotice.getData().get(0).getVhClassColor() && vehicleDetailsForeNotice.getData().get(0).getVhClassColor().equalsIgnoreCase("green")) {
                                        tv_vehicle_class.setTextColor(getResources().getColor(R.color.btncolor));
                                    }

                                    // Engine and chassis numbers show "N/A" when absent; neither
                                    // is sent with the notice.
                                    vehicleEngineNumber.setText(vehicleDetailsForeNotice.getData().get(0).getEngineNo()!= null?vehicleDetailsForeNotice.getData().get(0).getEngineNo(): "N/A");


                                    vehicleChassisNumber.setText(vehicleDetailsForeNotice.getData().get(0).getChassisNo()!= null?vehicleDetailsForeNotice.getData().get(0).getChassisNo(): "N/A");

                                    // An empty or missing quantity becomes "0". Setting these
                                    // fields fires their text watchers, which clear any
                                    // calculated penalty and hide the send button.
                                    editTextTransportedVolume.setText(!mineralVolume.equalsIgnoreCase("") && !mineralVolume.equalsIgnoreCase("N/A") ? mineralVolume : vehicleDetailsForeNotice.getData().get(0).getQty() == null || vehicleDetailsForeNotice.getData().get(0).getQty().equalsIgnoreCase("") ? "0" : vehicleDetailsForeNotice.getData().get(0).getQty());
                                    editTextOverloadedVolume.setText(vehicleDetailsForeNotice.getData().get(0).getOverloadedValume() == null || vehicleDetailsForeNotice.getData().get(0).getOverloadedValume().equalsIgnoreCase("") ? "0" : vehicleDetailsForeNotice.getData().get(0).getOverloadedValume());


                                    serverCheckingDateTime = vehicleDetailsForeNotice.getData().get(0).getChacking_datetime();


                                    // Network state is checked again because this runs only when
                                    // the reply arrives; both lists are then requested together
                                    // and rebuilt in whichever order they return.
                                    if (ConnectionUtility.isConnected(eNoticeActivity.this) && ConnectionUtility.checkNetworkCapabilities(eNoticeActivity.this)) {
                                        GetOffenceList();
                                        GetMineralsList();

                                    } else {
                                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(eNoticeActivity.this);
                                    }
                                }

                            } else if (vehicleDetailsForeNotice.getStatusCode() != null && vehicleDetailsForeNotice.getStatusCode() == 201) {
                                startActivity(new Intent(eNoticeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                finish();
                                PrefUtils.removeFromSharedPreferences(eNoticeActivity.this, "AccessToken");
                            }
                        } else {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            Toast.makeText(eNoticeActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleDetailsForeNotice> call, Throwable t) {
                        Toast.makeText(eNoticeActivity.this, "SORRY! Server not responding...", Toast.LENGTH_LONG).show();
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                });

            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(this);
            }
        } catch (Exception e) {
            Log.i("ERROR", e.toString());
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_LONG).show();

            if (progressDialog != null) {
                progressDialog.dismiss();

            }
        }
    }

    /**
     * Back always ends on a fresh main screen task rather than the screen that opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(eNoticeActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();

    }

    /**
     * Result dialog after a final post: print opens the print screen with the returned notice
     * data, dashboard resets to the main screen, and close returns to the still-filled form.
     */
    public void openAlertDialog(List<eNoticeResponse.Ndata> ndata, eNoticeResponse.AdditionalData additionalData) {


        //Get Screen Height & Width..
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;


        dialog = new Dialog(this);
        dialog.setContentView(R.layout.submit_e_notice_dialog);
        dialog.show();
        dialog.setCancelable(false);
        ImageView close_actionObservation = (ImageView) dialog.findViewById(R.id.close_action_observation);
        Button btn_go_to_dashboard = (Button) dialog.findViewById(R.id.btn_go_to_dashboard);
        Button btn_print_notice = (Button) dialog.findViewById(R.id.btn_print_notice);
        btn_print_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(eNoticeActivity.this, TestActivity.class);
                // The cast only succeeds if the list in the response model is itself Serializable
                // at runtime; otherwise this throws ClassCastException.
                intent.putExtra("data_to_print", (Serializable) ndata);
                intent.putExtra("additional_data", additionalData);
                startActivity(intent);
            }
        });
        btn_go_to_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(eNoticeActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();

            }
        });

        close_actionObservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        // 7 * screenWidth / 7 is the full width, e.g. 1080 pixels stays 1080, with height wrapping
        // the content.
        dialog.getWindow().setLayout(7 * screenWidth / 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Full-screen countdown that shows the remaining time as hh:mm:ss each second, offering to
     * continue at once and, when time runs out, a refresh that reloads vehicle details.
     */
    public void openAlertDialogForCountDown(Integer waitingTime) {
        //Get Screen Height & Width..
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.e_notice_dialog_for_count_down);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();
        dialog.setCancelable(false);
        Button buttonRefresh = (Button) dialog.findViewById(R.id.buttonRefresh);
        Button buttonContiuneWithoutWaiting = (Button) dialog.findViewById(R.id.buttonContiuneWithoutWaiting);
        TextView textViewCountDown = (TextView) dialog.findViewById(R.id.textViewCountDown);

        buttonRefresh.setVisibility(View.GONE);
        buttonContiuneWithoutWaiting.setVisibility(View.VISIBLE);

        new CountDownTimer(waitingTime, 1000) {

            @Override
            public void onTick(long millis) {
                NumberFormat f = new DecimalFormat("00");
                // Example: 3,725,000 ms gives hour 1, minute 62 % 60 = 2 and second 3725 % 60 = 5,
                // shown as 01:02:05; hours wrap after 24.
                long hour = (millis / (3600 * 1000)) % 24;
                long min = (millis / (60 * 1000)) % 60;
                long sec = (millis / 1000) % 60;
                textViewCountDown.setText(f.format(hour) + ":" + f.format(min) + ":" + f.format(sec));
            }

            @Override
            public void onFinish() {
                // Forces the final display to zero since the last tick can stop short of it.
                textViewCountDown.setText("00:00:00");
                buttonContiuneWithoutWaiting.setVisibility(View.GONE);
                buttonRefresh.setVisibility(View.VISIBLE);
            }

        }.start();


        buttonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ConnectionUtility.isConnected(eNoticeActivity.this) && ConnectionUtility.checkNetworkCapabilities(eNoticeActivity.this)) {
                    getVehicleDetailsForeNoticeEvidenceID(CheckingEvidenceId);
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(eNoticeActivity.this);
                }

            }
        });

        buttonContiuneWithoutWaiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.getWindow().setLayout(7 * screenWidth / 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Confirmation dialog for the preview: it renders the server's HTML and repeats the key form
     * values, and its send asks once more before posting with flag 1. It keeps a local dialog, so
     * the shared field is not replaced.
     */
    public void openAlertDialogForConfirmation(String preview_html) {
        //Get Screen Height & Width..
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;


        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.e_notice_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();
        dialog.setCancelable(false);
        WebView webView_eNotice = (WebView) dialog.findViewById(R.id.webview);
        webView_eNotice.getSettings().setJavaScriptEnabled(true);
        webView_eNotice.getSettings().setDefaultTextEncodingName("utf-8");
        // The server's preview markup is shown as is, decoded as UTF-8.
        webView_eNotice.loadData(preview_html, "text/html; charset=utf-8", "utf-8");

        LinearLayout ll_overloadedVolume = (LinearLayout) dialog.findViewById(R.id.ll_overloadedVolume);
        LinearLayout ll_transportedVolume = (LinearLayout) dialog.findViewById(R.id.ll_transportedVolume);
        TextView vehicleNumberNotice_ = (TextView) dialog.findViewById(R.id.vehicleNumberNotice);
        vehicleNumberNotice_.setText(vehicleNumberNotice);
        TextView checkingLocation = (TextView) dialog.findViewById(R.id.checkingLocation);
        checkingLocation.setText(checkGate.equalsIgnoreCase("") ? "N/A" : checkGate);
        // Used only when the intent gave no checking time; shown with seconds in year-first order.
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currnetDate = sdformat.format(new Date());
        TextView CheckingDateTime_ = (TextView) dialog.findViewById(R.id.CheckingDateTimeNotice);
        CheckingDateTime_.setText(CheckingDateTime.equalsIgnoreCase("") ? currnetDate : CheckingDateTime);
        TextView nameOfOwner = (TextView) dialog.findViewById(R.id.NameofOwner);
        // The local TextView shadows the form field of the same name, so this.nameOfOwner refers
        // to the form.
        nameOfOwner.setText(this.nameOfOwner.getText().toString().equalsIgnoreCase("") ? "N/A" : this.nameOfOwner.getText().toString());
        TextView ownerMobileNumber = (TextView) dialog.findViewById(R.id.OwnerMobileNo);
        ownerMobileNumber.setText(mobileOfOwner.getText().toString().trim().equalsIgnoreCase("") ? "N/A" : mobileOfOwner.getText().toString().trim());
        TextView offence = (TextView) dialog.findViewById(R.id.Offence);
        offence.setText(offenceType);
        TextView mineral = (TextView) dialog.findViewById(R.id.Mineral);
        mineral.setText(mineralType);


        // Each volume row shows only if its form field has text; after vehicle details load,
        // blanks there have become "0".
        if (!editTextTransportedVolume.getText().toString().equalsIgnoreCase("")) {
            ll_transportedVolume.setVisibility(View.VISIBLE);
            TextView transportedVolume = (TextView) dialog.findViewById(R.id.TransportedVolume);
            transportedVolume.setText(editTextTransportedVolume.getText().toString());
        } else {
            ll_transportedVolume.setVisibility(View.GONE);
        }

        if (!editTextOverloadedVolume.getText().toString().trim().equalsIgnoreCase("")) {
            ll_overloadedVolume.setVisibility(View.VISIBLE);
            TextView overloadedVolume = (TextView) dialog.findViewById(R.id.OverloadedVolume);
            overloadedVolume.setText(editTextOverloadedVolume.getText().toString().trim());
        } else {
            ll_overloadedVolume.setVisibility(View.GONE);
        }

        TextView royalty = (TextView) dialog.findViewById(R.id.Royalty);
        royalty.setText(editTextRoyalty.getText().toString().trim());
        TextView penaltyAmount = (TextView) dialog.findViewById(R.id.PenaltyAmount);
        penaltyAmount.setText(editTextPenaltyAmount.getText().toString().trim());
        ImageView close_number = (ImageView) dialog.findViewById(R.id.close_number);
        Button closePreview = (Button) dialog.findViewById(R.id.close_previewNotice);
        close_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button send = (Button) dialog.findViewById(R.id.submit_eNotice);
        // setOnClickListener below makes the view clickable again, so the button still responds to
        // taps.
        send.setClickable(false);
        send.setFocusable(false);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(eNoticeActivity.this, R.style.AlertDialogTheme);
                alertDialog.setMessage("Do you want to send notice?");
                alertDialog.setTitle("Alert");
                // YES posts the final notice while this preview dialog stays open underneath the
                // result dialog.
                alertDialog.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (ConnectionUtility.isConnected(eNoticeActivity.this) && ConnectionUtility.checkNetworkCapabilities(eNoticeActivity.this)) {
                                    PosteNoticeDetails(1);
                                } else {
                                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(eNoticeActivity.this);
                                }
                            }
                        });
                alertDialog.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });


                final AlertDialog confirmDialog = alertDialog.create();
                confirmDialog.show();
                confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                        setTextColor(getResources().getColor(R.color.colorPrimary));
                confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                        setBackgroundColor(getResources().getColor(R.color.white));
                confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE).
                        setTextColor(getResources().getColor(R.color.colorPrimary));
                confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE).
                        setBackgroundColor(getResources().getColor(R.color.white));
                confirmDialog.getButton(AlertDialog.BUTTON_NEUTRAL).
                        setTextColor(getResources().getColor(R.color.white));
            }
        });

        closePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setLayout(7 * screenWidth / 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Offers to reload vehicle details or close; the reload keeps this dialog open while the form
     * refreshes behind it.
     */
    public void openAlertDialogForNotValidVehicleClass() {
        //Get Screen Height & Width..
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;


        dialog = new Dialog(this);
        dialog.setContentView(R.layout.e_notice_not_valid_vehicle_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();
        dialog.setCancelable(false);
        Button button_get_vahan_details = (Button) dialog.findViewById(R.id.button_get_vahan_details);
        Button button_close_vahan_details = (Button) dialog.findViewById(R.id.button_close_vahan_details);

        button_get_vahan_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionUtility.isConnected(eNoticeActivity.this) && ConnectionUtility.checkNetworkCapabilities(eNoticeActivity.this)) {
                    getVehicleDetailsForeNoticeEvidenceID(CheckingEvidenceId);
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(eNoticeActivity.this);
                }

            }
        });
        button_close_vahan_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setLayout(7 * screenWidth / 7, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Leaves the placeholder as the only entry at index 0, the layout every position - 1 lookup
     * assumes.
     */
    public void resetMineralList() {
        mineralList.clear();
        mineralList.add("Select Mineral");
    }


    /**
     * Same placeholder reset for offences; it does not touch ids_offence, which GetOffenceList
     * clears itself.
     */
    public void resetOffenceList() {
        offenceList.clear();
        offenceList.add("Select Offence");
    }


    /**
     * Run once in onCreate so both spinner lists start from their placeholder before any server
     * data arrives.
     */
    public void resetSpinnerList() {
        resetOffenceList();
        resetMineralList();

    }


}

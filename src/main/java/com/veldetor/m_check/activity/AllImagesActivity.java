/*
 * Shows the camera media stored for one checkgate case and lets the user report recognition issues
 * about it. onCreate reads the case and vehicle details from the intent, binds the header views,
 * wires the footer and back controls, and fetches the media list when online. The reply is split
 * into ANPR and varifocal sections for a grid-style section adapter. Tapping the footer fetches
 * any issue already reported for the case and opens a dialog pre-filled from it, where checkboxes,
 * radio groups and reset links write 'Y'/'N' flags and detail values into shared activity fields.
 * Submit validates the visible vehicle number and posts those fields, while speech input for the
 * remark returns through onActivityResult.
 */
package com.veldetor.m_check.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.adapter.RecyclerViewType;
import com.veldetor.m_check.adapter.SectionModel;
import com.veldetor.m_check.adapter.SectionRecyclerViewAdapter;
import com.veldetor.m_check.adapters.MediaAdapter;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.AllVideoImages;
import com.veldetor.m_check.models.CheckingGateIssues;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllImagesActivity extends AppCompatActivity {
    /**
     * Header views: footer opens the issue report dialog, and both all_images_home and logo close
     * the screen.
     */
    TextView toolbar_title, vehicle_number_head, mineral_type_head, footer, all_images_home;
    ImageView logo;
    String token;
    MediaAdapter downloadListAdapter;
    List<AllVideoImages> downloadsList;
    /**
     * The report dialog is kept in a field so the post callback can dismiss it after a successful
     * submit.
     */
    Dialog dialog;
    /**
     * Both edit texts live inside the report dialog and are rebound each time openAlertDialog
     * runs, so they are null until the first dialog opens. onActivityResult writes the speech
     * result into edit_issues_remark.
     */
    EditText edit_issues_remark, edit_visible_vehicle_number_which_not_read;
    RadioGroup rg_mineral_but_not_readOption, rg_ll_MisreadVehicleNumberOption, rg_MisreadMineral;
    RecyclerView recycler_view_downloads_image_video;
    TextView tv_nodata;
    /**
     * Shared by all three network calls. Each call replaces it with a new dialog, and the
     * callbacks dismiss whichever instance the field holds when they run.
     */
    ProgressDialog progressDialog;
    LinearLayoutManager linearLayoutManager;

    /**
     * Filled from the launching intent's extras in findViewById(), each defaulting to an empty
     * string when the extra is absent. case_id keys the media request and both issue calls.
     */
    String case_id = "";
    String vehicle_num = "";
    String mineral_type = "";
    String POSITION = "";
    /**
     * through holds the 'via' extra and is passed unchanged to the section adapter.
     */
    String through = "";

    /**
     * Detail values paired with the flags below: the chosen misread mineral, the misread vehicle
     * number reason and the visible-but-not-read mineral. An empty string means no choice.
     */
    String MisreadMineral = "", MisReadVehicleNumber = "", VisibleButNotRead = "", visible_vehicle_number_which_not_read = "";
    /**
     * Each flag is 'Y' or 'N' and starts at 'N'. Pre-fill, checkboxes, radio groups and reset
     * links all write them, and post_checkgate_issue_reported sends whatever values they hold at
     * that moment.
     */
    String misread_vehicle_type = "N", visible_vehicle_number_but_not_read = "N", visible_mineral_but_not_read = "N", misread_vehicle_number = "N", misread_mineral = "N", remark = "", vehicle_number_which_not_read = "";

    /**
     * Set only by the visible-vehicle-number checkbox click listener, and submit requires a
     * vehicle number while it is true. As a field it keeps its value across report dialogs opened
     * in the same activity.
     */
    boolean isChecked_chk_visible_vehicle_number_but_not_read;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_images);

        // findViewById() must run before callListener(), because the listeners are attached to
        // footer, logo and all_images_home, which it binds.
        findViewById();
        callListener();

        // Media is fetched only when both connectivity checks pass. Otherwise the no-connection
        // alert shows and the list stays empty.
        if (ConnectionUtility.isConnected(this) && ConnectionUtility.checkNetworkCapabilities(this)) {
            getImageVedioListFromServer();
        } else {
            ConnectionUtility.AlertDialogForNoConnectionAvaialble(AllImagesActivity.this);
        }

    }

    //For Speech to Text Code here
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognizer returns here before any request code is examined.
        if (resultCode == RESULT_CANCELED)
            return;
        //Use switch statements with request code if multiple intents are performed
        switch (requestCode) {
            // 100 is the request code the remark field's touch listener passes to
            // startActivityForResult.
            case (100): {
                if (resultCode == RESULT_OK) {
                    try {
                        // The recognizer's first result is taken as the best match and replaces
                        // any remark text. Any exception here, such as an empty result list,
                        // leaves the text as it was.
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        edit_issues_remark.setText(result.get(0));
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds one SectionModel per non-empty media list and hands them to a grid-style section
     * adapter. The loop index picks the source: 0 for ANPR images, 2 for varifocal images and 3
     * for varifocal videos. Index 1 matches no branch, so the ANPR video list adds no section. A
     * null list shows a toast, while an empty one is skipped silently. For example, 3 ANPR images,
     * an empty VF image list and 2 VF videos give two sections, 'ANPR Images' then 'Varifocal
     * Videos'.
     */
    private void populateRecyclerView(AllVideoImages.AllVideoImagesData allVideoImagesData) {
        ArrayList<SectionModel> myModelArray = new ArrayList<>();
        // A fresh group list is created for each index, so sections never share entries.
        for (int i = 0; i < 4; i++) {ArrayList<String> group;
        group = new ArrayList<>();
            if (i == 0) {
                if (allVideoImagesData.getAnprImage() != null) {
                    if (allVideoImagesData.getAnprImage().size() != 0) {
                        for (int j = 0; j < allVideoImagesData.getAnprImage().size(); j++) {
                            group.add(allVideoImagesData.getAnprImage().get(j));
                        }
                        myModelArray.add(new SectionModel("ANPR Images", group));
                    }
                } else {
                    Toast.makeText(this, "No ANPR Images", Toast.LENGTH_LONG).show();
                }
            }
            if (i == 2) {
                if (allVideoImagesData.getVfImage() != null) {
                    if (allVideoImagesData.getVfImage().size() != 0) {
                        for (int j = 0; j < allVideoImagesData.getVfImage().size(); j++) {
                            group.add(allVideoImagesData.getVfImage().get(j));
                        }
                        myModelArray.add(new SectionModel("Varifocal Camera Images", group));
                    }
                }else {
                    Toast.makeText(this, "No VF Images", Toast.LENGTH_LONG).show();
                }
            }
            if (i == 3) {
                if (allVideoImagesData.getVfVideo() != null) {
                    if (allVideoImagesData.getVfVideo().size() != 0) {
                        for (int j = 0; j < allVideoImagesData.getVfVideo().size(); j++) {
                            group.add(allVideoImagesData.getVfVideo().get(j));
                        }
                        myModelArray.add(new SectionModel("Varifocal Videos", group));
                    }
                }else {
                    Toast.makeText(this, "No VF Videos", Toast.LENGTH_LONG).show();
                }
            }

        }

        // Section order in myModelArray follows the loop index, so ANPR media comes before
        // varifocal media.
        SectionRecyclerViewAdapter sectionAdapter = new SectionRecyclerViewAdapter(this, RecyclerViewType.GRID, myModelArray, through);

        recycler_view_downloads_image_video.setAdapter(sectionAdapter);
    }

    /**
     * Loads the media lists for case_id and shows them, or the no-data view. A message of 'Data
     * Found!!' (any case) with both image lists non-null fills the list. A 201 status code sends
     * the user to the login screen, and any other message shows tv_nodata instead of the list.
     */
    public void getImageVedioListFromServer() {

        try {
            if (ConnectionUtility.isConnected(AllImagesActivity.this)) {
                // The token is re-read from preferences on every call, so the latest stored value
                // is sent.
                token = PrefUtils.getFromPrefs(AllImagesActivity.this, "AccessToken");
                progressDialog = new ProgressDialog(AllImagesActivity.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setIndeterminateDrawable(this.getResources()
                        .getDrawable(R.drawable.progress_design));
                // Non-cancelable, so the user waits until a callback or the catch block dismisses
                // it.
                progressDialog.setCancelable(false);
                progressDialog.show();

                //Get imagelist list from api
                Call<AllVideoImages> call = ApiClient.getClient(AllImagesActivity.this).create(MCheckApiService.class).downloads_Vedios_and_images_api("YOUR_API_KEY", token, case_id);

                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // these callbacks on the main thread, so they can touch views directly.
                call.enqueue(new Callback<AllVideoImages>() {
                    @Override
                    public void onResponse(Call<AllVideoImages> call, Response<AllVideoImages> response) {
                        // Retrofit gives a null body for non-2xx replies, which fall through to
                        // the generic toast.
                        if (response.body() != null) {

                            AllVideoImages mediaResponse = response.body();
                            // getData() is dereferenced before the status check, so the 201 branch
                            // is reached only when the body carries a data object whose message is
                            // not 'Data Found!!'.
                            if (mediaResponse.getData().getMessage().equalsIgnoreCase("Data Found!!")) {

                                // VF videos may still be null at this point; populateRecyclerView
                                // then shows the 'No VF Videos' toast for it.
                                if (mediaResponse.getData().getVfImage() != null && mediaResponse.getData().getAnprImage() != null) {
                                    recycler_view_downloads_image_video.setVisibility(View.VISIBLE);
                                    tv_nodata.setVisibility(View.GONE);

                                    // A new data object copies just the four media lists, which
                                    // covers everything populateRecyclerView reads.
                                    AllVideoImages.AllVideoImagesData mediaData = new AllVideoImages.AllVideoImagesData();

                                    mediaData.setAnprImage(mediaResponse.getData().getAnprImage());
                                    mediaData.setAnprVideo(mediaResponse.getData().getAnprVideo());

                                    mediaData.setVfImage(mediaResponse.getData().getVfImage());
                                    mediaData.setVfVideo(mediaResponse.getData().getVfVideo());

                                    // A linear manager stacks the sections vertically, while the
                                    // GRID type handed to the adapter governs each section's own
                                    // layout.
                                    linearLayoutManager = new LinearLayoutManager(AllImagesActivity.this);
                                    recycler_view_downloads_image_video.setLayoutManager(linearLayoutManager);
                                    populateRecyclerView(mediaData);
                                } else {
                                    Toast.makeText(AllImagesActivity.this, "No media found!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (mediaResponse.getStatusCode() != null && mediaResponse.getStatusCode() == 201) {
                                // Together these flags start the login screen as the root of a new
                                // task, clearing this activity's back stack.
                                Intent loginIntent = new Intent(AllImagesActivity.this, LoginActivity.class);
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(loginIntent);
                                finish();
                                // The stored token is removed after finish(); finish only
                                // schedules teardown, so this call still runs.
                                PrefUtils.removeFromSharedPreferences(AllImagesActivity.this, "AccessToken");
                            } else {
                                tv_nodata.setVisibility(View.VISIBLE);
                                recycler_view_downloads_image_video.setVisibility(View.GONE);
                            }

                        } else {
                            Toast.makeText(AllImagesActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after each handled response, null body included, so the spinner
                        // does not outlive the reply.
                        progressDialog.dismiss();
                        // The footer is re-enabled only here on a response; onFailure leaves it in
                        // whatever state it already had.
                        footer.setClickable(true);
                        footer.setFocusable(true);
                        footer.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Call<AllVideoImages> call, Throwable t) {
                        Toast.makeText(AllImagesActivity.this, "SORRY! Server not responding...", Toast.LENGTH_LONG).show();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(AllImagesActivity.this);
            }
        } catch (Exception e) {
            // An exception while building or sending the request is logged and shown as a toast,
            // and the spinner is dismissed if one was created.
            Log.i("ERROR", e.toString());
            Toast.makeText(AllImagesActivity.this, "" + e.toString(), Toast.LENGTH_LONG).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Wires the footer and the two back controls. The footer checks connectivity again at tap
     * time, since the network state may have changed after onCreate.
     */
    private void callListener() {
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionUtility.isConnected(AllImagesActivity.this) && ConnectionUtility.checkNetworkCapabilities(AllImagesActivity.this)) {
                    get_checkgate_issue_reported();
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(AllImagesActivity.this);
                }
            }
        });
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        all_images_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the issue already reported for case_id and opens the report dialog with it. A null
     * body shows a toast and no dialog, and a failure shows the server toast. The spinner is
     * dismissed after openAlertDialog returns, so the spinner and the report dialog are both on
     * screen for a moment.
     */
    public void get_checkgate_issue_reported() {

        try {
            if (ConnectionUtility.isConnected(AllImagesActivity.this)) {
                token = PrefUtils.getFromPrefs(AllImagesActivity.this, "AccessToken");
                progressDialog = new ProgressDialog(AllImagesActivity.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setIndeterminateDrawable(this.getResources()
                        .getDrawable(R.drawable.progress_design));

                progressDialog.setCancelable(false);
                progressDialog.show();


                Call<CheckingGateIssues> call = ApiClient.getClient(AllImagesActivity.this).create(MCheckApiService.class).get_checkgate_issue_reported("YOUR_API_KEY", token, case_id);

                call.enqueue(new Callback<CheckingGateIssues>() {
                    @Override
                    public void onResponse(Call<CheckingGateIssues> call, Response<CheckingGateIssues> response) {
                        if (response.body() != null) {

                            CheckingGateIssues issueResponse = response.body();

                            // The body is non-null here, so openAlertDialog always runs its
                            // pre-fill block when called from this path.
                            openAlertDialog(issueResponse);

                        } else {
                            Toast.makeText(AllImagesActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CheckingGateIssues> call, Throwable t) {
                        Toast.makeText(AllImagesActivity.this, "SORRY! Server not responding...", Toast.LENGTH_LONG).show();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(AllImagesActivity.this);
            }
        } catch (Exception e) {
            Log.i("ERROR", e.toString());
            Toast.makeText(AllImagesActivity.this, "" + e.toString(), Toast.LENGTH_LONG).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Upper-cases the first character of each word separated by Unicode space separators and keeps
     * the rest as given. For example 'iron ore' becomes 'Iron Ore', while 'SAND' stays 'SAND'. An
     * empty string returns empty, and a null argument throws when str.length() is read. Tabs are
     * not space separators, so 'a\tb' becomes 'A\tb'.
     */
    public static String toTitleCase(String str) {

        // The capacity equals the input length, since each input char produces exactly one output
        // char.
        StringBuilder returnString = new StringBuilder(str.length());

        boolean nextTitleCase = true;

        for (char c : str.toCharArray()) {
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            }
            returnString.append(c);
        }
        return returnString.toString();
    }

    /**
     * Builds and shows the issue report dialog for this case, pre-fills it from the fetched
     * report, then attaches every control's listener. Flag and value fields belong to the
     * activity, so values left from an earlier dialog stay unless pre-fill or a control overwrites
     * them. Submit validates the visible vehicle number and calls post_checkgate_issue_reported,
     * which reads those fields. A null argument skips pre-fill and leaves every control at its
     * layout default.
     */
    public void openAlertDialog(CheckingGateIssues checkingGateIssues) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        dialog = new Dialog(AllImagesActivity.this);
        dialog.setContentView(R.layout.report_issues_dialog);
        dialog.show();
        // Back presses and outside taps do not close the dialog. It closes only through the two
        // close controls or a successful post.
        dialog.setCancelable(false);


        TextView dialog_vehicle_head = dialog.findViewById(R.id.vehicleNumber);
        dialog_vehicle_head.setText(vehicle_num);
        TextView dialog_mineral_type = dialog.findViewById(R.id.mineralType);
        // The mineral type is shown in title case, the same way as the activity header.
        dialog_mineral_type.setText(toTitleCase(mineral_type));
        edit_issues_remark = dialog.findViewById(R.id.edit_issues_remark);

        TextView textView_Reset_VisibleMineralButNotRead = dialog.findViewById(R.id.textView_Reset_VisibleMineralButNotRead);
        TextView textView_Reset_MisreadVehicleNumber = dialog.findViewById(R.id.textView_Reset_MisreadVehicleNumber);
        TextView textView_ResetMisreadMineral = dialog.findViewById(R.id.textView_ResetMisreadMineral);

        // The radio groups are kept in fields. Their change listeners, attached further down, keep
        // the detail values in step with the selection.
        rg_mineral_but_not_readOption = dialog.findViewById(R.id.rg_mineral_but_not_readOption);
        rg_ll_MisreadVehicleNumberOption = dialog.findViewById(R.id.rg_ll_MisreadVehicleNumberOption);
        rg_MisreadMineral = dialog.findViewById(R.id.rg_MisreadMineral);

        edit_visible_vehicle_number_which_not_read = dialog.findViewById(R.id.edit_visible_vehicle_number_which_not_read);

        CheckBox chk_visible_vehicle_number_but_not_read = dialog.findViewById(R.id.chk_visible_vehicle_number_but_not_read);
        CheckBox chk_misread_vehicle_type = dialog.findViewById(R.id.chk_misread_vehicle_type);
        CheckBox chk_visible_mineral_but_not_read = dialog.findViewById(R.id.chk_visible_mineral_but_not_read);
        CheckBox chk_misread_vehicle_number = dialog.findViewById(R.id.chk_misread_vehicle_number);
        CheckBox chk_misread_mineral = dialog.findViewById(R.id.chk_misread_mineral);


        LinearLayout ll_MisreadMineralOption = dialog.findViewById(R.id.ll_MisreadMineralOption);
        LinearLayout ll_MisreadVehicleNumberOption = dialog.findViewById(R.id.ll_MisreadVehicleNumberOption);
        LinearLayout ll_visible_mineral_but_not_readOption = dialog.findViewById(R.id.ll_visible_mineral_but_not_readOption);

        ImageView close_number = dialog.findViewById(R.id.close_number);
        Button close_report_an_issues = dialog.findViewById(R.id.close_report_an_issues);

        RadioButton rb_MisreadMineralStone = dialog.findViewById(R.id.rb_MisreadMineralStone);
        RadioButton rb_MisreadMineralStand = dialog.findViewById(R.id.rb_MisreadMineralStand);
        RadioButton rb_MisreadMineralCovered = dialog.findViewById(R.id.rb_MisreadMineralCovered);
        RadioButton rb_MisreadMineralOther = dialog.findViewById(R.id.rb_MisreadMineralOther);

        RadioButton rb_MisreadVehicleNumberOption_ReadFromSloganOrDesign = dialog.findViewById(R.id.rb_MisreadVehicleNumberOption_ReadFromSloganOrDesign);
        RadioButton rb_MisreadVehicleNumberOption_NonReadableNumberPlate = dialog.findViewById(R.id.rb_MisreadVehicleNumberOption_NonReadableNumberPlate);
        RadioButton rb_MisreadVehicleNumberOption_OtherLanguage = dialog.findViewById(R.id.rb_MisreadVehicleNumberOption_OtherLanguage);

        RadioButton rb_mineral_but_not_read_Stone = dialog.findViewById(R.id.rb_mineral_but_not_read_Stone);
        RadioButton rb_mineral_but_not_read_sand = dialog.findViewById(R.id.rb_mineral_but_not_read_sand);

        // Each reset link unchecks every button of its group and clears the matching flag and
        // value directly, rather than leaving that to the group listener.
        textView_ResetMisreadMineral.setOnClickListener(view -> {
            rb_MisreadMineralStone.setChecked(false);
            rb_MisreadMineralStand.setChecked(false);
            rb_MisreadMineralCovered.setChecked(false);
            rb_MisreadMineralOther.setChecked(false);

            misread_mineral = "N";
            MisreadMineral = "";

        });

        textView_Reset_MisreadVehicleNumber.setOnClickListener(view -> {

            rb_MisreadVehicleNumberOption_ReadFromSloganOrDesign.setChecked(false);
            rb_MisreadVehicleNumberOption_NonReadableNumberPlate.setChecked(false);
            rb_MisreadVehicleNumberOption_OtherLanguage.setChecked(false);

            misread_vehicle_number = "N";
            MisReadVehicleNumber = "";

        });

        textView_Reset_VisibleMineralButNotRead.setOnClickListener(view -> {

            rb_mineral_but_not_read_Stone.setChecked(false);
            rb_mineral_but_not_read_sand.setChecked(false);

            visible_mineral_but_not_read = "N";
            VisibleButNotRead = "";

        });

        // Pre-fill sets the view state and the flag and value fields it stands for, since the
        // click and change logic is attached only below; a report sent untouched keeps them.
        if (checkingGateIssues != null) {
            // A null remark shows as empty text rather than the word 'null'.
            edit_issues_remark.setText(checkingGateIssues.getData().getRemarks() != null ? checkingGateIssues.getData().getRemarks() : "");

            // A stored flag counts as set only when it is 'Y' in any case. Null or any other value
            // means unchecked, grey text and 'N'.
            if (checkingGateIssues.getData().getMisreadMineral() != null && checkingGateIssues.getData().getMisreadMineral().equalsIgnoreCase("Y")) {
                chk_misread_mineral.setChecked(true);
                chk_misread_mineral.setTextColor(getResources().getColor(R.color.black_));
                misread_mineral = "Y";
            } else {
                chk_misread_mineral.setChecked(false);
                chk_misread_mineral.setTextColor(getResources().getColor(R.color.grey));
                misread_mineral = "N";
            }

            if (checkingGateIssues.getData().getMisreadVehicleNo() != null && checkingGateIssues.getData().getMisreadVehicleNo().equalsIgnoreCase("Y")) {
                chk_misread_vehicle_number.setChecked(true);
                chk_misread_vehicle_number.setTextColor(getResources().getColor(R.color.black_));
                misread_vehicle_number = "Y";
            } else {
                chk_misread_vehicle_number.setChecked(false);
                chk_misread_vehicle_number.setTextColor(getResources().getColor(R.color.grey));
                misread_vehicle_number = "N";
            }

            if (checkingGateIssues.getData().getNotReadedVisibleMineral() != null && checkingGateIssues.getData().getNotReadedVisibleMineral().equalsIgnoreCase("Y")) {
                chk_visible_mineral_but_not_read.setChecked(true);
                chk_visible_mineral_but_not_read.setTextColor(getResources().getColor(R.color.black_));
                visible_mineral_but_not_read = "Y";
            } else {
                chk_visible_mineral_but_not_read.setChecked(false);
                chk_visible_mineral_but_not_read.setTextColor(getResources().getColor(R.color.grey));
                visible_mineral_but_not_read = "N";
            }

            // When the flag is set, the previously reported number appears in the now visible
            // field; otherwise the field is hidden and cleared. The submit guard
            // isChecked_chk_visible_vehicle_number_but_not_read is not set here.
            if (checkingGateIssues.getData().getNotReadedVisibleVehicleNo() != null && checkingGateIssues.getData().getNotReadedVisibleVehicleNo().equalsIgnoreCase("Y")) {
                chk_visible_vehicle_number_but_not_read.setChecked(true);
                chk_visible_vehicle_number_but_not_read.setTextColor(getResources().getColor(R.color.black_));
                visible_vehicle_number_but_not_read = "Y";
                edit_visible_vehicle_number_which_not_read.setVisibility(View.VISIBLE);
                edit_visible_vehicle_number_which_not_read.setText(checkingGateIssues.getData().getReported_vehicle_no());
            } else {
                chk_visible_vehicle_number_but_not_read.setChecked(false);
                chk_visible_vehicle_number_but_not_read.setTextColor(getResources().getColor(R.color.grey));
                visible_vehicle_number_but_not_read = "N";
                edit_visible_vehicle_number_which_not_read.setVisibility(View.INVISIBLE);
                edit_visible_vehicle_number_which_not_read.setText("");
            }

            if (checkingGateIssues.getData().getMisreadVehicleType() != null && checkingGateIssues.getData().getMisreadVehicleType().equalsIgnoreCase("Y")) {
                chk_misread_vehicle_type.setChecked(true);
                chk_misread_vehicle_type.setTextColor(getResources().getColor(R.color.black_));
                misread_vehicle_type = "Y";
            } else {
                chk_misread_vehicle_type.setChecked(false);
                chk_misread_vehicle_type.setTextColor(getResources().getColor(R.color.grey));
                misread_vehicle_type = "N";
            }

            // Mineral names match ignoring case, and 'Sand' checks the Stand button, which the
            // group listener also maps to 'Sand'. A null or unmatched name leaves all four buttons
            // and MisreadMineral as they were.
            if (checkingGateIssues.getData().getMisreadMineralName() != null && checkingGateIssues.getData().getMisreadMineralName().equalsIgnoreCase("Sand")) {

                rb_MisreadMineralStone.setChecked(false);
                rb_MisreadMineralStand.setChecked(true);
                rb_MisreadMineralCovered.setChecked(false);
                rb_MisreadMineralOther.setChecked(false);
                MisreadMineral = "Sand";

            } else if (checkingGateIssues.getData().getMisreadMineralName() != null && checkingGateIssues.getData().getMisreadMineralName().equalsIgnoreCase("Stone")) {

                rb_MisreadMineralStone.setChecked(true);
                rb_MisreadMineralStand.setChecked(false);
                rb_MisreadMineralCovered.setChecked(false);
                rb_MisreadMineralOther.setChecked(false);
                MisreadMineral = "Stone";

            } else if (checkingGateIssues.getData().getMisreadMineralName() != null && checkingGateIssues.getData().getMisreadMineralName().equalsIgnoreCase("Covered")) {

                rb_MisreadMineralStone.setChecked(false);
                rb_MisreadMineralStand.setChecked(false);
                rb_MisreadMineralCovered.setChecked(true);
                rb_MisreadMineralOther.setChecked(false);
                MisreadMineral = "Covered";

            } else if (checkingGateIssues.getData().getMisreadMineralName() != null && checkingGateIssues.getData().getMisreadMineralName().equalsIgnoreCase("Other")) {

                rb_MisreadMineralStone.setChecked(false);
                rb_MisreadMineralStand.setChecked(false);
                rb_MisreadMineralCovered.setChecked(false);
                rb_MisreadMineralOther.setChecked(true);
                MisreadMineral = "Other";
            }

            // The first two reasons match as substrings and are tested in this order, so a value
            // containing both selects ReadFromSloganOrDesign. OtherLanguage must match the whole
            // value, ignoring case.
            if (checkingGateIssues.getData().getMisreadVehicleNoValue() != null && checkingGateIssues.getData().getMisreadVehicleNoValue().contains("ReadFromSloganOrDesign")) {

                rb_MisreadVehicleNumberOption_ReadFromSloganOrDesign.setChecked(true);
                rb_MisreadVehicleNumberOption_NonReadableNumberPlate.setChecked(false);
                rb_MisreadVehicleNumberOption_OtherLanguage.setChecked(false);
                MisReadVehicleNumber = "ReadFromSloganOrDesign";
            } else if (checkingGateIssues.getData().getMisreadVehicleNoValue() != null && checkingGateIssues.getData().getMisreadVehicleNoValue().contains("NonReadableNumberPlate")) {

                rb_MisreadVehicleNumberOption_ReadFromSloganOrDesign.setChecked(false);
                rb_MisreadVehicleNumberOption_NonReadableNumberPlate.setChecked(true);
                rb_MisreadVehicleNumberOption_OtherLanguage.setChecked(false);
                MisReadVehicleNumber = "NonReadableNumberPlate";
            } else if (checkingGateIssues.getData().getMisreadVehicleNoValue() != null && checkingGateIssues.getData().getMisreadVehicleNoValue().equalsIgnoreCase("OtherLanguage")) {

                rb_MisreadVehicleNumberOption_ReadFromSloganOrDesign.setChecked(false);
                rb_MisreadVehicleNumberOption_NonReadableNumberPlate.setChecked(false);
                rb_MisreadVehicleNumberOption_OtherLanguage.setChecked(true);
                MisReadVehicleNumber = "OtherLanguage";
            }

            // Stone matches as a substring, but Sand only as the whole value ignoring case. An
            // unmatched value leaves VisibleButNotRead unchanged.
            if (checkingGateIssues.getData().getNotReadedVisibleMineralValue() != null && checkingGateIssues.getData().getNotReadedVisibleMineralValue().contains("VisibleStoneButNotRead")) {

                rb_mineral_but_not_read_Stone.setChecked(true);
                rb_mineral_but_not_read_sand.setChecked(false);
                VisibleButNotRead = "VisibleStoneButNotRead";
            } else if (checkingGateIssues.getData().getNotReadedVisibleMineralValue() != null && checkingGateIssues.getData().getNotReadedVisibleMineralValue().equalsIgnoreCase("VisibleSandButNotRead")) {

                rb_mineral_but_not_read_Stone.setChecked(false);
                rb_mineral_but_not_read_sand.setChecked(true);
                VisibleButNotRead = "VisibleSandButNotRead";
            }
        }
        close_report_an_issues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //Close Dialog
        close_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final Button submit_report_an_issues = dialog.findViewById(R.id.submit_report_an_issues);
        // The setOnClickListener call further down sets clickable back to true, so taps still
        // reach the submit handler; only focusability stays off.
        submit_report_an_issues.setClickable(false);
        submit_report_an_issues.setFocusable(false);

        edit_issues_remark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables() returns left, top, right, bottom, so index 2 is the
                // right-hand drawable.
                final int DRAWABLE_RIGHT_S = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release whose raw x lies within the right drawable's width of the field's
                    // right edge counts as a mic tap. For example, with getRight() at 900 and a
                    // 60-pixel icon, a release at x 850 starts speech recognition and one at x 800
                    // does not.
                    if (event.getRawX() >= (edit_issues_remark.getRight() - edit_issues_remark.getCompoundDrawables()[DRAWABLE_RIGHT_S].getBounds().width())) {
                        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                        // Specify free form of input
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        // Recognize speech in the device's default locale
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
                        try {
                            // The result returns to onActivityResult under this same code, 100.
                            startActivityForResult(intent, 100);
                        } catch (ActivityNotFoundException a) {
                            Toast.makeText(getApplicationContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
                        }
                        // Returning true consumes the mic tap. Every other event returns false, so
                        // the field handles it normally.
                        return true;
                    }
                }
                return false;
            }
        });

        edit_issues_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // These group listeners are attached after pre-fill, so the selections pre-fill makes do
        // not reach them. Picking any option sets its flag to 'Y' even when the matching checkbox
        // is unchecked.
        rg_mineral_but_not_readOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_mineral_but_not_read_Stone:
                        visible_mineral_but_not_read = "Y";
                        VisibleButNotRead = "VisibleStoneButNotRead";
                        break;
                    case R.id.rb_mineral_but_not_read_sand:
                        visible_mineral_but_not_read = "Y";
                        VisibleButNotRead = "VisibleSandButNotRead";
                        break;

                    // Any other id, such as -1 after the group is cleared, resets the flag and
                    // value to 'N' and empty.
                    default:
                        visible_mineral_but_not_read = "N";
                        VisibleButNotRead = "";
                        break;
                }
            }
        });
        rg_ll_MisreadVehicleNumberOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {

                    case R.id.rb_MisreadVehicleNumberOption_ReadFromSloganOrDesign:
                        misread_vehicle_number = "Y";
                        MisReadVehicleNumber = "ReadFromSloganOrDesign";
                        break;
                    case R.id.rb_MisreadVehicleNumberOption_NonReadableNumberPlate:
                        misread_vehicle_number = "Y";
                        MisReadVehicleNumber = "NonReadableNumberPlate";
                        break;
                    case R.id.rb_MisreadVehicleNumberOption_OtherLanguage:
                        misread_vehicle_number = "Y";
                        MisReadVehicleNumber = "OtherLanguage";
                        break;

                    default:
                        misread_vehicle_number = "N";
                        MisReadVehicleNumber = "";
                        break;
                }
            }
        });
        rg_MisreadMineral.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {

                    case R.id.rb_MisreadMineralStone:
                        misread_mineral = "Y";
                        MisreadMineral = "Stone";
                        break;
                    case R.id.rb_MisreadMineralStand:
                        misread_mineral = "Y";
                        MisreadMineral = "Sand";
                        break;
                    case R.id.rb_MisreadMineralCovered:
                        misread_mineral = "Y";
                        MisreadMineral = "Covered";
                        break;
                    case R.id.rb_MisreadMineralOther:
                        misread_mineral = "Y";
                        MisreadMineral = "Other";
                        break;

                    default:
                        misread_mineral = "N";
                        MisreadMineral = "";
                        break;
                }
            }
        });


        // CompoundButton toggles before calling the click listener, so isChecked() already gives
        // the new state. The setChecked calls repeat that state, and the text colour shows it as
        // black or grey.
        chk_misread_vehicle_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (chk_misread_vehicle_type.isChecked()) {
                    misread_vehicle_type = "Y";
                    chk_misread_vehicle_type.setChecked(true);
                    chk_misread_vehicle_type.setTextColor(getResources().getColor(R.color.black_));

                } else {
                    misread_vehicle_type = "N";
                    chk_misread_vehicle_type.setChecked(false);
                    chk_misread_vehicle_type.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        });

        // Checking shows the number field and copies its current text, while unchecking clears and
        // hides it. The post does not use the copied visible_vehicle_number_which_not_read; it
        // reads the edit text itself.
        chk_visible_vehicle_number_but_not_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isChecked_chk_visible_vehicle_number_but_not_read = chk_visible_vehicle_number_but_not_read.isChecked();
                if (isChecked_chk_visible_vehicle_number_but_not_read) {
                    visible_vehicle_number_but_not_read = "Y";
                    edit_visible_vehicle_number_which_not_read.setVisibility(View.VISIBLE);
                    visible_vehicle_number_which_not_read = edit_visible_vehicle_number_which_not_read.getText().toString().trim();
                    chk_visible_vehicle_number_but_not_read.setChecked(true);
                    chk_visible_vehicle_number_but_not_read.setTextColor(getResources().getColor(R.color.black_));

                } else {
                    edit_visible_vehicle_number_which_not_read.setText("");
                    visible_vehicle_number_but_not_read = "N";
                    edit_visible_vehicle_number_which_not_read.setVisibility(View.INVISIBLE);
                    visible_vehicle_number_which_not_read = edit_visible_vehicle_number_which_not_read.getText().toString().trim();
                    chk_visible_vehicle_number_but_not_read.setChecked(false);
                    chk_visible_vehicle_number_but_not_read.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        });

        chk_visible_mineral_but_not_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (chk_visible_mineral_but_not_read.isChecked()) {
                    visible_mineral_but_not_read = "Y";
                    chk_visible_mineral_but_not_read.setChecked(true);
                    chk_visible_mineral_but_not_read.setTextColor(getResources().getColor(R.color.black_));
                    // Checking reveals the stone/sand options. Unchecking sets the flag to 'N' but
                    // leaves the options visible and VisibleButNotRead as chosen.
                    ll_visible_mineral_but_not_readOption.setVisibility(View.VISIBLE);

                } else {
                    visible_mineral_but_not_read = "N";
                    chk_visible_mineral_but_not_read.setChecked(false);
                    chk_visible_mineral_but_not_read.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        });

        chk_misread_vehicle_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (chk_misread_vehicle_number.isChecked()) {
                    misread_vehicle_number = "Y";
                    chk_misread_vehicle_number.setChecked(true);
                    chk_misread_vehicle_number.setTextColor(getResources().getColor(R.color.black_));
                    // Checking reveals the reason options. Unchecking sets the flag to 'N' but
                    // keeps the row visible and MisReadVehicleNumber unchanged.
                    ll_MisreadVehicleNumberOption.setVisibility(View.VISIBLE);

                } else {
                    misread_vehicle_number = "N";
                    chk_misread_vehicle_number.setChecked(false);
                    chk_misread_vehicle_number.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        });

        chk_misread_mineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (chk_misread_mineral.isChecked()) {
                    misread_mineral = "Y";
                    chk_misread_mineral.setChecked(true);
                    chk_misread_mineral.setTextColor(getResources().getColor(R.color.black_));
                    // Checking reveals the mineral options. Unchecking changes only the flag and
                    // colour, so MisreadMineral keeps any earlier choice.
                    ll_MisreadMineralOption.setVisibility(View.VISIBLE);

                } else {
                    misread_mineral = "N";
                    chk_misread_mineral.setChecked(false);
                    chk_misread_mineral.setTextColor(getResources().getColor(R.color.grey));
                }
            }
        });

        // Submit reads the remark and the visible number fresh from their fields. If the
        // visible-number box was ticked in this activity, an empty number shows a field error and
        // a toast and stops there. Otherwise the post runs once both connectivity checks pass.
        submit_report_an_issues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                remark = edit_issues_remark.getText().toString().trim();

                vehicle_number_which_not_read = edit_visible_vehicle_number_which_not_read.getText().toString().trim();

                if (isChecked_chk_visible_vehicle_number_but_not_read) {
                    if (vehicle_number_which_not_read.isEmpty()) {

                        edit_visible_vehicle_number_which_not_read.setError("Enter vehicle number which is visible but not read");
                        Toast.makeText(getApplicationContext(), "Enter vehicle number which is visible but not read", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (ConnectionUtility.isConnected(AllImagesActivity.this) && ConnectionUtility.checkNetworkCapabilities(AllImagesActivity.this)) {
                            post_checkgate_issue_reported();
                        } else {
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(AllImagesActivity.this);
                        }
                    }
                } else {
                    if (ConnectionUtility.isConnected(AllImagesActivity.this) && ConnectionUtility.checkNetworkCapabilities(AllImagesActivity.this)) {
                        post_checkgate_issue_reported();
                    } else {
                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(AllImagesActivity.this);
                    }
                }
            }
        });

        // (7 * width) / 7 equals width, so the dialog spans the full screen width while its height
        // wraps the content. It is applied to the already showing window.
        dialog.getWindow().setLayout((7 * width) / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts every report flag and value for case_id and vehicle_num, and the argument order must
     * match the API method's parameters. A reply with a body toasts the server message and closes
     * the report dialog. A null body or a failure keeps the dialog open with its entries, so the
     * user can submit again.
     */
    private void post_checkgate_issue_reported() {

        try {
            if (ConnectionUtility.isConnected(AllImagesActivity.this)) {
                token = PrefUtils.getFromPrefs(AllImagesActivity.this, "AccessToken");
                progressDialog = new ProgressDialog(AllImagesActivity.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setIndeterminateDrawable(this.getResources()
                        .getDrawable(R.drawable.progress_design));

                progressDialog.setCancelable(false);
                progressDialog.show();


                // The reported vehicle number is read from the edit text at call time, not from
                // visible_vehicle_number_which_not_read.
                Call<CheckingGateIssues> call = ApiClient.getClient(AllImagesActivity.this).create(MCheckApiService.class).post_checkgate_issue_reported("YOUR_API_KEY", token, case_id, vehicle_num, misread_mineral, misread_vehicle_number, remark, visible_mineral_but_not_read, visible_vehicle_number_but_not_read, MisreadMineral, MisReadVehicleNumber, VisibleButNotRead, edit_visible_vehicle_number_which_not_read.getText().toString().trim(), misread_vehicle_type);

                call.enqueue(new Callback<CheckingGateIssues>() {
                    @Override
                    public void onResponse(Call<CheckingGateIssues> call, Response<CheckingGateIssues> response) {
                        if (response.body() != null) {

                            CheckingGateIssues issueResponse = response.body();

                            // The dialog field refers to the report dialog opened most recently.
                            Toast.makeText(AllImagesActivity.this, issueResponse.getData().getMessage(), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();

                        } else {
                            Toast.makeText(AllImagesActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CheckingGateIssues> call, Throwable t) {
                        Toast.makeText(AllImagesActivity.this, "SORRY! Server not responding...", Toast.LENGTH_LONG).show();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(AllImagesActivity.this);
            }
        } catch (Exception e) {
            Log.i("ERROR", e.toString());
            Toast.makeText(AllImagesActivity.this, "" + e.toString(), Toast.LENGTH_LONG).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Overloads Activity.findViewById(int) with a no-argument binder. It reads the launch extras
     * first, so the header texts can be set from vehicle_num and mineral_type in the same pass.
     */
    private void findViewById() {

        // Without extras all five fields keep their empty defaults, and the media request then
        // goes out with an empty case_id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            case_id = bundle.getString("case_id", "");
            vehicle_num = bundle.getString("vehicle_num", "");
            mineral_type = bundle.getString("mineral_type", "");
            POSITION = bundle.getString("position", "");
            through = bundle.getString("via", "");
        }

        toolbar_title = findViewById(R.id.toolbar_title);
        vehicle_number_head = findViewById(R.id.vehicle_number_head);
        mineral_type_head = findViewById(R.id.mineral_type_head);
        footer = findViewById(R.id.footer);
        all_images_home = findViewById(R.id.all_images_home);
        logo = findViewById(R.id.logo);
        vehicle_number_head.setText(vehicle_num);
        // The mineral type is shown in title case, so 'river sand' appears as 'River Sand'.
        mineral_type_head.setText(toTitleCase(mineral_type));
        toolbar_title.setText("Checkgates Alerts");
        logo.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back));


        recycler_view_downloads_image_video = findViewById(R.id.recycler_view_downloads_image_video);
        tv_nodata = findViewById(R.id.tv_nodata);
    }
}

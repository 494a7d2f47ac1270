/*
 * Shows and edits daily barrier vehicle counts for three roles, chosen by the "VIA" intent extra.
 * "MB" fills a form for one day and posts it, "MO" lists a day's entries and can verify them, and
 * "HO" lists a day's entries with an Excel export. onCreate prepares the export folder, then
 * findViewById binds the views and sends the first request for today, and callListener wires the
 * date pickers, search, update, verify, export and navigation handlers. Each request reads the
 * token and user id from preferences, shows a blocking progress dialog and enqueues a Retrofit
 * call whose callback dismisses it. Status 200 fills the screen, and 201 removes the token and
 * opens the login screen. MO and HO results are also copied into a local SQLite table, which
 * export() writes to an .xls file and then empties.
 */
package com.veldetor.m_check.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library.SQLiteToExcel;
import com.google.gson.Gson;
import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.adapters.BarrierUpdatesForHOListAdapter;
import com.veldetor.m_check.adapters.BarrierUpdatesForMOListAdapter;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.BarrierUpdates;
import com.veldetor.m_check.models.BarrierUpdatesResponse;
import com.veldetor.m_check.models.MBGetDataResponse;
import com.veldetor.m_check.sqlitehelper.DatabaseForexcel;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All three role layouts come from the same activity_barrier_updates layout and are switched only
 * by visibility. Every view field is therefore bound whichever role opens the screen.
 */
public class BarrierUpdatesActivity extends AppCompatActivity {
    /**
     * The four count fields and edt_remark make up the MB form. editTextDateCurrentForMO and
     * editTextDateCurrentForHO show the picked date as dd-MM-yyyy and open their date pickers when
     * tapped.
     */
    EditText edt_total_vehicle_pass, edt_total_inspected_vehicle, edt_total_without_transit_pass_vehicle, edt_total_expired_transit_pass_vehicle, edt_remark, edit_text_Calendar, editTextDateCurrentForMO, editTextDateCurrentForHO;
    TextView date_current, districtName, tv_nodata, tv_nodata_ho, toolbar_title;
    /**
     * Static references to the MO footer total views. They are assigned in findViewById, so each
     * new instance of the activity replaces them, and other classes can reach them without holding
     * the activity.
     */
    public static TextView barrier_Vehicle_Pass_total, barrier_Vehicle_Inspected_total, barrier_Without_eTP_total, barrier_Expired_eTP_total;
    /**
     * Static references to the HO footer total views. Like the MO set, they are reassigned by
     * every new activity instance in findViewById.
     */
    public static TextView barrier_Vehicle_Pass_total_ho, barrier_Vehicle_Inspected_total_ho, barrier_Without_eTP_total_ho, barrier_Expired_eTP_total_ho;
    /**
     * export_to_excel_btn is made visible only for the MO and HO roles in findViewById. Its click
     * runs export().
     */
    ImageView calendar_, logo, home_btn, calendar_for_MO, calendar_for_HO,export_to_excel_btn;
    CardView MiningBarrierCard;
    TextView textViewDistrictNameForMO;
    TextView btn_back,btn_verifyByMO, btn_back_mb, btn_back_ho;
    RelativeLayout MiningOfficerLayout, DMLayout;
    LinearLayout  linearLayoutFooter, linearLayoutHeader, linearLayoutFooterHO, linearLayoutHeaderHO;
    /**
     * btnSubmitForMOSearch and btnSubmitForHOSearch are also clicked from code by the date
     * pickers, so picking a date and pressing search run the same path.
     */
    Button btnSubmitForMOSearch,btnSubmitForMOVerify, btnSubmitForHOSearch, btnUpdatesBarrier;
    LinearLayoutManager linearLayoutManager, linearLayoutManagerHO;
    /**
     * Both adapters are rebuilt on every successful, non-empty search instead of being updated in
     * place.
     */
    BarrierUpdatesForMOListAdapter barrierUpdatesForMOListAdapter;
    BarrierUpdatesForHOListAdapter barrierUpdatesForHOListAdapter;
    RecyclerView recycler_view_barrier_updates_mo, recycler_view_barrier_updates_ho;
    Bundle bundle;
    /**
     * Stays "" when the intent has no extras. With "" none of the three role branches in
     * findViewById runs, so no layout is switched and no request is sent.
     */
    String VIA = "";
    /**
     * Reset to today each time any picker opens, so a picker always starts on the current date
     * rather than on the last pick.
     */
    private int mYear, mMonth, mDay;
    /**
     * Shared by the three pickers. Opening any picker replaces the previous instance.
     */
    DatePickerDialog datePickerDialog = null;
    /**
     * mbDate holds "Date : yyyy-MM-dd", including the prefix that PosteBarrierUpdates strips off.
     * moDate and hoDate hold a bare yyyy-MM-dd and stay "" until the first pick or search fills
     * them.
     */
    String mbDate = "", moDate = "", hoDate = "";
    String role = "";
    /**
     * token and userID are read again from preferences at the start of every request, so a token
     * removed after a 201 response is not reused from these fields.
     */
    String token = "";
    String userID = "";
    /**
     * The count fields are overwritten from the form when the update button is clicked, before
     * PosteBarrierUpdates sends them. The "0" defaults are therefore never posted by the code
     * shown here.
     */
    String total_vehicle_pass = "0";
    String total_inspected_vehicle = "0";
    String total_without_transit_pass_vehicle = "0";
    String total_expired_transit_pass_vehicle = "0";
    String remark = "";
    /**
     * Each request creates a new progress dialog and stores it here. The response callback
     * dismisses whichever dialog the field holds when it runs.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the result dialog currently shown by one of the three openAlertDialog methods. Their
     * button listeners dismiss it through this field.
     */
    private Dialog dialog;
    /**
     * Local SQLite helper. The MO and HO searches fill its barrier table, and export() reads that
     * table and then empties it.
     */
    DatabaseForexcel databaseForexcel;
    SQLiteToExcel sqLiteToExcel;
    /**
     * Absolute path of the mCheck_Excel folder under external storage. The export file is written
     * here.
     */
    String directory_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barrier_updates);
        //create database for Excel
        databaseForexcel = new DatabaseForexcel(this);
        // For example, if the storage root is /storage/emulated/0, the folder is
        // /storage/emulated/0/mCheck_Excel. mkdir creates only this last level, so the parent must
        // already exist.
        File file = Environment.getExternalStorageDirectory();
        File dir = new File(file.getAbsolutePath() + "/mCheck_Excel");
        if (!dir.exists()) {
            dir.mkdir();
        }
        directory_path = file.getAbsolutePath() + "/mCheck_Excel";
        // findViewById must run before callListener, which attaches listeners to the fields it
        // binds. The first role request is also sent from inside findViewById.
        findViewById();
        callListener();
    }

    /**
     * Attaches every click handler. The date-picker handlers trigger the search buttons with
     * callOnClick, and the search and update handlers start the network methods below, so picking
     * a date is enough to reload a list.
     */
    public void callListener() {
        export_to_excel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export(v);
            }
        });
        // Tapping the HO date field forwards the tap to the calendar icon, so both open the same
        // picker.
        editTextDateCurrentForHO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar_for_HO.callOnClick();
            }
        });
        // Each role layout has its own back control. All three close the activity.
        btn_back_ho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_back_mb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The MO verify action first asks for confirmation. Because setCancelable(false) is set,
        // the dialog closes only through Yes or No, and Yes also checks connectivity before
        // posting.
        btn_verifyByMO.setOnClickListener(new View.OnClickListener() {  // on verify by MO button click
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BarrierUpdatesActivity.this);
                builder.setTitle("ALERT !");
                builder.setMessage("Do you want to verify ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (ConnectionUtility.isConnected(BarrierUpdatesActivity.this) && ConnectionUtility.checkNetworkCapabilities(BarrierUpdatesActivity.this)) {
                            PostBarrierVerifyByMO(); // post barrier data by Mo
                        } else {
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(BarrierUpdatesActivity.this);
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        editTextDateCurrentForMO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar_for_MO.callOnClick();
            }
        });
        // Opens a picker for the HO list. Confirming a date stores it in hoDate and immediately
        // runs the HO search.
        calendar_for_HO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(BarrierUpdatesActivity.this, R.style.DatePicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String formatedMonth, formatedDay;
                        // DatePicker months are zero-based, so March arrives as 2 and becomes 3.
                        // Both parts are then padded to two digits, for example 3 becomes "03" and
                        // 12 stays "12".
                        monthOfYear += 1;
                        if (monthOfYear < 10) {
                            formatedMonth = "0" + monthOfYear;
                        } else {
                            formatedMonth = String.valueOf(monthOfYear);
                        }
                        // Day padding works the same way: 5 becomes "05", and 28 stays "28".
                        if (dayOfMonth < 10) {
                            formatedDay = "0" + dayOfMonth;
                        } else {
                            formatedDay = String.valueOf(dayOfMonth);
                        }
                        // hoDate keeps the API format yyyy-MM-dd, while the field shows
                        // dd-MM-yyyy. For example, 2024-03-05 is shown as 05-03-2024.
                        hoDate = year + "-" + formatedMonth + "-" + formatedDay;
                        editTextDateCurrentForHO.setText(formatedDay + "-" + formatedMonth + "-" + year);
                        // Re-runs the HO search for the new hoDate, which also resets the HO
                        // totals and rebuilds the list.
                        btnSubmitForHOSearch.callOnClick();
                    }
                }, mYear, mMonth, mDay);
                // Blocks future dates, because the max date is the current time when the picker
                // opens.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                // getButton is called only after show(), because the dialog's buttons are created
                // when it is shown. Both buttons get the primary text colour on a white
                // background.
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // Same flow as the HO picker, but it fills moDate and the MO date field and then runs the
        // MO search.
        calendar_for_MO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(BarrierUpdatesActivity.this, R.style.DatePicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String formatedMonth, formatedDay;
                        monthOfYear += 1;
                        if (monthOfYear < 10) {
                            formatedMonth = "0" + monthOfYear;
                        } else {
                            formatedMonth = String.valueOf(monthOfYear);
                        }
                        if (dayOfMonth < 10) {
                            formatedDay = "0" + dayOfMonth;
                        } else {
                            formatedDay = String.valueOf(dayOfMonth);
                        }
                        // moDate gets the yyyy-MM-dd form that PosteBarrierUpdatesForMO sends. The
                        // field shows dd-MM-yyyy, for example 2024-11-09 is shown as 09-11-2024.
                        moDate = year + "-" + formatedMonth + "-" + formatedDay;
                        editTextDateCurrentForMO.setText(formatedDay + "-" + formatedMonth + "-" + year);
                        // Runs the MO search, which resets the MO totals and the verify id list
                        // before loading the picked day.
                        btnSubmitForMOSearch.callOnClick();
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // MB picker. Unlike the MO and HO pickers, it loads the form directly through
        // CallMbDataApi instead of clicking a search button.
        calendar_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(BarrierUpdatesActivity.this, R.style.DatePicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String formatedMonth, formatedDay;
                        monthOfYear += 1;
                        if (monthOfYear < 10) {
                            formatedMonth = "0" + monthOfYear;
                        } else {
                            formatedMonth = String.valueOf(monthOfYear);
                        }
                        if (dayOfMonth < 10) {
                            formatedDay = "0" + dayOfMonth;
                        } else {
                            formatedDay = String.valueOf(dayOfMonth);
                        }
                        // mbDate keeps the "Date : " prefix. PosteBarrierUpdates later splits on
                        // spaces and takes the third part, so "Date : 2024-03-05" gives
                        // "2024-03-05".
                        mbDate = "Date : " + year + "-" + formatedMonth + "-" + formatedDay;
                        date_current.setText("Date : " + formatedDay + "-" + formatedMonth + "-" + year);
                        if (ConnectionUtility.isConnected(BarrierUpdatesActivity.this) && ConnectionUtility.checkNetworkCapabilities(BarrierUpdatesActivity.this)) {
                            // The form is reloaded for the picked date, so an update afterwards
                            // posts the counts against that date.
                            CallMbDataApi(year + "-" + formatedMonth + "-" + formatedDay);
                        } else {
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(BarrierUpdatesActivity.this);
                        }
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // Loads the MO list for moDate, or for today if no date has been picked yet. This path
        // does not check connectivity first, so a network error goes to onFailure and the server
        // alert.
        btnSubmitForMOSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These totals are static fields on the adapter class, shared by all of its
                // instances. They are zeroed before the search builds a new adapter, so the
                // previous day's values do not carry over.
                BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Pass_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Inspected_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Without_eTP_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Expired_eTP_total = 0;
                // If no date has been picked yet, the search falls back to today in yyyy-MM-dd,
                // the format the API call receives. Once set, moDate keeps the last picked date
                // across searches.
                if (moDate.equalsIgnoreCase("")) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    moDate = simpleDateFormat.format(new Date());
                }
                PosteBarrierUpdatesForMO(moDate);
            }
        });
        btnSubmitForHOSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The HO adapter's static totals are zeroed for the same reason, before the new HO
                // list is built.
                BarrierUpdatesForHOListAdapter.Barrier_Vehicle_Pass_total_ho = 0;
                BarrierUpdatesForHOListAdapter.Barrier_Vehicle_Inspected_total_ho = 0;
                BarrierUpdatesForHOListAdapter.Barrier_Without_eTP_total_ho = 0;
                BarrierUpdatesForHOListAdapter.Barrier_Expired_eTP_total_ho = 0;
                // Both branches post the same hoDate; the only difference is that an empty hoDate
                // is first filled with today in yyyy-MM-dd.
                if (hoDate.equalsIgnoreCase("")) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    hoDate = simpleDateFormat.format(new Date());
                    if (ConnectionUtility.isConnected(BarrierUpdatesActivity.this) && ConnectionUtility.checkNetworkCapabilities(BarrierUpdatesActivity.this)) {
                        PosteBarrierUpdatesForHO(hoDate);
                    } else {
                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(BarrierUpdatesActivity.this);
                    }
                } else {
                    if (ConnectionUtility.isConnected(BarrierUpdatesActivity.this) && ConnectionUtility.checkNetworkCapabilities(BarrierUpdatesActivity.this)) {
                        PosteBarrierUpdatesForHO(hoDate);
                    } else {
                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(BarrierUpdatesActivity.this);

                    }
                }
            }
        });
        btnSubmitForMOVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"Work in progress...",Toast.LENGTH_LONG).show();
            }
        });
        // Reads and trims the MB form and checks the four count fields in order. Only the first
        // empty field gets an error and focus, so a single click never flags more than one field.
        // The remark is optional.
        btnUpdatesBarrier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                total_vehicle_pass = edt_total_vehicle_pass.getText().toString().trim();
                total_inspected_vehicle = edt_total_inspected_vehicle.getText().toString().trim();
                total_without_transit_pass_vehicle = edt_total_without_transit_pass_vehicle.getText().toString().trim();
                total_expired_transit_pass_vehicle = edt_total_expired_transit_pass_vehicle.getText().toString().trim();
                remark = edt_remark.getText().toString().trim();
                if (total_vehicle_pass.isEmpty()) {
                    edt_total_vehicle_pass.setError("Fill Total Vehicle Pass");
                    edt_total_vehicle_pass.requestFocus();
                } else if (total_inspected_vehicle.isEmpty()) {
                    edt_total_inspected_vehicle.setError("Fill Total Inspected Vehicle");
                    edt_total_inspected_vehicle.requestFocus();
                } else if (total_without_transit_pass_vehicle.isEmpty()) {
                    edt_total_without_transit_pass_vehicle.setError("Fill Total Without Transit Pass Vehicle");
                    edt_total_without_transit_pass_vehicle.requestFocus();
                } else if (total_expired_transit_pass_vehicle.isEmpty()) {
                    edt_total_expired_transit_pass_vehicle.setError("Fill Total Expired Transit Pass Vehicle");
                    edt_total_expired_transit_pass_vehicle.requestFocus();
                } else {
                    // The update is posted only after all four counts are non-empty and a
                    // connection is available. The values are sent as trimmed text, with no
                    // numeric check here.
                    if (ConnectionUtility.isConnected(BarrierUpdatesActivity.this) && ConnectionUtility.checkNetworkCapabilities(BarrierUpdatesActivity.this)) {
                        PosteBarrierUpdates();
                    } else {
                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(BarrierUpdatesActivity.this);
                    }
                }
            }
        });
        // The logo and the home button both return to MainActivity. CLEAR_TASK together with
        // NEW_TASK starts it in a cleared task, and finish() also ends this activity.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sends the static id list of BarrierUpdatesForMOListAdapter as one JSON string built by Gson.
     * Because the MO search clears that list on each successful load, only ids gathered after the
     * latest load are sent.
     */
    private void PostBarrierVerifyByMO() {   // On verify by MO button click post the ids of the listed barrier entries as JSON.
        progressDialog = new ProgressDialog(BarrierUpdatesActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        progressDialog.show();
        //Access Token
        token = PrefUtils.getFromPrefs(this, "AccessToken");

        //User Id
        userID = PrefUtils.getFromPrefs(this, "UserID");
        MCheckApiService mCheckApiService = ApiClient.getClient(BarrierUpdatesActivity.this).create(MCheckApiService.class);

        // Gson turns the id collection into JSON array text, which the service receives as a
        // single argument next to the token.
        Call<BarrierUpdates> call = mCheckApiService.postBarrierUpdatesVerify("YOUR_APP_ID", token, new Gson().toJson(BarrierUpdatesForMOListAdapter.ids));
        call.enqueue(new Callback<BarrierUpdates>() {
            @Override
            public void onResponse(Call<BarrierUpdates> call, Response<BarrierUpdates> response) {
                // Retrofit gives a null body for non-2xx HTTP responses or an empty body. That
                // case shows a generic toast, and the dialog is still dismissed below.
                if (response.body() != null) {
                    BarrierUpdates results = response.body();
                    // The status code sits inside the body. 200 means success, 201 is treated as a
                    // lost session, and any other value shows a generic error toast.
                    if (results.getStatus_code() != null && results.getStatus_code() == 200) {
                        openAlertDialogForMOVerfy();
                    } else if (results.getStatus_code() != null && results.getStatus_code() == 201) {
                        // For 201, the login screen is started in a cleared task and the stored
                        // token is removed. The removal still runs after finish(), because
                        // finish() only schedules the activity to close.
                        Intent intent = new Intent(BarrierUpdatesActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(BarrierUpdatesActivity.this, "AccessToken");
                    } else {
                        Toast.makeText(getApplicationContext(),"Something went wrong...",Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(BarrierUpdatesActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
                // Placed after every branch of onResponse, so the progress dialog is dismissed
                // whatever the body held.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BarrierUpdates> call, Throwable t) {
                call.cancel();
                AlertServerNotResponding();
            }
        });
    }

    /**
     * Loads the day's barrier rows for the HO list. It shows them through the HO adapter and
     * copies them into the local table that export() reads.
     */
    private void PosteBarrierUpdatesForHO(String date) { //post date in api to get all barrier data for HO
        progressDialog = new ProgressDialog(BarrierUpdatesActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        progressDialog.show();
        //Access Token
        token = PrefUtils.getFromPrefs(this, "AccessToken");

        //User Id
        userID = PrefUtils.getFromPrefs(this, "UserID");
        MCheckApiService mCheckApiService = ApiClient.getClient(BarrierUpdatesActivity.this).create(MCheckApiService.class);

        // Uses the same service call as the MO search with the same arguments. The two paths
        // differ only in which views and adapter they fill.
        Call<BarrierUpdates> call = mCheckApiService.getBarrierUpdates("YOUR_APP_ID", token, userID, date);
        call.enqueue(new Callback<BarrierUpdates>() {
            @Override
            public void onResponse(Call<BarrierUpdates> call, Response<BarrierUpdates> response) {
                if (response.body() != null) {
                    final BarrierUpdates results = response.body();
                    if (results.getStatus_code() != null && results.getStatus_code() == 200) {
                        // The saved rows are deleted before the copy loop, so after a successful
                        // search the export table holds only this date's rows. With an empty
                        // result it stays empty.
                        databaseForexcel.deleteAllSavedBarrierData();
                        // An empty list hides the list, its header and footer, and shows the
                        // no-data text.
                        if (results.getData().size() == 0) {
                            recycler_view_barrier_updates_ho.setVisibility(View.GONE);
                            linearLayoutFooterHO.setVisibility(View.GONE);
                            linearLayoutHeaderHO.setVisibility(View.GONE);
                            tv_nodata_ho.setVisibility(View.VISIBLE);
                        } else {
                            linearLayoutFooterHO.setVisibility(View.VISIBLE);
                            linearLayoutHeaderHO.setVisibility(View.VISIBLE);
                            recycler_view_barrier_updates_ho.setVisibility(View.VISIBLE);
                            tv_nodata_ho.setVisibility(View.GONE);
                            linearLayoutManagerHO = new LinearLayoutManager(BarrierUpdatesActivity.this);
                            recycler_view_barrier_updates_ho.setLayoutManager(linearLayoutManagerHO);
                            barrierUpdatesForHOListAdapter = new BarrierUpdatesForHOListAdapter(BarrierUpdatesActivity.this, results.getData());
                            recycler_view_barrier_updates_ho.setAdapter(barrierUpdatesForHOListAdapter);
                            // Copies five fields of each row, name, vehicles passed, inspected,
                            // wtp and etp, into a new record saved to the local table. The remark
                            // is not copied, so it is not part of the export.
                            for (int i = 0; i < results.getData().size(); i++) {
                                BarrierUpdates.BarrierUpdatesData barrierUpdatesData = new BarrierUpdates.BarrierUpdatesData();
                                barrierUpdatesData.setFname(results.getData().get(i).getFname());
                                barrierUpdatesData.setTotalVhPassed(results.getData().get(i).getTotalVhPassed());
                                barrierUpdatesData.setTotalInspectedVh(results.getData().get(i).getTotalInspectedVh());
                                barrierUpdatesData.setWtp(results.getData().get(i).getWtp());
                                barrierUpdatesData.setEtp(results.getData().get(i).getEtp());
                                databaseForexcel.SaveBarrierDetailData(barrierUpdatesData);
                            }
                        }
                    }else if (results.getStatus_code() != null && results.getStatus_code() == 201) {
                        Intent intent = new Intent(BarrierUpdatesActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(BarrierUpdatesActivity.this, "AccessToken");
                    } else {
                        // Any status other than 200 or 201 shows the empty state. Saved rows are
                        // deleted only on 200, so in this case rows from an earlier search stay in
                        // the export table.
                        recycler_view_barrier_updates_ho.setVisibility(View.GONE);
                        linearLayoutFooterHO.setVisibility(View.GONE);
                        linearLayoutHeaderHO.setVisibility(View.GONE);
                        tv_nodata_ho.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(BarrierUpdatesActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BarrierUpdates> call, Throwable t) {
                call.cancel();
                AlertServerNotResponding();
            }
        });
    }

    /**
     * Same request as the HO search, but it fills the MO list and also controls whether the verify
     * button can be used.
     */
    private void PosteBarrierUpdatesForMO(String date) { // post date in api to get all barrier data for MO
        progressDialog = new ProgressDialog(BarrierUpdatesActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        progressDialog.show();
        //Access Token
        token = PrefUtils.getFromPrefs(this, "AccessToken");

        //User Id
        userID = PrefUtils.getFromPrefs(this, "UserID");
        MCheckApiService mCheckApiService = ApiClient.getClient(BarrierUpdatesActivity.this).create(MCheckApiService.class);

        Call<BarrierUpdates> call = mCheckApiService.getBarrierUpdates("YOUR_APP_ID", token, userID, date);
        call.enqueue(new Callback<BarrierUpdates>() {
            @Override
            public void onResponse(Call<BarrierUpdates> call, Response<BarrierUpdates> response) {
                if (response.body() != null) {
                    final BarrierUpdates results = response.body();
                    if (results.getStatus_code() != null && results.getStatus_code() == 200) {
                        databaseForexcel.deleteAllSavedBarrierData();
                        BarrierUpdatesForMOListAdapter.ids.clear(); // verify posts only the rows of this list
                        if (results.getData().size() == 0) {
                            recycler_view_barrier_updates_mo.setVisibility(View.GONE);
                            linearLayoutFooter.setVisibility(View.GONE);
                            linearLayoutHeader.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                            // With nothing listed, the verify button is disabled and recoloured,
                            // so an empty id list cannot be posted from this screen.
                            btn_verifyByMO.setEnabled(false);
                            btn_verifyByMO.setClickable(false);
                            btn_verifyByMO.setBackgroundColor(getResources().getColor(R.color.with_green));
                        } else {
                            // A non-empty list enables the verify button again and restores its
                            // normal colour before the adapter is built.
                            btn_verifyByMO.setEnabled(true);
                            btn_verifyByMO.setClickable(true);
                            btn_verifyByMO.setBackgroundColor(getResources().getColor(R.color.btncolor));
                            linearLayoutFooter.setVisibility(View.VISIBLE);
                            linearLayoutHeader.setVisibility(View.VISIBLE);
                            recycler_view_barrier_updates_mo.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            linearLayoutManager = new LinearLayoutManager(BarrierUpdatesActivity.this);
                            recycler_view_barrier_updates_mo.setLayoutManager(linearLayoutManager);
                            barrierUpdatesForMOListAdapter = new BarrierUpdatesForMOListAdapter(BarrierUpdatesActivity.this, results.getData());
                            recycler_view_barrier_updates_mo.setAdapter(barrierUpdatesForMOListAdapter);
                            // The same five-field copy as in the HO search, so MO exports have the
                            // same columns.
                            for (int i = 0; i < results.getData().size(); i++) {
                                BarrierUpdates.BarrierUpdatesData  barrierUpdatesData = new BarrierUpdates.BarrierUpdatesData();
                                barrierUpdatesData.setFname(results.getData().get(i).getFname());
                                barrierUpdatesData.setTotalVhPassed(results.getData().get(i).getTotalVhPassed());
                                barrierUpdatesData.setTotalInspectedVh(results.getData().get(i).getTotalInspectedVh());
                                barrierUpdatesData.setWtp(results.getData().get(i).getWtp());
                                barrierUpdatesData.setEtp(results.getData().get(i).getEtp());
                                databaseForexcel.SaveBarrierDetailData(barrierUpdatesData);
                            }
                        }
                    } else if (results.getStatus_code() != null && results.getStatus_code() == 201) {
                        Intent intent = new Intent(BarrierUpdatesActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(BarrierUpdatesActivity.this, "AccessToken");
                    } else {
                        recycler_view_barrier_updates_mo.setVisibility(View.GONE);
                        linearLayoutFooter.setVisibility(View.GONE);
                        linearLayoutHeader.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(BarrierUpdatesActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BarrierUpdates> call, Throwable t) {
                call.cancel();
                AlertServerNotResponding();
            }
        });
    }

    /**
     * Posts the MB form for the date in mbDate, using the count values that the update click
     * stored in the fields.
     */
    private void PosteBarrierUpdates() { // on click of 'Update' button to submit all the barrier data. for MB
        progressDialog = new ProgressDialog(BarrierUpdatesActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        progressDialog.show();
        //Access Token
        token = PrefUtils.getFromPrefs(this, "AccessToken");
        //User Id
        userID = PrefUtils.getFromPrefs(this, "UserID");

        MCheckApiService mCheckApiService = ApiClient.getClient(BarrierUpdatesActivity.this).create(MCheckApiService.class);

        // mbDate.split("[ ]") needs the "Date : " prefix to give three parts. For example, "Date :
        // 2024-03-05" splits into "Date", ":", "2024-03-05", and index 2 is sent.
        Call<BarrierUpdatesResponse> call = mCheckApiService.postBarrierUpdates("YOUR_APP_ID", token, userID, mbDate.split("[ ]")[2], total_vehicle_pass, total_inspected_vehicle, total_without_transit_pass_vehicle, total_expired_transit_pass_vehicle, remark);
        call.enqueue(new Callback<BarrierUpdatesResponse>() {
            @Override
            public void onResponse(Call<BarrierUpdatesResponse> call, Response<BarrierUpdatesResponse> response) {
                if (response.body() != null) {
                    BarrierUpdatesResponse results = response.body();
                    // 200 shows the success dialog, whose dashboard button returns to
                    // MainActivity. 201 sends the user to login as in the other requests.
                    if (results.getStatus_code() != null && results.getStatus_code() == 200) {
                        openAlertDialog();
                    } else if (results.getStatus_code() != null && results.getStatus_code() == 201) {
                        Intent intent = new Intent(BarrierUpdatesActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(BarrierUpdatesActivity.this, "AccessToken");
                    }
                    // This message check stands outside the status-code chain, so it runs after
                    // whichever branch ran. A message of "error" shows the already-verified
                    // dialog.
                    if (results.getMessage().equals("error")) {
                        openAlertDialogForAlreadyVerifiedByMO();
                    }
                } else {
                    Toast.makeText(BarrierUpdatesActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BarrierUpdatesResponse> call, Throwable t) {
                call.cancel();
                // Besides the server alert, the failure is shown in a toast and logged under the
                // tag "ERROR".
                Toast.makeText(BarrierUpdatesActivity.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
                Log.i("ERROR", "" + t.toString());
                AlertServerNotResponding();
            }
        });
    }

    /**
     * Loads the MB form for the given yyyy-MM-dd date. It is called at start-up with today and
     * again from the MB picker.
     */
    private void CallMbDataApi(String date) { //call  api to get all data by posting date for MB to display data on MB screen according to the date.
        progressDialog = new ProgressDialog(BarrierUpdatesActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        progressDialog.show();
        //Access Token
        token = PrefUtils.getFromPrefs(BarrierUpdatesActivity.this, "AccessToken");

        //User Id
        userID = PrefUtils.getFromPrefs(this, "UserID");

        MCheckApiService mCheckApiService = ApiClient.getClient(BarrierUpdatesActivity.this).create(MCheckApiService.class);

        // This endpoint takes the token before the app id, unlike the other calls in this class,
        // which pass the app id first.
        Call<MBGetDataResponse> call = mCheckApiService.MB_GET_DATA_RESPONSE_CALL(token, "YOUR_APP_ID", userID, date);
        call.enqueue(new Callback<MBGetDataResponse>() {
            @Override
            public void onResponse(Call<MBGetDataResponse> call, Response<MBGetDataResponse> response) {
                if (response.body() != null) {
                    MBGetDataResponse results = response.body();
                    if (results.getStatus_code() != null && results.getStatus_code() == 200) {
                        // Only the first record is used to prefill the form. An empty list clears
                        // the fields, and the update button shows again until a verified record
                        // hides it, so a picked date never keeps another date's form.
                        btnUpdatesBarrier.setVisibility(View.VISIBLE);
                        if (results.getData().size() != 0) {
                            edt_total_vehicle_pass.setText(results.getData().get(0).getTotalVhPassed());
                            edt_total_inspected_vehicle.setText(results.getData().get(0).getTotalInspectedVh());
                            edt_total_without_transit_pass_vehicle.setText(results.getData().get(0).getWtp());
                            edt_total_expired_transit_pass_vehicle.setText(results.getData().get(0).getEtp());
                            edt_remark.setText(results.getData().get(0).getRemarks());
                            // Once the MO has verified the record, the update button is hidden.
                            if ("1".equals(results.getData().get(0).getIsVerifiedByMo())) {
                                btnUpdatesBarrier.setVisibility(View.GONE);
                            }
                        } else {
                            edt_total_vehicle_pass.setText("");
                            edt_total_inspected_vehicle.setText("");
                            edt_total_without_transit_pass_vehicle.setText("");
                            edt_total_expired_transit_pass_vehicle.setText("");
                            edt_remark.setText("");
                        }
                    } else if (results.getStatus_code() != null && results.getStatus_code() == 201) {
                        Intent intent = new Intent(BarrierUpdatesActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(BarrierUpdatesActivity.this, "AccessToken");
                    } else {
                        // For other status codes, the server's error text from the body is shown
                        // in a toast.
                        Toast.makeText(BarrierUpdatesActivity.this, results.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BarrierUpdatesActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MBGetDataResponse> call, Throwable t) {
                call.cancel();
                Toast.makeText(BarrierUpdatesActivity.this, "" + t.toString(), Toast.LENGTH_SHORT).show();
                Log.i("ERROR", "" + t.toString());
                AlertServerNotResponding();
            }
        });
    }

    /**
     * Shown after a successful MO verify. Both of its controls only dismiss it, so the MO screen
     * stays open.
     */
    public void openAlertDialogForMOVerfy() {  // after MO verify data dailog box
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        dialog = new Dialog(BarrierUpdatesActivity.this);
        dialog.setContentView(R.layout.verify_barrier_dialog);
        dialog.show();
        // With setCancelable(false), back and outside taps do not close it, so it can be closed
        // only through its two controls.
        dialog.setCancelable(false);

        ImageView cancelBtn = dialog.findViewById(R.id.close_action_observation);
        Button gotoMainlayout = dialog.findViewById(R.id.btn_go_to_dashboard);
        gotoMainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 7 * screenWidth / 7 equals screenWidth in integer arithmetic, so the dialog spans the
        // full screen width. For example, 1080 gives 7560 / 7 = 1080.
        dialog.getWindow().setLayout(7 * screenWidth / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shown on the MB screen when the update response message is "error". Both controls only
     * dismiss it.
     */
    public void openAlertDialogForAlreadyVerifiedByMO() {  // dialog box  after verify by MO on MB screen.
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        dialog = new Dialog(BarrierUpdatesActivity.this);
        dialog.setContentView(R.layout.already_verified_by_mo_dialog);
        dialog.show();
        dialog.setCancelable(false);

        ImageView cancelBtn = dialog.findViewById(R.id.close_action_observation);
        Button gotoMainlayout = dialog.findViewById(R.id.btn_go_to_dashboard);
        gotoMainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(7 * screenWidth / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shown after a successful MB update. The dashboard button leaves for MainActivity in a
     * cleared task, while the close icon only dismisses the dialog.
     */
    public void openAlertDialog() {  // dailog for dara upadted successfully.
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        dialog = new Dialog(BarrierUpdatesActivity.this);
        dialog.setContentView(R.layout.update_barrier_dialog);
        dialog.show();
        dialog.setCancelable(false);

        ImageView cancelBtn = dialog.findViewById(R.id.close_action_observation);
        Button gotoMainlayout = dialog.findViewById(R.id.btn_go_to_dashboard);
        gotoMainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(BarrierUpdatesActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(7 * screenWidth / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Used by every onFailure callback. The dialog cannot be cancelled, and its single OK button
     * closes the activity, so a failed request always ends the screen once OK is pressed.
     */
    private void AlertServerNotResponding() { // Alert server not responding
        AlertDialog.Builder builder = new AlertDialog.Builder(BarrierUpdatesActivity.this);
        builder.setTitle("Alert !!");
        builder.setIcon(R.drawable.wrongt);
        builder.setMessage("Server not responding.Try after some time");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white));
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * This private no-argument method overloads Activity.findViewById(int). The calls inside it
     * with a resource id resolve to the framework method. It also reads VIA, sets default dates
     * and starts the first request for the role.
     */
    private void findViewById() {  // find viewid all gui screen here .
        // VIA is read with a default of "", so a missing key behaves like missing extras.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            VIA = bundle.getString("VIA", "");
        }

        export_to_excel_btn = findViewById(R.id.export_to_excel_btn);
        btn_back = findViewById(R.id.btn_back);
        btn_verifyByMO=findViewById(R.id.btn_verifyByMO);
        btn_back_mb = findViewById(R.id.btn_back_mb);
        btn_back_ho = findViewById(R.id.btn_back_ho);
        linearLayoutFooter = findViewById(R.id.linearLayoutFooter);
        linearLayoutHeader = findViewById(R.id.linearLayoutHeader);
        linearLayoutFooterHO = findViewById(R.id.linearLayoutFooterHO);
        linearLayoutHeaderHO = findViewById(R.id.linearLayoutHeaderHO);
        MiningBarrierCard = findViewById(R.id.MiningBarrierCard);
        MiningOfficerLayout = findViewById(R.id.MiningOfficerLayout);
        DMLayout = findViewById(R.id.DMLayout);
        btnSubmitForMOSearch = findViewById(R.id.btnSubmitForMOSearch);
        btnSubmitForHOSearch = findViewById(R.id.btnSubmitForHOSearch);
        btnSubmitForMOVerify=findViewById(R.id.btnSubmitForMOVerify);
        textViewDistrictNameForMO = findViewById(R.id.textViewDistrictNameForMO);
        editTextDateCurrentForMO = findViewById(R.id.editTextDateCurrentForMO);
        editTextDateCurrentForHO = findViewById(R.id.editTextDateCurrentForHO);
        calendar_for_MO = findViewById(R.id.calendar_for_MO);
        calendar_for_HO = findViewById(R.id.calendar_for_HO);
        barrier_Vehicle_Pass_total = findViewById(R.id.barrier_Vehicle_Pass_total);
        barrier_Vehicle_Inspected_total = findViewById(R.id.barrier_Vehicle_Inspected_total);
        barrier_Without_eTP_total = findViewById(R.id.barrier_Without_eTP_total);
        barrier_Expired_eTP_total = findViewById(R.id.barrier_Expired_eTP_total);
        barrier_Vehicle_Pass_total_ho = findViewById(R.id.barrier_Vehicle_Pass_total_ho);
        barrier_Vehicle_Inspected_total_ho = findViewById(R.id.barrier_Vehicle_Inspected_total_ho);
        barrier_Without_eTP_total_ho = findViewById(R.id.barrier_Without_eTP_total_ho);
        barrier_Expired_eTP_total_ho = findViewById(R.id.barrier_Expired_eTP_total_ho);
        tv_nodata = findViewById(R.id.tv_nodata);
        tv_nodata_ho = findViewById(R.id.tv_nodata_ho);
        recycler_view_barrier_updates_mo = findViewById(R.id.recycler_view_barrier_updates_mo);
        recycler_view_barrier_updates_ho = findViewById(R.id.recycler_view_barrier_updates_ho);
        calendar_ = findViewById(R.id.calendar_);
        edt_total_vehicle_pass = findViewById(R.id.edt_total_vehicle_pass);
        edt_total_inspected_vehicle = findViewById(R.id.edt_total_inspected_vehicle);
        edt_total_without_transit_pass_vehicle = findViewById(R.id.edt_total_without_transit_pass_vehicle);
        edt_total_expired_transit_pass_vehicle = findViewById(R.id.edt_total_expired_transit_pass_vehicle);
        edt_remark = findViewById(R.id.edt_remark);
        btnUpdatesBarrier = findViewById(R.id.btnUpdatesBarrier);
        date_current = findViewById(R.id.date_current);
        districtName = findViewById(R.id.districtName);
        home_btn = findViewById(R.id.home_btn);
        // The home button is made visible here. Its click handler is attached in callListener.
        home_btn.setVisibility(View.VISIBLE);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Barrier Updates");
        logo = findViewById(R.id.logo);

        // OfficerRole is split on commas and the second part is shown as the district. For
        // example, "A,B" shows "District : B". A value without a comma has no index 1.
        role = PrefUtils.getFromPrefs(getApplicationContext(), "OfficerRole");
        if (role != null) {
            districtName.setText("District : " + role.split("[,]")[1]);
        } else {
            // When role is null, string concatenation gives the text "District : null".
            districtName.setText("District : " + role);
        }
        // The display format is dd-MM-yyyy, while the requests use yyyy-MM-dd from apiDateFormat
        // below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        date_current.setText("Date : " + simpleDateFormat.format(new Date()));

        SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Gives mbDate today's date up front, so the MB update can be posted without opening the
        // picker first.
        mbDate = "Date : " + apiDateFormat.format(new Date());

        if (role != null) {
            textViewDistrictNameForMO.setText(role.split("[,]")[1]);
        }
        // Both list date fields start on today, matching the first request sent below. moDate and
        // hoDate stay "" until a pick or search fills them.
        editTextDateCurrentForMO.setText(simpleDateFormat.format(new Date()));
        editTextDateCurrentForHO.setText(simpleDateFormat.format(new Date()));

        // Only "MO", "MB" and "HO" switch layouts. Each branch shows its own section, hides the
        // other two and loads today's data.
        if (VIA.equals("MO")) {
            export_to_excel_btn.setVisibility(View.VISIBLE);
            // The MO branch sends its first request without the connectivity check that the MB and
            // HO branches use. A network error reaches onFailure and the server alert.
            PosteBarrierUpdatesForMO(apiDateFormat.format(new Date()));
            MiningBarrierCard.setVisibility(View.GONE);
            DMLayout.setVisibility(View.GONE);
            MiningOfficerLayout.setVisibility(View.VISIBLE);
        } else if (VIA.equals("MB")) {
            if (ConnectionUtility.isConnected(BarrierUpdatesActivity.this) && ConnectionUtility.checkNetworkCapabilities(BarrierUpdatesActivity.this)) {
                CallMbDataApi(apiDateFormat.format(new Date()));
            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(BarrierUpdatesActivity.this);
            }
            MiningOfficerLayout.setVisibility(View.GONE);
            DMLayout.setVisibility(View.GONE);
            MiningBarrierCard.setVisibility(View.VISIBLE);
        } else if (VIA.equals("HO")) {
            export_to_excel_btn.setVisibility(View.VISIBLE);
            if (ConnectionUtility.isConnected(BarrierUpdatesActivity.this) && ConnectionUtility.checkNetworkCapabilities(BarrierUpdatesActivity.this)) {
                PosteBarrierUpdatesForHO(apiDateFormat.format(new Date()));
            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(BarrierUpdatesActivity.this);
            }
            MiningBarrierCard.setVisibility(View.GONE);
            MiningOfficerLayout.setVisibility(View.GONE);
            DMLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the local barriertable from the database named "database_for_save" to a new .xls file
     * in directory_path. The export runs through the SQLiteToExcel listener callbacks.
     */
    public void export(View v) {  // on export imageview click to export the table barriertable to an excel sheet saved within the mCheck_Excel folder.
        // The timestamp keeps file names distinct. For example, 14:30:00 on 2024-03-05 gives
        // 20240305_143000_BarrierDetail.xls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename= simpleDateFormat.format(new Date());
        sqLiteToExcel = new SQLiteToExcel(BarrierUpdatesActivity.this, "database_for_save", directory_path);
        sqLiteToExcel.exportSingleTable("barriertable", filename+"_BarrierDetail"+".xls", new SQLiteToExcel.ExportListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onCompleted(String filePath) {
                Toast.makeText(BarrierUpdatesActivity.this, "Successfully Exported", Toast.LENGTH_SHORT).show();
                // The table is emptied after a successful export. A second export before another
                // search therefore writes a file from the empty table.
                databaseForexcel.deleteAllSavedBarrierData();
            }
            @Override
            public void onError(Exception e) {
                // On failure the saved rows are kept, so the export can be tried again.
                Toast.makeText(BarrierUpdatesActivity.this, "Export failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

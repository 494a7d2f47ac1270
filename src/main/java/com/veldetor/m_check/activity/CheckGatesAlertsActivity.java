/*
 * Shows check-gate alerts fetched from a remote service through Retrofit. Users can search the
 * list by mineral type or vehicle number from a popup, filter the loaded rows by text, and load
 * further pages keyed on the date of the last row. onCreate binds the views, builds the popup and
 * progress dialog, installs an empty adapter and a layout manager, wires the listeners, then loads
 * the first page if both network checks pass. Each fetch method shows the shared progressDialog,
 * reads the stored access token and enqueues a call. On a 200 status the response fills or
 * replaces the list; 201 clears the token and opens the login screen; any other status shows the
 * server's error text. The adapter, layout manager, list, load-more button and two text views are
 * public static fields, so they are shared across instances and reachable from other classes.
 */
package com.veldetor.m_check.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.adapters.CheckGateAlertAdapter;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.CheckGateAlert;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PaginationScrollListener;
import com.veldetor.m_check.utils.PrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckGatesAlertsActivity extends AppCompatActivity {
    //Retrofit api service;
    MCheckApiService authApiHelper;

    /**
     * Assigned twice during creation: findViewById() sets one built with the application context,
     * then onCreate replaces it with a vertical one. The scroll listener is bound to that second
     * instance.
     */
    public static LinearLayoutManager linearLayoutManager;
    /**
     * Bound to the view with id main_progress. Each successful fetch hides it; the scroll listener
     * shows it 500 ms after the user reaches the end of the list.
     */
    public static Button loadMoreButton;
    public static int scrollPosition;
    public static boolean shouldKeepScrollPosition = true;

    String token;
    ProgressDialog progressDialog;
    /**
     * Paging counters. currentPage starts at 1 and rises by one on each scroll-end trigger and
     * again on each load-more click. Scrolling to the end once and then tapping the button moves
     * it from 1 to 3.
     */
    private static final int PAGE_START = 1;
    private final int TOTAL_PAGES = 10;

    RadioGroup rg_mineral_type_Option;
    /**
     * Stays empty until a radio button in the popup is checked; the mineral search refuses to run
     * while it is empty.
     */
    String SearchMineralType = "";
    EditText vehicle_search_edt;
    ImageView mineral_type_search;
    /**
     * Null until setPopUpWindow runs from findViewById(), so popup_open and the dismiss calls rely
     * on onCreate having completed.
     */
    PopupWindow mypopupWindow = null;
    ImageView sync_btn, search_btn;


    public static CheckGateAlertAdapter checkGateAlertAdapter;
    public static RecyclerView recyclerviewCheckAlerts;
    /**
     * Date cursor for the next page. If parsing the last row's date fails, it keeps its previous
     * value (null before the first successful parse), and that value is what gets sent.
     */
    String newDate = null;
    /**
     * Set by a scroll-end trigger or a load-more click and returned by the listener's isLoading()
     * override; it is cleared only when a next page arrives with rows.
     */
    private boolean isLoading = false;
    public static TextView tv_norecord,toolbar_title;

    Spinner spinner_search_by;
    ImageView btn_search, logo;
    String search_by = "";
    EditText edit_search_check_gates;
    List<String> checkGateAlertList = new ArrayList<>();
    private boolean isLastPage = false;
    private int currentPage = PAGE_START;

    /**
     * Parses the text with the first pattern and reprints it with the second, in the default
     * locale and time zone. Converting "dd-MM-yyyy HH:mm" to "yyyy-MM-dd HH:mm" moves the year
     * first and keeps the time. A string that does not match the start of the input pattern throws
     * ParseException. Because SimpleDateFormat is lenient by default, out-of-range fields such as
     * a 13th month roll over instead of failing.
     */
    public static String formatDate(String date, String initDateFormat, String endDateFormat) throws ParseException {
        Date initDate = new SimpleDateFormat(initDateFormat).parse(date);
        SimpleDateFormat formatter = new SimpleDateFormat(endDateFormat);
        return formatter.format(initDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before findViewById() because the helper looks up views in this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_gates_alerts);
        // Keeps the soft keyboard closed on entry even though the screen has a search EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Also creates the popup and the progress dialog, which every fetch method shows, so this
        // must run before any request.
        findViewById();

        // Starts with an empty adapter, which loadFirstPage fills through addAll. Later searches
        // replace this static reference with new adapters, so the filter and paging calls act on
        // whichever adapter is current.
        checkGateAlertAdapter = new CheckGateAlertAdapter(CheckGatesAlertsActivity.this);
        // Replaces the layout manager set inside findViewById(); callListener must run after this
        // so the scroll listener watches the manager the list actually uses.
        linearLayoutManager = new LinearLayoutManager(CheckGatesAlertsActivity.this, RecyclerView.VERTICAL, false);
        recyclerviewCheckAlerts.setLayoutManager(linearLayoutManager);
        recyclerviewCheckAlerts.setItemAnimator(new DefaultItemAnimator());
        recyclerviewCheckAlerts.setAdapter(checkGateAlertAdapter);
        callListener();

        // Both checks must pass; otherwise the no-connection dialog appears and the list stays
        // empty until a search or sync succeeds.
        if (ConnectionUtility.isConnected(CheckGatesAlertsActivity.this) && ConnectionUtility.checkNetworkCapabilities(CheckGatesAlertsActivity.this))
        {
            loadFirstPage();
        } else {
            ConnectionUtility.AlertDialogForNoConnectionAvaialble(CheckGatesAlertsActivity.this);
        }
    }

    /**
     * Inflates the search layout into a focusable popup so its EditText can take typing, and wires
     * its three actions: search by mineral, search by vehicle, and show all. Each action checks
     * connectivity before calling its fetch method.
     */
    private void setPopUpWindow() {
        LayoutInflater inflater = (LayoutInflater)
                getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.serach_view, null);

        // The trailing true makes the window focusable, which the vehicle-number field needs for
        // keyboard input.
        mypopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        vehicle_search_edt = popupView.findViewById(R.id.vehicle_search_edt);

        rg_mineral_type_Option = popupView.findViewById(R.id.rg_mineral_type_Option);

        mineral_type_search = popupView.findViewById(R.id.mineral_type_search);

        mineral_type_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no mineral chosen, the toast appears and the popup stays open so the user
                // can pick one. A valid choice queues the request and then dismisses the popup.
                if (SearchMineralType.equalsIgnoreCase("")) {

                    Toast.makeText(getApplicationContext(), "Select Mineral Type", Toast.LENGTH_LONG).show();

                } else {
                    if (ConnectionUtility.isConnected(CheckGatesAlertsActivity.this) && ConnectionUtility.checkNetworkCapabilities(CheckGatesAlertsActivity.this)) {
                        GetCheckingAlertMineralType(SearchMineralType);
                    } else {
                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(CheckGatesAlertsActivity.this);
                    }

                    mypopupWindow.dismiss();
                }
            }
        });

        rg_mineral_type_Option.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id to the value sent to the server. An id not listed
                // leaves the previous value in place.
                switch (checkedId) {
                    case R.id.rb_mineral_type_Stone: {
                        SearchMineralType = "Stone";
                        break;
                    }
                    case R.id.rb_mineral_type_sand: {
                        SearchMineralType = "Sand";
                        break;
                    }
                    case R.id.rb_mineral_type_other: {
                        SearchMineralType = "Other";
                        break;
                    }

                }
            }
        });
        popupView.findViewById(R.id.vehicle_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The emptiness check uses the untrimmed text while the request sends the trimmed
                // text, so input made only of spaces passes the check and sends an empty string.
                if (vehicle_search_edt.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Fill Vehicle Number", Toast.LENGTH_LONG).show();
                    vehicle_search_edt.requestFocus();
                } else {
                    if (ConnectionUtility.isConnected(CheckGatesAlertsActivity.this) && ConnectionUtility.checkNetworkCapabilities(CheckGatesAlertsActivity.this)) {
                        GetCheckingAlertVehicleNumber(vehicle_search_edt.getText().toString().trim());
                    } else {
                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(CheckGatesAlertsActivity.this);
                    }
                    mypopupWindow.dismiss();
                }


            }
        });

        // Reloads the full list through GetCheckingAlert, which replaces the adapter with one
        // holding only that response.
        popupView.findViewById(R.id.all_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ConnectionUtility.isConnected(CheckGatesAlertsActivity.this) && ConnectionUtility.checkNetworkCapabilities(CheckGatesAlertsActivity.this)) {
                    GetCheckingAlert();
                } else {
                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(CheckGatesAlertsActivity.this);
                }

                mypopupWindow.dismiss();
            }
        });
    }
    /**
     * Drops the popup below the anchor view, shifted 153 pixels left.
     */
    public void popup_open(View v) {
        mypopupWindow.showAsDropDown(v, -153, 0);
    }

    /**
     * Searches alerts by mineral type and replaces the current adapter with a new one built in
     * "search" mode from the response. Rows loaded before the search are no longer shown, and the
     * load-more button is hidden.
     */
    public void GetCheckingAlertMineralType(String mineralType) {
        progressDialog.show();
        authApiHelper = ApiClient.getClient(CheckGatesAlertsActivity.this).create(MCheckApiService.class);
        String accessToken = PrefUtils.getFromPrefs(CheckGatesAlertsActivity.this, "AccessToken");
        Call<CheckGateAlert> userCall = authApiHelper.GetCheckingAlertListMoreMineralType(accessToken, "YOUR_APP_KEY", mineralType);
        userCall.enqueue(new Callback<CheckGateAlert>() {
            @Override
            public void onResponse(Call<CheckGateAlert> call, Response<CheckGateAlert> response)
            {
                if (response.body() != null)
                {
                    CheckGateAlert CheckGateAlert = response.body();
                    if (CheckGateAlert.getStatusCode() == 200)
                    {
                        // The size test comes first, so get(0) is only reached on a non-empty
                        // list. Any of three message checks then counts as no records; for
                        // example, "No record found for this vehicle" matches the second contains,
                        // and "NO RECORD FOUND" matches only the equalsIgnoreCase check. This
                        // branch hides the list but leaves the adapter's rows in place.
                        if (CheckGateAlert.getData().size()==0 || CheckGateAlert.getData().get(0).getMessage().contains("no record found") || CheckGateAlert.getData().get(0).getMessage().contains("No record found") || CheckGateAlert.getData().get(0).getMessage().equalsIgnoreCase("no record found"))
                        {
                            progressDialog.dismiss();
                            recyclerviewCheckAlerts.setVisibility(View.GONE);
                            tv_norecord.setVisibility(View.VISIBLE);
                            Toast.makeText(CheckGatesAlertsActivity.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (CheckGateAlert.getData().size() > 0)
                            {
                                recyclerviewCheckAlerts.setVisibility(View.VISIBLE);
                                tv_norecord.setVisibility(View.GONE);
                                loadMoreButton.setVisibility(View.GONE);
                                // Clears the vehicle field of the popup, which shares this
                                // response handling pattern, so the next popup opening starts
                                // blank.
                                vehicle_search_edt.setText("");
                                checkGateAlertAdapter = new CheckGateAlertAdapter(CheckGatesAlertsActivity.this, CheckGateAlert.getData(),"search");
                                recyclerviewCheckAlerts.setAdapter(checkGateAlertAdapter);
                            } else {
                                Toast.makeText(CheckGatesAlertsActivity.this, "Sorry! No Alerts", Toast.LENGTH_SHORT).show();

                            }
                            progressDialog.dismiss();
                        }
                    } else if (CheckGateAlert.getStatusCode() == 201) {
                        Intent intent = new Intent(
                                CheckGatesAlertsActivity.this,
                                LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        progressDialog.dismiss();
                        finish();
                        PrefUtils.removeFromSharedPreferences(CheckGatesAlertsActivity.this, "AccessToken");
                    } else {
                        // Any status other than 200 or 201 shows the server's error text as a
                        // toast and leaves the list unchanged.
                        Toast.makeText(CheckGatesAlertsActivity.this, CheckGateAlert.getError(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } else {
                    // Retrofit returns a null body for non-2xx HTTP responses or an empty body, so
                    // those cases end up here.
                    Toast.makeText(CheckGatesAlertsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<CheckGateAlert> call, Throwable t) {
                call.cancel();
                 AlertServerNotResponding();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as the mineral search, but it sends the trimmed vehicle number and shows its
     * no-record toast for longer. A result again replaces the adapter in "search" mode.
     */
    public void GetCheckingAlertVehicleNumber(String vehicleNumber) {
        progressDialog.show();
        authApiHelper = ApiClient.getClient(CheckGatesAlertsActivity.this).create(MCheckApiService.class);
        String accessToken = PrefUtils.getFromPrefs(CheckGatesAlertsActivity.this, "AccessToken");
        Call<CheckGateAlert> userCall = authApiHelper.GetCheckingAlertListMoreVehicleNumber(accessToken, "YOUR_APP_KEY", vehicleNumber);
        userCall.enqueue(new Callback<CheckGateAlert>() {
            @Override
            public void onResponse(Call<CheckGateAlert> call, Response<CheckGateAlert> response) {
                if (response.body() != null) {
                    CheckGateAlert CheckGateAlert = response.body();
                    if (CheckGateAlert.getStatusCode() == 200)
                    {
                        if (CheckGateAlert.getData().size()==0 || CheckGateAlert.getData().get(0).getMessage().contains("no record found") || CheckGateAlert.getData().get(0).getMessage().contains("No record found") || CheckGateAlert.getData().get(0).getMessage().equalsIgnoreCase("no record found"))
                        {
                            progressDialog.dismiss();
                            recyclerviewCheckAlerts.setVisibility(View.GONE);
                            tv_norecord.setVisibility(View.VISIBLE);
                            Toast.makeText(CheckGatesAlertsActivity.this, "No Record Found", Toast.LENGTH_LONG).show();
                        } else {
                            if (CheckGateAlert.getData().size() > 0) {
                                recyclerviewCheckAlerts.setVisibility(View.VISIBLE);
                                tv_norecord.setVisibility(View.GONE);
                                loadMoreButton.setVisibility(View.GONE);
                                vehicle_search_edt.setText("");
                                checkGateAlertAdapter = new CheckGateAlertAdapter(CheckGatesAlertsActivity.this, CheckGateAlert.getData(),"search");
                                recyclerviewCheckAlerts.setAdapter(checkGateAlertAdapter);
                            } else {
                                Toast.makeText(CheckGatesAlertsActivity.this, "Sorry! No Alerts", Toast.LENGTH_SHORT).show();
                            }
                            progressDialog.dismiss();
                        }
                    } else if (CheckGateAlert.getStatusCode() == 201) {
                        Intent intent = new Intent(
                                CheckGatesAlertsActivity.this,
                                LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        progressDialog.dismiss();
                        finish();
                        PrefUtils.removeFromSharedPreferences(CheckGatesAlertsActivity.this, "AccessToken");
                    } else {
                        Toast.makeText(CheckGatesAlertsActivity.this, CheckGateAlert.getError(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(CheckGatesAlertsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<CheckGateAlert> call, Throwable t) {
                call.cancel();
                AlertServerNotResponding();
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Shows a dialog that cannot be cancelled, whose only action closes this screen. The buttons
     * are styled after show() because AlertDialog.getButton returns null until the dialog has been
     * shown.
     */
    private void AlertServerNotResponding() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckGatesAlertsActivity.this);
        builder.setTitle("Alert !!");
        builder.setIcon(R.drawable.wrongt);
        builder.setMessage("Server not responding.Try after some time");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CheckGatesAlertsActivity.this.finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Fetches the full list with an empty date argument, the same request as the first page.
     * Unlike loadFirstPage, it replaces the adapter with a new one built from the two-argument
     * constructor and does not touch currentPage, isLastPage or the load-more button. The sync
     * button and the popup's "all" option both use it.
     */
    public void GetCheckingAlert() {
        progressDialog.show();
        authApiHelper = ApiClient.getClient(CheckGatesAlertsActivity.this).create(MCheckApiService.class);
        String accessToken = PrefUtils.getFromPrefs(CheckGatesAlertsActivity.this, "AccessToken");
        Call<CheckGateAlert> userCall = authApiHelper.GetCheckingAlert(accessToken,
                "YOUR_APP_KEY", "");
        userCall.enqueue(new Callback<CheckGateAlert>() {
            @Override
            public void onResponse(Call<CheckGateAlert> call, Response<CheckGateAlert> response) {
                if (response.body() != null) {
                    CheckGateAlert CheckGateAlert = response.body();
                    if (CheckGateAlert.getStatusCode() == 200)
                    {
                        if (CheckGateAlert.getData().size()==0 || CheckGateAlert.getData().get(0).getMessage().contains("no record found") || CheckGateAlert.getData().get(0).getMessage().contains("No record found") || CheckGateAlert.getData().get(0).getMessage().equalsIgnoreCase("no record found"))
                        {
                            progressDialog.dismiss();
                            recyclerviewCheckAlerts.setVisibility(View.GONE);
                            tv_norecord.setVisibility(View.VISIBLE);
                            Toast.makeText(CheckGatesAlertsActivity.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (CheckGateAlert.getData().size() > 0) {
                                recyclerviewCheckAlerts.setVisibility(View.VISIBLE);
                                tv_norecord.setVisibility(View.GONE);
                                checkGateAlertAdapter = new CheckGateAlertAdapter(CheckGatesAlertsActivity.this, CheckGateAlert.getData());
                                recyclerviewCheckAlerts.setAdapter(checkGateAlertAdapter);
                            } else {
                                Toast.makeText(CheckGatesAlertsActivity.this, "Sorry! No Alerts", Toast.LENGTH_SHORT).show();
                            }
                            progressDialog.dismiss();
                        }
                    } else if (CheckGateAlert.getStatusCode() == 201) {
                        Intent intent = new Intent(
                                CheckGatesAlertsActivity.this,
                                LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        progressDialog.dismiss();
                        finish();
                        PrefUtils.removeFromSharedPreferences(CheckGatesAlertsActivity.this, "AccessToken");
                    } else {
                        Toast.makeText(CheckGatesAlertsActivity.this, CheckGateAlert.getError(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(CheckGatesAlertsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<CheckGateAlert> call, Throwable t) {
                call.cancel();
                AlertServerNotResponding();
                progressDialog.dismiss();
            }
        });
    }


    private void loadFirstPage() {
        progressDialog.show();
        authApiHelper = ApiClient.getClient(CheckGatesAlertsActivity.this).create(MCheckApiService.class);
        String accessToken = PrefUtils.getFromPrefs(CheckGatesAlertsActivity.this, "AccessToken");
        Call<CheckGateAlert> userCall = authApiHelper.GetCheckingAlert(accessToken,
                "YOUR_APP_KEY", "");
        userCall.enqueue(new Callback<CheckGateAlert>() {
            @Override
            public void onResponse(Call<CheckGateAlert> call, Response<CheckGateAlert> response) {
                if (response.body() != null) {
                    CheckGateAlert CheckGateAlert = response.body();
                    if (CheckGateAlert.getStatusCode() == 200)
                    {
                        if (CheckGateAlert.getData().size()==0 || CheckGateAlert.getData().get(0).getMessage().contains("no record found") || CheckGateAlert.getData().get(0).getMessage().contains("No record found") || CheckGateAlert.getData().get(0).getMessage().equalsIgnoreCase("no record found"))
                        {
                            progressDialog.dismiss();
                            recyclerviewCheckAlerts.setVisibility(View.GONE);
                            tv_norecord.setVisibility(View.VISIBLE);
                            Toast.makeText(CheckGatesAlertsActivity.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (CheckGateAlert.getData().size() > 0) {
                                recyclerviewCheckAlerts.setVisibility(View.VISIBLE);
                                tv_norecord.setVisibility(View.GONE);
                                loadMoreButton.setVisibility(View.GONE);
                                checkGateAlertAdapter.addAll(CheckGateAlert.getData());
                                // At startup currentPage is 1, so this stays false on the first
                                // load; it only marks the last page if the counter has already
                                // passed 10.
                                if (currentPage > TOTAL_PAGES)
                                {
                                    isLastPage = true;
                                }
                            } else {
                                Toast.makeText(CheckGatesAlertsActivity.this, "Sorry! No Alerts", Toast.LENGTH_SHORT).show();
                            }
                            progressDialog.dismiss();
                        }
                    } else if (CheckGateAlert.getStatusCode() == 201) {
                        Intent intent = new Intent(
                                CheckGatesAlertsActivity.this,
                                LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(CheckGatesAlertsActivity.this, "AccessToken");
                    } else {
                        Toast.makeText(CheckGatesAlertsActivity.this, CheckGateAlert.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CheckGatesAlertsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<CheckGateAlert> call, Throwable t) {
                call.cancel();
                AlertServerNotResponding();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the page after the last shown row. It reads the static lastItemDate from the adapter,
     * expected as "dd-MM-yyyy HH:mm", and sends it reformatted as "yyyy-MM-dd HH:mm" where the
     * first load sends an empty string. New rows are appended after the loading footer is removed.
     */
    private void loadNextPage() {
        progressDialog.show();
        try {
            // Runs before the request is built, so a parse failure does not stop the call; the
            // request then goes out with the previous newDate.
            newDate = formatDate(CheckGateAlertAdapter.lastItemDate, "dd-MM-yyyy HH:mm", "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        authApiHelper = ApiClient.getClient(CheckGatesAlertsActivity.this).create(MCheckApiService.class);
        String accessToken = PrefUtils.getFromPrefs(CheckGatesAlertsActivity.this, "AccessToken");
        Call<CheckGateAlert> userCall = authApiHelper.GetCheckingAlert(accessToken, "YOUR_APP_KEY", newDate);
        userCall.enqueue(new Callback<CheckGateAlert>() {
            @Override
            public void onResponse(Call<CheckGateAlert> call, Response<CheckGateAlert> response) {
                if (response.body() != null) {
                    CheckGateAlert CheckGateAlert = response.body();
                    if (CheckGateAlert.getStatusCode() == 200)
                    {
                        if (CheckGateAlert.getData().size()==0 || CheckGateAlert.getData().get(0).getMessage().contains("no record found") || CheckGateAlert.getData().get(0).getMessage().contains("No record found") || CheckGateAlert.getData().get(0).getMessage().equalsIgnoreCase("no record found"))
                        {
                            // isLoading is left true on this path, as on the non-200 and null-body
                            // paths; only a page that arrives with rows resets it.
                            progressDialog.dismiss();
                            // Past the last page the loaded rows stay on screen.
                            if (checkGateAlertAdapter.isEmpty()) {
                                recyclerviewCheckAlerts.setVisibility(View.GONE);
                                tv_norecord.setVisibility(View.VISIBLE);
                            }
                            Toast.makeText(CheckGatesAlertsActivity.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        } else {
                            if (CheckGateAlert.getData().size() > 0) {
                                loadMoreButton.setVisibility(View.GONE);
                                recyclerviewCheckAlerts.setVisibility(View.VISIBLE);
                                tv_norecord.setVisibility(View.GONE);
                                // The footer is removed before addAll so the new rows follow the
                                // existing ones directly.
                                checkGateAlertAdapter.removeLoadingFooter();
                                isLoading = false;
                                checkGateAlertAdapter.addAll(CheckGateAlert.getData());
                                // The last page is marked only when the counter equals TOTAL_PAGES
                                // after a page arrives with rows. At currentPage 10, isLastPage
                                // becomes true and the listener's isLastPage() reports it.
                                if (currentPage != TOTAL_PAGES)
                                {
                                    loadMoreButton.setVisibility(View.GONE);
                                }
                                else
                                {
                                    isLastPage = true;
                                }
                            } else {
                                Toast.makeText(CheckGatesAlertsActivity.this, "Sorry! No Alerts", Toast.LENGTH_SHORT).show();
                            }

                            progressDialog.dismiss();
                        }
                    } else if (CheckGateAlert.getStatusCode() == 201) {
                        Intent intent = new Intent(
                                CheckGatesAlertsActivity.this,
                                LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        progressDialog.dismiss();
                        finish();
                        PrefUtils.removeFromSharedPreferences(CheckGatesAlertsActivity.this, "AccessToken");
                    } else {
                        Toast.makeText(CheckGatesAlertsActivity.this, CheckGateAlert.getError(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(CheckGatesAlertsActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
            // The alert's OK button finishes the activity.
            @Override
            public void onFailure(Call<CheckGateAlert> call, Throwable t) {
                call.cancel();
                AlertServerNotResponding();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Wires every control on the screen. It must run after findViewById() and after the layout
     * manager is replaced in onCreate, since it captures both the views and linearLayoutManager.
     */
    private void callListener() {
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap hides the button and advances the page counter, then waits one second on
                // the main thread. Only after that delay does it check connectivity and call
                // loadNextPage, so a lost connection shows the no-connection dialog instead of a
                // request.
                loadMoreButton.setVisibility(View.GONE);
                isLoading = true;
                currentPage += 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectionUtility.isConnected(CheckGatesAlertsActivity.this) && ConnectionUtility.checkNetworkCapabilities(CheckGatesAlertsActivity.this)) {
                            loadNextPage();
                        } else {
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(CheckGatesAlertsActivity.this);
                        }

                    }
                }, 1000);
            }
        });

        // The listener decides when to call loadMoreItems using the three overrides below, which
        // expose this activity's isLastPage, isLoading and TOTAL_PAGES.
        recyclerviewCheckAlerts.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems()
            {
                // Scrolling near the end sets isLoading and advances currentPage. The posted
                // runnable shows the load-more button (hidden once rows are added); no request is
                // made from here, only the load-more button fetches pages.
                isLoading = true;
                currentPage += 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreButton.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }

            @Override
            public boolean isLastPage()
            {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }
        });

        spinner_search_by.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position 0 is skipped, so choosing the first entry keeps the previous search_by
                // value.
                if (position != 0) {
                    search_by = parent.getItemAtPosition(position).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters only the rows already held by the current adapter, using the trimmed
                // text; no request is made.
                checkGateAlertAdapter.getFilter().filter(edit_search_check_gates.getText().toString().trim());
            }
        });

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the main screen and clears the task so this activity does not stay on
                // the back stack, then finishes it.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anchors the popup to the tapped toolbar button.
                popup_open(view);
            }
        });
        sync_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the popup's "all" button, this runs GetCheckingAlert without the
                // connectivity checks, so an offline tap goes through onFailure and its closing
                // dialog.
                GetCheckingAlert();
            }
        });
    }

    /**
     * A no-argument helper that sits beside Activity.findViewById(int); the calls inside resolve
     * to the framework lookup by id. The popup is built first, and the progress dialog is created
     * here so it exists before any fetch shows it.
     */
    private void findViewById() {

        setPopUpWindow();
        loadMoreButton = findViewById(R.id.main_progress);
        spinner_search_by = findViewById(R.id.spinner_search_by);
        btn_search = findViewById(R.id.btn_search);
        edit_search_check_gates = findViewById(R.id.edit_search_check_gates);
        tv_norecord = findViewById(R.id.tv_norecord);
        recyclerviewCheckAlerts = findViewById(R.id.recyclerviewCheckAlerts);
        toolbar_title = findViewById(R.id.toolbar_title);
        // Sets the shared toolbar text for this screen and shows the sync and search buttons,
        // which this layout keeps hidden otherwise.
        toolbar_title.setText("Checkgate Alerts");
        logo = findViewById(R.id.logo);
        sync_btn = findViewById(R.id.sync_btn);
        search_btn = findViewById(R.id.search_btn);
        sync_btn.setVisibility(View.VISIBLE);
        search_btn.setVisibility(View.VISIBLE);
        // Not cancellable, so it stays up until a callback dismisses it; every response and
        // failure path in the fetch methods calls dismiss.
        progressDialog = new ProgressDialog(CheckGatesAlertsActivity.this);
        progressDialog.setMessage("Please wait");
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);

        // Temporary: onCreate replaces this manager, and the scroll listener watches that
        // replacement.
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerviewCheckAlerts.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onResume()
    {
        // Adds nothing beyond the superclass, so returning to this screen does not refresh the
        // list.
        super.onResume();
    }


}

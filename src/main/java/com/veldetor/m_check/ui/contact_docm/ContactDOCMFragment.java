/*
 * Shows the user-manual screen: a list of downloads fetched from the server, and the officer role
 * as a label that opens a logout menu. When the view is built, it checks connectivity and, if
 * online, enqueues the downloads request with the saved access token. The reply either fills the
 * RecyclerView through a DownloadListAdapter or reveals a no-data label. callApi and its callbacks
 * share the token, downloadsList, adapter and progressDialog fields. Logging out removes the
 * access token and restarts at the login screen with a cleared back stack.
 */
package com.veldetor.m_check.ui.contact_docm;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.activity.LoginActivity;
import com.veldetor.m_check.adapters.DownloadListAdapter;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.DownloadData;
import com.veldetor.m_check.models.Downloads;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactDOCMFragment extends Fragment {

    private ContactDOCMViewModel contactDOCMViewModel;
    TextView toolbar_title, logo_logout, tv_nodata;
    LinearLayout userNAme;
    ImageView logo, download_file;
    String token;
    /**
     * Read from the OfficerRole preference in onCreateView and shown as the text of the label that
     * opens the logout popup.
     */
    String role = "";

    // Progress Dialog
    private ProgressDialog progressDialog;

    public static final int progress_bar_type = 0;

    private static final String file_url = "https://api.androidhive.info/progressdialog/hive.jpg";
    RecyclerView recycler_view_downloads;
    List<DownloadData> downloadsList;
    DownloadListAdapter downloadListAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * The views must be found before callApi runs, because its callbacks write to
     * recycler_view_downloads and tv_nodata.
     */
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactDOCMViewModel = new ViewModelProvider(this).get(ContactDOCMViewModel.class);
        View root = inflater.inflate(R.layout.fragment_contact_docm, container, false);

        toolbar_title = root.findViewById(R.id.toolbar_title);
        logo_logout = root.findViewById(R.id.logo_logout);
        userNAme = root.findViewById(R.id.userNAme);
        logo = root.findViewById(R.id.logo);
        tv_nodata = root.findViewById(R.id.tv_nodata);
        recycler_view_downloads = root.findViewById(R.id.recycler_view_downloads);

        toolbar_title.setText("User Manual");
        role = PrefUtils.getFromPrefs(getActivity(), "OfficerRole");
        logo_logout.setText(role);

        logo.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back));

        final Observer<String> textObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {

            }
        };
        contactDOCMViewModel.getText().observe(getViewLifecycleOwner(), textObserver);

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Both the role label and the user-name row open the same popup, anchored to whichever one
        // was tapped.
        logo_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popup_open(v);

            }
        });

        userNAme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popup_open(v);

            }
        });

        // Both checks must pass before any request is made. Otherwise the no-connection alert
        // appears and the list stays hidden.
        if (ConnectionUtility.isConnected(getActivity()) && ConnectionUtility.checkNetworkCapabilities(getActivity())) {
            callApi();
        } else {
            ConnectionUtility.AlertDialogForNoConnectionAvaialble(getActivity());
        }

        return root;
    }

    /**
     * Inflates popup_menu inside a themed context wrapper and matches the chosen item by its title
     * text. Only an item titled exactly "Logout" does anything. Returning false reports the click
     * as not consumed.
     */
    public void popup_open(View v) {
        Context wrapper = new ContextThemeWrapper(getActivity(), R.style.YOURSTYLE);
        PopupMenu popup = new PopupMenu(wrapper, v);
        //Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getTitle().toString().equals("Logout")) {
                    confirmLogout();
                }

                return false;
            }
        });

        popup.show(); //showing popup menu
    }

    /**
     * Asks for confirmation before logging out. The dialog cannot be dismissed except by choosing
     * Yes or No, and No only closes it.
     */
    private void confirmLogout() {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(getActivity());

        //set the title for the alert dialog
        builder.setTitle(R.string.title_logout);

        //set the icon for the dialog
        builder.setIcon(R.drawable.ic_question_mark);

        builder.setMessage(R.string.title_want_to_logout);
        //the dialog can only be closed by choosing an option
        builder.setCancelable(false);

        //perform the action when user selects Yes
        builder.setPositiveButton(R.string.title_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Only the access token is removed; other saved values, such as OfficerRole, stay
                // in preferences.
                PrefUtils.removeFromSharedPreferences(getActivity(), "AccessToken");

                Toast.makeText(getActivity(), "Logged Out Successfully", Toast.LENGTH_LONG).show();
                // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task, so
                // Back cannot return to the signed-in screens.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); // clear whole backstack
                startActivity(intent);      //redirect to login screen
                getActivity().finish();     //close current screen
            }
        });

        //nothing will happen when user selects No
        builder.setNegativeButton(R.string.title_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        //Create the alert dialog using builder class
        AlertDialog alertDialog = builder.create();

        // show() must come before getButton, because an AlertDialog's buttons exist only once the
        // dialog has been shown.
        alertDialog.show();
        //get the buttons which will be coming from alert dialog after the object created
        Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnPositive.setBackgroundColor(getResources().getColor(R.color.white));

        Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
        btnNegative.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnNegative.setBackgroundColor(getResources().getColor(R.color.white));

        // No neutral button is set; getButton still returns the dialog's hidden neutral button.
        Button btnNeutral = alertDialog.getButton(Dialog.BUTTON_NEUTRAL);
        btnNeutral.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Reads the token, builds the service and enqueues the downloads call, whose callbacks
     * Retrofit delivers later on the main thread. Any exception raised during this setup is logged
     * under the tag ERROR and shown in a toast.
     */
    private void callApi() {
        try {
            if (ConnectionUtility.isConnected(getActivity())) {
                token = PrefUtils.getFromPrefs(getActivity(), "AccessToken");

                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please Wait...");
                progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
                progressDialog.setCancelable(false);

                MCheckApiService service = ApiClient.getClient(getActivity()).create(MCheckApiService.class);

                Call<Downloads> downloadsCalls = service.downloads_api("YOUR_API_KEY", token);
                downloadsCalls.enqueue(new Callback<Downloads>() {
                    @Override
                    public void onResponse(Call<Downloads> call, Response<Downloads> response) {
                        // A reply that arrives after the user has left the screen is dropped.
                        if (getActivity() == null) {
                            return;
                        }

                        // Retrofit leaves body() null for non-2xx replies, so HTTP errors also
                        // take the generic-toast branch.
                        if (response.body() != null) {
                            Downloads downloads = response.body();

                            // Only the exact message "Data Found." shows the list. Any other text,
                            // even "data found." in a different case, shows the no-data label
                            // instead.
                            if (downloads.getMessage().equals("Data Found.")) {
                                recycler_view_downloads.setVisibility(View.VISIBLE);
                                downloadsList = downloads.getData();
                                // Each successful reply builds a new layout manager and adapter
                                // rather than updating existing ones.
                                linearLayoutManager = new LinearLayoutManager(getActivity());
                                recycler_view_downloads.setLayoutManager(linearLayoutManager);
                                downloadListAdapter = new DownloadListAdapter(getActivity(), downloadsList);
                                recycler_view_downloads.setAdapter(downloadListAdapter);

                            } else {
                                tv_nodata.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Toast.makeText(getActivity(), "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                        }

                        // Reached on every path that passes the activity check at the top of
                        // onResponse.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Downloads> call, Throwable t) {
                        // Same rule as onResponse: once the fragment has no activity, the failure
                        // is dropped without a toast.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(
                                getActivity(),
                                "SORRY! Server not responding...",
                                Toast.LENGTH_LONG).show();

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });

            } else {
                ConnectionUtility.AlertDialogForNoConnectionAvaialble(getActivity());
            }
        } catch (Exception e) {
            // Reached only for exceptions thrown while the call is being set up; errors after
            // enqueue go to onFailure instead.
            Log.i("ERROR", e.toString());
            Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_LONG).show();

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}

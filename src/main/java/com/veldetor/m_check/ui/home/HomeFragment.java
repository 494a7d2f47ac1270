/*
 * Builds the home dashboard from the officer role saved in preferences and sends each card tap to
 * its screen. The role's first comma-separated part decides which cards show in onCreateView, and
 * the barrier card reads the role again when tapped. The same method creates a text-to-speech
 * engine whose onInit callback may speak, and onDestroy stops and releases it. The mine tag card
 * starts an asynchronous login to the RFID service, which stores a token and opens vehicle number
 * entry. The name and role labels open a popup whose Logout item asks for confirmation, clears the
 * saved access token and returns to the login screen.
 */
package com.veldetor.m_check.ui.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.veldetor.m_check.R;
import com.veldetor.m_check.activity.BarrierUpdatesActivity;
import com.veldetor.m_check.activity.CheckGatesAlertsActivity;
import com.veldetor.m_check.activity.LoginActivity;
import com.veldetor.m_check.activity.MineralVolumeMeasurementActivity;
import com.veldetor.m_check.activity.NoticeSummaryActivity;
import com.veldetor.m_check.activity.VehicleNumberActivity;
import com.veldetor.m_check.activity.VerificationUsingOptionActivity;
import com.veldetor.m_check.adapters.BarrierUpdatesForHOListAdapter;
import com.veldetor.m_check.adapters.BarrierUpdatesForMOListAdapter;
import com.veldetor.m_check.apis.ApiClientForMiningRFID;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.LoginResponse;
import com.veldetor.m_check.utils.PrefUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements TextToSpeech.OnInitListener {

    private HomeViewModel homeViewModel;
    String token;
    /**
     * Shared between HitLoginService and its callbacks; a second login attempt replaces this
     * reference before the first reply arrives.
     */
    ProgressDialog progressDialog;
    MCheckApiService authApiHelper;
    private TextToSpeech tts;
    CardView cv_notice_summary, cv_emm11_formc_verification, cv_mineral_volume_measurement, cv_check_gates_alert,
            cv_mine_tag_mapping, cv_mine_tag_alerts,cv_barrier_updates;
    TextView toolbar_title, logo_logout;
    LinearLayout userNAme,linearLayoutBarrierUpdates;
    /**
     * Holds the raw "OfficerRole" preference, such as "MO,..." with the role code before the first
     * comma; it is re-read on every barrier card tap.
     */
    String role = "";

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Resets the saved "MineralVolume" value to "N/A" each time the dashboard view is built.
        PrefUtils.saveToPrefs(getActivity(), "MineralVolume", "N/A");
        // Speech is asynchronous; onInit runs later on this listener, and until then speakOut may
        // act on an engine that is not yet ready. An engine left from an earlier view is shut down first.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(getActivity(), this);

        // The mine tag alerts card is looked up but gets no visibility change or listener here, so
        // the layout alone decides how it appears.
        cv_notice_summary = root.findViewById(R.id.cv_notice_summary);
        cv_emm11_formc_verification = root.findViewById(R.id.cv_emm11_formc_verification);
        cv_mineral_volume_measurement = root.findViewById(R.id.cv_mineral_volume_measurement);
        cv_check_gates_alert = root.findViewById(R.id.cv_check_gates_alert);
        cv_mine_tag_mapping = root.findViewById(R.id.cv_mine_tag_mapping);
        cv_mine_tag_alerts = root.findViewById(R.id.cv_mine_tag_alerts);
        cv_barrier_updates = root.findViewById(R.id.cv_barrier_updates);
        toolbar_title = root.findViewById(R.id.toolbar_title);
        userNAme = root.findViewById(R.id.userNAme);
        logo_logout = root.findViewById(R.id.logo_logout);
        linearLayoutBarrierUpdates=root.findViewById(R.id.linearLayoutBarrierUpdates);

        role = PrefUtils.getFromPrefs(getActivity(), "OfficerRole");
        // The label shows the full stored role string; only the HO branch below replaces it with
        // the padded code alone.
        logo_logout.setText(role);
        // Defaults before the role checks: four field cards shown, barrier updates and notice
        // summary hidden. Each branch below only changes cards from this baseline.
        cv_emm11_formc_verification.setVisibility(View.VISIBLE);
        cv_mineral_volume_measurement.setVisibility(View.VISIBLE);
        cv_check_gates_alert.setVisibility(View.VISIBLE);
        cv_mine_tag_mapping.setVisibility(View.VISIBLE);
        cv_barrier_updates.setVisibility(View.GONE);
        cv_notice_summary.setVisibility(View.GONE);

        // split("[,]") splits on a literal comma, so "HO,Zone1" yields "HO". HO swaps the
        // baseline: the four field cards hide and the barrier and notice cards show.
        if (role.split("[,]")[0].equals("HO")) {
            logo_logout.setText("  " + role.split("[,]")[0] + "  ");
            cv_emm11_formc_verification.setVisibility(View.GONE);
            cv_mineral_volume_measurement.setVisibility(View.GONE);
            cv_check_gates_alert.setVisibility(View.GONE);
            cv_mine_tag_mapping.setVisibility(View.GONE);
            cv_barrier_updates.setVisibility(View.VISIBLE);
            cv_notice_summary.setVisibility(View.VISIBLE);

        }

        else if(role.split("[,]")[0].equals("MO")){
            cv_barrier_updates.setVisibility(View.VISIBLE);
            cv_notice_summary.setVisibility(View.VISIBLE);
        }

        else if (role.split("[,]")[0].equals("MB")) {
            cv_barrier_updates.setVisibility(View.VISIBLE);
        }

        toolbar_title.setText("Dashboard");
        toolbar_title.setGravity(Gravity.LEFT);

        logo_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_open(view);
            }
        });
        userNAme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_open(view);
            }
        });
        // Returning true consumes the long press, so it neither opens the popup nor fires the
        // click listener.
        logo_logout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        cv_mine_tag_mapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs a network login first; the next screen opens only from the success branch
                // of the callback.
                HitLoginService();
            }
        });
        cv_mineral_volume_measurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), MineralVolumeMeasurementActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        cv_emm11_formc_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), VerificationUsingOptionActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        cv_check_gates_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), CheckGatesAlertsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        cv_barrier_updates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The role is read again at tap time, so a preference change since the view was
                // built decides which branch runs. A null or unmatched role does nothing.
                role = PrefUtils.getFromPrefs(getActivity(), "OfficerRole");

                if (role == null) {

                } else if (role.split("[,]")[0].equals("MO")) {

                    // These totals are static fields on the adapter class, shared across screens.
                    // Zeroing them before each launch makes the counts start from zero instead of
                    // adding to an earlier visit's totals.
                    BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Pass_total = 0;
                    BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Inspected_total = 0;
                    BarrierUpdatesForMOListAdapter.Barrier_Without_eTP_total = 0;
                    BarrierUpdatesForMOListAdapter.Barrier_Expired_eTP_total = 0;

                    Intent i = new Intent(getActivity(), BarrierUpdatesActivity.class);
                    // The "VIA" extra passes the role code so BarrierUpdatesActivity can tell
                    // which flavour to show.
                    i.putExtra("VIA", "MO");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else if (role.split("[,]")[0].equals("MB")) {

                    // MB reuses the MO adapter's static totals and resets them the same way; only
                    // the VIA extra differs.
                    BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Pass_total = 0;
                    BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Inspected_total = 0;
                    BarrierUpdatesForMOListAdapter.Barrier_Without_eTP_total = 0;
                    BarrierUpdatesForMOListAdapter.Barrier_Expired_eTP_total = 0;

                    Intent i = new Intent(getActivity(), BarrierUpdatesActivity.class);
                    i.putExtra("VIA", "MB");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            else if (role.split("[,]")[0].equals("HO")) {

                // HO has its own adapter class with separate static totals, so only those are
                // zeroed here.
                BarrierUpdatesForHOListAdapter.Barrier_Vehicle_Pass_total_ho = 0;
                BarrierUpdatesForHOListAdapter.Barrier_Vehicle_Inspected_total_ho = 0;
                BarrierUpdatesForHOListAdapter.Barrier_Without_eTP_total_ho = 0;
                BarrierUpdatesForHOListAdapter.Barrier_Expired_eTP_total_ho = 0;

                Intent i = new Intent(getActivity(), BarrierUpdatesActivity.class);
                i.putExtra("VIA", "HO");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }

            }
        });

        cv_notice_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), NoticeSummaryActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        homeViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {

            }
        });

        // QUEUE_FLUSH drops anything already queued on the engine before this request is added.
        speakOut();

        role = PrefUtils.getFromPrefs(getActivity(), "OfficerRole");

        if (role == null) {
        } else if (role.split("[,]")[0].equals("MO")) {

        } else if (role.split("[,]")[0].equals("MB")) {

        }
        else if (role.split("[,]")[0].equals("HO")) {
        }
        return root;
    }

    public void popup_open(View view) {
        // Wrapping the activity in a ContextThemeWrapper applies the given style to the popup
        // without changing the activity's theme.
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.YOURSTYLE);
        PopupMenu popupMenu = new PopupMenu(ctw,  view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The item is matched by its visible title, so renaming or translating the
                // "Logout" title in the menu resource stops this match. Every other item does
                // nothing.
                if (item.getTitle().toString().equals("Logout")) {
                    confirmLogout();
                }
                return false;
            }
        });
        popupMenu.show();
    }

    private void speakOut() {
        // speak() is called on whatever engine is current; onInit calls this again once setup
        // succeeds.
        tts.speak("", TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onDestroy() {
        // Shutdown TTS
        if (tts != null) {
            // stop() interrupts speech in progress before shutdown() releases the engine's
            // resources.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }


    // Logs in to the RFID service and opens vehicle number entry on success
    public void HitLoginService() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot close the dialog while the request runs; every
        // callback branch that touches the UI dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A fresh service proxy is built on each call from the client configured for the RFID
        // host.
        authApiHelper = ApiClientForMiningRFID.getClient(getActivity()).create( MCheckApiService.class);
        // The tag-service account is a setting ("RFID_USERNAME", "RFID_PASSWORD"), else the built-in one.
        String rfidUser = PrefUtils.getFromPrefs(getActivity(), "RFID_USERNAME");
        String rfidPassword = PrefUtils.getFromPrefs(getActivity(), "RFID_PASSWORD");
        // An empty stored username or password is replaced by a fixed fallback value. The third
        // argument is the authorization value passed to the login call.
        Call<LoginResponse> call = authApiHelper.loginRFID(rfidUser.equals("") ? "test" : rfidUser, rfidPassword.equals("") ? "<PASSWORD>" : rfidPassword,"Bearer ");
        // enqueue sends the request on a background thread; Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch views and dialogs directly.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }

                // A null body covers non-2xx replies and bodies that could not be converted; both
                // get the same generic message.
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } else {
                    LoginResponse loginModel = response.body();
                    // A status of 0 means the service refused the login, and its message is shown
                    // to the user.
                    if (loginModel.getStatus() == 0) {

                        Toast.makeText(getActivity(), loginModel.getMessage(), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    } else {

                        // The token is saved under "AccessTokenRegister", a key separate from the
                        // "AccessToken" that logout removes.
                        PrefUtils.saveToPrefs(getActivity(), "AccessTokenRegister", loginModel.getData().getToken());

                        Intent intent = new Intent(getActivity(), VehicleNumberActivity.class);
                        // The vehicle number screen starts in the current task, and finishing the
                        // activity means Back from it does not return to this dashboard.
                        startActivity(intent);
                        // The hosting activity is finished before the dialog is dismissed.
                        getActivity().finish();
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Cancelling marks the call as cancelled; nothing is retried, and a missing host
                // activity skips the UI below.
                call.cancel();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Login unsuccess", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The engine calls this once when setup finishes; status is SUCCESS or an error.
     */
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // setLanguage returns a code; only the missing-data and not-supported results block
            // speaking, so any other code counts as usable.
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                speakOut();
            }

        } else {
            // On failure the engine stays allocated and is still released in onDestroy.
            Log.e("TTS", "Initilization Failed!");
        }
    }

    private void confirmLogout() {
        // A non-cancelable dialog leaves Yes or No as the only ways out.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_logout);
        builder.setIcon(R.drawable.ic_question_mark);
        builder.setMessage(R.string.title_want_to_logout);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.title_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the "AccessToken" key is removed; the role, the RFID token and other
                // preferences stay stored.
                PrefUtils.removeFromSharedPreferences(getActivity(), "AccessToken");

                Toast.makeText(getActivity(), "Logged Out Successfully", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // CLEAR_TASK with NEW_TASK clears the whole task before the login screen starts,
                // so Back cannot return to the dashboard.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        builder.setNegativeButton(R.string.title_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

        // getButton returns the dialog's buttons only after show() has built the layout, so the
        // colours are set here rather than on the builder.
        Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setTextColor(getResources().getColor(R.color.colorPrimary));
        buttonPositive.setBackgroundColor(getResources().getColor(R.color.white));

        Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setTextColor(getResources().getColor(R.color.colorPrimary));
        buttonNegative.setBackgroundColor(getResources().getColor(R.color.white));

        // No neutral button is set on the builder; this finds the dialog's hidden neutral button.
        Button buttonNeutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        buttonNeutral.setTextColor(getResources().getColor(R.color.white));
    }
}

/*
 * Feeds a grid of dashboard cards from a list of DashboardModel items and turns a tap on a card
 * into navigation. getView inflates one card per position, fills in its title and description, and
 * stores the position as the card's tag. The click listener reads that tag back and branches on
 * the item's numeric id. Most ids open an activity directly. Id 10 first logs in to the tag
 * service through HitLoginService and opens the vehicle-number screen only when that succeeds. Id
 * 11 goes through BarrierUpdateClick, which picks the barrier screen's mode from the stored
 * officer role, and ids outside 7 to 13 do nothing.
 */
package com.veldetor.m_check.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;
import com.veldetor.m_check.R;
import com.veldetor.m_check.activity.BarrierUpdatesActivity;
import com.veldetor.m_check.activity.CheckGatesAlertsActivity;
import com.veldetor.m_check.activity.MineralVolumeMeasurementActivity;
import com.veldetor.m_check.activity.NoticeSummaryActivity;
import com.veldetor.m_check.activity.ScanMineTagActivity;
import com.veldetor.m_check.activity.VehicleNumberActivity;
import com.veldetor.m_check.activity.VerificationUsingOptionActivity;
import com.veldetor.m_check.apis.ApiClientForMiningRFID;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.DashboardModel;
import com.veldetor.m_check.models.LoginResponse;
import com.veldetor.m_check.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardAdapter extends BaseAdapter {

    /**
     * Used to inflate cards, start activities, show dialogs and toasts, and read and write
     * preferences.
     */
    private Context mContext;


    /**
     * The constructor replaces this with the caller's own list object, so the adapter reads
     * whatever that list holds at the time of each call.
     */
    List<DashboardModel> dashboardLists = new ArrayList<>();

    public DashboardAdapter(Context c, List<DashboardModel> dashboardLists) {
        mContext = c;
        this.dashboardLists = dashboardLists;
    }

    @Override
    public int getCount() {
        // The grid shows one card per list entry; an empty list shows no cards.
        return dashboardLists.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position; the click handler finds its
     * item through the card's tag and dashboardLists instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridViewAndroid;

        // A new card is inflated on each call, without a parent.
        gridViewAndroid = inflater.inflate(R.layout.dashboard_grid, null);
        TextView description = gridViewAndroid.findViewById(R.id.discription_grid);
        TextView title = gridViewAndroid.findViewById(R.id.title_grid);

        description.setText(dashboardLists.get(i).getDiscription());
        title.setText(dashboardLists.get(i).getTitle());

        MaterialCardView cardView = gridViewAndroid.findViewById(R.id.grid_card);
        //set tag to the cardview
        cardView.setTag(i);
        // The listener reads the position back from the card's tag, so it finds the item that was
        // bound to this card; for example, tapping the card drawn for position 2 looks up
        // dashboardLists.get(2) and tests that item's id.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // casting tag to integer
                int position = (Integer) v.getTag();
                // Branches compare the item's id, not its position, so an item with id 9 opens
                // CheckGatesAlertsActivity wherever it sits in the list.
                if (dashboardLists.get(position).getId() == 7) {
                    Intent intent = new Intent(mContext, VerificationUsingOptionActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets an activity start from a Context that is not an
                    // Activity, which Android otherwise rejects.
                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (dashboardLists.get(position).getId() == 8) {
                    Intent intent = new Intent(mContext, MineralVolumeMeasurementActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (dashboardLists.get(position).getId() == 9) {
                    Intent intent = new Intent(mContext, CheckGatesAlertsActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (dashboardLists.get(position).getId() == 10) {

                    // Id 10 opens no screen by itself: the login request must succeed first, and
                    // the vehicle-number screen is started from its callback.
                    HitLoginService();
                } else if (dashboardLists.get(position).getId() == 11) {
                    // Id 11 opens the barrier screen only when the stored officer role is one that
                    // BarrierUpdateClick recognises.
                    BarrierUpdateClick();
                } else if (dashboardLists.get(position).getId() == 12) {
                    Intent intent = new Intent(mContext, NoticeSummaryActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (dashboardLists.get(position).getId() == 13) {
                    Intent intent = new Intent(mContext, ScanMineTagActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });


        return gridViewAndroid;
    }


    /**
     * Logs in to the tag service asynchronously and, on success, stores the returned token before
     * moving on. A progress dialog that cannot be cancelled covers the screen from before the
     * request until one of the callback branches dismisses it, and every branch does dismiss it.
     */
    public void HitLoginService() {

        final ProgressDialog progressDialog = new ProgressDialog(mContext);

        String authToken = "Bearer ";
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Retrofit service comes from the client that ApiClientForMiningRFID builds for this
        // context.
        MCheckApiService service = ApiClientForMiningRFID.getClient(mContext).create(MCheckApiService.class);

        // The tag-service account is a setting ("RFID_USERNAME", "RFID_PASSWORD"), else the built-in one.
        String rfidUser = PrefUtils.getFromPrefs(mContext, "RFID_USERNAME");
        String rfidPassword = PrefUtils.getFromPrefs(mContext, "RFID_PASSWORD");
        Call<LoginResponse> call = service.loginRFID(rfidUser.equals("") ? "test" : rfidUser, rfidPassword.equals("") ? "PASSWORD_PLACEHOLDER" : rfidPassword, authToken);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse or onFailure back on the main thread, so the toasts and startActivity calls
        // inside them are allowed.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A null body covers responses Retrofit could not treat as a success, such as
                // non-2xx codes, and these get the generic message.
                if (response.body() != null) {
                    LoginResponse loginResponse = response.body();
                    // A nonzero status counts as success: the token from getData() is saved under
                    // "AccessTokenRegister" before VehicleNumberActivity starts. A status of 0
                    // shows the server's own message instead.
                    if (loginResponse.getStatus() != 0) {
                        PrefUtils.saveToPrefs(mContext, "AccessTokenRegister", loginResponse.getData().getToken());

                        Intent intent = new Intent(mContext, VehicleNumberActivity.class);
                        mContext.startActivity(intent);
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(mContext, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }

                } else {
                    Toast.makeText(mContext, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // onFailure covers transport or parsing errors, where no usable response arrived;
                // the dialog is still dismissed so the screen becomes usable again.
                call.cancel();
                Toast.makeText(mContext, "Login unsuccess", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();

            }


        });


    }


    /**
     * Opens BarrierUpdatesActivity in a mode taken from the stored officer role. The role is split
     * on commas and only its first part is compared; for example, "MB,X" gives "MB", which is sent
     * as the "VIA" extra. MO, MB and HO behave alike except for that extra. Any other first part,
     * or a null role, does nothing.
     */
    public void BarrierUpdateClick() {

        String officerRole = PrefUtils.getFromPrefs(mContext, "OfficerRole");
        if (officerRole != null) {
            if (officerRole.split("[,]")[0].equals("MO")) {

                // These four totals are static fields of BarrierUpdatesForMOListAdapter, so they
                // keep their values between visits; zeroing them before each launch makes the new
                // screen's totals start from zero.
                BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Pass_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Inspected_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Without_eTP_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Expired_eTP_total = 0;

                Intent intent_barrier_update = new Intent(mContext, BarrierUpdatesActivity.class);
                intent_barrier_update.putExtra("VIA", "MO");
                intent_barrier_update.addFlags(intent_barrier_update.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent_barrier_update);
            } else if (officerRole.split("[,]")[0].equals("MB")) {

                BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Pass_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Inspected_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Without_eTP_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Expired_eTP_total = 0;
                Intent intent_barrier_update = new Intent(mContext, BarrierUpdatesActivity.class);
                intent_barrier_update.putExtra("VIA", "MB");
                intent_barrier_update.addFlags(intent_barrier_update.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent_barrier_update);
            } else if (officerRole.split("[,]")[0].equals("HO")) {
                BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Pass_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Vehicle_Inspected_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Without_eTP_total = 0;
                BarrierUpdatesForMOListAdapter.Barrier_Expired_eTP_total = 0;

                Intent intent_barrier_update = new Intent(mContext, BarrierUpdatesActivity.class);
                intent_barrier_update.putExtra("VIA", "HO");
                intent_barrier_update.addFlags(intent_barrier_update.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent_barrier_update);
            }
        }

    }


}

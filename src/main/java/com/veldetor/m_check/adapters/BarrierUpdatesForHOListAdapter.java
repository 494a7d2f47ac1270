package com.veldetor.m_check.adapters;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.activity.BarrierUpdatesActivity;
import com.veldetor.m_check.models.BarrierUpdates;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One row per district, with four counts per row; column totals are kept in static fields and
 * written to the activity's total views.
 */
public class BarrierUpdatesForHOListAdapter extends RecyclerView.Adapter<BarrierUpdatesForHOListAdapter.ViewHolder> {
    /**
     * Static totals live as long as the process and are never reset here, so they must be zeroed
     * before each new list or counts carry over.
     */
    public static Integer Barrier_Vehicle_Pass_total_ho = 0;
    public static Integer Barrier_Vehicle_Inspected_total_ho = 0;
    public static Integer Barrier_Without_eTP_total_ho = 0;
    public static Integer Barrier_Expired_eTP_total_ho = 0;

    /**
     * Static and append-only: every bind adds an id, so rebinding a row on scroll or refresh adds
     * duplicates.
     */
    public static List<String> ids = new ArrayList<>();

    List<BarrierUpdates.BarrierUpdatesData> barrierUpdatesDataList;

    protected ItemListener mListener;
    private final Context context;
    File Directory;
    /**
     * Holds the last bound row, not the clicked one; every row's click reports this same item.
     */
    public BarrierUpdates.BarrierUpdatesData item;


    private ProgressDialog pDialog;

    /**
     * Calling notifyDataSetChanged before the adapter is attached to a RecyclerView has no visible
     * effect.
     */
    public BarrierUpdatesForHOListAdapter(Context context, List<BarrierUpdates.BarrierUpdatesData> barrierUpdatesDataList) {
        this.context = context;
        this.barrierUpdatesDataList = barrierUpdatesDataList;
        notifyDataSetChanged();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_updates_for_ho_row, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        item = barrierUpdatesDataList.get(position);
        // A null id is recorded as "0".
        ids.add(barrierUpdatesDataList.get(position).getId() != null ? barrierUpdatesDataList.get(position).getId() : "0");
        holder.district_name_ho.setText(barrierUpdatesDataList.get(position).getDistrictName() != null ? barrierUpdatesDataList.get(position).getDistrictName() : "--");
        holder.barrier_Vehicle_Pass_ho.setText(barrierUpdatesDataList.get(position).getTotalVhPassed() != null ? barrierUpdatesDataList.get(position).getTotalVhPassed() : "0");
        holder.barrier_Vehicle_Inspected_ho.setText(barrierUpdatesDataList.get(position).getTotalInspectedVh() != null ? barrierUpdatesDataList.get(position).getTotalInspectedVh() : "0");
        holder.barrier_Without_eTP_ho.setText(barrierUpdatesDataList.get(position).getWtp() != null ? barrierUpdatesDataList.get(position).getWtp() : "0");
        holder.barrier_Expired_eTP_ho.setText(barrierUpdatesDataList.get(position).getEtp() != null ? barrierUpdatesDataList.get(position).getEtp() : "0");

        // Totals grow on every bind, so scrolling a row off and back counts it again. A null count
        // is shown as "0" above but throws NumberFormatException here, as does any non-integer
        // text.
        Barrier_Vehicle_Pass_total_ho = Barrier_Vehicle_Pass_total_ho + Integer.parseInt(barrierUpdatesDataList.get(position).getTotalVhPassed());
        Barrier_Vehicle_Inspected_total_ho = Barrier_Vehicle_Inspected_total_ho + Integer.parseInt(barrierUpdatesDataList.get(position).getTotalInspectedVh());
        Barrier_Without_eTP_total_ho = Barrier_Without_eTP_total_ho + Integer.parseInt(barrierUpdatesDataList.get(position).getWtp());
        Barrier_Expired_eTP_total_ho = Barrier_Expired_eTP_total_ho + Integer.parseInt(barrierUpdatesDataList.get(position).getEtp());

        // Writes straight to static views on BarrierUpdatesActivity, so that activity's views must
        // be set up before any row binds.
        BarrierUpdatesActivity.barrier_Vehicle_Pass_total_ho.setText(String.valueOf(Barrier_Vehicle_Pass_total_ho));
        BarrierUpdatesActivity.barrier_Vehicle_Inspected_total_ho.setText(String.valueOf(Barrier_Vehicle_Inspected_total_ho));
        BarrierUpdatesActivity.barrier_Without_eTP_total_ho.setText(String.valueOf(Barrier_Without_eTP_total_ho));
        BarrierUpdatesActivity.barrier_Expired_eTP_total_ho.setText(String.valueOf(Barrier_Expired_eTP_total_ho));

        // Throws if the flag is null. No else branch, so a recycled green row stays green for an
        // unverified item.
        if (barrierUpdatesDataList.get(position).getIs_verified_by_mo().equals("1")) {
            holder.linearLayoutHOROWs.setBackgroundColor(context.getResources().getColor(R.color.green2));
        }
    }

    public interface ItemListener {
        void onItemClick(BarrierUpdates.BarrierUpdatesData item);
    }

    @Override
    public int getItemCount() {
        return barrierUpdatesDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView district_name_ho, barrier_Vehicle_Pass_ho, barrier_Vehicle_Inspected_ho, barrier_Without_eTP_ho, barrier_Expired_eTP_ho;
        LinearLayout linearLayoutHOROWs;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            district_name_ho = itemView.findViewById(R.id.district_name_ho);
            barrier_Vehicle_Pass_ho = itemView.findViewById(R.id.barrier_Vehicle_Pass_ho);
            barrier_Vehicle_Inspected_ho = itemView.findViewById(R.id.barrier_Vehicle_Inspected_ho);
            barrier_Without_eTP_ho = itemView.findViewById(R.id.barrier_Without_eTP_ho);
            barrier_Expired_eTP_ho = itemView.findViewById(R.id.barrier_Expired_eTP_ho);
            linearLayoutHOROWs = itemView.findViewById(R.id.linearLayoutHOROWs);
        }

        @Override
        public void onClick(View v) {
            // mListener is never assigned in this class, so clicks do nothing unless something
            // else sets it.
            if (mListener != null)
                mListener.onItemClick(item);
        }
    }

}

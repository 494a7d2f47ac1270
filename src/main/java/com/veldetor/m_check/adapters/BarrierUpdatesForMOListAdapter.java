/*
 * Shows per-barrier counts, one row per BarrierUpdatesData named by getFname, with column totals.
 * The constructor sums four counts over the list into static totals and fills the static ids list
 * with every row id. Each bind fills its own row and copies the totals into static TextViews of
 * BarrierUpdatesActivity, so those views must exist before the first bind. Rows flagged "1" as
 * verified turn green. A click passes the item field to mListener if one is set.
 */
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

public class BarrierUpdatesForMOListAdapter extends RecyclerView.Adapter<BarrierUpdatesForMOListAdapter.ViewHolder> {
    /**
     * Process-wide totals; the constructor zeroes them and sums the whole list it is given.
     */
    public static Integer Barrier_Vehicle_Pass_total = 0;
    public static Integer Barrier_Vehicle_Inspected_total = 0;
    public static Integer Barrier_Without_eTP_total = 0;
    public static Integer Barrier_Expired_eTP_total = 0;

    /**
     * Static list; the constructor fills it with the id of every row of its list, once each. The
     * activity also clears it before each new list.
     */
    public static List<String> ids = new ArrayList<>();

    /**
     * Kept by reference; the totals are not recomputed if its contents change after construction.
     */
    List<BarrierUpdates.BarrierUpdatesData> barrierUpdatesDataList;

    protected ItemListener mListener;
    private final Context context;
    File Directory;
    /**
     * Replaced on every bind, so it is the row bound last; this is what a row click hands to the
     * listener.
     */
    public BarrierUpdates.BarrierUpdatesData item;


    private ProgressDialog pDialog;

    public BarrierUpdatesForMOListAdapter(Context context, List<BarrierUpdates.BarrierUpdatesData> barrierUpdatesDataList) {
        this.context = context;
        this.barrierUpdatesDataList = barrierUpdatesDataList;
        // Ids and totals are taken here, once per list: verify posts every row, even one not yet
        // scrolled to, and a rebound row is not counted again. A null count is counted as its "0".
        ids.clear();
        // All four totals start from the same 0 before the loop adds each row.
        Barrier_Vehicle_Pass_total = Barrier_Vehicle_Inspected_total = Barrier_Without_eTP_total = Barrier_Expired_eTP_total = 0;
        for (BarrierUpdates.BarrierUpdatesData row : barrierUpdatesDataList) {
            // A null id becomes "0", keeping ids aligned one to one with the rows.
            ids.add(row.getId() != null ? row.getId() : "0");
            // A non-numeric count makes parseInt throw NumberFormatException out of the
            // constructor. Example: pass counts "2", "7" and null sum to 9.
            Barrier_Vehicle_Pass_total = Barrier_Vehicle_Pass_total + Integer.parseInt(row.getTotalVhPassed() != null ? row.getTotalVhPassed() : "0");
            Barrier_Vehicle_Inspected_total = Barrier_Vehicle_Inspected_total + Integer.parseInt(row.getTotalInspectedVh() != null ? row.getTotalInspectedVh() : "0");
            Barrier_Without_eTP_total = Barrier_Without_eTP_total + Integer.parseInt(row.getWtp() != null ? row.getWtp() : "0");
            Barrier_Expired_eTP_total = Barrier_Expired_eTP_total + Integer.parseInt(row.getEtp() != null ? row.getEtp() : "0");
        }
        notifyDataSetChanged();
    }

    /**
     * True if the package manager finds an installed package by that name, false on
     * NameNotFoundException.
     */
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_updatesfor_mo_row, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        item = barrierUpdatesDataList.get(position);
        // The barrier name falls back to "--"; each count falls back to "0", matching the value
        // added into the totals.
        holder.barrier_name.setText(barrierUpdatesDataList.get(position).getFname() != null ? barrierUpdatesDataList.get(position).getFname() : "--");
        holder.barrier_Vehicle_Pass.setText(barrierUpdatesDataList.get(position).getTotalVhPassed() != null ? barrierUpdatesDataList.get(position).getTotalVhPassed() : "0");
        holder.barrier_Vehicle_Inspected.setText(barrierUpdatesDataList.get(position).getTotalInspectedVh() != null ? barrierUpdatesDataList.get(position).getTotalInspectedVh() : "0");
        holder.barrier_Without_eTP.setText(barrierUpdatesDataList.get(position).getWtp() != null ? barrierUpdatesDataList.get(position).getWtp() : "0");
        holder.barrier_Expired_eTP.setText(barrierUpdatesDataList.get(position).getEtp() != null ? barrierUpdatesDataList.get(position).getEtp() : "0");

        // Each bind rewrites the same constructor-computed totals; the activity's static views
        // must already be set, or this throws.
        BarrierUpdatesActivity.barrier_Vehicle_Pass_total.setText(String.valueOf(Barrier_Vehicle_Pass_total));
        BarrierUpdatesActivity.barrier_Vehicle_Inspected_total.setText(String.valueOf(Barrier_Vehicle_Inspected_total));
        BarrierUpdatesActivity.barrier_Without_eTP_total.setText(String.valueOf(Barrier_Without_eTP_total));
        BarrierUpdatesActivity.barrier_Expired_eTP_total.setText(String.valueOf(Barrier_Expired_eTP_total));


        // A null flag counts as unverified; a recycled green row is cleared for an unverified one.
        if ("1".equals(barrierUpdatesDataList.get(position).getIs_verified_by_mo())) {
            // Verified rows take the green2 color from the resources.
            holder.linearLayoutMOROWs.setBackgroundColor(context.getResources().getColor(R.color.green2));
        } else {
            holder.linearLayoutMOROWs.setBackground(null);
        }
    }

    /**
     * Callback for a row click, given the data held in item.
     */
    public interface ItemListener {
        void onItemClick(BarrierUpdates.BarrierUpdatesData item);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size, unlike the totals.
        return barrierUpdatesDataList.size();
    }

    /**
     * Registers itself as the click listener of the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView barrier_name, barrier_Vehicle_Pass, barrier_Vehicle_Inspected, barrier_Without_eTP, barrier_Expired_eTP;
        LinearLayout linearLayoutMOROWs;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            barrier_name = itemView.findViewById(R.id.barrier_name);
            barrier_Vehicle_Pass = itemView.findViewById(R.id.barrier_Vehicle_Pass);
            barrier_Vehicle_Inspected = itemView.findViewById(R.id.barrier_Vehicle_Inspected);
            barrier_Without_eTP = itemView.findViewById(R.id.barrier_Without_eTP);
            barrier_Expired_eTP = itemView.findViewById(R.id.barrier_Expired_eTP);
            linearLayoutMOROWs = itemView.findViewById(R.id.linearLayoutMOROWs);
        }

        @Override
        public void onClick(View v) {
            // No listener set means the click does nothing.
            if (mListener != null)
                mListener.onItemClick(item);
        }
    }

}

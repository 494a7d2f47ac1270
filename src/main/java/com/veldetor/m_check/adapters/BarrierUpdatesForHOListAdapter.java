/*
 * Lists per-district barrier counts, one row per BarrierUpdatesData, with column totals. The
 * constructor sums four counts over the whole list into static totals and collects every row id
 * into the static ids list. Each bind writes its own row's counts and copies those totals into
 * static TextViews of BarrierUpdatesActivity, which must already be set when the first row binds.
 * Rows whose verified flag is "1" get a green background. A row click passes the item field to
 * mListener when one is set.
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

public class BarrierUpdatesForHOListAdapter extends RecyclerView.Adapter<BarrierUpdatesForHOListAdapter.ViewHolder> {
    /**
     * Static totals live as long as the process; the constructor zeroes them and sums the whole
     * list it is given, so they always hold that list's column totals.
     */
    public static Integer Barrier_Vehicle_Pass_total_ho = 0;
    public static Integer Barrier_Vehicle_Inspected_total_ho = 0;
    public static Integer Barrier_Without_eTP_total_ho = 0;
    public static Integer Barrier_Expired_eTP_total_ho = 0;

    /**
     * Static; the constructor fills it with the id of every row of its list, once each.
     */
    public static List<String> ids = new ArrayList<>();

    /**
     * Held by reference; the totals and ids reflect its contents at construction, and later
     * changes to it are not summed again.
     */
    List<BarrierUpdates.BarrierUpdatesData> barrierUpdatesDataList;

    protected ItemListener mListener;
    private final Context context;
    File Directory;
    /**
     * Overwritten by every bind, so it holds the row bound last; ViewHolder.onClick passes this
     * field to the listener.
     */
    public BarrierUpdates.BarrierUpdatesData item;


    private ProgressDialog pDialog;

    public BarrierUpdatesForHOListAdapter(Context context, List<BarrierUpdates.BarrierUpdatesData> barrierUpdatesDataList) {
        this.context = context;
        this.barrierUpdatesDataList = barrierUpdatesDataList;
        // Ids and totals are taken here, once per list, so a row rebound on scrolling is not
        // counted again. A null count is counted as the "0" its row shows.
        ids.clear();
        // The chained assignment gives all four totals the same 0.
        Barrier_Vehicle_Pass_total_ho = Barrier_Vehicle_Inspected_total_ho = Barrier_Without_eTP_total_ho = Barrier_Expired_eTP_total_ho = 0;
        for (BarrierUpdates.BarrierUpdatesData row : barrierUpdatesDataList) {
            // A null id is stored as "0", so ids keeps exactly one entry per row, in list order.
            ids.add(row.getId() != null ? row.getId() : "0");
            // Integer.parseInt throws NumberFormatException for text such as "" or "1.5", which
            // stops the constructor. Example: counts "3", null and "5" give a total of 8.
            Barrier_Vehicle_Pass_total_ho = Barrier_Vehicle_Pass_total_ho + Integer.parseInt(row.getTotalVhPassed() != null ? row.getTotalVhPassed() : "0");
            Barrier_Vehicle_Inspected_total_ho = Barrier_Vehicle_Inspected_total_ho + Integer.parseInt(row.getTotalInspectedVh() != null ? row.getTotalInspectedVh() : "0");
            Barrier_Without_eTP_total_ho = Barrier_Without_eTP_total_ho + Integer.parseInt(row.getWtp() != null ? row.getWtp() : "0");
            Barrier_Expired_eTP_total_ho = Barrier_Expired_eTP_total_ho + Integer.parseInt(row.getEtp() != null ? row.getEtp() : "0");
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true when the package manager knows the package name and false when it throws
     * NameNotFoundException; flags 0 asks for no extra metadata.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_updates_for_ho_row, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        item = barrierUpdatesDataList.get(position);
        // A missing name is shown as "--" and a missing count as "0", the same value the
        // constructor counted.
        holder.district_name_ho.setText(barrierUpdatesDataList.get(position).getDistrictName() != null ? barrierUpdatesDataList.get(position).getDistrictName() : "--");
        holder.barrier_Vehicle_Pass_ho.setText(barrierUpdatesDataList.get(position).getTotalVhPassed() != null ? barrierUpdatesDataList.get(position).getTotalVhPassed() : "0");
        holder.barrier_Vehicle_Inspected_ho.setText(barrierUpdatesDataList.get(position).getTotalInspectedVh() != null ? barrierUpdatesDataList.get(position).getTotalInspectedVh() : "0");
        holder.barrier_Without_eTP_ho.setText(barrierUpdatesDataList.get(position).getWtp() != null ? barrierUpdatesDataList.get(position).getWtp() : "0");
        holder.barrier_Expired_eTP_ho.setText(barrierUpdatesDataList.get(position).getEtp() != null ? barrierUpdatesDataList.get(position).getEtp() : "0");

        // The totals are fixed after construction, so each bind writes the same four values; these
        // static views must be non-null, or the bind throws.
        BarrierUpdatesActivity.barrier_Vehicle_Pass_total_ho.setText(String.valueOf(Barrier_Vehicle_Pass_total_ho));
        BarrierUpdatesActivity.barrier_Vehicle_Inspected_total_ho.setText(String.valueOf(Barrier_Vehicle_Inspected_total_ho));
        BarrierUpdatesActivity.barrier_Without_eTP_total_ho.setText(String.valueOf(Barrier_Without_eTP_total_ho));
        BarrierUpdatesActivity.barrier_Expired_eTP_total_ho.setText(String.valueOf(Barrier_Expired_eTP_total_ho));

        // A null flag counts as unverified. A recycled row that was green is cleared for an
        // unverified item.
        if ("1".equals(barrierUpdatesDataList.get(position).getIs_verified_by_mo())) {
            // green2 is looked up in the resources on each bind of a verified row.
            holder.linearLayoutHOROWs.setBackgroundColor(context.getResources().getColor(R.color.green2));
        } else {
            holder.linearLayoutHOROWs.setBackground(null);
        }
    }

    /**
     * Receives the data of a clicked row; the item field decides which data that is.
     */
    public interface ItemListener {
        void onItemClick(BarrierUpdates.BarrierUpdatesData item);
    }

    @Override
    public int getItemCount() {
        // The list size is read on each call, so it follows additions to the list, while the
        // totals do not.
        return barrierUpdatesDataList.size();
    }

    /**
     * The whole row view is the click target.
     */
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
            // Clicks are ignored while no listener is set.
            if (mListener != null)
                mListener.onItemClick(item);
        }
    }

}

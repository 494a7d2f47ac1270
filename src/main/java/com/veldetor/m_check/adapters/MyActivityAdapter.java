/*
 * Shows MyActivityData records as item_my_activity rows with the vehicle number, the checking
 * date-time and the anomalies, using "N/A" for any missing value. Taps on a row do nothing.
 */
package com.veldetor.m_check.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.models.MyActivity;

import java.util.List;

public class MyActivityAdapter extends RecyclerView.Adapter<MyActivityAdapter.ViewHolder> {

    String item;

    private final Context context;
    /**
     * The caller's list is kept as given; getItemCount and onBindViewHolder read it directly.
     */
    private final List<MyActivity.MyActivityData> myActivityList;

    protected ItemListener mListener;

    public interface ItemListener {
        void onItemClick(String item);
    }

    public MyActivityAdapter(Context context, List<MyActivity.MyActivityData> myActivityList) {
        this.context = context;
        this.myActivityList = myActivityList;
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView job_image;
        TextView vehicle_number, checkingDateTime, anomolies, check_source_id;
        LinearLayout linearLayoutJobItem;


        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            vehicle_number = itemView.findViewById(R.id.vehicle_number);
            checkingDateTime = itemView.findViewById(R.id.checkingDateTime);
            anomolies = itemView.findViewById(R.id.anomolies);
            check_source_id = itemView.findViewById(R.id.check_source_id);

            // A view keeps only one click listener, so this empty listener replaces the holder
            // itself, whose onClick is also empty.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        @Override
        public void onClick(View view) {
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A null vehicle number or a null date-time is shown as "N/A".
        holder.vehicle_number.setText(myActivityList.get(position).getVehicleNo()!=null?myActivityList.get(position).getVehicleNo():"N/A");
        holder.checkingDateTime.setText(myActivityList.get(position).getChackingDatetime() !=null?myActivityList.get(position).getChackingDatetime():"N/A");

        // When both anomaly fields exist they are joined, so "A" and "B" give "A, B". When one is
        // null the other is shown alone, and when both are null the row shows "N/A".
        if (myActivityList.get(position).getAnomalies_1() !=null && myActivityList.get(position).getAnomalies_2() !=null){

            holder.anomolies.setText(myActivityList.get(position).getAnomalies_1()+", "+ myActivityList.get(position).getAnomalies_2());
        }else if(myActivityList.get(position).getAnomalies_1() !=null){
            holder.anomolies.setText(myActivityList.get(position).getAnomalies_1());
        }else if(myActivityList.get(position).getAnomalies_2() !=null){
            holder.anomolies.setText(myActivityList.get(position).getAnomalies_2());
        }else {

            holder.anomolies.setText("N/A");
        }
    }



    @Override
    public int getItemCount() {
        // There is one row per record; an empty list shows no rows.
        return myActivityList.size();
    }


}

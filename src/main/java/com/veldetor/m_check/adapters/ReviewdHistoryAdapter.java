/*
 * Shows a vehicle's check history as cards, one per check. Binding picks an icon from the
 * checker's role, hides the sections a given kind of check lacks, and splits the check datetime
 * into date and time. A map button appears only when the geo location parses into two parts.
 * Document details appear only when a document type is present: ISTP types show the ISTP document
 * number and all others the state one. The lati and longi fields carry the parsed coordinates from
 * binding into each row's map-button handler.
 */
package com.veldetor.m_check.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.models.VehicleTrackResponse;

import java.util.List;

public class ReviewdHistoryAdapter extends
        RecyclerView.Adapter<ReviewdHistoryAdapter.ViewHolder> {

    Context context;
    List<VehicleTrackResponse.VehicleTrackResponseData> vehicleTrackResponseData;
    RecyclerView recyclerView;
    /**
     * Shared by all rows and written during binding. A row whose location is missing or fails to
     * parse leaves them as the previous row set them, but that row's map button is hidden, so the
     * stale values are never used. The starting "0.0" values mean no location has been parsed yet.
     */
    String lati = "0.0", longi = "0.0";

    public ReviewdHistoryAdapter(Context context, List<VehicleTrackResponse.VehicleTrackResponseData> vehicleTrackResponseData) {
        this.context = context;
        this.vehicleTrackResponseData = vehicleTrackResponseData;
    }

    @Override
    public ReviewdHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_trackinglist, parent, false);
        return new ReviewdHistoryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.itemView.setTag(vehicleTrackResponseData.get(position));
        VehicleTrackResponse.VehicleTrackResponseData vehicleTrackResponseData = this.vehicleTrackResponseData.get(position);

        // The checker role picks the icon: MB is the barrier, MO the officer, CG the pin. Any
        // other role shows none.
        if (this.vehicleTrackResponseData.get(position).getCheck_by_role() != null && this.vehicleTrackResponseData.get(position).getCheck_by_role().equals("MB")) {
            holder.checkedthrough.setBackgroundResource(R.drawable.barrier);
        } else if (this.vehicleTrackResponseData.get(position).getCheck_by_role() != null && this.vehicleTrackResponseData.get(position).getCheck_by_role().equals("MO")) {

            holder.checkedthrough.setBackgroundResource(R.drawable.officer);
        } else if (this.vehicleTrackResponseData.get(position).getCheck_by_role() != null && this.vehicleTrackResponseData.get(position).getCheck_by_role().equals("CG")) {
            holder.checkedthrough.setBackgroundResource(R.drawable.pin);
        } else {
            // Resource 0 clears the background, removing any icon a recycled view may still show
            // from an earlier row.
            holder.checkedthrough.setBackgroundResource(0);
        }

        // Each kind of check hides the sections it has no data for: Reviewed hides anomalies,
        // Evidence hides the remark, and CG hides both the remark and the location. A recycled view
        // first gets them all back.
        holder.anamolies.setVisibility(View.VISIBLE);
        holder.anamolies_head.setVisibility(View.VISIBLE);
        holder.remark.setVisibility(View.VISIBLE);
        holder.remark_head.setVisibility(View.VISIBLE);
        holder.location_head.setVisibility(View.VISIBLE);
        if (this.vehicleTrackResponseData.get(position).getCheckThrough() != null && this.vehicleTrackResponseData.get(position).getCheckThrough().equals("Reviewed")) {
            holder.anamolies.setVisibility(View.GONE);
            holder.anamolies_head.setVisibility(View.GONE);
        } else if (this.vehicleTrackResponseData.get(position).getCheckThrough() != null && this.vehicleTrackResponseData.get(position).getCheckThrough().equals("Evidence")) {
            holder.remark.setVisibility(View.GONE);
            holder.remark_head.setVisibility(View.GONE);
        } else if (this.vehicleTrackResponseData.get(position).getCheckThrough() != null && this.vehicleTrackResponseData.get(position).getCheckThrough().equals("CG")) {
            holder.remark.setVisibility(View.GONE);
            holder.remark_head.setVisibility(View.GONE);
            // The geo-location block below sets location's visibility again, so for CG only
            // location_head is sure to stay hidden.
            holder.location.setVisibility(View.GONE);
            holder.location_head.setVisibility(View.GONE);
        }

        holder.checkedby.setText(this.vehicleTrackResponseData.get(position).getCheckBy() != null ? this.vehicleTrackResponseData.get(position).getCheckBy() : "N/A");


        holder.district.setText(this.vehicleTrackResponseData.get(position).getDistrict() != null ? this.vehicleTrackResponseData.get(position).getDistrict() : "N/A");


        // The datetime must hold a date and a time separated by a space: the first part goes to
        // crossdate and the second to crosstime. A value with no colon or no space throws
        // ArrayIndexOutOfBoundsException, since both splits read index 1.
        if (this.vehicleTrackResponseData.get(position).getCheckingDatetime() != null && this.vehicleTrackResponseData.get(position).getCheckingDatetime() != null) {
            String str = this.vehicleTrackResponseData.get(position).getCheckingDatetime();
            String[] parts = str.split("[:]");

            String part1 = parts[0];
            String part2 = parts[1];


            holder.crossdate.setText(this.vehicleTrackResponseData.get(position).getCheckingDatetime().split("[ ]")[0]);
            holder.crosstime.setText(this.vehicleTrackResponseData.get(position).getCheckingDatetime().split("[ ]")[1]);
        } else {

            holder.crossdate.setText("N/A");
            // The time is cleared so a recycled view does not keep an earlier row's time.
            holder.crosstime.setText("");


        }


        // The geo location is expected as "lat,long": for "12.5,77.6", lati becomes "12.5" and
        // longi "77.6", and the map button replaces the raw text.
        if (this.vehicleTrackResponseData.get(position).getGeoLoc() != null && !this.vehicleTrackResponseData.get(position).getGeoLoc().equals("")) {
            holder.location.setText(this.vehicleTrackResponseData.get(position).getGeoLoc());
            try {
                // With no comma, index 1 throws. The catch then hides the map button and shows
                // "N/A", even though lati may already hold this row's first part.
                lati = this.vehicleTrackResponseData.get(position).getGeoLoc().split("[,]")[0];
                longi = this.vehicleTrackResponseData.get(position).getGeoLoc().split("[,]")[1];
                holder.imgGmap.setVisibility(View.VISIBLE);
                holder.location.setVisibility(View.GONE);

            } catch (Exception e) {
                holder.imgGmap.setVisibility(View.GONE);
                holder.location.setVisibility(View.VISIBLE);
                holder.location.setText("N/A");


            }
        } else {
            holder.imgGmap.setVisibility(View.GONE);
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText("N/A");
        }


        // Null and empty remarks both show "N/A". Anomalies below follow the same rule.
        if (this.vehicleTrackResponseData.get(position).getRemark() != null && !this.vehicleTrackResponseData.get(position).getRemark().equals("")) {
            holder.remark.setText(this.vehicleTrackResponseData.get(position).getRemark());
        } else {
            holder.remark.setText("N/A");
        }

        if (this.vehicleTrackResponseData.get(position).getAnomalies() != null && !this.vehicleTrackResponseData.get(position).getAnomalies().equals("")) {
            holder.anamolies.setText(this.vehicleTrackResponseData.get(position).getAnomalies());
        } else {
            holder.anamolies.setText("N/A");
        }


        // Document details are shown only when a type is present. Otherwise all three document
        // fields are reset to "N/A", so a recycled view shows nothing of an earlier row's
        // document.
        if (this.vehicleTrackResponseData.get(position).getDocumentType() != null && !this.vehicleTrackResponseData.get(position).getDocumentType().equals("")) {
            holder.doc_type.setText(this.vehicleTrackResponseData.get(position).getDocumentType()
                    != null ? this.vehicleTrackResponseData.get(position).getDocumentType() : "N/A");

            holder.doc_created.setText(this.vehicleTrackResponseData.get(position).getDoc_generate_datetime() != null ? this.vehicleTrackResponseData.get(position).getDoc_generate_datetime() : "N/A");
            // ISTP documents show the ISTP number and any other type shows the state document
            // number, each falling back to "N/A" when null.
            if (this.vehicleTrackResponseData.get(position).getDocumentType() != null && this.vehicleTrackResponseData.get(position).getDocumentType().equals("ISTP")) {


                holder.doc_no.setText(this.vehicleTrackResponseData.get(position).getIstpDocNo() != null ? this.vehicleTrackResponseData.get(position).getIstpDocNo() : "N/A");


            } else {
                holder.doc_no.setText(this.vehicleTrackResponseData.get(position).getStateDocNo() != null ? this.vehicleTrackResponseData.get(position).getStateDocNo() : "N/A");

            }
        } else {
            holder.doc_no.setText("N/A");
            holder.doc_type.setText("N/A");
            holder.doc_created.setText("N/A");
        }


        // Keep this row's coordinates for its own map button
        final String rowLati = lati;
        final String rowLongi = longi;
        holder.imgGmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly "0.0" for both parts is taken as no location. Any other pair, even one
                // that is not numeric, is passed to the maps URL.
                if (rowLati.equals("0.0") && rowLongi.equals("0.0")) {
                    Toast.makeText(context, "Location Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    // The coordinates and a label in parentheses form a maps query. ACTION_VIEW
                    // lets the system pick a browser or maps app to open it.
                    String uri = "http://maps.google.com/maps?q=loc:" + rowLati + "," + rowLongi + " (" + "DEMO MAP" + ")";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                    context.startActivity(intent);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return vehicleTrackResponseData.size();
    }

    /**
     * Looks up each row's views once. Each *_head layout is shown or hidden together with its
     * value view, so the label and the value appear or disappear as a pair.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView doc_type, doc_no, checkedby, district, crossdate, crosstime, location, anamolies, remark, doc_created;
        ImageView checkedthrough, imgGmap;
        LinearLayout remark_head, location_head, anamolies_head;

        public ViewHolder(View itemView) {
            super(itemView);

            location_head = itemView.findViewById(R.id.location_head);
            remark_head = itemView.findViewById(R.id.remark_head);
            anamolies_head = itemView.findViewById(R.id.anamolies_head);


            checkedthrough = itemView.findViewById(R.id.checkedthrough);
            doc_created = itemView.findViewById(R.id.doc_create_date);
            checkedby = itemView.findViewById(R.id.checkedby);
            doc_type = itemView.findViewById(R.id.doc_type);
            doc_no = itemView.findViewById(R.id.doc_no);
            district = itemView.findViewById(R.id.district);
            crossdate = itemView.findViewById(R.id.checkingDate);
            crosstime = itemView.findViewById(R.id.checkingTime);
            location = itemView.findViewById(R.id.location);
            anamolies = itemView.findViewById(R.id.anomolies);
            remark = itemView.findViewById(R.id.remark);
            imgGmap = itemView.findViewById(R.id.imgGmap);

        }


    }
}

/*
 * Lists notice records as cards showing the vehicle, notice number, dates, offence, penalty,
 * issuer with district, payment status and a payment link. Missing fields fall back to "N/A" or to
 * empty text. Tapping the payment link opens its URL in whatever app handles it. Whole-row clicks
 * go through the ItemListener interface once mListener has been set.
 */
package com.veldetor.m_check.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.models.NoticeDetails;

import java.io.File;
import java.util.List;

public class NoticeDetailsListAdapter extends RecyclerView.Adapter<NoticeDetailsListAdapter.ViewHolder> {

    /**
     * Held by reference. Its size is the item count, and the payment-link click reads it again at
     * click time using the bound position.
     */
    private final List<NoticeDetails.NoticeDetailsData> noticeDetailsList;
    private final Context context;
    File Directory;
    private ProgressDialog pDialog;

    public NoticeDetailsListAdapter(Context context, List<NoticeDetails.NoticeDetailsData> noticeDetailsList) {
        this.context = context;
        this.noticeDetailsList = noticeDetailsList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_alert_new, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        item = noticeDetailsList.get(position);


        // Unlike most fields, a missing vehicle number blanks the line instead of showing "N/A". A
        // present one gets a "Vehicle No - " prefix.
        holder.vehicle_nunmer.setText((noticeDetailsList.get(position).getVehicleNo() != null) ? "Vehicle No - " + noticeDetailsList.get(position).getVehicleNo() : "");
        holder.textViewNoticeNumber.setText((noticeDetailsList.get(position).getNoticeNo() != null) ? "Notice No - " + noticeDetailsList.get(position).getNoticeNo() : "N/A");
        holder.textViewNoticeDate.setText((noticeDetailsList.get(position).getNoticeIssueDatetime() != null) ? noticeDetailsList.get(position).getNoticeIssueDatetime() : "N/A");
        holder.textViewCrossingDate.setText((noticeDetailsList.get(position).getCheckingDatetime() != null) ? noticeDetailsList.get(position).getCheckingDatetime() : "N/A");
        holder.textViewOffence.setText((noticeDetailsList.get(position).getOffenceName() != null) ? noticeDetailsList.get(position).getOffenceName() : "N/A");
        // The amount is shown through toString after a rupee sign, so its format is whatever that
        // type prints.
        holder.textViewAmount.setText((noticeDetailsList.get(position).getPenaltyAmt() != null) ? " ₹ " + noticeDetailsList.get(position).getPenaltyAmt().toString() : "N/A");
        holder.textViewPaymentLink.setText((noticeDetailsList.get(position).getPayUrl() != null) ? noticeDetailsList.get(position).getPayUrl() : "N/A");
        holder.textViewIssueFrom.setText((noticeDetailsList.get(position).getIssueFrom() != null) ? noticeDetailsList.get(position).getIssueFrom() : "N/A");
        // The district is wrapped in parentheses to sit after the issuing office. A null district
        // gives empty text, so no empty brackets appear.
        holder.textViewIssueFromDistrict.setText((noticeDetailsList.get(position).getDistrict_name() != null) ? " ("+noticeDetailsList.get(position).getDistrict_name()+")" : "");
        // A present status is shown bare, while a missing one gets its own "Status : N/A" label.
        holder.textViewStatus.setText((noticeDetailsList.get(position).getPaymentStatus() != null) ? noticeDetailsList.get(position).getPaymentStatus() : "Status : N/A");
        // The listener is set again on every bind, so a recycled view opens the link of the row it
        // now shows rather than that of an earlier row.
        holder.textViewPaymentLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty pay URL makes the tap do nothing. Any other text is parsed with
                // Uri.parse and sent as an ACTION_VIEW intent; if no installed app handles it,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                if (noticeDetailsList.get(position).getPayUrl() != null && !noticeDetailsList.get(position).getPayUrl().equalsIgnoreCase("")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(noticeDetailsList.get(position).getPayUrl()));
                    context.startActivity(browserIntent);
                }
            }
        });



    }


    @Override
    public int getItemCount() {
        return noticeDetailsList.size();
    }

    public interface ItemListener {
        void onItemClick(NoticeDetails.NoticeDetailsData item);
    }

    /**
     * Protected and left null by the shown code, so row clicks are ignored until a subclass or
     * same-package code sets it.
     */
    protected ItemListener mListener;


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView vehicle_nunmer, textViewNoticeNumber, textViewNoticeDate, textViewCrossingDate, textViewOffence, textViewAmount, textViewPaymentLink, textViewIssueFrom, textViewIssueFromDistrict,textViewStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder registers itself as the click listener for the whole row. The payment
            // link has its own listener, set during binding.
            itemView.setOnClickListener(this);
            vehicle_nunmer = itemView.findViewById(R.id.vehicle_nunmer);
            textViewNoticeNumber = itemView.findViewById(R.id.textViewNoticeNumber);
            textViewNoticeDate = itemView.findViewById(R.id.textViewNoticeDate);
            textViewCrossingDate = itemView.findViewById(R.id.textViewCrossingDate);
            textViewOffence = itemView.findViewById(R.id.textViewOffence);
            textViewAmount = itemView.findViewById(R.id.textViewAmount);
            textViewPaymentLink = itemView.findViewById(R.id.textViewPaymentLink);
            textViewIssueFrom = itemView.findViewById(R.id.textViewIssueFrom);
            textViewIssueFromDistrict = itemView.findViewById(R.id.textViewIssueFromDistrict);
            textViewStatus = itemView.findViewById(R.id.textViewStatus);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) mListener.onItemClick(item);
        }
    }

    NoticeDetails.NoticeDetailsData item;
}

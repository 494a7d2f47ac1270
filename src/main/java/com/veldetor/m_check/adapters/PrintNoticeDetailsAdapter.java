/*
 * Renders an e-notice as a list of label and value pairs, one pair per row, with "----" shown for
 * a missing title or value. Row clicks are routed to mListener in the same way as in
 * NoticeDetailsListAdapter.
 */
package com.veldetor.m_check.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.models.NoticeDetails;
import com.veldetor.m_check.models.eNoticeResponse;

import java.io.File;
import java.util.List;

public class PrintNoticeDetailsAdapter extends RecyclerView.Adapter<PrintNoticeDetailsAdapter.ViewHolder> {

    /**
     * Held by reference. Binding and getItemCount read it directly, so changes need a notify call
     * to reach the screen.
     */
    private final List<eNoticeResponse.Ndata> noticeDetailsList;
    private final Context context;
    File Directory;
    private ProgressDialog pDialog;

    public PrintNoticeDetailsAdapter(Context context, List<eNoticeResponse.Ndata> noticeDetailsList) {
        this.context = context;
        this.noticeDetailsList = noticeDetailsList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_e_notice_for_print, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Both fields are written on every bind, so a recycled row never keeps an old label or
        // value.
        holder.eNoticeLabel.setText((noticeDetailsList.get(position).getTitle() != null) ? noticeDetailsList.get(position).getTitle() : "----");
        holder.eNoticeValue.setText((noticeDetailsList.get(position).getVal() != null) ? noticeDetailsList.get(position).getVal() : "----");


    }


    @Override
    public int getItemCount() {
        return noticeDetailsList.size();
    }

    public interface ItemListener {
        void onItemClick(NoticeDetails.NoticeDetailsData item);
    }

    /**
     * Protected and unset in the shown code, so whole-row clicks are ignored while it is null.
     */
    protected ItemListener mListener;


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView eNoticeLabel, eNoticeValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Whole-row clicks land in this holder's onClick, which forwards them only when a
            // listener exists.
            itemView.setOnClickListener(this);
            eNoticeLabel = itemView.findViewById(R.id.eNoticeLabel);
            eNoticeValue = itemView.findViewById(R.id.eNoticeValue);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) mListener.onItemClick(item);
        }
    }

    NoticeDetails.NoticeDetailsData item;
}

/*
 * Displays a notice summary table, one row per entry, with a date or district label and counts of
 * anomalies, notices issued and vehicles in custody. The constructor sums those three counts over
 * the whole list into static totals and writes them into footer views that NoticeSummaryActivity
 * holds as static fields. Each bind reads the officer role from preferences to choose the row
 * label. It asks the activity to format the date only when the context is that activity.
 */
package com.veldetor.m_check.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.library.SQLiteToExcel;
import com.veldetor.m_check.R;
import com.veldetor.m_check.activity.NoticeSummaryActivity;
import com.veldetor.m_check.models.BarrierUpdates;
import com.veldetor.m_check.models.NoticeListResponseData;
import com.veldetor.m_check.sqlitehelper.DatabaseForexcel;
import com.veldetor.m_check.utils.PrefUtils;

import java.util.List;

public class NoticeActivityAdapter extends RecyclerView.Adapter<NoticeActivityAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, so getItemCount and binding read it live. The totals are summed only in
     * the constructor, so later changes to this list never reach the footer.
     */
    List<NoticeListResponseData> noticeListResponseData;
    String directory_path;
    DatabaseForexcel databaseForexcel;
    SQLiteToExcel sqliteToExcel;
    /**
     * These totals are static, so they outlive any one adapter. The constructor zeroes them and
     * sums the whole list it is given.
     */
    public static Integer Anomolies_total = 0, Notice_Issued_total = 0, InCustody_total = 0;

    public NoticeActivityAdapter(Context context, List<NoticeListResponseData> noticeListResponseData, String directory_path) {
        this.context = context;
        databaseForexcel = new DatabaseForexcel(context);
        this.noticeListResponseData = noticeListResponseData;
        this.directory_path = directory_path;
        // The totals are taken here, once per list, so a row rebound on scrolling is not counted
        // again and an empty list shows zeros.
        Anomolies_total = Notice_Issued_total = InCustody_total = 0;
        for (NoticeListResponseData row : noticeListResponseData) {
            // Each count is unboxed for the addition, so a null count in any row throws
            // NullPointerException here.
            Anomolies_total += row.getTotalAnomalies();
            Notice_Issued_total += row.getTotalIssueNotice();
            InCustody_total += row.getTotalInCustody();
        }
        // The footer views are static fields of the activity, so that activity must have set them
        // before the list is handed over.
        NoticeSummaryActivity.total_anomolies_footer.setText(Anomolies_total.toString());
        NoticeSummaryActivity.total_noticeissued_footer.setText(Notice_Issued_total.toString());
        NoticeSummaryActivity.total_incustody_footer.setText(InCustody_total.toString());
        // This runs inside the constructor, before any RecyclerView can have attached this
        // adapter, so there is no observer to notify yet.
        notifyDataSetChanged();
    }

    @Override
    public NoticeActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_detail_list, parent, false);
        return new NoticeActivityAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NoticeActivityAdapter.ViewHolder holder, final int position) {

        // The row object is attached to the item view as its tag, so code that holds only the view
        // can get back the entry it shows.
        holder.itemView.setTag(noticeListResponseData.get(position));
        NoticeListResponseData noticeData = noticeListResponseData.get(position);
        // Stays null when the context is not NoticeSummaryActivity. TextView treats null text as
        // empty, so a non-HO user then sees a blank date.
        String formattedDate = null;
        if (context instanceof NoticeSummaryActivity) {
            formattedDate = ((NoticeSummaryActivity) context).ConvertDateFormat(noticeData.getDate());

        }
        // OfficerRole is a comma-separated list and only its first entry decides the label; for
        // example "HO,X" yields the role "HO".
        String[] roleName = PrefUtils.getFromPrefs(context, "OfficerRole").split("[,]");
        final String role = roleName[0];
        // Head-office users see the district name instead of the date
        if (role.equals("HO")) {

            holder.date.setText(noticeData.getDistrictName());
        } else {
            holder.date.setText(formattedDate);
        }
        holder.anomolies.setText(noticeData.getTotalAnomalies().toString());
        holder.notice_issued.setText(noticeData.getTotalIssueNotice().toString());
        holder.incustody.setText(noticeData.getTotalInCustody().toString());

    }


    @Override
    public int getItemCount() {
        return noticeListResponseData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView date, anomolies, notice_issued, incustody;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date_notice);
            anomolies = itemView.findViewById(R.id.t_anomolies);
            notice_issued = itemView.findViewById(R.id.t_notice_issued);
            incustody = itemView.findViewById(R.id.t_in_custody);

        }

        @Override
        public void onClick(View view) {


        }
    }

    public interface ItemListener {
        void onItemClick(BarrierUpdates.BarrierUpdatesData item);
    }
}

/*
 * Binds each SectionModel to one row that holds a label and a nested RecyclerView of that
 * section's items. On each bind the nested list gets a new layout manager chosen from the
 * adapter's single RecyclerViewType, plus a new ItemRecyclerViewAdapter that receives the items
 * and the through value. All sections therefore share one layout style, and nested scrolling is
 * turned off so the outer list does all the scrolling.
 */
package com.veldetor.m_check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;

import java.util.ArrayList;

/**
 * One row per section: the section's label over its items, shown by an ItemRecyclerViewAdapter
 * laid out as the given RecyclerViewType says.
 */
public class SectionRecyclerViewAdapter extends RecyclerView.Adapter<SectionRecyclerViewAdapter.SectionViewHolder> {

    private final Context context;
    private final RecyclerViewType recyclerViewType;
    private final ArrayList<SectionModel> sectionModelArrayList;
    /**
     * Not read here; it is handed unchanged to every ItemRecyclerViewAdapter this adapter creates.
     */
    private final String through;

    public SectionRecyclerViewAdapter(Context context, RecyclerViewType recyclerViewType, ArrayList<SectionModel> sectionModelArrayList, String through) {
        this.context = context;
        this.recyclerViewType = recyclerViewType;
        this.sectionModelArrayList = sectionModelArrayList;
        this.through = through;
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        private final TextView sectionLabel;
        private final RecyclerView itemRecyclerView;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            sectionLabel = itemView.findViewById(R.id.section_label);
            itemRecyclerView = itemView.findViewById(R.id.item_recycler_view);
        }
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself when it is laid
        // out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_custom_row_layout, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        SectionModel sectionModel = sectionModelArrayList.get(position);
        holder.sectionLabel.setText(sectionModel.getSectionLabel());
        // The outer list scrolls; each section shows all of its items.
        holder.itemRecyclerView.setNestedScrollingEnabled(false);
        // A new layout manager is set on every bind, replacing the one a recycled holder kept from
        // its earlier section.
        switch (recyclerViewType) {
            case LINEAR_VERTICAL:
                holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                break;
            case LINEAR_HORIZONTAL:
                holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                break;
            case GRID:
                // The grid layout shows three items per row; for example, seven items take three
                // rows.
                holder.itemRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                break;
        }
        // A new item adapter is made on every bind, so a recycled row shows only this section's
        // items.
        holder.itemRecyclerView.setAdapter(new ItemRecyclerViewAdapter(context, sectionModel.getItemArrayList(), through));
    }

    @Override
    public int getItemCount() {
        return sectionModelArrayList.size();
    }
}

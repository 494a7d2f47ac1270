package com.veldetor.m_check.MineMitraModule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of ApplicationDetail_Activity. The activity hands it no list and
 * ApplicationDetailResponse holds no fields, so it has no rows and a row would show nothing.
 */
public class ApplicationDetail_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    public ApplicationDetail_Adapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A bare View is enough. With getItemCount at 0, the RecyclerView never asks for a holder.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // There are no rows, so onBindViewHolder has nothing to do.
        return 0;
    }
}

/*
 * Supplies a RecyclerView with download_list_row rows, always five of them, and onBindViewHolder
 * leaves each row's views exactly as they were inflated.
 */
package com.veldetor.m_check.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.models.AllVideoImages;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    
    private final Context context;
    AllVideoImages.AllVideoImagesData allVideoImagesData;
    

    public MediaAdapter(Context context, AllVideoImages.AllVideoImagesData allVideoImagesData) {
        this.context = context;
        this.allVideoImagesData = allVideoImagesData;
        this.notifyDataSetChanged();
    }

    /**
     * Looks up the row's two text views and its icon, and registers itself as the row's click
     * listener; its onClick does nothing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title_download, title_updatedOn;
        ImageView download_file;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            title_download = itemView.findViewById(R.id.title_download);
            title_updatedOn = itemView.findViewById(R.id.title_updatedOn);
            download_file = itemView.findViewById(R.id.download_file);

        }

        @Override
        public void onClick(View view) {
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout parameters, with attachToRoot
        // false, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.download_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

    }


    @Override
    public int getItemCount() {
        // The count is the constant 5 and does not depend on allVideoImagesData, so exactly five
        // rows are created.
        return 5;
    }

    
}

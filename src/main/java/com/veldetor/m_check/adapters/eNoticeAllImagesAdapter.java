/*
 * Shows a list of image URLs as tiles in a RecyclerView. Each bind loads the tile's URL into its
 * image view with Glide and sets a tap handler that passes that same URL to the listener given at
 * construction. The list is stored as passed, not copied, and getItemCount reads its size on every
 * call.
 */
package com.veldetor.m_check.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldetor.m_check.R;

import java.util.List;

/**
 * One tile a URL of an evidence image; a tap hands the URL to the listener.
 */
public class eNoticeAllImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the URL of the tapped tile; eNoticeAllVfmagesAdapter passes its own listener in
     * through this interface with a method reference.
     */
    public interface ItemListener {
        void onItemClick(String item);
    }

    Context context;
    List<String> values;
    ItemListener itemListener;

    public eNoticeAllImagesAdapter(Context context, List<String> values, ItemListener itemListener, FragmentManager fragmentManager) {
        this.context = context;
        this.values = values;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.e_notice_image_row, parent, false);
        // An anonymous holder is enough because onBindViewHolder looks up the image view on every
        // bind rather than caching it in the holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final String item = values.get(position);
        ImageView imageView = holder.itemView.findViewById(R.id.imageView_evidence);
        Glide.with(context).load(item).into(imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured per bind, so a recycled tile reports the URL of its current
                // position, not the one it showed before.
                itemListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }
}

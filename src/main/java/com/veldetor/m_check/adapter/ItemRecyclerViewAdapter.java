/*
 * Shows one thumbnail row per string in the list and opens the entry full size on click. Each bind
 * takes the text after the last dot as the extension: "avi" thumbnails load through Glide, "jpg"
 * thumbnails through Picasso, and the rest stay blank. A click on an "avi" or "mp4" row plays the
 * string as a video in a dialog through popUp. Any other row that has a loaded thumbnail shows
 * that bitmap in a zoomable dialog through showFullImage. Both dialog methods store their new
 * Dialog in the shared dialog field.
 */
package com.veldetor.m_check.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.veldetor.m_check.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class ItemRecyclerViewAdapter extends RecyclerView.Adapter<ItemRecyclerViewAdapter.ItemViewHolder> {

    /**
     * One string per row, read by position on bind and again on click; null or empty entries are
     * allowed and only produce a toast.
     */
    private final  ArrayList<String> arrayList;
    private final Context context;
    /**
     * Written by every bind, so between binds it holds the extension of the row bound last, not
     * that of any particular row.
     */
    String type ="";
    String through ="";
    private WebView webView;
    /**
     * Shared by showFullImage and popUp; each call replaces it with a new Dialog, and the close
     * button set up in showFullImage dismisses whatever this field holds when it is tapped.
     */
    private Dialog dialog;
    Bitmap bitmap;

    public ItemRecyclerViewAdapter(Context context, ArrayList<String> arrayList, String through) {

        this.context =context;
        this.arrayList =arrayList;
        this.through = through;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View myView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_custom_row_layout,viewGroup,false);
        return new ItemViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {

        // Each bind starts with no type and an empty thumbnail, so a null or empty entry (a toast,
        // nothing loaded) or another extension keeps nothing of the row this view showed before.
        type = "";
        itemViewHolder.imageView_.setImageDrawable(null);
        if (arrayList.get(i) != null && !arrayList.get(i).isEmpty()) {

            // The character class makes the dot literal, since a bare "." in a regex matches any
            // character. Example: "clip.v2.avi" splits into "clip", "v2" and "avi". Trailing empty
            // pieces are dropped, so "a.jpg." also gives "jpg", and a string with no dot gives the
            // whole string.
            String[] pieces = arrayList.get(i).split("[.]");
            // Every pass assigns the same last piece; for a string made only of dots the array is
            // empty and type stays "".
            for (int v = 0; v < pieces.length; v++) {
                type = pieces[pieces.length - 1];
            }

            // Only "avi" and "jpg" are loaded into the thumbnail; any other extension, including
            // "mp4", leaves it empty.
            if (type.equals("avi")) {

                Glide.with(context).load(arrayList.get(i)).into(itemViewHolder.imageView_);
            }else if(type.equals("jpg")){
                Picasso.get().load(arrayList.get(i)).into(itemViewHolder.imageView_);
            }

        } else {
            // The position is appended to the toast text so that each empty entry can be told
            // apart.
            Toast.makeText(context, "no image" + i, Toast.LENGTH_SHORT).show();

        }

        // the extension of this row, so a click does not use the last bound row's type
        final String itemType = type;
        itemViewHolder.imageView_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemType.equals("avi") || itemType.equals("mp4")) {
                    try {
                        // The position captured at bind time is used to read the list entry as it
                        // is when the click happens.
                        popUp(arrayList.get(i));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {

                    // Reuses the bitmap already in the thumbnail instead of fetching the string
                    // again; a row with nothing in the view, such as a "png" entry, gets the
                    // toast.
                    if (itemViewHolder.imageView_.getDrawable() != null) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) itemViewHolder.imageView_.getDrawable();
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        showFullImage(bitmap);
                    } else {
                        Toast.makeText(context, "No Image Preview Available", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /**
     * Starts UrlToBitmapTask with no arguments; the task reads from its fixed address in
     * doInBackground, and the result reaches only onPostExecute.
     */
    public void ConvertUrlToBitmap(String url)
    {
        new UrlToBitmapTask().execute();
    }

    /**
     * Builds a titleless dialog from custom_dialog and hands the bitmap to a
     * SubsamplingScaleImageView, which lets the user pan and zoom; the close button dismisses it.
     */
    private void showFullImage(Bitmap bitmap) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);


        Button button_dsmiss = dialog.findViewById(R.id.btnClose);
        SubsamplingScaleImageView iv_zoom_in = dialog.findViewById(R.id.iv_zoom_in);
        iv_zoom_in.setImage(ImageSource.bitmap(bitmap));
        button_dsmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Decodes a bitmap off the main thread; the String parameters it accepts are not read.
     */
    private class UrlToBitmapTask extends AsyncTask<String, String, Bitmap>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... strings)
        {
            try {
                URL url = new URL("https://media.example/caseassets/sample_fullimage.jpg");
                // decodeStream returns null when the bytes are not an image, and an IOException
                // also yields null, so null stands for every failure.
                return BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (IOException e)
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    @Override
    public int getItemCount() {

        // One row per list entry, null and empty entries included.
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binds reuse them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView_;

        private final Button btn_unmappedTag;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            btn_unmappedTag = itemView.findViewById(R.id.btn_unmappedTag);
            imageView_ = itemView.findViewById(R.id.imageView_);
        }
    }

    /**
     * The MediaController is anchored to the VideoView and attached to it for playback controls.
     */
    public void popUp(String url) throws IOException {
        // Opens a titleless dialog from video_view_layout that plays the given string, parsed as a
        // URI.
        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.video_view_layout);

        Uri video = Uri.parse(url);
        VideoView videoView = dialog.findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(context);
        // Anchoring places the play, pause and seek controls over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(video);
        // start is called before show; the VideoView begins playing once the video is prepared.
        videoView.start();
        dialog.show();
    }

}

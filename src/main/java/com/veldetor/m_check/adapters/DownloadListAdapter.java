/*
 * Lists downloadable documents and saves the chosen one to external storage while showing
 * progress. onBindViewHolder shows each item's title and date and gives its download icon a click
 * handler. The download starts when the office app whose package id is checked is installed, or
 * when the user picks "Download anyway" in the install prompt. DownloadFileFromURL shows a
 * progress dialog on the main thread, copies the URL's bytes into the "mCheck App" folder in
 * doInBackground while publishing percentages, and then either confirms the download or reports
 * failure. The pDialog and directory fields are shared between the task's stages.
 */
package com.veldetor.m_check.adapters;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.veldetor.m_check.R;
import com.veldetor.m_check.models.DownloadData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.ViewHolder> {

    DownloadData item;

    private final Context context;
    private final List<DownloadData> downloadsList;
    protected ItemListener mListener;
    /**
     * Set inside doInBackground to the "mCheck App" folder at the root of external storage.
     */
    File directory;
    /**
     * Created in onPreExecute, updated in onProgressUpdate and dismissed in onPostExecute;
     * AsyncTask runs all three on the main thread.
     */
    private ProgressDialog pDialog;


    public interface ItemListener {
        void onItemClick(DownloadData item);
    }

    public DownloadListAdapter(Context context, List<DownloadData> downloadsList) {
        this.context = context;
        this.downloadsList = downloadsList;
        this.notifyDataSetChanged();
    }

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
            if (mListener != null) mListener.onItemClick(item);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.download_list_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which gives
     * false; any other outcome counts as installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        item = downloadsList.get(position);

        holder.title_download.setText(downloadsList.get(position).getTitle());
        // Only the text before the first space of getCreatedAt() is shown; for example, "A B"
        // gives "Updated On : A", and a value with no space is shown whole.
        holder.title_updatedOn.setText("Updated On : " + downloadsList.get(position).getCreatedAt().split("[ ]")[0]);

        // The handler reads downloadsList.get(position) at click time, using the position captured
        // when this row was bound.
        holder.download_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the app installed the download starts at once; otherwise a prompt offers
                // either the store page or downloading anyway.
                if(isAppInstalled(context, "cn.wps.moffice_eng")){

                    if (downloadsList.get(position).getFilePath() != null){

                        // doInBackground reads the URL from argument 0 and uses the title in
                        // argument 2 for the file name.
                        new DownloadFileFromURL().execute(downloadsList.get(position).getFilePath(),downloadsList.get(position).getFileSize(),downloadsList.get(position).getTitle());
                    }else
                        Toast.makeText(context, "No File Available", Toast.LENGTH_LONG).show();
                }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Do you want to install WPS Office app from Google Play Store?");
                        // With setCancelable(false), back or a tap outside does not close the
                        // prompt, so one of the two buttons must be chosen.
                        builder.setCancelable(false);

                        //          call confirmation alert dialog YES button options
                        builder.setPositiveButton(R.string.title_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // The market: link opens the store app; if nothing can handle
                                    // it, the ActivityNotFoundException is caught and the same
                                    // listing opens as an https page.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=cn.wps.moffice_eng")));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=cn.wps.moffice_eng")));
                                }
                            }
                        });

                        builder.setNegativeButton("Download anyway", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // "Download anyway" takes the same path as the installed case,
                                // including the toast for a missing file path.
                                if (downloadsList.get(position).getFilePath() != null){

                                    new DownloadFileFromURL().execute(downloadsList.get(position).getFilePath(),downloadsList.get(position).getFileSize(),downloadsList.get(position).getTitle());
                                }else
                                    Toast.makeText(context, "No File Available", Toast.LENGTH_LONG).show();
                            }
                        });
                        // create alert dialog
                        AlertDialog alertDialog = builder.create();
                        // show it
                        alertDialog.show();
                        // AlertDialog creates its buttons only during show(), so the colour is set
                        // after show().
                        alertDialog.getButton(alertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }


            }
        });


    }


    @Override
    public int getItemCount() {
        return downloadsList.size();
    }

    /**
     * Returns base/name only when its canonical path lies inside base. A separator is appended to
     * the base path before the prefix test, so a sibling folder such as "mCheck App2" does not
     * pass as inside "mCheck App". A name like "../x.pdf" resolves above base and throws
     * IOException, which doInBackground catches; the task then returns null and the failure toast
     * appears.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File target = new File(base, name);
        String basePath = base.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    public void download(String url) {
        Uri pdfurl = Uri.parse(url);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(pdfurl);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle("Data Download");
        request.setDescription("Android Data download using DownloadManager.");
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "downloadfileName");
        request.setMimeType("*/*");
        downloadManager.enqueue(request);
    }

    /**
     * Background Async Task to download file
     * */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {


        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A horizontal bar with a range of 0 to 100 matches the percentages that
            // doInBackground publishes. Because it cannot be cancelled, it stays on screen until
            // onPostExecute.
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            // Runs on a background thread and returns the saved file's path, or null on any
            // exception.
            int count;

            try {
                URL url = new URL(f_url[0]);
                // The content length comes from this connection, while the bytes are read from a
                // separate stream that url.openStream() opens.
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lengthOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());

                // mkdir creates only this last folder level, not any missing parents.
                directory = new File(Environment.getExternalStorageDirectory()+"/mCheck App");

                if(!directory.exists())
                    directory.mkdir();

                // The file name is the item's title plus the text after the URL's last dot; for
                // example, title "Manual" and a URL ending "guide.pdf" give "Manual.pdf".
                // resolveInside throws if that name leaves the folder.
                File outputFile = resolveInside(directory, f_url[2] + "."+f_url[0].split("[.]")[f_url[0].split("[.]").length-1]);
                OutputStream output = new FileOutputStream(outputFile);


                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Progress is total * 100 / lengthOfFile in long arithmetic, so large files do
                    // not overflow an int; for example, 512 bytes of 2048 gives 25.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // A non-null path is the success signal that onPostExecute checks.
                return outputFile.getPath();


            } catch (Exception e) {
                // Any failure, including a rejected file name, is only logged, and the method
                // falls through to return null.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        /**
         * Updating progress bar
         * */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String filePath) {
            // dismiss the dialog after the file was downloaded, or say that no file was saved
            pDialog.dismiss();
            // A null path means nothing was saved, so only the failure toast shows and the
            // completion dialog is skipped.
            if (filePath == null) {
                Toast.makeText(context, "Download failed. Please try again.", Toast.LENGTH_LONG).show();
                return;
            }

            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context,SweetAlertDialog.NORMAL_TYPE);
            sweetAlertDialog.setTitleText("Download Completed. Go to Path :- File Manager/Internal Storage/mCheck App/m-Check User Manual");
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            // The dialog's confirm button gets its own listener, which closes the dialog with the
            // library's dismiss animation.
            View btn = sweetAlertDialog.findViewById(R.id.confirm_button);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });

            Toast.makeText(context, "Download Completed", Toast.LENGTH_LONG).show();

        }

    }


}

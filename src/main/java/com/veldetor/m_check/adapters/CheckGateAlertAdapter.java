/*
 * Binds check-gate alert records to a RecyclerView list, with an optional progress footer for
 * paging, and lets the user filter rows by vehicle number or mineral type. Each bound row takes
 * its card and info-button backgrounds from its read, document-read, reported and resolution
 * fields. Its buttons post a read or document-read status through Retrofit calls built from
 * ApiClient, using the access token kept in PrefUtils, and then open an image screen or fetch
 * mining data for the vehicle and open a verification screen. Rows come in through add or addAll,
 * which fill both the shown list and the full copy the filter searches, and record lastItemDate
 * for the next page. State is shared through the static lastItemDate and searchAction, and through
 * checkGate and lastBoundDateTime, which binding and click handlers write and the mining-data
 * callback reads.
 */
package com.veldetor.m_check.adapters;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;
import com.veldetor.m_check.activity.AllImagesActivity;
import com.veldetor.m_check.activity.CheckGatesAlertsActivity;
import com.veldetor.m_check.activity.VerificationUsingMineTagActivity;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.CheckGateAlert;
import com.veldetor.m_check.models.MiningDataResponse;
import com.veldetor.m_check.models.StatusModel;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two view types are used: data rows and one loading footer that is kept as a null entry at the
 * end of the shown list while isLoadingAdded is true.
 */
public class CheckGateAlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * These are the values getItemViewType returns and onCreateViewHolder switches on; no other
     * view type is produced.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private final Context context;
    /**
     * Static, so the value is shared across all instances of this adapter. It holds the checking
     * time of the most recently added row, or of the last row of the list when that is bound.
     */
    public static String lastItemDate="";
    /**
     * checkGateAlertList is what the RecyclerView shows and may end with the null footer;
     * checkGateAlertListFull is the source the filter searches. remove() and clear() change only
     * the shown list, so rows they take out stay in the full copy and come back the next time a
     * filter result is published.
     */
    private List<CheckGateAlert.CheckGateAlertData> checkGateAlertList, checkGateAlertListFull;
    private boolean isLoadingAdded = false;
    /**
     * A single dialog is reused by all three network calls, and each call sets its message and
     * drawable again before using it.
     */
    ProgressDialog progressDialog;
    MCheckApiService authApiHelper;
    /**
     * Static, so each constructor call overwrites it for every instance: two constructors reset it
     * to empty and the third sets it from its argument.
     */
    public static String  searchAction="";
    /**
     * Checking time of the last row bound with a non-null time; the mining-data callback falls
     * back to it when the tapped row has no timestamp.
     */
    String lastBoundDateTime ="";
    String time ="";
    /**
     * Holds the "CG : name(id)" label text that is passed on as the "checkGate" extra.
     */
    String checkGate ="";

    /**
     * Starts empty; add() fills checkGateAlertListFull too, so the filter sees every loaded row.
     */
    public CheckGateAlertAdapter(Context context) {
        this.context = context;
        this.checkGateAlertList = new ArrayList<>();
        this.checkGateAlertListFull = new ArrayList<>();
        notifyDataSetChanged();
        progressDialog = new ProgressDialog(context);
        searchAction="";
    }

    /**
     * The caller's list object becomes the shown list, so the filter's clear-and-refill changes
     * that same object, while the full copy is a snapshot of its contents taken here.
     */
    public CheckGateAlertAdapter(Context context, List<CheckGateAlert.CheckGateAlertData> checkGateAlertList) {
        this.context = context;
        this.checkGateAlertList = checkGateAlertList;
        this.checkGateAlertListFull = new ArrayList<>(checkGateAlertList);

        notifyDataSetChanged();
        progressDialog = new ProgressDialog(context);
        searchAction="";

    }


    /**
     * Same as the two-argument constructor, but it also stores searchAction in the shared static
     * field.
     */
    public CheckGateAlertAdapter(Context context, List<CheckGateAlert.CheckGateAlertData> checkGateAlertList, String searchAction) {
        this.context = context;
        this.checkGateAlertList = checkGateAlertList;
        this.checkGateAlertListFull = new ArrayList<>(checkGateAlertList);
        CheckGateAlertAdapter.searchAction=searchAction;
        notifyDataSetChanged();
        progressDialog = new ProgressDialog(context);
    }

////------------------ searching the list of vehicles with number as well as minerals-------------------------------
    @Override
    public Filter getFilter() {
        return checkGateAlertListFilter;
    }
    /**
     * Android's Filter runs performFiltering off the main thread and publishResults on it. A row
     * matches when its lowercased vehicle number or mineral type contains the lowercased, trimmed
     * query; for example "ab12" matches vehicle "KA-AB123".
     */
    private final Filter checkGateAlertListFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<CheckGateAlert.CheckGateAlertData> filteredList = new ArrayList<>();

            // A null or empty query restores every row. A query of only spaces has a length above
            // zero but trims to "", and every string contains "", so it also matches every row.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(checkGateAlertListFull);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (CheckGateAlert.CheckGateAlertData row : checkGateAlertListFull) {
                    if (row.getVehicleNo().toLowerCase().contains(filterPattern)
                            || row.getMineralType().toLowerCase().contains(filterPattern)
                            ) {
                        filteredList.add(row);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is cleared and refilled in place rather than replaced, so any footer
            // entry it held is dropped and the adapter keeps the same list object.
            checkGateAlertList.clear();
            checkGateAlertList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
////--------Converting Strings  first letter capital-------------

    public static String toTitleCase(String input) {
        StringBuilder titleCase = new StringBuilder(input.length());
        boolean nextTitleCase = true;

        for (char c : input.toCharArray()) {
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            }
            titleCase.append(c);
        }
        return titleCase.toString();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than ITEM or LOADING, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View lViewItem = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(lViewItem);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View viewItem = inflater.inflate(R.layout.item_check_gates_alerts, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public int getItemCount() {
        // Counts every entry in the shown list, including the null footer while it is present.
        return (checkGateAlertList == null) ? 0 : checkGateAlertList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While the flag is set, the last entry is the footer that addLoadingFooter added, so it
        // is drawn with the progress layout.
        return (position == checkGateAlertList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Parses with the first pattern and prints with the second, both using the default locale; for
     * example "dd-MM-yyyy HH:mm" to "yyyy-MM-dd HH:mm" moves the year to the front. It throws
     * ParseException when the start of the text does not fit the first pattern.
     */
    public static String formatDate(String dateString, String initDateFormat, String endDateFormat) throws ParseException {
        Date date = new SimpleDateFormat(initDateFormat).parse(dateString);
        SimpleDateFormat formatter = new SimpleDateFormat(endDateFormat);
        return formatter.format(date);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Footer rows have no data object, so only ITEM positions read from the list.
        switch (getItemViewType(position)) {
            case ITEM:
                final ViewHolder itemVH = (ViewHolder) holder;
                holder.itemView.setTag(checkGateAlertList.get(position));
                // The unmapped button appears only when the raw anomalies text contains
                // "unmapped_mine_tag:Y", so getAnomalies must not be null.
                if(checkGateAlertList.get(position).getAnomalies().contains("unmapped_mine_tag:Y")){
                    itemVH.btn_unmapped.setVisibility(View.VISIBLE);
                }else{
                    itemVH.btn_unmapped.setVisibility(View.GONE);
                }
                // Every branch sets a background, so a recycled holder never keeps the colour of
                // the row it showed before. isRead is compared as a number while is_doc_read is a
                // string checked case-insensitively against "1"; for example isRead 1 with
                // is_doc_read "0" gives red.
                if(checkGateAlertList.get(position).getIsRead()!=null &&  checkGateAlertList.get(position).getIsRead() == 1 &&  checkGateAlertList.get(position).getIs_doc_read()!=null &&   checkGateAlertList.get(position).getIs_doc_read().equalsIgnoreCase("1")){     //---alert and documents read
                    itemVH.ll_card_alerts.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.items_background_green));
                }else if(checkGateAlertList.get(position).getIsRead()!=null && checkGateAlertList.get(position).getIsRead() == 1 ){   //---only alert read
                    itemVH.ll_card_alerts.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.items_background_red));
                }else  if(checkGateAlertList.get(position).getIs_doc_read()!=null && checkGateAlertList.get(position).getIs_doc_read().equalsIgnoreCase("1")){    //------only documents read
                    itemVH.ll_card_alerts.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.items_background_yellow));
                }
                else {                     //---default color
                    itemVH.ll_card_alerts.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.items_background));
                }
                // The reported label is hidden again in the else branch so a recycled view does
                // not keep it from an earlier row.
                if(checkGateAlertList.get(position).getIsReported()!=null && checkGateAlertList.get(position).getIsReported()== 1){
                    itemVH.reported_txt.setVisibility(View.VISIBLE);
                }else{
                    itemVH.reported_txt.setVisibility(View.GONE);
                }
                // This is written to a single shared field, so it keeps the gate of whichever row
                // was bound last. The info button sets it again from the tapped row.
                checkGate = "CG : " + checkGateAlertList.get(position).getGatename() + "(" + checkGateAlertList.get(position).getCheckSourceId() + ")";
                itemVH.check_source_id.setText("CG : " + checkGateAlertList.get(position).getGatename() + "(" + checkGateAlertList.get(position).getCheckSourceId() + ")");
                // A null creation time shows "N/A" instead of an empty field.
                if(checkGateAlertList.get(position).getCreatedAt()!=null) {
                    itemVH.createdAt.setText(checkGateAlertList.get(position).getCreatedAt());
                }else {
                    itemVH.createdAt.setText("N/A");
                }
                itemVH.vehicle_no.setText(checkGateAlertList.get(position).getVehicleNo());
                itemVH.anomolies.setText(checkGateAlertList.get(position).getAnomalies1());
                // The checking time must contain a colon and a space, otherwise the index-1
                // lookups throw. For a value shaped like dd-MM-yyyy HH:mm, the text before the
                // space goes to checkingDate and the text after it to checkingTime.
                time =checkGateAlertList.get(position).getChackingDatetime();
                if(time!=null) {
                    lastBoundDateTime = time;
                    String[] separated = lastBoundDateTime.split("[:]");
                    String hours = separated[0];
                    String minutes = separated[1];
                    itemVH.checkingDate.setText(lastBoundDateTime.split("[ ]")[0]);
                    itemVH.checkingTime.setText(lastBoundDateTime.split("[ ]")[1]);
                }else {
                    itemVH.checkingDate.setText("N/A");
                    itemVH.checkingTime.setText("");
                }
                // The position used here is the one captured when the row was bound. The tap turns
                // the card yellow at once, posts the document-read status only when online, and
                // opens the image screen either way, with "via" set to "unmapped_tag".
                itemVH.btn_unmapped.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.itemView.getTag();
                        itemVH.ll_card_alerts.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.items_background_yellow));
                        PrefUtils.getFromPrefs(context, "UserID");
                        if (ConnectionUtility.isConnected(context) && ConnectionUtility.checkNetworkCapabilities(context)) {
                            SendStatusDocRead(checkGateAlertList.get(position).getCaseId());
                        } else {
                            //---------can't send the alert offline-----------
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(context);
                        }

                        Intent in = new Intent(context, AllImagesActivity.class);
                        in.putExtra("position", position);
                        in.putExtra("case_id", checkGateAlertList.get(position).getCaseId());
                        in.putExtra("vehicle_num", checkGateAlertList.get(position).getVehicleNo());
                        in.putExtra("mineral_type", checkGateAlertList.get(position).getMineralType());
                        in.putExtra("via","unmapped_tag");
                        in.addFlags(FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(in);
                    }
                });
                // Does the same as the unmapped button, including the yellow card and the
                // document-read post, but starts the image screen without the "via" extra.
                itemVH.images_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.itemView.getTag();
                        itemVH.ll_card_alerts.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.items_background_yellow));
                        PrefUtils.getFromPrefs(context, "UserID");
                        if (ConnectionUtility.isConnected(context) && ConnectionUtility.checkNetworkCapabilities(context)) {
                            SendStatusDocRead(checkGateAlertList.get(position).getCaseId());
                        } else {
                            //---------can't send the alert offline-----------
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(context);
                        }

                        Intent in = new Intent(context, AllImagesActivity.class);
                        in.putExtra("position", position);
                        in.putExtra("case_id", checkGateAlertList.get(position).getCaseId());
                        in.putExtra("vehicle_num", checkGateAlertList.get(position).getVehicleNo());
                        in.putExtra("mineral_type", checkGateAlertList.get(position).getMineralType());
                        in.addFlags(FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(in);
                    }
                });
                // The order of the checks matters: "Without eTP" in the display anomalies gives
                // red before res_by is looked at; otherwise res_by "VN" gives violet and "MT"
                // gives green, case-insensitively, so "mt" is green too; anything else, null
                // included, gives red.
                if (checkGateAlertList.get(position).getAnomalies1().contains("Without eTP")) {
                    itemVH.info_btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.check_gate_button_shape_red));
                } else if (checkGateAlertList.get(position).getRes_by() != null && checkGateAlertList.get(position).getRes_by().equalsIgnoreCase("VN")) {
                    itemVH.info_btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.check_gate_button_shape_voilet));
                } else if (checkGateAlertList.get(position).getRes_by() != null && checkGateAlertList.get(position).getRes_by().equalsIgnoreCase("MT")) {
                    itemVH.info_btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.check_gate_button_shape_green));
                } else {
                    itemVH.info_btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.check_gate_button_shape_red));
                }
                // The tap turns the card red, copies this holder's own label into checkGate so the
                // callback gets the tapped row's gate, posts the read status, and then requests
                // mining data. The two network steps are separate, and connectivity is checked
                // before each of them. The user ID is passed in the parameter named
                // check_source_id, and a null vehicle number is sent as "".
                itemVH.info_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemVH.ll_card_alerts.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.items_background_red));
                        checkGate = itemVH.check_source_id.getText().toString();
                        if (ConnectionUtility.isConnected(context) && ConnectionUtility.checkNetworkCapabilities(context)) {
                            SendStatus(checkGateAlertList.get(position).getCaseId());
                        } else {
                            //---------can't send the alert offline-----------
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(context);
                        }
                        //---------getting userId from local db-----------------
                        String userId = PrefUtils.getFromPrefs(context, "UserID");
                        if (ConnectionUtility.isConnected(context) && ConnectionUtility.checkNetworkCapabilities(context)) {
                            GetMiningDataResponseAccordingToVehicleNumber("vehicle_no", checkGateAlertList.get(position).getVehicleNo() != null ? checkGateAlertList.get(position).getVehicleNo() : "", userId,checkGateAlertList.get(position).getCaseId(),checkGateAlertList.get(position).getChackingDatetime());
                        } else {
                            //---------can't send the alert offline-----------
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(context);
                        }
                    }
                });
                // The mineral type must be non-null, because toTitleCase throws on null.
                itemVH.mineral_type_tv.setText(toTitleCase(checkGateAlertList.get(position).getMineralType()));
                // Binding the last row also updates the shared paging cursor, in addition to
                // add().
                if (position == checkGateAlertList.size() - 1) {
                    lastItemDate = checkGateAlertList.get(position).getChackingDatetime();
                }
                break;
            case LOADING:
//                Do nothing
                break;
        }
    }
    /**
     * Shows the shared dialog as non-cancelable, then queries mining data by key and value, with
     * the access token and the row timestamp. Only a "success" status opens
     * VerificationUsingMineTagActivity with the whole response as an extra. Any other status
     * closes the dialog silently, a null body shows a toast, and a transport failure shows "fail";
     * the dialog is dismissed on each of these paths.
     */
    public void GetMiningDataResponseAccordingToVehicleNumber(final String get_mining_data_by_key, final String get_mining_data_search_value, final String check_source_id,final String caseid,String timestamp ) {
        progressDialog.setMessage("Please wait");
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        progressDialog.show();
        MCheckApiService Apiservice = ApiClient.getClient(context).create(MCheckApiService.class);
        Call<MiningDataResponse> call = Apiservice.get_mining_data_response(get_mining_data_by_key,get_mining_data_search_value,check_source_id,
                PrefUtils.getFromPrefs(context, "AccessToken"), timestamp, "API_SECRET_PLACEHOLDER");

        call.enqueue(new Callback<MiningDataResponse>() {
            @Override
            public void onResponse(Call<MiningDataResponse> call, Response<MiningDataResponse> response) {

                if (response.body() != null) {
                    MiningDataResponse res = response.body();
                    if (res.getStatus().equalsIgnoreCase("success")) {

                        Intent i = new Intent(context, VerificationUsingMineTagActivity.class);
                        // Putting the response object in an Intent compiles only because
                        // MiningDataResponse is Serializable or Parcelable.
                        i.putExtra("DATA", res);
                        i.putExtra("heading_number", get_mining_data_search_value);
                        i.putExtra("isSelectedOption", "VehicleNumber");
                        i.putExtra("through", "alerts");
                        i.putExtra("caseid", caseid);
                        // checking time of the clicked alert, not of the last bound row
                        String checkingDateTime = timestamp != null ? timestamp : lastBoundDateTime;
                        // The "date time" value is rebuilt from its first two space-separated
                        // parts. If timestamp is null, lastBoundDateTime is used, which belongs to
                        // the last row bound.
                        i.putExtra("CheckingDateTime",checkingDateTime.split("[ ]")[0]+" "+checkingDateTime.split("[ ]")[1]);
                        // A parse failure here is only logged, so the screen is still started.
                        try {
                            String inputFormat = "dd-MM-yyyy HH:mm";
                            String outputFormat = "yyyy-MM-dd HH:mm";
                            formatDate(checkingDateTime, inputFormat, outputFormat);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // checkGate was set from the tapped row by the info button.
                        i.putExtra("checkGate",checkGate);
                        i.addFlags(FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(context, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<MiningDataResponse> call, Throwable t) {
                call.cancel();
                Toast.makeText(context, "fail", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();

            }
        });
    }
    /**
     * Shows the shared dialog and posts the document-read status for one case. The dialog is
     * dismissed on success, on a null body and on failure, and again after any response, so a
     * non-success status also closes it.
     */
    public void SendStatusDocRead(final String case_id) {
        progressDialog.setMessage("Please wait");
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final String TOKEN = PrefUtils.getFromPrefs(context, "AccessToken");
        MCheckApiService Apiservice = ApiClient.getClient(context).create(MCheckApiService.class);
        Call<StatusModel> call = Apiservice.send_update_alert_doc_read_status("API_SECRET_PLACEHOLDER", TOKEN, case_id);

        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                // The body is read once and then reused; a null body only shows a toast.
                StatusModel jsonResponse = response.body();
                if (response.body() != null) {
                    if (jsonResponse.getStatus().equals("success")) {
                        progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(context, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(context, "fail", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Sets up the shared dialog but never shows it. The dialog seen after an info tap comes from
     * GetMiningDataResponseAccordingToVehicleNumber, which runs right after this call. Only a null
     * body or a transport failure is shown to the user.
     */
    public void SendStatus(final String case_id) {
        progressDialog.setMessage("Please wait");
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        final String TOKEN = PrefUtils.getFromPrefs(context, "AccessToken");
        MCheckApiService Apiservice = ApiClient.getClient(context).create(MCheckApiService.class);
        Call<StatusModel> call = Apiservice.send_status_of_read("API_SECRET_PLACEHOLDER", TOKEN, case_id);

        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel jsonResponse = response.body();
                if (response.body() != null) {
                    jsonResponse.getStatus().equals("success");
                } else {
                    Toast.makeText(context, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(context, "fail", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Each insert updates lastItemDate, which is used as the paging cursor, and hides the
     * activity's static load-more button.
     */
    public void add(CheckGateAlert.CheckGateAlertData r) {
        // The row goes into both lists so the filter can find it later. The notification uses the
        // index the row now has at the end of the shown list.
        checkGateAlertList.add(r);
        checkGateAlertListFull.add(r);
        notifyItemInserted(checkGateAlertList.size() - 1);
        //-------------added for getting the date of item in last index of array---------------------------------
        lastItemDate =r.getChackingDatetime();
        // The activity's static button must already be set before rows are added, or this line
        // throws.
        CheckGatesAlertsActivity.loadMoreButton.setVisibility(View.GONE);
    }
    /**
     * Sends one insert notification per row, and lastItemDate ends as the last row's checking
     * time. An empty list changes nothing, so the cursor and the button keep their state.
     */
    public void addAll(List<CheckGateAlert.CheckGateAlertData> result) {
        for (CheckGateAlert.CheckGateAlertData checkGateAlertData : result) {
            add(checkGateAlertData);
        }
    }

    /**
     * indexOf uses equals and removes only the first match from the shown list. A null argument
     * finds the footer entry.
     */
    public void remove(CheckGateAlert.CheckGateAlertData r) {
        int position = checkGateAlertList.indexOf(r);
        if (position > -1) {
            checkGateAlertList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The flag is cleared first, and then index 0 is removed until the list is empty, so a footer
     * is removed too; for example three rows plus the footer take four removals. The full copy is
     * kept.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * A list holding only the footer counts as not empty.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The footer is a null entry at the end of the list, so no data row is drawn with it.
     */
    public void addLoadingFooter() {
        // The flag is set before the insert, so when the new last index is drawn, getItemViewType
        // already reports it as LOADING.
        isLoadingAdded = true;
        checkGateAlertList.add(null);
        notifyItemInserted(checkGateAlertList.size() - 1);
    }

    /**
     * Removes the footer entry only if it is there, so every data row stays.
     */
    public void removeLoadingFooter() {
        // An empty list gives position -1 and is skipped. A last entry that is not null is a data
        // row and is left in place.
        isLoadingAdded = false;
        int position = checkGateAlertList.size() - 1;
        if (position > -1 && getItem(position) == null) {
            checkGateAlertList.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Returns null for the footer position and throws for an index outside the list.
     */
    public CheckGateAlert.CheckGateAlertData getItem(int position) {
        return checkGateAlertList.get(position);
    }

    /**
     * Looks up the row's views once and reuses them each time the holder is rebound. The later
     * setOnClickListener replaces the holder as the card listener; both handlers are empty, so
     * taps on the card body do nothing, and only the buttons wired in onBindViewHolder act.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView anomolies,createdAt,check_source_id,vehicle_no,mineral_type_tv,checkingDate,checkingTime,without_mine_tag,unmapped_mine_tag;
        LinearLayout info_btn,reported_txt,ll_card_alerts;
        LinearLayout images_btn;
        ImageView btn_unmapped;
        LinearLayout  linearLayoutJobItem;
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
           ll_card_alerts = itemView.findViewById(R.id.ll_card_alerts);
            btn_unmapped = itemView.findViewById(R.id.btn_unmapped);
            reported_txt = itemView.findViewById(R.id.reported_txt);
            mineral_type_tv= itemView.findViewById(R.id.mineral_type_tv);
            check_source_id= itemView.findViewById(R.id.check_source_id);
            // The field named info_btn is bound to the view id info_btn1.
            info_btn = itemView.findViewById(R.id.info_btn1);
            images_btn = itemView.findViewById(R.id.images_btn);
            createdAt= itemView.findViewById(R.id.createdAt);
            vehicle_no=itemView.findViewById(R.id.vehicle_no);
            anomolies=itemView.findViewById(R.id.anomolies);
            checkingDate=itemView.findViewById(R.id.checkingDate);
            checkingTime=itemView.findViewById(R.id.checkingTime);
////----------Cards CLICK Listener --------------
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Holds the inflated item_progress layout for the footer; nothing is bound to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    protected ItemListener mListener;

    public interface ItemListener {
        void onItemClick(String value);
    }

}

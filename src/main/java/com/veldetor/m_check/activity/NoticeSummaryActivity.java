/*
 * Shows notice totals for a date range, lets an officer add a notice record, and exports the
 * listed rows to an Excel file. onCreate binds the views and listeners and fills in a default
 * range, from the first of the current month to today. onResume then calls NoticeList, which
 * fetches rows from the server, shows them in the RecyclerView and mirrors them into a local
 * SQLite table. export reads that table to write the spreadsheet. Dates appear as dd-MM-yyyy in
 * the fields and are sent to the server as yyyy-MM-dd through ConvertDateFormat.
 */
package com.veldetor.m_check.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library.SQLiteToExcel;
import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.adapters.NoticeActivityAdapter;
import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.NoticeListResponse;
import com.veldetor.m_check.models.NoticeListResponseData;
import com.veldetor.m_check.sqlitehelper.DatabaseForexcel;
import com.veldetor.m_check.utils.ConnectionUtility;
import com.veldetor.m_check.utils.PrefUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for the notice summary; every fetch and submit runs through Retrofit callbacks that
 * update its views on return.
 */
public class NoticeSummaryActivity extends AppCompatActivity
{
    Button btn_back,btn_add;
    TextView date_notice_head;
    EditText from_date,to_date,issue_date;
    RecyclerView  recycler_view_notice_summary;
    NoticeActivityAdapter noticeActivityAdapter;
    LinearLayoutManager linearLayoutManager;
    ImageView home_btn,export_to_excel_btn,logo;
    /**
     * Public and static, so other classes can write the footer totals without holding a reference
     * to this activity.
     */
    public static TextView total_anomolies_footer,total_noticeissued_footer,total_incustody_footer;
    SQLiteToExcel sqLiteToExcel;
    /**
     * Folder under external storage that is handed to the adapter and used as the export target;
     * set in setData.
     */
    String directory_path;
    /**
     * Last date chosen in the picker, kept as yyyy-MM-dd.
     */
    String pickedDate;
    /**
     * dd-MM-yyyy formatter, created in setData; openAddNoticeDialog uses it as well, so setData
     * must run first.
     */
    SimpleDateFormat df;
    // Progress Dialog
    ProgressDialog progressDialog;
    /**
     * Local store that mirrors the last fetched list so export has rows to write.
     */
    DatabaseForexcel databaseForexcel;
    /**
     * Comma-separated role string from preferences; only its first part is checked.
     */
    String role_type;
    // initiation date picker
    DatePickerDialog datePickerDialog = null;
    /**
     * The add-notice dialog; it is kept as a field so SubmitNotice can dismiss it after a
     * successful save.
     */
    private Dialog dialog;
    /**
     * Today's date, captured each time the picker opens and used as its starting selection.
     */
    private int mYear, mMonth, mDay;
    TextView toolbar_title;
    /**
     * The order matters: the views must be bound before listeners are attached, and setData needs
     * the bound fields. The first list fetch happens in onResume, which runs after this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_summary);

        // progress dialog
        progressDialog=new ProgressDialog(this);
        databaseForexcel=new DatabaseForexcel(this);
        setUpIDs();
        setUpClicks();
        setData();
    }

    /**
     * Looks up every view this activity uses from activity_notice_summary; the issue date field is
     * bound later, from the dialog layout.
     */
    public void setUpIDs()
    {
        home_btn=findViewById(R.id.home_btn);
        export_to_excel_btn=findViewById(R.id.export_to_excel_btn);
        btn_back=findViewById(R.id.btn_back);
        date_notice_head=findViewById(R.id.date_notice_head);

        // footer
        total_anomolies_footer=findViewById(R.id.total_anomolies_footer);
        total_noticeissued_footer=findViewById(R.id.total_noticeissued_footer);
        total_incustody_footer=findViewById(R.id.total_incustody_footer);

        recycler_view_notice_summary=findViewById(R.id.recycler_view_notice_summary);
        from_date=findViewById(R.id.date_from);
        to_date=findViewById(R.id.date_to);
        btn_add=findViewById(R.id.btn_add);
        toolbar_title=findViewById(R.id.toolbar_title);
        logo=findViewById(R.id.logo);
    }

    public void setUpClicks()
    {
        home_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // CLEAR_TASK together with NEW_TASK starts MainActivity as the root of a fresh
                // task, so this screen and the ones under it are removed from the back stack.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        export_to_excel_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                export(v);
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // onBackPressed already finishes this activity by default; the explicit finish is
                // kept alongside it.
                onBackPressed();
                finish();
            }
        });

        logo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openAddNoticeDialog();
            }
        });

        from_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openCalendar("from_date");
            }
        });

        to_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // matches("") is true only for an empty string, so the end date can be picked only
                // once a start date is set.
                if (!from_date.getText().toString().matches(""))
                {
                    openCalendar("to_date");
                }
                else
                {
                    Toast.makeText(NoticeSummaryActivity.this, "Please select from date first", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Sets up the export folder, the default date range and the controls that depend on the role.
     * It has to run before onResume fetches the list, because NoticeList reads the two date
     * fields.
     */
    public void setData()
    {

        File file = Environment.getExternalStorageDirectory();
        File dir = new File(file.getAbsolutePath()+ "/mCheck_Excel");

        if(!dir.exists())
        {
            // mkdir creates only the last folder level; its result is not checked.
            dir.mkdir();
        }
        directory_path = file.getAbsolutePath() + "/mCheck_Excel";

        home_btn.setVisibility(View.VISIBLE);

        df= new SimpleDateFormat("dd-MM-yyyy");


        // LocalDate needs API 26. Both branches produce the first day of the current month as
        // dd-MM-yyyy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            LocalDate now = LocalDate.now();
            // LocalDate.toString gives yyyy-MM-dd, so the first of March 2023 is "2023-03-01", and
            // ConvertDateFormat turns it into "01-03-2023".
            from_date.setText(ConvertDateFormat(now.withDayOfMonth(1).toString()));
        }
        else
        {
            // On older devices today's dd-MM-yyyy string is split instead, and the day part is
            // replaced with "01". For example, "17-03-2023" becomes "01-03-2023".
            String date_value=df.format(new Date()).toString();
            String[] splited=date_value.split("[-]");
            from_date.setText("01"+"-"+splited[1]+"-"+splited[2]);
        }

        to_date.setText(df.format(new Date()));
        role_type=PrefUtils.getFromPrefs(this,"OfficerRole");

        // Only the first comma-separated part decides the role. For "HO,xyz" the add button is
        // hidden and the date column header reads District.
        String[] split=role_type.split("[,]");

        if(split[0].equals("HO"))
        {
            btn_add.setVisibility(View.GONE);
            date_notice_head.setText("District");
        }
        export_to_excel_btn.setVisibility(View.VISIBLE);

        toolbar_title.setText("Notice Detail");

    }

    // calendar to select date and time
    public void openCalendar(String date)
    {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        datePickerDialog =new DatePickerDialog(this, R.style.DatePicker,
                new DatePickerDialog.OnDateSetListener()
                {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String month = null, day = null;
                        // DatePicker months start at zero, so one is added before zero-padding to
                        // two digits.
                        if ((monthOfYear + 1) < 10) {
                            month = "0" + (monthOfYear + 1);
                        } else {
                            month = "" + (monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {
                            day = "0" + dayOfMonth;
                        } else {
                            day = "" + dayOfMonth;
                        }

                        // pickedDate is kept as yyyy-MM-dd, while the field shows dd-MM-yyyy. For
                        // example, year 2023, monthOfYear 2 and dayOfMonth 5 give pickedDate
                        // "2023-03-05" and convertdate "05-03-2023".
                        pickedDate = year + "-" + month + "-" + day ;
                        String convertdate=day+"-"+month+"-"+year;

                        if(date.equals("from_date"))
                        {
                            from_date.setText(convertdate);
                            // Picking a start date refetches only when an end date is already
                            // present. Picking an end date always refetches, since a start date is
                            // required before it can be chosen.
                            if(!to_date.getText().toString().matches(""))
                            {
                                // check internet connection
                                if (ConnectionUtility.isConnected(NoticeSummaryActivity.this) && ConnectionUtility.checkNetworkCapabilities(NoticeSummaryActivity.this))
                                {
                                    NoticeList(ConvertDateFormat(from_date.getText().toString()),ConvertDateFormat(to_date.getText().toString()));
                                } else
                                {
                                    ConnectionUtility.AlertDialogForNoConnectionAvaialble(NoticeSummaryActivity.this);
                                }
                            }
                        }
                        else if(date.equals("to_date"))
                        {
                            to_date.setText(convertdate);
                            // check internet connection
                            if (ConnectionUtility.isConnected(NoticeSummaryActivity.this) && ConnectionUtility.checkNetworkCapabilities(NoticeSummaryActivity.this))
                            {
                                NoticeList(ConvertDateFormat(from_date.getText().toString()),ConvertDateFormat(to_date.getText().toString()));
                            } else
                            {
                                ConnectionUtility.AlertDialogForNoConnectionAvaialble(NoticeSummaryActivity.this);
                            }
                        }
                        else if(date.equals("issue_date"))
                        {
                            // issue_date is the field bound inside the add-notice dialog, so this
                            // branch assumes that dialog has been opened.
                            issue_date.setText(convertdate);
                        }


                    }
                }, mYear, mMonth, mDay);

        // Future dates can't be selected, for the range fields and the issue date alike.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
        // The buttons are styled after show() because AlertDialog.getButton returns null until the
        // dialog has been created.
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(getResources().getColor(R.color.white));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * Builds the non-cancelable add-notice dialog, with a default issue date of today, a date
     * picker on that field and validation before submitting.
     */
    public void openAddNoticeDialog()
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.notice_detail_dialog);
        dialog.show();
        // Back and outside touches can't close the dialog; only the close icon, the close button
        // or a successful submit dismiss it.
        dialog.setCancelable(false);

        ImageView close_dialog;
        Button submit_action,close_action,btn_go_to_dashboard;

        close_dialog=dialog.findViewById(R.id.close_dialog);
        close_action=dialog.findViewById(R.id.close_action);
        submit_action=dialog.findViewById(R.id.submit_action);
        // btn_go_to_dashboard is looked up but gets no listener here.
        btn_go_to_dashboard=dialog.findViewById(R.id.btn_go_to_dashboard);

        close_dialog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // Stored in the activity field so that openCalendar's "issue_date" branch can write the
        // chosen date into this dialog.
        issue_date=dialog.findViewById(R.id.issue_date);

        final EditText issue_notice,incustody;

        issue_notice=dialog.findViewById(R.id.noticeissue);
        incustody=dialog.findViewById(R.id.incustody);


        // Set For date
        issue_date.setText(df.format(new Date()));

        issue_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openCalendar("issue_date");

            }
        });


        submit_action.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // All three fields must be non-empty. Their contents are not checked further here,
                // so number format is left to the server.
                if (!issue_date.getText().toString().matches("")
                        && !issue_notice.getText().toString().matches("")
                        && !incustody.getText().toString().matches(""))
                {
                    if (ConnectionUtility.isConnected(NoticeSummaryActivity.this) && ConnectionUtility.checkNetworkCapabilities(NoticeSummaryActivity.this))
                    {
                        // SubmitNotice reads the date from the issue_date field itself rather than
                        // from its first argument.
                        SubmitNotice(issue_date.getText().toString(),issue_notice.getText().toString(),incustody.getText().toString());
                    } else
                    {
                        ConnectionUtility.AlertDialogForNoConnectionAvaialble(NoticeSummaryActivity.this);
                    }
                }
                else
                {
                    Toast.makeText(NoticeSummaryActivity.this, "All field are mandatory", Toast.LENGTH_SHORT).show();
                }

            }
        });

        close_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // 7*screenWidth/7 equals screenWidth, so the dialog takes the full screen width and its
        // content height.
        dialog.getWindow().setLayout(7 *screenWidth/7, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    // fetch Notice list
    public void NoticeList(String from_date,String to_date)
    {
        // The adapter's static running totals are reset before each fetch so they start at zero
        // for the new range.
        NoticeActivityAdapter.Anomolies_total=NoticeActivityAdapter.Notice_Issued_total=NoticeActivityAdapter.InCustody_total=0;
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String  access_token=PrefUtils.getFromPrefs(NoticeSummaryActivity.this,"AccessToken");
        String user_id=PrefUtils.getFromPrefs(NoticeSummaryActivity.this,"UserID");

        MCheckApiService apiService = ApiClient.getClient(this).create(MCheckApiService.class);

        // Dates must already be yyyy-MM-dd when they arrive here; callers pass the field values
        // through ConvertDateFormat.
        Call<NoticeListResponse> noticeListCall = apiService.get_notice_list(user_id,from_date,to_date,"YOUR_CLIENT_KEY",access_token);

        noticeListCall.enqueue(new Callback<NoticeListResponse>()
        {
            @Override
            public void onResponse(Call<NoticeListResponse> call, Response<NoticeListResponse> response)
            {
                // Retrofit leaves the body null when the HTTP response is not successful or has no
                // content, so that case shows a generic message.
                if(response.body() !=null)
                {
                    NoticeListResponse noticeListResponse=response.body();



                    // The server's status code is read from the body: 200 means data, 201 means
                    // the session is no longer valid, and anything else carries an error text.
                    if(noticeListResponse.getStatus_code() == 200)
                    {
                        // The local table is cleared before rows are inserted, so it holds only
                        // this response and not earlier ranges.
                        databaseForexcel.deleteAllSavedNoticeData();
                        linearLayoutManager=new LinearLayoutManager(NoticeSummaryActivity.this);
                        recycler_view_notice_summary.setLayoutManager(linearLayoutManager);
                        noticeActivityAdapter=new NoticeActivityAdapter(NoticeSummaryActivity.this,noticeListResponse.getData(),directory_path);
                        recycler_view_notice_summary.setAdapter(noticeActivityAdapter);

                        // Save data in database

                        for (int i=0;i<noticeListResponse.getData().size();i++)
                        {
                            NoticeListResponseData noticeListResponseData=new NoticeListResponseData();
                            noticeListResponseData.setDate(noticeListResponse.getData().get(i).getDate());
                            noticeListResponseData.setDistrictName(noticeListResponse.getData().get(i).getDistrictName());
                            noticeListResponseData.setTotalAnomalies(noticeListResponse.getData().get(i).getTotalAnomalies());
                            noticeListResponseData.setTotalIssueNotice(noticeListResponse.getData().get(i).getTotalIssueNotice());
                            noticeListResponseData.setTotalInCustody(noticeListResponse.getData().get(i).getTotalInCustody());

                            databaseForexcel.SaveNoticeDetailData(noticeListResponseData);
                        }
                    }
                    else if(noticeListResponse.getStatus_code() == 201)
                    {
                        // This branch sends the user to the login screen in a new task and drops
                        // the stored access token.
                        Intent intent = new Intent(NoticeSummaryActivity.this,LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();

                        PrefUtils.removeFromSharedPreferences(NoticeSummaryActivity.this,"AccessToken");
                    }
                    else
                    {
                        Toast.makeText(NoticeSummaryActivity.this, noticeListResponse.getError(), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(NoticeSummaryActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }

                progressDialog.dismiss();
            }



            @Override
            public void onFailure(Call<NoticeListResponse> call, Throwable t)
            {
                // onFailure handles network or parsing failures; the exception text is shown and
                // logged.
                call.cancel();
                Toast.makeText(NoticeSummaryActivity.this, ""+t.toString(), Toast.LENGTH_SHORT).show();
                Log.i("ERROR",""+t.toString());
                progressDialog.dismiss();
            }
        });

    }

    // date format convert
    public String ConvertDateFormat(String date)
    {
        // Null or empty input returns an empty string. Other input must contain at least two
        // dashes, because parts[2] is read.
        if (date !=null && !date.equalsIgnoreCase(""))
        {
            String[] parts=date.split("[-]");
            date=parts[2]+"-"+parts[1]+"-"+parts[0];
        }
        else
        {
            date="";
        }
        return date;
    }

    // method that call api for submit notice detail
    public void SubmitNotice(String date,String no_of_issue, String no_of_incustody)
    {

        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_design));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String  access_token=PrefUtils.getFromPrefs(NoticeSummaryActivity.this,"AccessToken");
        String user_id=PrefUtils.getFromPrefs(NoticeSummaryActivity.this,"UserID");

        MCheckApiService apiService = ApiClient.getClient(this).create(MCheckApiService.class);

        Call<NoticeListResponse.AddNoticeResponse> addNoticeCall=
                apiService.add_notice_detail(user_id,
                        ConvertDateFormat(issue_date.getText().toString()),
                        no_of_issue,
                        no_of_incustody,
                        "YOUR_CLIENT_KEY",
                        access_token);

        addNoticeCall.enqueue(new Callback<NoticeListResponse.AddNoticeResponse>()
        {
            @Override
            public void onResponse(Call<NoticeListResponse.AddNoticeResponse> call, Response<NoticeListResponse.AddNoticeResponse> response)
            {
                if(response.body() !=null)
                {
                    NoticeListResponse.AddNoticeResponse addNoticeResponse=response.body();
                    if(addNoticeResponse.getStatus_code() == 200)
                    {
                        Toast.makeText(NoticeSummaryActivity.this, "Successfully updated", Toast.LENGTH_SHORT).show();

                        // The refresh uses whatever range the two date fields hold at the moment.
                        if (ConnectionUtility.isConnected(NoticeSummaryActivity.this) && ConnectionUtility.checkNetworkCapabilities(NoticeSummaryActivity.this))
                        {
                            NoticeList(ConvertDateFormat(from_date.getText().toString()),ConvertDateFormat(to_date.getText().toString()));

                        } else
                        {
                            ConnectionUtility.AlertDialogForNoConnectionAvaialble(NoticeSummaryActivity.this);
                        }
                        dialog.dismiss();
                    }
                    else if(addNoticeResponse.getStatus_code() !=null && addNoticeResponse.getStatus_code() == 201)
                    {
                        progressDialog.dismiss();
                        Intent intent = new Intent(NoticeSummaryActivity.this,LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        PrefUtils.removeFromSharedPreferences(NoticeSummaryActivity.this,"AccessToken");
                    }
                    else if (addNoticeResponse.getStatus_code() == 203 || addNoticeResponse.getStatus_code() == 204)
                    {
                        Toast.makeText(NoticeSummaryActivity.this, addNoticeResponse.getError(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                    else
                    {
                        Toast.makeText(NoticeSummaryActivity.this, "Oops! Something went wrong.", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }
                else
                {
                    Toast.makeText(NoticeSummaryActivity.this, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }

                // This dismiss runs on every path after the branches above, including the
                // null-body case.
                progressDialog.dismiss();
            }


            @Override
            public void onFailure(Call<NoticeListResponse.AddNoticeResponse> call, Throwable t)
            {
                call.cancel();
                Toast.makeText(NoticeSummaryActivity.this, ""+t.toString(), Toast.LENGTH_SHORT).show();
                Log.i("ERROR",""+t.toString());
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Runs after onCreate and again each time the screen returns to the foreground, so the list is
     * refetched with the current date range each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // check internet connection
        if (ConnectionUtility.isConnected(NoticeSummaryActivity.this) && ConnectionUtility.checkNetworkCapabilities(NoticeSummaryActivity.this))
        {
            NoticeList(ConvertDateFormat(from_date.getText().toString()),ConvertDateFormat(to_date.getText().toString()));

        } else
        {
            ConnectionUtility.AlertDialogForNoConnectionAvaialble(NoticeSummaryActivity.this);

        }

    }

    /**
     * Writes the local notice table to a timestamped .xls file in directory_path; for example, a
     * call at 14:15:00 on 5 March 2023 produces "20230305_141500_NoticeDetail.xls".
     */
    public void export(View v)
    {
        String getDateTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // The database name and table name given here are the ones the library reads from.
        sqLiteToExcel = new SQLiteToExcel(NoticeSummaryActivity.this, "database_for_save", directory_path);
        sqLiteToExcel.exportSingleTable("noticetable", getDateTime+"_NoticeDetail.xls", new SQLiteToExcel.ExportListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String filePath)
            {
                Toast.makeText(NoticeSummaryActivity.this, "Successfully Exported", Toast.LENGTH_SHORT).show();
                // After a successful export the local table is emptied, so exporting again before
                // the next successful fetch writes no rows.
                databaseForexcel.deleteAllSavedNoticeData();
            }

            @Override
            public void onError(Exception e) {
                // If the export fails, the local rows are kept and the export can be retried.
                Toast.makeText(NoticeSummaryActivity.this, "Export failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

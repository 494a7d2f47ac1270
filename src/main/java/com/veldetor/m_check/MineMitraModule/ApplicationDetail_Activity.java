/*
 * Shows the application-detail screen by inflating its layout and finding the list view. It then
 * gives the list a vertical linear layout manager and attaches an adapter built with this activity
 * as its context.
 */
package com.veldetor.m_check.MineMitraModule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldetor.m_check.R;

import java.util.ArrayList;
import java.util.List;

public class ApplicationDetail_Activity extends AppCompatActivity {

    RecyclerView applicationdetail_list;
    ApplicationDetail_Adapter applicationDetail_adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Created empty and never filled or passed on in this class.
     */
    List<ApplicationDetailResponse> applicationDetailResponses=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applicationdetail_layout);
        applicationdetail_list = findViewById(R.id.applicationdetail_list);

        // A RecyclerView lays out no rows until it has a layout manager, so this must be set for
        // the list to show anything.
        linearLayoutManager = new LinearLayoutManager(this);
        applicationdetail_list.setLayoutManager(linearLayoutManager);
        // Only the context is handed over, so the rows shown depend on the adapter alone.
        applicationDetail_adapter = new ApplicationDetail_Adapter(this);
        applicationdetail_list.setAdapter(applicationDetail_adapter);
    }
}

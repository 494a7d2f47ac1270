/*
 * Shows a sub-module screen whose header arrives in the "header_data" extra. A comma-separated
 * value fills both the header and the sub-header; any other string goes whole into the main
 * header.
 */
package com.veldetor.m_check.MineMitraModule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veldetor.m_check.R;

public class SubModuleActivity extends AppCompatActivity {

    TextView module_name_header,sub_module_name_header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submodule_layout);
        setUpIds();

        String header_data = getIntent().getStringExtra("header_data");
        // A comma-separated value needs at least three parts: "X,Y,Z" gives "X" and "Y : Z".
        // Breadcrumbs from InProcessActivity contain no comma and take the else branch, leaving
        // the sub-header's visibility as the layout sets it.
        if (header_data.contains(",")){
            sub_module_name_header.setVisibility(View.VISIBLE);
            String[] separated = header_data.split(",");
            module_name_header.setText(separated[0]);
            sub_module_name_header.setText(separated[1]+" : "+separated[2]);
        }else {
            module_name_header.setText(header_data);
        }

    }

    public void setUpIds(){
        module_name_header = findViewById(R.id.module_name_header);
        sub_module_name_header = findViewById(R.id.submodule_name_header);
    }
}

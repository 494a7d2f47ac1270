/*
 * Drives the in-process sub-module screen. onCreate binds views and wires listeners, then splits
 * the "header_data" extra on commas into the shared separated array that fills both headers. Four
 * arrow buttons each expand or collapse their section and flip their icon. Fifteen rows
 * (applicant, tehsil, MO, DM and department in each of the under-query, in-time and default
 * groups) each open SubModuleActivity with a breadcrumb built from the first two header parts plus
 * fixed path labels. The listeners read separated only when tapped, which is after onCreate has
 * assigned it.
 */
package com.veldetor.m_check.MineMitraModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veldetor.m_check.R;

public class InProcessActivity extends AppCompatActivity {

    TextView module_name_header,sub_module_name_header;
    /**
     * Each arrow turns 180 degrees per tap, so it points the other way whenever its section opens
     * or closes.
     */
    ImageView query_arrow,pending_arrow, intime_arrow, default_arrow;
    /**
     * The four section containers toggled by the arrows, followed by the fifteen tappable rows,
     * five per group.
     */
    LinearLayout sub_underquery_ll, sub_pending_ll,
            sub_intime_ll, sub_default_ll, underquery_applicant, underquery_tehsil, underquery_MO,
            underquery_DM, underquery_department, intime_applicant, intime_tehsil, intime_MO, intime_DM,
            intime_department, default_applicant, default_tehsil, default_MO, default_DM, default_department;

    /**
     * Header parts from the comma split: index 0 is the module name, and 1 and 2 form the
     * sub-header; the breadcrumbs reuse only 0 and 1.
     */
    String[] separated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setUpIds, because findViewById finds nothing until
        // the views exist. setUpIds must run before the listener setup that dereferences those
        // fields.
        setContentView(R.layout.inprocess_submodule_layout);
        setUpIds();
        setUpClicks();
        // These listeners read the separated field at tap time rather than copying it now, so
        // registering them before it is assigned below works: a tap is only handled after onCreate
        // returns.
        setUpUnderQueryClicks();
        setUpInTimeClicks();
        setUpDefaultClicks();

        // Forced visible whatever the layout default, since this screen always fills the
        // sub-header.
        sub_module_name_header.setVisibility(View.VISIBLE);
        // The extra must be present and hold at least three comma-separated parts. A missing extra
        // makes split throw a NullPointerException, and fewer parts make the indexing below throw.
        // For example, "X,Y,Z" gives header "X" and sub-header "Y : Z"; any fourth part is
        // ignored.
        separated = getIntent().getStringExtra("header_data").split(",");
        module_name_header.setText(separated[0]);
        sub_module_name_header.setText(separated[1]+" : "+separated[2]);

    }

    /**
     * Caches every view this activity touches from inprocess_submodule_layout; an ID absent from
     * that layout leaves its field null, and attaching a listener to it then throws.
     */
    public void setUpIds(){
        module_name_header = findViewById(R.id.module_name_header);
        sub_module_name_header = findViewById(R.id.submodule_name_header);

        query_arrow = findViewById(R.id.query_arrow);
        sub_underquery_ll = findViewById(R.id.sub_underquery_ll);
        sub_pending_ll = findViewById(R.id.sub_pending_ll);
        pending_arrow = findViewById(R.id.pending_arrow);
        intime_arrow = findViewById(R.id.intime_arrow);
        default_arrow = findViewById(R.id.default_arrow);
        sub_intime_ll = findViewById(R.id.sub_intime_ll);
        sub_default_ll = findViewById(R.id.sub_default_ll);

        underquery_applicant = findViewById(R.id.underquery_applicant);
        underquery_tehsil = findViewById(R.id.underquery_tehsil);
        underquery_MO = findViewById(R.id.underquery_MO);
        underquery_DM = findViewById(R.id.underquery_DM);
        underquery_department = findViewById(R.id.underquery_department);

        intime_applicant = findViewById(R.id.intime_applicant);
        intime_tehsil = findViewById(R.id.intime_tehsil);
        intime_MO = findViewById(R.id.intime_MO);
        intime_DM = findViewById(R.id.intime_DM);
        intime_department = findViewById(R.id.intime_department);

        default_applicant = findViewById(R.id.default_applicant);
        default_tehsil = findViewById(R.id.default_tehsil);
        default_MO = findViewById(R.id.default_MO);
        default_DM = findViewById(R.id.default_DM);
        default_department = findViewById(R.id.default_department);
    }

    /**
     * Gives all four arrows the same toggle: a GONE section becomes VISIBLE, and any other state,
     * VISIBLE or INVISIBLE, becomes GONE.
     */
    public void setUpClicks(){

        query_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches add 180, so the arrow flips on every tap. The stored rotation
                // keeps growing (180, 360, 540) but only alternates between two visible
                // orientations, staying in step with the section as long as both start matched.
                if (sub_underquery_ll.getVisibility() == View.GONE) {
                    sub_underquery_ll.setVisibility(View.VISIBLE);
                    query_arrow.setRotation(query_arrow.getRotation() + 180);
                } else {
                    sub_underquery_ll.setVisibility(View.GONE);
                    query_arrow.setRotation(query_arrow.getRotation() + 180);
                }
            }
        });
        pending_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the pending section; hiding it leaves the in-time and default
                // sections' visibility and arrows unchanged.
                if (sub_pending_ll.getVisibility() == View.GONE) {
                    sub_pending_ll.setVisibility(View.VISIBLE);
                    pending_arrow.setRotation(pending_arrow.getRotation() + 180);
                } else {
                    sub_pending_ll.setVisibility(View.GONE);
                    pending_arrow.setRotation(pending_arrow.getRotation() + 180);
                }
            }
        });
        intime_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sub_intime_ll.getVisibility() == View.GONE) {
                    sub_intime_ll.setVisibility(View.VISIBLE);
                    intime_arrow.setRotation(intime_arrow.getRotation() + 180);
                } else {
                    sub_intime_ll.setVisibility(View.GONE);
                    intime_arrow.setRotation(intime_arrow.getRotation() + 180);
                }
            }
        });
        default_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sub_default_ll.getVisibility() == View.GONE) {
                    sub_default_ll.setVisibility(View.VISIBLE);
                    default_arrow.setRotation(default_arrow.getRotation() + 180);
                } else {
                    sub_default_ll.setVisibility(View.GONE);
                    default_arrow.setRotation(default_arrow.getRotation() + 180);
                }
            }
        });
    }

    /**
     * Each under-query row sends SubModuleActivity the first two header parts, then "Under Query"
     * and the row label, joined with " > ". The parts came from a comma split and the labels hold
     * no commas, so the breadcrumb never contains one and SubModuleActivity shows it whole in its
     * main header.
     */
    public void setUpUnderQueryClicks() {

        underquery_applicant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                // With header "X,Y,Z" this gives "X > Y > Under Query > Applicant"; the third part
                // Z is dropped.
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Under Query > Applicant");
                startActivity(intent);
            }
        });
        underquery_tehsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Under Query > Tehsil");
                startActivity(intent);
            }
        });
        underquery_MO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Under Query > MO");
                startActivity(intent);
            }
        });
        underquery_DM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Under Query > DM");
                startActivity(intent);
            }
        });
        underquery_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Under Query > Department");
                startActivity(intent);
            }
        });

    }

    /**
     * In-time rows follow the same pattern but put two path levels, "Pending > In-Time", before
     * the row label.
     */
    public void setUpInTimeClicks() {

        intime_applicant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                // For example, header "X,Y,Z" and this row give "X > Y > Pending > In-Time >
                // Applicant".
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Pending > In-Time > Applicant");
                startActivity(intent);
            }
        });
        intime_tehsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Pending > In-Time > Tehsil");
                startActivity(intent);
            }
        });
        intime_MO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Pending > In-Time > MO");
                startActivity(intent);
            }
        });
        intime_DM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Pending > In-Time > DM");
                startActivity(intent);
            }
        });
        intime_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Pending > In-Time > Department");
                startActivity(intent);
            }
        });

    }

    /**
     * Default rows mirror the in-time group with "Pending > Default" as the path. Every row
     * hard-codes its full label string, so renaming a level means editing each string that
     * contains it.
     */
    public void setUpDefaultClicks() {

        default_applicant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Pending > Default > Applicant");
                startActivity(intent);
            }
        });
        default_tehsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Pending > Default > Tehsil");
                startActivity(intent);
            }
        });
        default_MO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Pending > Default > MO");
                startActivity(intent);
            }
        });
        default_DM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Pending > Default > DM");
                startActivity(intent);
            }
        });
        default_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InProcessActivity.this, SubModuleActivity.class);
                // The same five roles (Applicant, Tehsil, MO, DM, Department) end each group's
                // labels.
                intent.putExtra("header_data", separated[0] + " > " + separated[1] + " > Pending > Default > Department");
                startActivity(intent);
            }
        });

    }
}

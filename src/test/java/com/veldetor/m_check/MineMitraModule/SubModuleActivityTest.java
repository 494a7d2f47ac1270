/*
 * Opens SubModuleActivity with a comma-separated header_data. It checks that the first part fills
 * the module line and the remaining two appear joined by " : " on a visible second line.
 */
package com.veldetor.m_check.MineMitraModule;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veldetor.m_check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SubModuleActivity's comma form "module,sub,value" (the plain form is reached in InProcessActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class SubModuleActivityTest {

    @Test
    public void commaHeaderShowsModuleAndSubModuleLines() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubModuleActivity.class)
                .putExtra("header_data", "Mining Lease,Renewal,Applicant");
        // setup() takes the activity through create, start and resume, so the header is filled
        // from the extra before the assertions run.
        SubModuleActivity activity = Robolectric.buildActivity(SubModuleActivity.class, intent).setup().get();
        assertEquals("Mining Lease", ((TextView) activity.findViewById(R.id.module_name_header)).getText().toString());
        TextView sub = activity.findViewById(R.id.submodule_name_header);
        assertEquals(View.VISIBLE, sub.getVisibility());
        assertEquals("Renewal : Applicant", sub.getText().toString());
    }
}

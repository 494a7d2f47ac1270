/*
 * Opens InProcessActivity with a three-part header_data and follows one path through it. It checks
 * the header split, then expands and collapses the pending section. Finally a row click starts an
 * intent, which is used to open SubModuleActivity and check the breadcrumb it shows.
 */
package com.veldetor.m_check.MineMitraModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veldetor.m_check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** InProcessActivity's header, its sections and the breadcrumb a row hands SubModuleActivity. */
@RunWith(RobolectricTestRunner.class)
public class InProcessActivityTest {

    /**
     * Assumes the id belongs to a TextView; any other view type throws ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsHeaderTogglesSectionsAndRowOpensSubModuleWithBreadcrumb() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InProcessActivity.class)
                .putExtra("header_data", "Mining Lease,Renewal,In Process");
        InProcessActivity activity = Robolectric.buildActivity(InProcessActivity.class, intent).setup().get();
        assertEquals("Mining Lease", text(activity, R.id.module_name_header));
        // The first comma part fills the module line; the other two are joined with " : ".
        assertEquals("Renewal : In Process", text(activity, R.id.submodule_name_header));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submodule_name_header).getVisibility());

        View pending = activity.findViewById(R.id.sub_pending_ll);
        activity.findViewById(R.id.pending_arrow).performClick();
        assertEquals(View.VISIBLE, pending.getVisibility());
        // isShown also needs every ancestor visible, so it tracks the section expanding and
        // collapsing around the arrow.
        assertTrue(activity.findViewById(R.id.intime_arrow).isShown());
        activity.findViewById(R.id.pending_arrow).performClick();
        assertEquals(View.GONE, pending.getVisibility());
        assertFalse(activity.findViewById(R.id.intime_arrow).isShown());

        activity.findViewById(R.id.intime_DM).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // SubModuleActivity from that intent itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubModuleActivity.class.getName(), next.getComponent().getClassName());
        SubModuleActivity sub = Robolectric.buildActivity(SubModuleActivity.class, next).setup().get();
        // The row hands over the path joined with " > " and no comma form, so only the module line
        // is shown.
        assertEquals("Mining Lease > Renewal > Pending > In-Time > DM", text(sub, R.id.module_name_header));
        assertEquals(View.GONE, sub.findViewById(R.id.submodule_name_header).getVisibility());
    }
}

/*
 * Opens the call support page from MainActivity's bottom navigation and checks the fragment in the
 * nav host and the toolbar title. It then taps the logo to return to the dashboard and checks the
 * activity is not finishing and that the tab opens the page again. Each click is followed by
 * idling the main looper so the navigation runs before the assertions.
 */
package com.veldetor.m_check.ui.call_support;

import android.widget.TextView;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallSupportFragmentTest {

    @Test
    public void opensFromTheBottomNavigationAndGoesBackToTheDashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_call_support).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof CallSupportFragment);
        assertEquals("CallSupport", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());

        // The logo acts as the way back to HomeFragment and must not close the activity.
        main.findViewById(R.id.logo).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof HomeFragment);
        assertEquals("Dashboard", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse(main.isFinishing());

        // Its tab opens it again after Back.
        main.findViewById(R.id.navigation_call_support).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof CallSupportFragment);
    }
}

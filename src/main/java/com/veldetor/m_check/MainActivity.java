package com.veldetor.m_check;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldetor.m_check.ui.blutooth_connect.BTConnectFragment;
import com.veldetor.m_check.ui.call_support.CallSupportFragment;
import com.veldetor.m_check.ui.contact_docm.ContactDOCMFragment;
import com.veldetor.m_check.ui.home.HomeFragment;

/**
 * Hosts the dashboard (HomeFragment) as its first page, and the printer, call support and user
 * manual pages behind the bottom navigation. Pages other than the dashboard go on the back stack,
 * so Back returns to the dashboard.
 */
public class MainActivity extends AppCompatActivity {

    BottomNavigationView nav_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nav_view = findViewById(R.id.nav_view);
        // Only on a fresh start. After recreation the fragment manager restores the shown page and
        // the back stack itself, and a replace here would discard them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment, new HomeFragment()).commit();
        }
        nav_view.setOnNavigationItemSelectedListener(item -> {
            Fragment page;
            if (item.getItemId() == R.id.navigation_bt_connect) {
                page = new BTConnectFragment();
            } else if (item.getItemId() == R.id.navigation_call_support) {
                page = new CallSupportFragment();
            } else if (item.getItemId() == R.id.navigation_contact_docm) {
                page = new ContactDOCMFragment();
            } else {
                // Any other item, the dashboard, just pops back to it.
                getSupportFragmentManager().popBackStack();
                return true;
            }
            // Popping first keeps at most one page on the back stack, so Back from any page lands
            // on the dashboard and not on the page before.
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment, page).addToBackStack(null).commit();
            return true;
        });
    }
}

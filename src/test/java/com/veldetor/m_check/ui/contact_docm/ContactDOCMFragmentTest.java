/*
 * Tests the user manual page against a StubServer on port 8089, which is started before and
 * stopped after each test. openManuals signs in through TestSupport, builds MainActivity, taps the
 * manuals tab and waits until the downloads list exists. It is public and static so other tests
 * can reach the same page. The tests cover the listed manuals with their update dates, the no-data
 * text for an empty seed, leaving before any reply, and logout from the role label.
 */
package com.veldetor.m_check.ui.contact_docm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.activity.LoginActivity;
import com.veldetor.m_check.ui.home.HomeFragmentTest;
import com.veldetor.m_check.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactDOCMFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in and opens the user manual page from the bottom navigation. */
    public static MainActivity openManuals(StubServer server) throws Exception {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "mo_lucknow");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_contact_docm).performClick();
        // Idles until the page's list view is present in the layout, not until it has rows.
        TestSupport.idleUntil(() -> main.findViewById(R.id.recycler_view_downloads) != null);
        return main;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void manualsOfTheServerAreListed() throws Exception {
        MainActivity main = openManuals(server);
        RecyclerView list = main.findViewById(R.id.recycler_view_downloads);
        // Two rows are expected from the server's default manual list.
        assertTrue(TestSupport.idleUntil(() -> list.getChildCount() == 2));
        assertEquals("User Manual", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Checking App User Manual", text(list.getChildAt(0), R.id.title_download));
        // The expected date is 30 days before the current day, formatted as dd-MM-yyyy, so the
        // check does not depend on the day the test runs.
        String day = LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertEquals("Updated On : " + day, text(list.getChildAt(0), R.id.title_updatedOn));
        assertEquals("eNotice Quick Guide", text(list.getChildAt(1), R.id.title_download));
        assertEquals(View.GONE, main.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void noManualsShowsTheNoDataText() throws Exception {
        // Replacing "manuals" with an empty array before the page opens makes the server answer
        // with no manuals.
        server.seed().add("manuals", new JsonArray());
        MainActivity main = openManuals(server);
        assertTrue(TestSupport.idleUntil(() -> main.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycler_view_downloads)).getChildCount());
    }

    @Test
    public void leavingBeforeTheServerAnswersReturnsToTheDashboard() throws Exception {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "mo_lucknow");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stopping the server first means the page's request cannot be answered, and Back is
        // pressed right after the tab opens.
        server.stop();
        main.findViewById(R.id.navigation_contact_docm).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        main.onBackPressed();
        // Idles for 1.5 seconds of wall time so any late callback from the failed request has run
        // before the title is checked.
        long until = System.currentTimeMillis() + 1500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals("Dashboard", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void logoutFromTheRoleLabelAsksAndReturnsToSignIn() throws Exception {
        MainActivity main = openManuals(server);
        assertEquals("Do you want to logout?", HomeFragmentTest.logoutFromRoleLabel(main.findViewById(R.id.logo_logout), true));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The mask ignores other flags, so only these two flags must be set.
        int cleared = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(cleared, login.getFlags() & cleared);
        // After logout the access token reads back as an empty string.
        assertEquals("", PrefUtils.getFromPrefs(main, "AccessToken"));
        assertTrue(main.isFinishing());
    }
}

/*
 * Runs the check-gate alert list as mo_lucknow against a StubServer on port 8089, through paging,
 * the local filter, the popup searches, sync and the empty cases. vehicles() reads every vehicle
 * number from whichever adapter is set on the static recyclerviewCheckAlerts, so the checks follow
 * the adapter changes made by search and sync. Timed steps advance the main looper with idleFor
 * (600 ms for the load-more button to reappear, 1100 ms after Load More) before idleUntil waits
 * for replies. The last test starts a second server on port 8090 from a seed with no alerts and
 * points BASE_URL at it.
 */
package com.veldetor.m_check.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.veldetor.m_check.R;
import com.veldetor.m_check.TestSupport;
import com.veldetor.m_check.adapters.CheckGateAlertAdapter;
import com.veldetor.m_check.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The check-gate alert list against the stand-in: first page, load more, filter, search, sync. */
@RunWith(RobolectricTestRunner.class)
public class CheckGatesAlertsActivityTest {
    private StubServer server;
    private CheckGatesAlertsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(8089);
        TestSupport.signIn(RuntimeEnvironment.getApplication(), server, "mo_lucknow");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(CheckGatesAlertsActivity.class).setup().get();
        // Waits up to 10 s for the first load's progress dialog to close, and fails the test if it
        // is still showing.
        assertTrue(TestSupport.idleUntil(() -> !activity.progressDialog.isShowing()));
    }

    /**
     * Reads the whole adapter through getItem, not only the rows on screen.
     */
    private static List<String> vehicles() {
        List<String> l = new ArrayList<>();
        CheckGateAlertAdapter a = (CheckGateAlertAdapter) CheckGatesAlertsActivity.recyclerviewCheckAlerts.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) l.add(a.getItem(i).getVehicleNo());
        return l;
    }

    @Test
    public void listsTodayThenLoadsTheOlderDayBelowIt() throws Exception {
        open();
        assertEquals(List.of("UP32AB1234", "UP32GH3456"), vehicles());
        assertEquals(View.GONE, activity.tv_norecord.getVisibility());
        // Rows on screen reach the end of the list: the load-more button comes back.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        View more = activity.findViewById(R.id.main_progress);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // Advances 1100 ms and then waits for the older day's two rows to be added below today's.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(TestSupport.idleUntil(() -> vehicles().size() == 4));
        assertEquals(List.of("UP32AB1234", "UP32GH3456", "UP78EF9012", "RJ14JK7890"), vehicles());

        // Scrolled to the end (the button comes back) and up again, "Load More" asks for the day
        // before the last row: there is none, and the loaded rows stay on screen.
        CheckGatesAlertsActivity.recyclerviewCheckAlerts.scrollBy(0, 10000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, more.getVisibility());
        CheckGatesAlertsActivity.recyclerviewCheckAlerts.scrollBy(0, -10000);
        more.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(TestSupport.idleUntil(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(List.of("UP32AB1234", "UP32GH3456", "UP78EF9012", "RJ14JK7890"), vehicles());
        assertEquals(View.VISIBLE, CheckGatesAlertsActivity.recyclerviewCheckAlerts.getVisibility());
        assertEquals(View.GONE, activity.tv_norecord.getVisibility());
    }

    @Test
    public void filterNarrowsTheLoadedRowsAndAnEmptyFilterRestoresThem() throws Exception {
        open();
        EditText filter = activity.findViewById(R.id.edit_search_check_gates);
        // Only UP32GH3456 among the loaded rows matches "stone". An empty filter then brings back
        // both of today's rows.
        filter.setText("stone");
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(TestSupport.idleUntil(() -> vehicles().equals(List.of("UP32GH3456"))));
        filter.setText("");
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(TestSupport.idleUntil(() -> vehicles().size() == 2));
    }

    @Test
    public void popupSearchesByMineralAndVehicleAndSyncReloadsToday() throws Exception {
        open();
        // The popup's content view exists before the search button is pressed, and the later tests
        // use its controls without opening it.
        View popup = activity.mypopupWindow.getContentView();
        activity.findViewById(R.id.search_btn).performClick();
        popup.findViewById(R.id.mineral_type_search).performClick();
        // With no mineral chosen the search is refused with a toast.
        assertEquals("Select Mineral Type", ShadowToast.getTextOfLatestToast());
        ((RadioButton) popup.findViewById(R.id.rb_mineral_type_Stone)).setChecked(true);
        popup.findViewById(R.id.mineral_type_search).performClick();
        // The stone search returns three alerts across days, including rows that the first page
        // had not loaded.
        assertTrue(TestSupport.idleUntil(() -> vehicles().size() == 3));
        assertEquals(List.of("UP32GH3456", "UP78EF9012", "RJ14JK7890"), vehicles());

        ((EditText) popup.findViewById(R.id.vehicle_search_edt)).setText("up78ef");
        popup.findViewById(R.id.vehicle_search).performClick();
        assertTrue(TestSupport.idleUntil(() -> vehicles().equals(List.of("UP78EF9012"))));

        // Keeps the search adapter, so the wait below ends only once sync has set a new one and
        // the list is not read from the old adapter.
        Object searched = CheckGatesAlertsActivity.recyclerviewCheckAlerts.getAdapter();
        activity.findViewById(R.id.sync_btn).performClick();
        assertTrue(TestSupport.idleUntil(() -> CheckGatesAlertsActivity.recyclerviewCheckAlerts.getAdapter() != searched));
        assertEquals(List.of("UP32AB1234", "UP32GH3456"), vehicles());
    }

    @Test
    public void searchWithNoMatchShowsNoRecord() throws Exception {
        open();
        View popup = activity.mypopupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.vehicle_search_edt)).setText("DL01ZZ0000");
        // Kept to check that a search with no match leaves the previous adapter in place and only
        // hides the list.
        Object before = CheckGatesAlertsActivity.recyclerviewCheckAlerts.getAdapter();
        popup.findViewById(R.id.vehicle_search).performClick();
        assertTrue(TestSupport.idleUntil(() -> activity.tv_norecord.getVisibility() == View.VISIBLE));
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, CheckGatesAlertsActivity.recyclerviewCheckAlerts.getVisibility());
        assertEquals(before, CheckGatesAlertsActivity.recyclerviewCheckAlerts.getAdapter());
    }

    @Test
    public void aRefusedSearchShowsTheServersErrorAndFreesTheScreen() throws Exception {
        open();
        View popup = activity.mypopupWindow.getContentView();
        ((EditText) popup.findViewById(R.id.vehicle_search_edt)).setText("   ");
        popup.findViewById(R.id.vehicle_search).performClick();
        assertTrue(TestSupport.idleUntil(() -> "mineral_type, vehicle_no or checking_datetime is required".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void noAlertsShowsNoRecord() throws Exception {
        // A second stand-in whose seed has no alerts, set as the app's main service URL.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8");
        File empty = File.createTempFile("seed", ".json");
        empty.deleteOnExit();
        Files.write(empty.toPath(), seed.replaceFirst("\"alerts\"\\s*:\\s*\\[", "\"alerts\": [], \"unused\": [").getBytes("UTF-8"));
        // Points the second server at the edited seed. The property is cleared in the finally
        // block so it does not stay set for later tests.
        System.setProperty("stub.seed", empty.getPath());
        StubServer noAlerts = StubServer.start(8090);
        try {
            // Saved before signIn and open, so both the sign-in and the screen reach the server on
            // port 8090.
            PrefUtils.saveToPrefs(RuntimeEnvironment.getApplication(), "BASE_URL", "http://127.0.0.1:8090/mcheck/");
            TestSupport.signIn(RuntimeEnvironment.getApplication(), noAlerts, "mo_lucknow");
            open();
            assertEquals(View.VISIBLE, activity.tv_norecord.getVisibility());
            assertEquals(View.GONE, CheckGatesAlertsActivity.recyclerviewCheckAlerts.getVisibility());
            assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        } finally {
            noAlerts.stop();
            System.clearProperty("stub.seed");
        }
    }
}

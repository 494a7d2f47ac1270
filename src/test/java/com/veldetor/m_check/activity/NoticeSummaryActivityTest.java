/*
 * Tests the notice summary screen. Each test starts its own StubServer and stops it in a finally
 * block, as the class has no setup or teardown methods. Date-picking and text-reading helpers come
 * from BarrierUpdatesActivityTest. For an MO the screen lists a date range with footer totals,
 * adds a day's counts through a dialog and exports them; for an HO it lists districts.
 */
package com.veldetor.m_check.activity;

import static android.os.Looper.getMainLooper;
import static com.veldetor.m_check.TestSupport.idleUntil;
import static com.veldetor.m_check.TestSupport.signIn;
import static com.veldetor.m_check.activity.BarrierUpdatesActivityTest.exported;
import static com.veldetor.m_check.activity.BarrierUpdatesActivityTest.pick;
import static com.veldetor.m_check.activity.BarrierUpdatesActivityTest.pickYesterday;
import static com.veldetor.m_check.activity.BarrierUpdatesActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.sqlitehelper.DatabaseForexcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import stubs.server.StubServer;

/** The notice summary card: the MO lists a range, adds the day's counts, exports; the HO sees districts. */
@RunWith(RobolectricTestRunner.class)
public class NoticeSummaryActivityTest {

    @Test
    public void listsRangeAddsDayCountsRefusesMissingCountAndExports() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start(8089);
        try {
            signIn(context, server, "mo_lucknow");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.cv_notice_summary).performClick();   // the dashboard card
            NoticeSummaryActivity a = Robolectric.buildActivity(NoticeSummaryActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // Choosing a start date reloads the list; the wait below ends once yesterday's row
            // heads it.
            pickYesterday(a.findViewById(R.id.date_from));
            DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            String yesterday = LocalDate.now().minusDays(1).format(f), today = LocalDate.now().format(f);
            TextView issued = a.findViewById(R.id.total_noticeissued_footer), custody = a.findViewById(R.id.total_incustody_footer);
            assertTrue(idleUntil(() -> texts(a.findViewById(R.id.recycler_view_notice_summary)).startsWith(yesterday + "|")));
            // Yesterday's server data gives 3 notices issued and 1 vehicle in custody.
            assertEquals("3|1", issued.getText() + "|" + custody.getText());

            a.findViewById(R.id.btn_add).performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            assertEquals(today, ((EditText) add.findViewById(R.id.issue_date)).getText().toString());
            ((EditText) add.findViewById(R.id.noticeissue)).setText("4");
            add.findViewById(R.id.submit_action).performClick();
            // With notices filled but custody empty, the dialog refuses to submit.
            assertEquals("All field are mandatory", ShadowToast.getTextOfLatestToast());
            ((EditText) add.findViewById(R.id.incustody)).setText("2");
            add.findViewById(R.id.submit_action).performClick();
            // Today's counts are added to the footer: 3 + 4 = 7 issued and 1 + 2 = 3 in custody.
            assertTrue(idleUntil(() -> "7|3".equals(issued.getText() + "|" + custody.getText())));
            assertEquals("Successfully updated", ShadowToast.getTextOfLatestToast());
            assertTrue(!add.isShowing());
            // The anomaly total is kept to compare with the exported rows below.
            String anomalies = ((TextView) a.findViewById(R.id.total_anomolies_footer)).getText().toString();

            a.findViewById(R.id.export_to_excel_btn).performClick();
            assertEquals("Successfully Exported", ShadowToast.getTextOfLatestToast());
            // exported reads the sheet's rows as "|"-joined cells: a header, then today's row
            // before yesterday's.
            List<String> rows = exported("_NoticeDetail.xls");
            assertEquals(3, rows.size());
            assertEquals("id|date|district|total_anomalies|total_notice_issued|total_incustody|", rows.get(0));
            assertTrue(rows.get(1), rows.get(1).matches("1\\|" + LocalDate.now() + "\\|Lucknow\\|\\d+\\|4\\|2\\|"));
            assertTrue(rows.get(2), rows.get(2).matches("2\\|" + LocalDate.now().minusDays(1) + "\\|Lucknow\\|\\d+\\|3\\|1\\|"));
            // The footer anomaly total must equal the sum of the two exported rows' anomaly cells.
            assertEquals(anomalies, String.valueOf(Integer.parseInt(rows.get(1).split("\\|")[3]) + Integer.parseInt(rows.get(2).split("\\|")[3])));
            // Exporting empties the notice table it was built from.
            assertTrue(new DatabaseForexcel(context).getAllSavedData_Notice().isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void longRangeKeepsItsFooterTotalsOnScrollingAndAnEmptyRangeShowsZeros() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start(8089);
        try {
            // Adds 26 rows, for 2 to 27 days ago, each with 2 issued and 1 in custody. Over the
            // last 30 days the totals become 52 + 3 = 55 issued and 26 + 1 = 27 in custody,
            // counting yesterday's 3 and 1.
            for (int i = 2; i < 28; i++)   // more days than the screen holds
                server.seed().getAsJsonArray("notice_rows").add(JsonParser.parseString("{\"user_id\": 2, \"date\": \""
                        + LocalDate.now().minusDays(i) + "\", \"total_issue_notice\": 2, \"total_in_custody\": 1}"));
            signIn(context, server, "mo_lucknow");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.cv_notice_summary).performClick();
            NoticeSummaryActivity a = Robolectric.buildActivity(NoticeSummaryActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // On opening, the screen loads the current month; that load must finish before a new
            // range is picked.
            assertTrue(idleUntil(() -> !a.progressDialog.isShowing()));   // this month's list, on opening
            pick(a.findViewById(R.id.date_from), LocalDate.now().minusDays(30));
            View footer = (View) a.findViewById(R.id.total_noticeissued_footer).getParent();
            assertTrue(idleUntil(() -> texts(footer).endsWith("|55|27|")));
            String totals = texts(footer);
            RecyclerView list = a.findViewById(R.id.recycler_view_notice_summary);
            // Thirty 60-pixel steps down, then back to the top. The footer must read as before, so
            // its totals cannot follow whichever rows are on screen.
            for (int step = 0; step < 30; step++) {
                list.scrollBy(0, 60);
                shadowOf(getMainLooper()).idle();
            }
            list.scrollBy(0, -100000);
            shadowOf(getMainLooper()).idle();
            assertEquals(totals, texts(footer));

            pick(a.findViewById(R.id.date_from), LocalDate.now().minusDays(60));
            pick(a.findViewById(R.id.date_to), LocalDate.now().minusDays(45));   // no notices
            // From 60 to 45 days back there are no notices, so the list empties and all three
            // footer totals drop to 0.
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 0));
            assertTrue(texts(footer), texts(footer).endsWith("|0|0|0|"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void hoCardOpensTheDistrictFormAndHomeReturnsToTheDashboard() throws Exception {
        StubServer server = StubServer.start(8089);
        try {
            signIn(RuntimeEnvironment.getApplication(), server, "ho_user");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.cv_notice_summary).performClick();
            NoticeSummaryActivity a = Robolectric.buildActivity(NoticeSummaryActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals("District", ((TextView) a.findViewById(R.id.date_notice_head)).getText().toString());
            assertEquals(View.GONE, a.findViewById(R.id.btn_add).getVisibility());
            pickYesterday(a.findViewById(R.id.date_from));
            assertTrue(idleUntil(() -> texts(a.findViewById(R.id.recycler_view_notice_summary)).startsWith("Lucknow|")));

            a.findViewById(R.id.home_btn).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertTrue(a.isFinishing());
        } finally {
            server.stop();
        }
    }
}

/*
 * Saves two notice summaries and two barrier summaries through DatabaseForexcel on Robolectric's
 * application context. Notices are read back through the helper's list method and barriers through
 * a raw query on its barrier table. The test then checks that each delete method empties only its
 * own table.
 */
package com.veldetor.m_check.sqlitehelper;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.veldetor.m_check.models.BarrierUpdates;
import com.veldetor.m_check.models.NoticeListResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseForexcelTest {

    /**
     * Fixes the district and the other counts, so the two saved notices differ only in date and
     * anomaly count.
     */
    static NoticeListResponseData notice(String date, int anomalies) {
        NoticeListResponseData notice = new NoticeListResponseData();
        notice.setDate(date);
        notice.setDistrictName("Agra");
        notice.setTotalAnomalies(anomalies);
        notice.setTotalIssueNotice(4);
        notice.setTotalInCustody(2);
        return notice;
    }

    static BarrierUpdates.BarrierUpdatesData barrier(String gate) {
        BarrierUpdates.BarrierUpdatesData barrier = new BarrierUpdates.BarrierUpdatesData();
        barrier.setFname(gate);
        barrier.setTotalVhPassed("10");
        barrier.setTotalInspectedVh("7");
        barrier.setWtp("2");
        barrier.setEtp("1");
        return barrier;
    }

    /**
     * Joins each barrier row from column 1 on, skipping column 0, with commas between values and
     * ";" after each row. For example, "Gate 1,10,7,2,1;". An empty table gives "".
     */
    String barrierRows(DatabaseForexcel database) {
        StringBuilder rows = new StringBuilder();
        // Try-with-resources closes the cursor even when an assertion inside fails.
        try (Cursor cursor = database.getReadableDatabase().query(DatabaseForexcel.BARRIERTABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                for (int i = 1; i < cursor.getColumnCount(); i++) {
                    rows.append(cursor.getString(i)).append(i + 1 < cursor.getColumnCount() ? "," : ";");
                }
            }
        }
        return rows.toString();
    }

    @Test
    public void savesListsAndDeletesNoticeAndBarrierRows() {
        DatabaseForexcel database = new DatabaseForexcel(RuntimeEnvironment.getApplication());
        database.SaveNoticeDetailData(notice("2024-03-01", 12));
        database.SaveNoticeDetailData(notice("2024-03-02", 0));
        database.SaveBarrierDetailData(barrier("Gate 1"));
        database.SaveBarrierDetailData(barrier("Gate 2"));

        List<NoticeListResponseData> notices = database.getAllSavedData_Notice();
        assertEquals(2, notices.size());
        NoticeListResponseData first = notices.get(0);
        // The int counts are turned into strings with "" + so they can join with the text fields.
        assertEquals("2024-03-01|Agra|12|4|2", String.join("|", first.getDate(), first.getDistrictName(),
                "" + first.getTotalAnomalies(), "" + first.getTotalIssueNotice(), "" + first.getTotalInCustody()));
        assertEquals("2024-03-02", notices.get(1).getDate());
        assertEquals("Gate 1,10,7,2,1;Gate 2,10,7,2,1;", barrierRows(database));

        // each delete clears its own table only
        database.deleteAllSavedNoticeData();
        assertEquals(0, database.getAllSavedData_Notice().size());
        // split drops the trailing empty string, so "x;y;" gives 2 and shows the barrier rows
        // survived the notice delete.
        assertEquals(2, barrierRows(database).split(";").length);
        database.deleteAllSavedBarrierData();
        assertEquals("", barrierRows(database));
    }
}

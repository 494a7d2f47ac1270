/*
 * Exercises the evidence and observation tables through mCheckDataSource under Robolectric,
 * opening a connection before each test and closing it after. Rows are inserted with arguments
 * built from a prefix and their position, so each stored value can be traced back to the argument
 * that produced it. A reflective helper collects every String getter of a row into a sorted set
 * and compares it with the set the prefix predicts. The update checks then expect each update
 * method to report two changed rows and every row read back to carry the new value.
 */
package com.veldetor.m_check.datasource;

import static org.junit.Assert.assertEquals;

import com.veldetor.m_check.models.Observation;
import com.veldetor.m_check.models.TakeEvidence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class mCheckDataSourceTest {
    /**
     * Assigned in open() and released in close(), so each test uses one connection for its whole
     * run.
     */
    private mCheckDataSource dataSource;

    @Before
    public void open() {
        dataSource = new mCheckDataSource(RuntimeEnvironment.getApplication());
        dataSource.open();
    }

    @After
    public void close() {
        dataSource.close();
    }

    /** The String values all getters of the row give back. */
    static Set<String> values(Object row) throws Exception {
        Set<String> values = new TreeSet<>();
        // getMethods also returns inherited public methods, and the String return check leaves out
        // getClass. A TreeSet keeps one copy of repeated values and throws NullPointerException on
        // null, so every String getter on the row must return non-null.
        for (Method m : row.getClass().getMethods()) {
            if (m.getName().startsWith("get") && m.getParameterCount() == 0 && m.getReturnType() == String.class) {
                values.add((String) m.invoke(row));
            }
        }
        return values;
    }

    /**
     * Starts from the extra values and adds prefix+0 up to prefix+(count-1). For example,
     * expected("a", 3, "x") gives {a0, a1, a2, x}. The values are sorted as strings, so "a10"
     * comes before "a2".
     */
    static Set<String> expected(String prefix, int count, String... more) {
        Set<String> values = new TreeSet<>(List.of(more));
        for (int i = 0; i < count; i++) {
            values.add(prefix + i);
        }
        return values;
    }

    /**
     * Passes p+0 through p+18 in order, so a stored "a11" shows the value came from the twelfth
     * argument.
     */
    void insertEvidence(String p) {
        dataSource.insertmCheckTakeEvidence(p + 0, p + 1, p + 2, p + 3, p + 4, p + 5, p + 6, p + 7, p + 8, p + 9,
                p + 10, p + 11, p + 12, p + 13, p + 14, p + 15, p + 16, p + 17, p + 18);
    }

    /**
     * Applies the update with "/photo.jpg", expects a count of 2, then reads each row's column
     * through the given getter. This only holds while exactly the two rows inserted by the test
     * exist.
     */
    void updatesEveryRow(Function<String, Integer> update, Function<TakeEvidence, String> column) {
        assertEquals(2, (int) update.apply("/photo.jpg"));
        for (TakeEvidence row : dataSource.getTakeEvidenceRecord()) {
            assertEquals("/photo.jpg", column.apply(row));
        }
    }

    @Test
    public void keepsEvidenceRowsAndUpdatesEveryRow() throws Exception {
        insertEvidence("a");
        insertEvidence("b");

        List<TakeEvidence> rows = dataSource.getTakeEvidenceRecord();
        assertEquals(2, rows.size());
        // every value comes back once, with the fixed key and the "0" evidence id the insert adds
        assertEquals(expected("a", 19, "YOUR_CKG_API_KEY", "0"), values(rows.get(0)));
        // Maps argument positions to columns: the first goes to the check source id, the twelfth
        // to the driver name, and the last two to tehsil and geo location.
        assertEquals("a0", rows.get(0).getCheck_source_id());
        assertEquals("a11", rows.get(0).getDriver_name());
        assertEquals("a17", rows.get(0).getTehsil());
        assertEquals("a18", rows.get(0).getGeo_location());

        // The nine photo updates run one after another on the same two rows, each changing one
        // column. The later data check still sees "/photo.jpg" in the front photo column, which
        // shows that earlier updates are kept.
        updatesEveryRow(dataSource::updatetblmCheckTakeEvidencePhotofront, TakeEvidence::getVehicle_photo_front);
        updatesEveryRow(dataSource::updatetblmCheckTakeEvidencePhotoBack, TakeEvidence::getVehicle_photo_back);
        updatesEveryRow(dataSource::updatetblmCheckTakeEvidencePhotoTop, TakeEvidence::getVehicle_photo_top);
        updatesEveryRow(dataSource::updatetblmCheckTakeEvidencePhotoeMM11_document, TakeEvidence::geteMM11_document);
        updatesEveryRow(dataSource::updatetblmCheckTakeEvidencePhotoformC_document, TakeEvidence::getFormC_document);
        updatesEveryRow(dataSource::updatetblmCheckTakeEvidencePhotoistp_document, TakeEvidence::getIstp_document);
        updatesEveryRow(dataSource::updatetblmCheckTakeEvidencePhotooverloadingMineral, TakeEvidence::getOverloadingMineral);
        updatesEveryRow(dataSource::updatetblmCheckTakeEvidencePhotorc_Document, TakeEvidence::getRc_Document);
        updatesEveryRow(dataSource::updatetblmCheckTakeEvidencePhotoother, TakeEvidence::getOther);

        // The seven values must land on both rows in the matching columns. The joined string also
        // checks that the front photo set above is left unchanged.
        assertEquals(2, dataSource.updatetblmCheckTakeEvidenceData("driver", "98", "UP32", "addr", "rem", "geo", "tehsil"));
        for (TakeEvidence row : dataSource.getTakeEvidenceRecord()) {
            assertEquals("driver|98|UP32|addr|rem|geo|tehsil|/photo.jpg", String.join("|", row.getDriver_name(),
                    row.getMobile_no(), row.getVehicle_no(), row.getAddress(), row.getRemark(), row.getGeo_location(),
                    row.getTehsil(), row.getVehicle_photo_front()));
        }
        // The delete returns the number of removed rows, and the table then reads back empty.
        assertEquals(2, dataSource.deletetblmCheckTakeEvidence());
        assertEquals(0, dataSource.getTakeEvidenceRecord().size());
    }

    @Test
    public void keepsObservationRowsAndUpdatesTheirEvidenceId() throws Exception {
        for (String p : new String[]{"a", "b"}) {
            // The observation insert takes 44 arguments, built the same way as p+0 through p+43.
            dataSource.insertmCheckActionObservation(p + 0, p + 1, p + 2, p + 3, p + 4, p + 5, p + 6, p + 7, p + 8, p + 9,
                    p + 10, p + 11, p + 12, p + 13, p + 14, p + 15, p + 16, p + 17, p + 18, p + 19, p + 20, p + 21,
                    p + 22, p + 23, p + 24, p + 25, p + 26, p + 27, p + 28, p + 29, p + 30, p + 31, p + 32, p + 33,
                    p + 34, p + 35, p + 36, p + 37, p + 38, p + 39, p + 40, p + 41, p + 42, p + 43);
        }

        List<Observation> rows = dataSource.getActionObservationRecord();
        assertEquals(2, rows.size());
        // The second row is checked here, and only the fixed key is added to the 44 prefixed
        // values, giving 45 in all.
        assertEquals(expected("b", 44, "YOUR_CKG_API_KEY"), values(rows.get(1)));
        Observation row = rows.get(1);
        // Maps argument 1 to the check source id, 2 to the token, 3 to the vehicle number, 32 to
        // the checking evidence id and 43 to the last column.
        assertEquals("b1|b2|b3|b32|b43", String.join("|", row.getCheck_source_id_ao(), row.getToken_ao(),
                row.getVehicle_no_ao(), row.getChecking_evidence_id_ao(), row.getOv_with_wo_istp()));

        // Sets the checking evidence id on both rows at once, and all rows read back must show
        // "77".
        assertEquals(2, dataSource.updatetblmCheckActionObservationCheckingEvidenceID("77"));
        for (Observation updated : dataSource.getActionObservationRecord()) {
            assertEquals("77", updated.getChecking_evidence_id_ao());
        }
        assertEquals(2, dataSource.deletetblmCheckActionObservation());
    }
}

/*
 * Checks that opening mCheckDataSource on a version 3 database with three columns missing brings
 * those columns back without losing rows. The database is first created normally with one row in
 * each table. It is then reopened directly as a file, the columns are dropped and the stored
 * version is lowered, so the next open through the data source sees an older version. Both tables
 * are read back after that open.
 */
package com.veldetor.m_check.sqlitehelper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.veldetor.m_check.datasource.mCheckDataSource;
import com.veldetor.m_check.models.Observation;
import com.veldetor.m_check.models.TakeEvidence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class mCheckSQLiteHelperTest {

    @Test
    public void upgradeAddsMissingColumnsAndKeepsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // A version 3 database: today's tables without the columns added since, one row in each.
        mCheckDataSource old = new mCheckDataSource(context);
        old.open();
        // Only the source, mine, driver and vehicle arguments are non-null, so the kept values are
        // easy to find after the upgrade.
        old.insertmCheckTakeEvidence("src", "mine", null, null, null, null, null, null, null, null, null,
                "driver", null, "UP32", null, null, null, null, null);
        old.insertmCheckActionObservation("mine", "src", null, "UP32", null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        old.close();
        // Opening the file directly changes the schema without the helper. The name "mCheck.db"
        // has to match the file the data source created.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("mCheck.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("ALTER TABLE " + mCheckSQLiteHelper.tblmCheckTakeEvidence + " DROP COLUMN " + mCheckSQLiteHelper.Tehsil);
        db.execSQL("ALTER TABLE " + mCheckSQLiteHelper.tblmCheckTakeEvidence + " DROP COLUMN " + mCheckSQLiteHelper.GeoLocation);
        db.execSQL("ALTER TABLE " + mCheckSQLiteHelper.tblmCheckActionObservation + " DROP COLUMN " + mCheckSQLiteHelper.Ov_with_wo_istp);
        // Sets SQLite's user_version, which the open that follows compares with the helper's
        // current version.
        db.setVersion(3);
        db.close();

        mCheckDataSource upgraded = new mCheckDataSource(context);
        upgraded.open();
        List<TakeEvidence> evidence = upgraded.getTakeEvidenceRecord();
        List<Observation> observations = upgraded.getActionObservationRecord();
        upgraded.close();

        assertEquals(1, evidence.size());
        // The expected "driver|UP32||" requires the restored columns to read back as empty strings
        // rather than null, because String.join would print null as "null".
        assertEquals("driver|UP32||", String.join("|", evidence.get(0).getDriver_name(), evidence.get(0).getVehicle_no(),
                evidence.get(0).getTehsil(), evidence.get(0).getGeo_location()));
        assertEquals(1, observations.size());
        assertEquals("UP32|", observations.get(0).getVehicle_no_ao() + "|" + observations.get(0).getOv_with_wo_istp());
    }
}

/*
 * Checks how SQLiteToExcel reports an export of a table that does not exist. A Recorder logs each
 * listener call as a string in order, and the test compares that log and checks that no file
 * appeared.
 */
package com.example.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.veldetor.m_check.sqlitehelper.DatabaseForexcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLiteToExcelTest {

    /** Records the listener calls: "start", "done:<path>" or "error". */
    static class Recorder implements SQLiteToExcel.ExportListener {
        /**
         * Kept in call order, so the assertion checks the sequence as well as which callbacks
         * fired.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onCompleted(String filePath) {
            calls.add("done:" + filePath);
        }

        @Override
        public void onError(Exception e) {
            calls.add("error");
        }
    }

    @Test
    public void reportsMissingTableAsErrorAndWritesNoFile() {
        Context context = RuntimeEnvironment.getApplication();
        // Creating the database first means the export fails on the table, not on a missing
        // database.
        new DatabaseForexcel(context).getAllSavedData_Notice(); // the database, without the asked table
        String directory = context.getCacheDir().getPath();

        Recorder missing = new Recorder();
        new SQLiteToExcel(context, "database_for_save", directory).exportSingleTable("no_such_table", "missing.xls", missing);
        // onStart comes before onError, and onCompleted is never called.
        assertEquals(List.of("start", "error"), missing.calls);
        assertTrue(!new File(directory, "missing.xls").exists());
    }
}

package com.example.library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes one table of an app database to an .xls sheet: a header row of the column names, then
 * one row per table row, each value as text. The export runs on the calling thread, so the
 * listener is called on it too.
 */
public class SQLiteToExcel {

    public interface ExportListener {
        void onStart();

        void onCompleted(String filePath);

        void onError(Exception e);
    }

    private final Context context;
    private final String databaseName;
    private final String directory;

    public SQLiteToExcel(Context context, String databaseName, String directory) {
        this.context = context;
        this.databaseName = databaseName;
        this.directory = directory;
    }

    /**
     * onStart always comes first, then exactly one of onError or onCompleted.
     */
    public void exportSingleTable(String table, String fileName, ExportListener listener) {
        listener.onStart();
        File file = new File(directory, fileName);
        // Resources close in reverse order, so the file is written and closed before onCompleted
        // runs. If a step fails after the file was opened, an incomplete file stays behind.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(
                context.getDatabasePath(databaseName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.query(table, null, null, null, null, null, null);
             HSSFWorkbook workbook = new HSSFWorkbook();
             FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet(table);
            Row header = sheet.createRow(0);
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                header.createCell(i).setCellValue(cursor.getColumnName(i));
            }
            // An .xls sheet holds 65536 rows, so a table with more than 65535 rows ends in
            // onError.
            while (cursor.moveToNext()) {
                // Cursor positions start at 0, so the first table row goes to sheet row 1, below
                // the header.
                Row row = sheet.createRow(cursor.getPosition() + 1);
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.createCell(i).setCellValue(cursor.getString(i));
                }
            }
            workbook.write(out);
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        // This call is outside the try, so an exception thrown by onCompleted itself is not
        // reported through onError.
        listener.onCompleted(file.getPath());
    }
}

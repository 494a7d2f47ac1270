/*
 * Keeps two local SQLite tables, noticetable and barriertable, in the database
 * "database_for_save", and saves and clears their rows. Each save method turns a model object into
 * ContentValues and inserts one row. getAllSavedData_Notice reads every notice row back into
 * NoticeListResponseData objects. Every public method opens its own database handle and closes it
 * before returning, so callers share no open connection. A version change drops both tables and
 * recreates them empty.
 */
package com.veldetor.m_check.sqlitehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldetor.m_check.models.BarrierUpdates;
import com.veldetor.m_check.models.NoticeListResponseData;

import java.util.ArrayList;

public class DatabaseForexcel extends SQLiteOpenHelper {
    Context context;
    public DatabaseForexcel(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }
    /**
     * SQLiteOpenHelper uses this as the database file name, so changing it opens a separate, empty
     * database instead of renaming the existing one.
     */
    public static final String DATABASE_NAME = "database_for_save"; //change database name as your choice
    // Database Version
    private static final int DATABASE_VERSION = 4; //change database version as your choice
    //id
    private static final String KEY_ID = "id";
    // 1st table.
    public static final String NOTICETABLE = "noticetable";
    //columns of 1st table.
    private static final String DATE = "date";
    private static final String DISTRICT = "district";
    private static final String TOTAL_ANOMALIES = "total_anomalies";
    private static final String TOTAL_NOTICE_ISSUED = "total_notice_issued";
    private static final String TOTAL_IN_CUSTODY = "total_incustody";
    // 2nd table.
    public static final String BARRIERTABLE = "barriertable";
    //columns of 2nd table.
    private static final String BARRIER = "barrier";
    /**
     * The string value, not the constant name, is the column stored on disk. Changing a value
     * leaves older tables with the previous column name until onUpgrade recreates them.
     */
    private static final String VEHICLEPASSED = "vehivlepassed";
    private static final String VEHICLEINSPECTED = "vehicleinspected";
    private static final String WITHOUTETP = "withoutetp";
    private static final String EXPIREDETP = "expiredetp";
    /**
     * KEY_ID is declared INTEGER PRIMARY KEY, so it aliases SQLite's rowid. The id returned by
     * insert is therefore this column's value.
     */
    private static final String CREATE_NOTICE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + NOTICETABLE + "("
                    + KEY_ID + " INTEGER PRIMARY KEY,"
                    + DATE + " TEXT,"
                    + DISTRICT + " TEXT,"
                    + TOTAL_ANOMALIES + " TEXT,"
                    + TOTAL_NOTICE_ISSUED + " TEXT,"
                    + TOTAL_IN_CUSTODY + " TEXT"
                    + ")";
    private static final String CREATE_BARRIER_TABLE =
            "CREATE TABLE IF NOT EXISTS " + BARRIERTABLE + "("
                    + KEY_ID + " INTEGER PRIMARY KEY,"
                    + BARRIER + " TEXT,"
                    + VEHICLEPASSED + " TEXT,"
                    + VEHICLEINSPECTED + " TEXT,"
                    + WITHOUTETP + " TEXT,"
                    + EXPIREDETP + " TEXT"
                    + ")";
    // Method is called during creation of the database
    @Override
    public void onCreate(SQLiteDatabase database) {
        // Each CREATE runs in its own try block, so a failure on the notice table is only printed
        // and the barrier table is still created.
        try {
            database.execSQL(CREATE_NOTICE_TABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            database.execSQL(CREATE_BARRIER_TABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Method is called during an upgrade of the database, e.g. if you increase
    // the database version
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
        // Both tables are dropped rather than migrated, so raising DATABASE_VERSION discards all
        // saved notice and barrier rows before onCreate rebuilds them.
        database.execSQL("DROP TABLE IF EXISTS " + NOTICETABLE);
        database.execSQL("DROP TABLE IF EXISTS " + BARRIERTABLE);
        onCreate(database);
    }
    /*
     * for first database table saving...
     * */
    public long SaveNoticeDetailData(NoticeListResponseData details) {
        // The handle is closed right after the insert, so the next call to any method here reopens
        // the database.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DATE, details.getDate());
        values.put(DISTRICT, details.getDistrictName());
        values.put(TOTAL_ANOMALIES, details.getTotalAnomalies());
        values.put(TOTAL_NOTICE_ISSUED, details.getTotalIssueNotice());
        values.put(TOTAL_IN_CUSTODY,details.getTotalInCustody());
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, and that value
        // is passed straight to the caller.
        long id = database.insert(NOTICETABLE, null, values);
        database.close();
        return id;
    }
    // get data in arraylist from database.
    public ArrayList<NoticeListResponseData> getAllSavedData_Notice() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + NOTICETABLE;
        Cursor cursor = db.rawQuery(selectQuery, null);
        NoticeListResponseData details;
        ArrayList<NoticeListResponseData> rowList = new ArrayList<>();
        // The loop runs getCount times, and each moveToNext advances from the starting position
        // before the first row. With three rows it visits rows 0, 1 and 2. An empty table skips
        // the loop and returns an empty list.
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                details = new NoticeListResponseData();
                details.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                details.setDistrictName(cursor.getString(cursor.getColumnIndex(DISTRICT)));
                // The count columns are declared TEXT but are read with getInt, so SQLite converts
                // the stored text to an integer when it is read.
                details.setTotalAnomalies(cursor.getInt(cursor.getColumnIndex(TOTAL_ANOMALIES)));
                details.setTotalIssueNotice(cursor.getInt(cursor.getColumnIndex(TOTAL_NOTICE_ISSUED)));
                details.setTotalInCustody(cursor.getInt(cursor.getColumnIndex(TOTAL_IN_CUSTODY)));
                rowList.add(details);
            }
        }
        cursor.close();
        db.close();
        return rowList;
    }
    // Deleting all records from the notice table
    public void deleteAllSavedNoticeData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // This removes the rows but keeps the table. New inserts still work without onCreate
        // running again.
        db.execSQL("delete from " + NOTICETABLE);
        db.close();
    }
    /*
     * for second database table saving...
     * */
    public long SaveBarrierDetailData(BarrierUpdates.BarrierUpdatesData details) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BARRIER, details.getFname());
        values.put(VEHICLEPASSED, details.getTotalVhPassed());
        values.put(VEHICLEINSPECTED, details.getTotalInspectedVh());
        values.put(WITHOUTETP,details.getWtp());
        values.put(EXPIREDETP,details.getEtp());
        // As with the notice table, the returned value is the new row id or -1.
        long id = database.insert(BARRIERTABLE, null, values);
        database.close();
        return id;
    }

    // Deleting all records from the barrier table
    public void deleteAllSavedBarrierData() {
        // Clears only the barrier table. Notice rows stay until deleteAllSavedNoticeData runs.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + BARRIERTABLE);
        db.close();
    }
}

/*
 * Keeps submitted tag mappings in one SQLite table. onCreate builds local_data with an
 * autoincrement id and eight text columns, onUpgrade rebuilds it from scratch, and addLocalData
 * writes one SubmitModel as a new row.
 */
package com.veldetor.m_check.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldetor.m_check.models.SubmitModel;

/**
 * Local copy of each tag mapping that DetailsActivity submits, one row per submission.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "tag_mapping.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_LOCAL_DATA = "local_data";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LOCAL_DATA + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "tag_num TEXT, gclevel TEXT, tare_weight TEXT, vehicle_num TEXT, remark TEXT, "
                + "date TEXT, geolocation TEXT, verification_status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards the stored rows instead of migrating them, and onCreate then
        // recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCAL_DATA);
        onCreate(db);
    }

    public long addLocalData(SubmitModel submitModel) {
        ContentValues values = new ContentValues();
        values.put("tag_num", submitModel.getTag_num());
        values.put("gclevel", submitModel.getGclevel());
        values.put("tare_weight", submitModel.getTare_weight());
        values.put("vehicle_num", submitModel.getVehicle_num());
        values.put("remark", submitModel.getRemark());
        values.put("date", submitModel.getDate());
        values.put("geolocation", submitModel.getGeolocation());
        values.put("verification_status", submitModel.getVerification_status());
        SQLiteDatabase db = getWritableDatabase();
        // insert returns the new row id, or -1 when the row could not be written, and the caller
        // receives that value unchanged.
        long id = db.insert(TABLE_LOCAL_DATA, null, values);
        // The database is closed after every insert, so each call opens it again through
        // getWritableDatabase.
        db.close();
        return id;
    }
}

/*
 * Creates and migrates the local database "mCheck.db", which holds two tables, mCheckTakeEvidence
 * and mCheckActionObservation. Every column except the autoincrement common_id is TEXT. The CREATE
 * statements are assembled from public static column-name constants, and other code can use those
 * constants to build its own queries. onCreate builds both tables for a new install. onUpgrade
 * keeps existing rows and adds only three columns (Tehsil, GeoLocation, Ov_with_wo_istp) when a
 * cursor's column list shows they are absent.
 */
package com.veldetor.m_check.sqlitehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class mCheckSQLiteHelper extends SQLiteOpenHelper {
    private static final String dbName = "mCheck.db";
    /**
     * When this number is higher than the version stored in an existing file, SQLiteOpenHelper
     * calls onUpgrade on the next open. A file with no stored version goes through onCreate
     * instead.
     */
    private static final int version = 4;
    public static String tblmCheckActionObservation = "mCheckActionObservation";
    /**
     * This is an instance field that references static constants declared further down. That works
     * because class initialization assigns all the statics before any constructor runs. The SQL
     * text is fixed when each helper instance is constructed.
     */
    private final String createmCheckActionObservation = "create table " + tblmCheckActionObservation + " (" +
            common_id + " integer primary key autoincrement ," +
            unique_mining_id + " text," +
            check_source_id_ao + " text," +
            ckg_api_key_ao + " text," +
            registration_status + " text," +
            pass_document_type + " text," +
            without_pass_doc + " text," +
            mineral_type + " text," +
            checking_mine_tag_no + " text," +
            vm_mine_tag_mismatch + " text," +
            without_mine_tag + " text," +
            non_functional_mine_tag + " text," +
            unmapped_mine_tag + " text," +
            container_top_height + " text," +
            doc_expired_status + " text," +
            vehicle_no_ao + " text," +
            chacking_datetime + " text," +
            token_ao + " text," +
            expiry_date + " text," +
            with_istp_without_emm11 + " text," +
            with_istp_without_formc + " text," +
            with_emm11_without_istp + " text," +
            with_formc_without_istp + " text," +
            overloading + " text," +
            overloaded_valume + " text," +
            overloaded_unit + " text," +
            anpr_vehicle_no_mismatch + " text," +
            mineral_type_mismatch + " text," +
            source_lat + " text," +
            source_log + " text," +
            send_alert + " text," +
            vehicle_no_as_pre_doc + " text," +
            vehicle_no_as_per_checking + " text," +
            is_face_document + " text," +
            image_file_unmapped_mt_camera_ao + " text," +
            image_file_non_functional_mt_camera_ao + " text," +
            non_functional_tagno + " text," +
            unmapped_tagno + " text," +
            offence_id + " text," +
            remark_action_observation + " text," +
            pass_document_no + " text," +
            transported_volume + " text," +
            unit + " text," +
            doc_mineral_type + " text," +
            Ov_with_wo_istp + " text," +
            checking_evidence_id_ao + " text" + " );";
    public static String tblmCheckTakeEvidence = "mCheckTakeEvidence";
    /**
     * The evidence table uses the names without the _ao suffix (check_source_id, ckg_api_key,
     * token, checking_evidence_id). The observation table above uses the _ao variants.
     */
    private final String createmCheckTakeEvidence = "create table " + tblmCheckTakeEvidence + " (" +
            common_id + " integer primary key autoincrement ," +
            check_source_id + " text," +
            unique_mining_data_id + " text," +
            ckg_api_key + " text," +
            vehicle_photo_front + " text," +
            vehicle_photo_back + " text," +
            vehicle_photo_top + " text," +
            eMM11_document + " text," +
            formC_document + " text," +
            istp_document + " text," +
            overloadingMineral + " text," +
            rc_Document + " text," +
            other + " text," +
            driver_name + " text," +
            mobile_no + " text," +
            vehicle_no + " text," +
            address + " text," +
            token + " text," +
            remark + " text," +
            Tehsil + " text," +
            GeoLocation + " text," +
            checking_evidence_id + " text" + " );";

    public mCheckSQLiteHelper(Context context) {
        super(context, dbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The evidence table is created before the observation table. The two statements share no
        // foreign keys, so either order produces the same schema.
        sqLiteDatabase.execSQL(createmCheckTakeEvidence);
        sqLiteDatabase.execSQL(createmCheckActionObservation);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only when the new version is greater than the old one,
        // so this check passes every time the method is reached from the helper.
        if (newVersion > oldVersion) {
            // add columns missing from older schemas
            Cursor c = null;
            // Only the cursor's column names are used here, and they are available even when the
            // table has no rows. For example, a file from before Tehsil existed gives
            // getColumnIndex(Tehsil) = -1, which triggers the ALTER below.
            c = sqLiteDatabase.rawQuery("SELECT * FROM " + tblmCheckTakeEvidence, null);
            if (c.getColumnIndex(Tehsil) < 0) {
                // Rows that existed before the column was added get '' rather than NULL, because
                // of DEFAULT ''.
                sqLiteDatabase.execSQL("ALTER TABLE " + tblmCheckTakeEvidence + " ADD COLUMN " + Tehsil + " TEXT DEFAULT ''");
            }
            // The Tehsil and GeoLocation checks are independent, so a file that already has one of
            // the columns only gains the other.
            if (c.getColumnIndex(GeoLocation) < 0) {
                sqLiteDatabase.execSQL("ALTER TABLE " + tblmCheckTakeEvidence + " ADD COLUMN " + GeoLocation + " TEXT DEFAULT ''");
            }
            // The same pattern of checking the cursor and then altering the table is repeated for
            // the observation table, each time with its own cursor.
            c.close();

            // The observation table is checked only for Ov_with_wo_istp. Every other column in
            // createmCheckActionObservation must already exist in an upgraded file.
            Cursor observationCursor = sqLiteDatabase.rawQuery("SELECT * FROM " + tblmCheckActionObservation, null);
            if (observationCursor.getColumnIndex(Ov_with_wo_istp) < 0) {
                sqLiteDatabase.execSQL("ALTER TABLE " + tblmCheckActionObservation + " ADD COLUMN " + Ov_with_wo_istp + " TEXT DEFAULT ''");
            }
            observationCursor.close();
        }

    }

    /**
     * These _ao names are columns of mCheckActionObservation. Ov_with_wo_istp is also the column
     * that onUpgrade adds when it is missing.
     */
    public static String token_ao = "token_ao";
    public static String check_source_id_ao = "check_source_id_ao";
    public static String ckg_api_key_ao = "ckg_api_key_ao";
    public static String Ov_with_wo_istp = "Ov_with_wo_istp";

    public static String checking_evidence_id = "checking_evidence_id";

    /**
     * common_id names the primary key in both tables.
     */
    public static String common_id = "common_id";
    public static String token = "token";
    public static String doc_mineral_type = "doc_mineral_type";
    public static String vehicle_no = "vehicle_no";
    public static String driver_name = "driver_name";
    public static String mobile_no = "mobile_no";
    public static String transported_volume = "transported_volume";
    public static String unit = "unit";
    public static String with_istp_without_emm11 = "with_istp_without_emm11";
    public static String with_istp_without_formc = "with_istp_without_formc";
    public static String with_emm11_without_istp = "with_emm11_without_istp";
    public static String with_formc_without_istp = "with_formc_without_istp";
    public static String overloading = "overloading";
    public static String anpr_vehicle_no_mismatch = "anpr_vehicle_no_mismatch";
    public static String mineral_type_mismatch = "mineral_type_mismatch";
    public static String source_lat = "source_lat";
    public static String source_log = "source_log";
    public static String send_alert = "send_alert";
    public static String ckg_api_key = "ckg_api_key";
    public static String check_source_id = "check_source_id";
    public static String unique_mining_data_id = "unique_mining_data_id";
    public static String unique_mining_id = "unique_mining_id";
    public static String container_top_height = "container_top_height";
    public static String doc_expired_status = "doc_expired_status";
    public static String expiry_date = "expiry_date";
    public static String offence_id = "offence_id";
    public static String remark_action_observation = "remark_action_observation";
    public static String address = "address";
    public static String remark = "remark";
    /**
     * Tehsil and GeoLocation appear in the CREATE statement for new installs and are also added by
     * onUpgrade for older files, so both paths end with the same columns.
     */
    public static String Tehsil = "Tehsil";
    public static String GeoLocation = "GeoLocation";
    public static String eMM11_document = "eMM11_document";
    public static String formC_document = "formC_document";
    public static String istp_document = "istp_document";
    public static String image_file_non_functional_mt_camera_ao = "image_file_non_functional_mt_camera_ao";
    public static String image_file_unmapped_mt_camera_ao = "image_file_unmapped_mt_camera_ao";

    public static String vehicle_photo_front = "vehicle_photo_front";
    public static String vehicle_photo_back = "vehicle_photo_back";
    public static String vehicle_photo_top = "vehicle_photo_top";
    /**
     * Each string value is the exact column name on disk, and the constant name matches it
     * character for character. Editing a value here changes only new tables and makes queries on
     * existing files fail with an unknown column.
     */
    public static String overloaded_valume = "overloaded_valume";
    public static String overloaded_unit = "overloaded_unit";
    public static String overloadingMineral = "overloadingMineral";
    public static String rc_Document = "rc_Document";
    public static String other = "other";
    /**
     * The fields are public and not final. Reassigning one before a helper is constructed would
     * change the SQL that instance builds, but not the columns already created in the file.
     */
    public static String chacking_datetime = "chacking_datetime";
    public static String vehicle_no_ao = "vehicle_no_ao";
    public static String registration_status = "registration_status";
    public static String non_functional_tagno = "non_functional_tagno";
    public static String unmapped_tagno = "unmapped_tagno";
    public static String pass_document_no = "pass_document_no";
    public static String mineral_type = "mineral_type";
    public static String checking_mine_tag_no = "checking_mine_tag_no";
    public static String vehicle_no_as_pre_doc = "vehicle_no_as_pre_doc";
    public static String vehicle_no_as_per_checking = "vehicle_no_as_per_checking";
    public static String is_face_document = "is_face_document";
    public static String pass_document_type = "pass_document_type";
    public static String checking_evidence_id_ao = "checking_evidence_id_ao";
    public static String vm_mine_tag_mismatch = "vm_mine_tag_mismatch";
    public static String without_mine_tag = "without_mine_tag";
    public static String non_functional_mine_tag = "non_functional_mine_tag";
    public static String unmapped_mine_tag = "unmapped_mine_tag";
    /**
     * without_pass_doc is the third column of mCheckActionObservation, created right after
     * pass_document_type.
     */
    public static String without_pass_doc = "without_pass_doc";


}

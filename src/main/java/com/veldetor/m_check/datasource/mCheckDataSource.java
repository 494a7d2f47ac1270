/*
 * Stores the results of a vehicle check in a local SQLite database and reads them back. The
 * database has two tables, one for evidence photos and driver details and one for action
 * observations. A caller constructs the object, calls open, inserts one row per table and patches
 * columns with the update methods. It then reads each table back as a list of model objects, can
 * empty a table with the delete methods, and calls close. Every database method goes through the
 * shared sqLiteDatabase field, so open must come first, and each update carries no where clause
 * and changes every row in its table.
 */
package com.veldetor.m_check.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldetor.m_check.models.Observation;
import com.veldetor.m_check.models.TakeEvidence;
import com.veldetor.m_check.sqlitehelper.mCheckSQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class mCheckDataSource {

    /**
     * Built once in the constructor and kept for the object's lifetime; open asks it for the
     * database each time it is called, so table and column names all come from this helper's
     * constants.
     */
    public mCheckSQLiteHelper sqLiteHelper;
    /**
     * Stays null until open runs, so any insert, update, delete or read made before open ends in a
     * NullPointerException when the field is dereferenced.
     */
    SQLiteDatabase sqLiteDatabase;
    Context context;

    /**
     * Only creates the helper; SQLiteOpenHelper does not open or create the database file in its
     * constructor, so no disk work happens until open.
     */
    public mCheckDataSource(Context context) {
        this.context = context;
        this.sqLiteHelper = new mCheckSQLiteHelper(context);
    }

    /**
     * getWritableDatabase may create or upgrade the database through the helper's callbacks the
     * first time, so this call can be slow and is where a schema failure would surface.
     */
    public void open() {
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
    }

    /**
     * Fails with a NullPointerException if open was never called; after it runs, the other methods
     * cannot use the closed handle until open is called again.
     */
    public void close() {
        sqLiteDatabase.close();
    }

    /**
     * Builds a new formatter on every call and uses the device's default time zone. For example,
     * 3:05:09 in the afternoon on day 7 of month 3 yields a string that starts "07/03/" and ends "
     * 15:05:09".
     */
    public String getCurrentDate() {

        // The "HH" pattern counts hours from 00 to 23. The English locale keeps the digits in ASCII
        // whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", new java.util.Locale("en"));
        return sdf.format(new Date());
    }

    /**
     * Passing null as the where clause removes every row of the evidence table, not just a single
     * record.
     */
    public int deletetblmCheckTakeEvidence() {
        return sqLiteDatabase.delete(mCheckSQLiteHelper.tblmCheckTakeEvidence, null, null);
    }

    /**
     * Same as the evidence delete but for the observation table: the null where clause clears all
     * of its rows.
     */
    public int deletetblmCheckActionObservation() {
        return sqLiteDatabase.delete(mCheckSQLiteHelper.tblmCheckActionObservation, null, null);
    }

    /**
     * Each argument is a String and is bound by position, so swapping two arguments in a call
     * still compiles and silently stores values in the wrong columns. A null argument is stored as
     * SQL NULL.
     */
    public long insertmCheckTakeEvidence(String check_source_id, String unique_mining_data_id, String image_body_vehicle_photo_front,
                                         String image_body_vehicle_photo_back, String image_body_vehicle_photo_top,
                                         String image_body_eMM11_document, String image_body_FormC_document,
                                         String image_body_ISTP_document, String image_body_OverloadingMineral,
                                         String image_body_RCDocument, String image_body_Other, String driver_name,
                                         String mobile_no, String vehicle_no, String address,String Remark,String token,
                                        String tahsil,String geo_location) {
        // A fresh ContentValues per call, keyed by the helper's column-name constants, so the
        // order of the put calls does not matter to SQLite.
        ContentValues contentValues = new ContentValues();
        contentValues.put(mCheckSQLiteHelper.check_source_id, check_source_id);
        contentValues.put(mCheckSQLiteHelper.unique_mining_data_id, unique_mining_data_id);
        // The key column gets the same fixed literal on every insert; no parameter feeds it.
        contentValues.put(mCheckSQLiteHelper.ckg_api_key, "YOUR_CKG_API_KEY");
        contentValues.put(mCheckSQLiteHelper.vehicle_photo_front, image_body_vehicle_photo_front);
        contentValues.put(mCheckSQLiteHelper.vehicle_photo_back, image_body_vehicle_photo_back);
        contentValues.put(mCheckSQLiteHelper.vehicle_photo_top, image_body_vehicle_photo_top);
        contentValues.put(mCheckSQLiteHelper.eMM11_document, image_body_eMM11_document);
        contentValues.put(mCheckSQLiteHelper.formC_document, image_body_FormC_document);
        contentValues.put(mCheckSQLiteHelper.istp_document, image_body_ISTP_document);
        contentValues.put(mCheckSQLiteHelper.overloadingMineral, image_body_OverloadingMineral);
        contentValues.put(mCheckSQLiteHelper.rc_Document, image_body_RCDocument);
        contentValues.put(mCheckSQLiteHelper.other, image_body_Other);
        contentValues.put(mCheckSQLiteHelper.driver_name, driver_name);
        contentValues.put(mCheckSQLiteHelper.mobile_no, mobile_no);
        contentValues.put(mCheckSQLiteHelper.vehicle_no, vehicle_no);
        contentValues.put(mCheckSQLiteHelper.address, address);
        // The Remark parameter comes before token in the signature, but the two are stored by key,
        // so this reversed put order has no effect.
        contentValues.put(mCheckSQLiteHelper.token, token);
        contentValues.put(mCheckSQLiteHelper.remark, Remark);
        // Each new evidence row starts with the text "0" here; none of this class's update methods
        // change this column in this table afterwards.
        contentValues.put(mCheckSQLiteHelper.checking_evidence_id, "0");
        // The tahsil parameter is written under the helper's Tehsil column name.
        contentValues.put(mCheckSQLiteHelper.Tehsil, tahsil);
        contentValues.put(mCheckSQLiteHelper.GeoLocation, geo_location);

        // SQLiteDatabase.insert reports failure by returning -1 instead of throwing; otherwise the
        // result is the new row ID.
        return sqLiteDatabase.insert(mCheckSQLiteHelper.tblmCheckTakeEvidence, null, contentValues);
    }

    /**
     * Writes one observation row from positional String arguments, so the order at each call site
     * must match this signature exactly. Several parameters, such as token and vehicle_no, appear
     * in a different order here than in the put calls below.
     */
    public long insertmCheckActionObservation(String unique_mining_id, String check_source_id, String token, String vehicle_no,
                                              String registration_status, String pass_document_type,
                                              String without_pass_doc, String mineral_type, String checking_mine_tag_no,
                                              String vm_mine_tag_mismatch, String without_mine_tag,
                                              String non_functional_mine_tag, String unmapped_mine_tag,
                                              String container_top_height, String doc_expired_status,
                                              String chacking_datetime, String expiry_date,
                                              String with_istp_without_emm11, String with_istp_without_formc,
                                              String with_emm11_without_istp, String with_formc_without_istp,
                                              String overloading, String overloaded_valume, String overloaded_unit,
                                              String anpr_vehicle_no_mismatch, String mineral_type_mismatch,
                                              String source_lat, String source_log, String send_alert,
                                              String vehicle_no_as_pre_doc, String vehicle_no_as_per_checking,
                                              String is_face_document, String checking_evidence_id,
                                              String image_file_unmapped_mt_camera,
                                              String image_file_non_functional_mt_camera,
                                              String non_functional_tagno,String unmapped_tagno,String offence_id,
                                              String remark_action_observation,String pass_document_no,
                                              String transported_volume,String unit,String doc_mineral_type,String Ov_with_wo_istp)
    {
        // Keys are the observation table's column constants; many carry an _ao suffix so they
        // differ from the similar names used by the evidence table.
        ContentValues contentValues = new ContentValues();
        contentValues.put(mCheckSQLiteHelper.unique_mining_id, unique_mining_id);
        contentValues.put(mCheckSQLiteHelper.check_source_id_ao, check_source_id);
        // The key column again receives a fixed literal, not a caller value.
        contentValues.put(mCheckSQLiteHelper.ckg_api_key_ao, "YOUR_CKG_API_KEY");
        contentValues.put(mCheckSQLiteHelper.registration_status, registration_status);
        contentValues.put(mCheckSQLiteHelper.pass_document_type, pass_document_type);
        contentValues.put(mCheckSQLiteHelper.without_pass_doc, without_pass_doc);
        contentValues.put(mCheckSQLiteHelper.mineral_type, mineral_type);
        contentValues.put(mCheckSQLiteHelper.checking_mine_tag_no, checking_mine_tag_no);
        contentValues.put(mCheckSQLiteHelper.vm_mine_tag_mismatch, vm_mine_tag_mismatch);
        contentValues.put(mCheckSQLiteHelper.without_mine_tag, without_mine_tag);
        contentValues.put(mCheckSQLiteHelper.non_functional_mine_tag, non_functional_mine_tag);
        contentValues.put(mCheckSQLiteHelper.unmapped_mine_tag, unmapped_mine_tag);
        contentValues.put(mCheckSQLiteHelper.container_top_height, container_top_height);
        contentValues.put(mCheckSQLiteHelper.doc_expired_status, doc_expired_status);
        // vehicle_no is the fourth parameter but goes into the vehicle_no_ao column.
        contentValues.put(mCheckSQLiteHelper.vehicle_no_ao, vehicle_no);
        contentValues.put(mCheckSQLiteHelper.chacking_datetime, chacking_datetime);
        // token, the third parameter, is stored in token_ao.
        contentValues.put(mCheckSQLiteHelper.token_ao, token);
        contentValues.put(mCheckSQLiteHelper.expiry_date, expiry_date);
        contentValues.put(mCheckSQLiteHelper.with_istp_without_emm11, with_istp_without_emm11);
        contentValues.put(mCheckSQLiteHelper.with_istp_without_formc, with_istp_without_formc);
        contentValues.put(mCheckSQLiteHelper.with_emm11_without_istp, with_emm11_without_istp);
        contentValues.put(mCheckSQLiteHelper.with_formc_without_istp, with_formc_without_istp);
        contentValues.put(mCheckSQLiteHelper.overloading, overloading);
        contentValues.put(mCheckSQLiteHelper.overloaded_valume, overloaded_valume);
        contentValues.put(mCheckSQLiteHelper.overloaded_unit, overloaded_unit);
        contentValues.put(mCheckSQLiteHelper.anpr_vehicle_no_mismatch, anpr_vehicle_no_mismatch);
        contentValues.put(mCheckSQLiteHelper.mineral_type_mismatch, mineral_type_mismatch);
        contentValues.put(mCheckSQLiteHelper.source_lat, source_lat);
        contentValues.put(mCheckSQLiteHelper.source_log, source_log);
        contentValues.put(mCheckSQLiteHelper.send_alert, send_alert);
        contentValues.put(mCheckSQLiteHelper.vehicle_no_as_pre_doc, vehicle_no_as_pre_doc);
        contentValues.put(mCheckSQLiteHelper.vehicle_no_as_per_checking, vehicle_no_as_per_checking);
        contentValues.put(mCheckSQLiteHelper.is_face_document, is_face_document);
        // Unlike the evidence insert, this evidence id comes from the caller; the
        // CheckingEvidenceID update further down can later overwrite it in every row.
        contentValues.put(mCheckSQLiteHelper.checking_evidence_id_ao, checking_evidence_id);
        contentValues.put(mCheckSQLiteHelper.image_file_unmapped_mt_camera_ao, image_file_unmapped_mt_camera);
        contentValues.put(mCheckSQLiteHelper.image_file_non_functional_mt_camera_ao, image_file_non_functional_mt_camera);
        contentValues.put(mCheckSQLiteHelper.non_functional_tagno, non_functional_tagno);
        contentValues.put(mCheckSQLiteHelper.unmapped_tagno, unmapped_tagno);
        contentValues.put(mCheckSQLiteHelper.offence_id, offence_id);
        contentValues.put(mCheckSQLiteHelper.remark_action_observation, remark_action_observation);
        contentValues.put(mCheckSQLiteHelper.pass_document_no, pass_document_no);
        contentValues.put(mCheckSQLiteHelper.transported_volume, transported_volume);
        contentValues.put(mCheckSQLiteHelper.unit, unit);
        contentValues.put(mCheckSQLiteHelper.doc_mineral_type, doc_mineral_type);
        // The Ov_with_wo_istp parameter and column share the same name.
        contentValues.put(mCheckSQLiteHelper.Ov_with_wo_istp,Ov_with_wo_istp);

        // Returns the new row ID, or -1 if SQLite rejected the row.
        return sqLiteDatabase.insert(mCheckSQLiteHelper.tblmCheckActionObservation, null, contentValues);
    }

    /**
     * Loads the whole observation table into Observation objects, copying back the same columns
     * that the insert writes, each as a String.
     */
    public List<Observation> getActionObservationRecord() {
        List<Observation> records = new ArrayList<>();
        // There is no WHERE or ORDER BY, so every row is returned, in whatever order SQLite yields
        // them.
        String selectQuery = "Select * from " + mCheckSQLiteHelper.tblmCheckActionObservation;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // On an empty table moveToFirst fails and the cursor is already after the last row, so the
        // loop is skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Observation observation = new Observation();
            // Each column is located by name through getColumnIndex, so the table's physical
            // column order does not matter; a name absent from the result gives index -1.
            observation.setUnique_mining_id(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.unique_mining_id)));
            observation.setCheck_source_id_ao(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.check_source_id_ao)));
            observation.setCkg_api_key_ao(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.ckg_api_key_ao)));
            observation.setRegistration_status(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.registration_status)));
            observation.setPass_document_type(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.pass_document_type)));
            observation.setWithout_pass_doc(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.without_pass_doc)));
            observation.setMineral_type(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.mineral_type)));
            observation.setChecking_mine_tag_no(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.checking_mine_tag_no)));
            observation.setVm_mine_tag_mismatch(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.vm_mine_tag_mismatch)));
            observation.setWithout_mine_tag(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.without_mine_tag)));
            observation.setNon_functional_mine_tag(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.non_functional_mine_tag)));
            observation.setUnmapped_mine_tag(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.unmapped_mine_tag)));
            observation.setContainer_top_height(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.container_top_height)));
            observation.setDoc_expired_status(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.doc_expired_status)));
            observation.setVehicle_no_ao(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.vehicle_no_ao)));
            observation.setChacking_datetime(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.chacking_datetime)));
            observation.setToken_ao(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.token_ao)));
            observation.setExpiry_date(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.expiry_date)));
            observation.setWith_istp_without_emm11(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.with_istp_without_emm11)));
            observation.setWith_istp_without_formc(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.with_istp_without_formc)));
            observation.setWith_emm11_without_istp(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.with_emm11_without_istp)));
            observation.setWith_formc_without_istp(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.with_formc_without_istp)));
            observation.setOverloading(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.overloading)));
            observation.setOverloaded_valume(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.overloaded_valume)));
            observation.setOverloaded_unit(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.overloaded_unit)));
            observation.setAnpr_vehicle_no_mismatch(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.anpr_vehicle_no_mismatch)));
            observation.setMineral_type_mismatch(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.mineral_type_mismatch)));
            observation.setSource_lat(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.source_lat)));
            observation.setSource_log(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.source_log)));
            observation.setSend_alert(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.send_alert)));
            observation.setVehicle_no_as_pre_doc(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.vehicle_no_as_pre_doc)));
            observation.setVehicle_no_as_per_checking(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.vehicle_no_as_per_checking)));
            observation.setIs_face_document(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.is_face_document)));
            observation.setChecking_evidence_id_ao(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.checking_evidence_id_ao)));
            observation.setImage_file_unmapped_mt_camera_ao(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.image_file_unmapped_mt_camera_ao)));
            observation.setImage_file_non_functional_mt_camera_ao(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.image_file_non_functional_mt_camera_ao)));
            observation.setNon_functional_tagno(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.non_functional_tagno)));
            observation.setUnmapped_tagno(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.unmapped_tagno)));
            observation.setOffence_id(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.offence_id)));
            observation.setRemark_action_observation(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.remark_action_observation)));
            observation.setPass_document_no(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.pass_document_no)));
            observation.setTransported_volume(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.transported_volume)));
            observation.setUnit(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.unit)));
            observation.setDoc_mineral_type(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.doc_mineral_type)));
            observation.setOv_with_wo_istp(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.Ov_with_wo_istp)));
            // The loop creates a new Observation for each row, so the list holds one independent
            // object per row.
            records.add(observation);
            cursor.moveToNext();
        }
        // Closes the cursor only after the loop ends normally, releasing its window before the
        // list is returned.
        cursor.close();
        return records;

    }

    /**
     * Sets the front-photo path on every evidence row, because the where clause is null. This acts
     * as editing the current record only while the table holds one row.
     */
    public int updatetblmCheckTakeEvidencePhotofront(String photoPathFront) {
        ContentValues valuesFunUpdate = new ContentValues();
        valuesFunUpdate.put(mCheckSQLiteHelper.vehicle_photo_front, photoPathFront);
        // update returns the number of rows changed, for example 2 if the table held two rows, and
        // 0 on an empty table.
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckTakeEvidence, valuesFunUpdate, null, null);
    }

    /**
     * Replaces the back-photo path in all evidence rows and returns how many rows changed.
     */
    public int updatetblmCheckTakeEvidencePhotoBack(String photoPathBack) {
        ContentValues valuesFunUpdate = new ContentValues();
        valuesFunUpdate.put(mCheckSQLiteHelper.vehicle_photo_back, photoPathBack);
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckTakeEvidence, valuesFunUpdate, null, null);
    }

    /**
     * Replaces the top-photo path in all evidence rows.
     */
    public int updatetblmCheckTakeEvidencePhotoTop(String photoPathTop) {
        ContentValues valuesFunUpdate = new ContentValues();
        valuesFunUpdate.put(mCheckSQLiteHelper.vehicle_photo_top, photoPathTop);
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckTakeEvidence, valuesFunUpdate, null, null);
    }

    /**
     * Replaces the eMM11 document image path in every evidence row.
     */
    public int updatetblmCheckTakeEvidencePhotoeMM11_document(String photoPatheMM11_document) {
        ContentValues valuesFunUpdate = new ContentValues();
        valuesFunUpdate.put(mCheckSQLiteHelper.eMM11_document, photoPatheMM11_document);
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckTakeEvidence, valuesFunUpdate, null, null);
    }

    /**
     * Replaces the formC document image path in every evidence row.
     */
    public int updatetblmCheckTakeEvidencePhotoformC_document(String photoPathformC_document) {
        ContentValues valuesFunUpdate = new ContentValues();
        valuesFunUpdate.put(mCheckSQLiteHelper.formC_document, photoPathformC_document);
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckTakeEvidence, valuesFunUpdate, null, null);
    }

    /**
     * Replaces the ISTP document image path in every evidence row.
     */
    public int updatetblmCheckTakeEvidencePhotoistp_document(String photoPathistp_document) {
        ContentValues valuesFunUpdate = new ContentValues();
        valuesFunUpdate.put(mCheckSQLiteHelper.istp_document, photoPathistp_document);
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckTakeEvidence, valuesFunUpdate, null, null);
    }

    /**
     * Replaces the overloadingMineral image path in every evidence row.
     */
    public int updatetblmCheckTakeEvidencePhotooverloadingMineral(String photoPathoverloadingMineral) {
        ContentValues valuesFunUpdate = new ContentValues();
        valuesFunUpdate.put(mCheckSQLiteHelper.overloadingMineral, photoPathoverloadingMineral);
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckTakeEvidence, valuesFunUpdate, null, null);
    }

    /**
     * Replaces the rc_Document image path in every evidence row.
     */
    public int updatetblmCheckTakeEvidencePhotorc_Document(String photoPathrc_Document) {
        ContentValues valuesFunUpdate = new ContentValues();
        valuesFunUpdate.put(mCheckSQLiteHelper.rc_Document, photoPathrc_Document);
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckTakeEvidence, valuesFunUpdate, null, null);
    }

    /**
     * Replaces the path in the other column for every evidence row.
     */
    public int updatetblmCheckTakeEvidencePhotoother(String photoPathother) {
        ContentValues valuesFunUpdate = new ContentValues();
        valuesFunUpdate.put(mCheckSQLiteHelper.other, photoPathother);
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckTakeEvidence, valuesFunUpdate, null, null);
    }

    /**
     * Rewrites the driver and location text columns in every evidence row in one update. Photo
     * paths, ids, the key column and token are left as they are.
     */
    public int updatetblmCheckTakeEvidenceData(String driver_name, String mobile_number, String vehicle_number,
                                               String address,String remark,String location,String Tehsil) {
        ContentValues values = new ContentValues();
        values.put(mCheckSQLiteHelper.driver_name, driver_name);
        values.put(mCheckSQLiteHelper.mobile_no, mobile_number);
        values.put(mCheckSQLiteHelper.vehicle_no, vehicle_number);
        values.put(mCheckSQLiteHelper.address, address);
        values.put(mCheckSQLiteHelper.remark, remark);
        // The location argument goes to the GeoLocation column, which the insert fills from
        // geo_location.
        values.put(mCheckSQLiteHelper.GeoLocation,location);
        values.put(mCheckSQLiteHelper.Tehsil,Tehsil);
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckTakeEvidence, values, null, null);
    }

    /**
     * Acts on the observation table, not the evidence table, and overwrites
     * checking_evidence_id_ao in all of its rows with the given value.
     */
    public int updatetblmCheckActionObservationCheckingEvidenceID(String CheckingEvidenceID) {
        ContentValues valuesFunUpdate = new ContentValues();
        valuesFunUpdate.put(mCheckSQLiteHelper.checking_evidence_id_ao, CheckingEvidenceID);
        return sqLiteDatabase.update(mCheckSQLiteHelper.tblmCheckActionObservation, valuesFunUpdate, null, null);
    }

    /**
     * Reads every evidence row into a TakeEvidence object, covering the same columns the evidence
     * insert writes.
     */
    public List<TakeEvidence> getTakeEvidenceRecord() {
        List<TakeEvidence> records = new ArrayList<>();
        String selectQuery = "Select * from " + mCheckSQLiteHelper.tblmCheckTakeEvidence;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // An empty table yields an empty list, because the cursor is already after the last row
        // when moveToFirst fails.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TakeEvidence evidence = new TakeEvidence();
            evidence.setCheck_source_id(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.check_source_id)));
            evidence.setUnique_mining_data_id(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.unique_mining_data_id)));
            evidence.setCkg_api_key(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.ckg_api_key)));
            evidence.setVehicle_photo_front(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.vehicle_photo_front)));
            evidence.setVehicle_photo_back(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.vehicle_photo_back)));
            evidence.setVehicle_photo_top(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.vehicle_photo_top)));
            evidence.seteMM11_document(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.eMM11_document)));
            evidence.setFormC_document(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.formC_document)));
            evidence.setIstp_document(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.istp_document)));
            evidence.setOverloadingMineral(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.overloadingMineral)));
            evidence.setRc_Document(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.rc_Document)));
            evidence.setOther(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.other)));
            evidence.setDriver_name(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.driver_name)));
            evidence.setMobile_no(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.mobile_no)));
            evidence.setVehicle_no(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.vehicle_no)));
            evidence.setAddress(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.address)));
            evidence.setToken(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.token)));
            evidence.setRemark(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.remark)));
            // Returned as text; in this class only the insert writes it, always as "0".
            evidence.setChecking_evidence_id(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.checking_evidence_id)));
            evidence.setTehsil(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.Tehsil)));
            evidence.setGeo_location(cursor.getString(cursor.getColumnIndex(mCheckSQLiteHelper.GeoLocation)));
            records.add(evidence);
            cursor.moveToNext();
        }
        // Closed after the loop, as in the observation reader, before the list is handed back.
        cursor.close();
        return records;
    }
}

/*
 * Holds one checking-evidence record as twenty-one String fields, each with a getter and a setter,
 * and no other logic. Every field starts as null, and each setter stores its argument exactly as
 * given, with no trimming, validation or copying. A caller can therefore fill the record in any
 * order and read back exactly what it set. Unlike the other models here it has no Gson
 * annotations, so nothing in it maps Java names to external keys.
 */
package com.veldetor.m_check.models;

/**
 * A plain mutable bean with an implicit no-argument constructor. The setters write fields directly
 * with no synchronisation, so one instance filled from several threads needs outside coordination.
 */
public class TakeEvidence {
    /**
     * This field, check_source_id and checking_evidence_id are held as text, not numbers, so ids
     * with leading zeros or non-digit characters are kept as set.
     */
    private String unique_mining_data_id;
    private String tehsil;
    private String check_source_id;
    /**
     * Location is a single String and is never split into parts here, so its format is whatever
     * the caller stores.
     */
    private String geo_location;
    /**
     * The three photo fields and the document fields below are all Strings; this class does not
     * read, load or check what they hold.
     */
    private String vehicle_photo_front;
    private String vehicle_photo_back;
    private String vehicle_photo_top;
    private String eMM11_document;
    private String formC_document;
    private String istp_document;
    private String overloadingMineral;
    private String rc_Document;
    private String other;
    private String driver_name;
    private String mobile_no;
    private String vehicle_no;
    private String address;
    /**
     * ckg_api_key and token are held like any other field; no getter masks or clears them.
     */
    private String ckg_api_key;
    private String token;
    /**
     * Free text that stays null until set; an empty string is kept and stays distinct from null.
     */
    private String remark;
    private String checking_evidence_id;

    public String getTehsil() {
        return tehsil;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public String getGeo_location() {
        return geo_location;
    }

    public void setGeo_location(String geo_location) {
        this.geo_location = geo_location;
    }

    public String getCheck_source_id() {
        return check_source_id;
    }

    public void setCheck_source_id(String check_source_id) {
        this.check_source_id = check_source_id;
    }

    public String getUnique_mining_data_id() {
        return unique_mining_data_id;
    }

    public void setUnique_mining_data_id(String unique_mining_data_id) {
        this.unique_mining_data_id = unique_mining_data_id;
    }

    public String getCkg_api_key() {
        return ckg_api_key;
    }

    public void setCkg_api_key(String ckg_api_key) {
        this.ckg_api_key = ckg_api_key;
    }

    public String getVehicle_photo_front() {
        return vehicle_photo_front;
    }

    public void setVehicle_photo_front(String vehicle_photo_front) {
        this.vehicle_photo_front = vehicle_photo_front;
    }

    public String getVehicle_photo_back() {
        return vehicle_photo_back;
    }

    public void setVehicle_photo_back(String vehicle_photo_back) {
        this.vehicle_photo_back = vehicle_photo_back;
    }

    public String getVehicle_photo_top() {
        return vehicle_photo_top;
    }

    public void setVehicle_photo_top(String vehicle_photo_top) {
        this.vehicle_photo_top = vehicle_photo_top;
    }

    /**
     * The accessors keep the field's lower-case leading letter, giving geteMM11_document and
     * seteMM11_document rather than getEMM11_document. Callers, and any reflection keyed on method
     * names, must use this exact spelling.
     */
    public String geteMM11_document() {
        return eMM11_document;
    }

    public void seteMM11_document(String eMM11_document) {
        this.eMM11_document = eMM11_document;
    }

    public String getFormC_document() {
        return formC_document;
    }

    public void setFormC_document(String formC_document) {
        this.formC_document = formC_document;
    }

    public String getIstp_document() {
        return istp_document;
    }

    public void setIstp_document(String istp_document) {
        this.istp_document = istp_document;
    }

    public String getOverloadingMineral() {
        return overloadingMineral;
    }

    public void setOverloadingMineral(String overloadingMineral) {
        this.overloadingMineral = overloadingMineral;
    }

    public String getRc_Document() {
        return rc_Document;
    }

    public void setRc_Document(String rc_Document) {
        this.rc_Document = rc_Document;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getVehicle_no() {
        return vehicle_no;
    }

    public void setVehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChecking_evidence_id() {
        return checking_evidence_id;
    }

    public void setChecking_evidence_id(String checking_evidence_id) {
        this.checking_evidence_id = checking_evidence_id;
    }
}

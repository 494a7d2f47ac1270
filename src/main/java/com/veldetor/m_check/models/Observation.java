/*
 * Holds the values gathered for one checking record as plain String fields with a getter and
 * setter each: tag numbers, vehicle numbers, document and pass details, mineral types, mismatch
 * and overloading markers, volumes and units, source_lat and source_log, image file fields, time
 * stamps, and token and key strings. Nothing here parses, validates or links fields; every setter
 * stores what it is given, null included, and every getter returns the stored reference. No field
 * carries @SerializedName, so a JSON library mapping by field name would use the Java names
 * exactly as spelled.
 */
package com.veldetor.m_check.models;

public class Observation {
    /**
     * Declared without an initializer, like every field here, so each value is null until its
     * setter runs; callers must treat null as not recorded.
     */
    private String checking_mine_tag_no;
    private String checking_evidence_id_ao;
    private String image_file_non_functional_mt_camera_ao;
    private String image_file_unmapped_mt_camera_ao;
    private String vehicle_no_as_per_checking;
    /**
     * The volume and its unit are separate strings with no numeric type, so any arithmetic or
     * comparison needs parsing by the caller, and nothing stops one being set without the other.
     */
    private String unit;
    private String transported_volume;

    public String getOv_with_wo_istp() {
        return ov_with_wo_istp;
    }

    public void setOv_with_wo_istp(String ov_with_wo_istp) {
        this.ov_with_wo_istp = ov_with_wo_istp;
    }

    /**
     * Held as a single String here, while Offence.Config keeps a field of the same name as a list
     * of integers; moving a value between the two needs an explicit conversion.
     */
    private String ov_with_wo_istp;


    public String getDoc_mineral_type() {
        return doc_mineral_type;
    }

    public void setDoc_mineral_type(String doc_mineral_type) {
        this.doc_mineral_type = doc_mineral_type;
    }

    /**
     * Kept apart from mineral_type; the class stores both and leaves any comparison between them
     * to its callers.
     */
    private String doc_mineral_type;

    public String getOffence_id() {
        return offence_id;
    }

    public void setOffence_id(String offence_id) {
        this.offence_id = offence_id;
    }

    /**
     * A String, while Offence.OffenceData holds its id as an Integer, so matching an offence
     * record against this value needs a conversion on one side.
     */
    private String offence_id;

    public String getRemark_action_observation() {
        return remark_action_observation;
    }

    public void setRemark_action_observation(String remark_action_observation) {
        this.remark_action_observation = remark_action_observation;
    }

    private String remark_action_observation;

    public String getPass_document_no() {
        return pass_document_no;
    }

    public void setPass_document_no(String pass_document_no) {
        this.pass_document_no = pass_document_no;
    }

    private String pass_document_no;

    public String getTransported_volume() {
        return transported_volume;
    }

    public void setTransported_volume(String transported_volume) {
        this.transported_volume = transported_volume;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNon_functional_tagno() {
        return non_functional_tagno;
    }

    public void setNon_functional_tagno(String non_functional_tagno) {
        this.non_functional_tagno = non_functional_tagno;
    }

    public String getUnmapped_tagno() {
        return unmapped_tagno;
    }

    public void setUnmapped_tagno(String unmapped_tagno) {
        this.unmapped_tagno = unmapped_tagno;
    }

    /**
     * Stored independently of non_functional_mine_tag and unmapped_mine_tag; nothing here requires
     * one to be set when the other is.
     */
    private String non_functional_tagno;
    private String unmapped_tagno;
    public String getUnique_mining_id() {
        return unique_mining_id;
    }

    public void setUnique_mining_id(String unique_mining_id) {
        this.unique_mining_id = unique_mining_id;
    }

    public String getCheck_source_id_ao() {
        return check_source_id_ao;
    }

    public void setCheck_source_id_ao(String check_source_id_ao) {
        this.check_source_id_ao = check_source_id_ao;
    }

    public String getCkg_api_key_ao() {
        return ckg_api_key_ao;
    }

    public void setCkg_api_key_ao(String ckg_api_key_ao) {
        this.ckg_api_key_ao = ckg_api_key_ao;
    }

    private String unique_mining_id;
    private String check_source_id_ao;
    private String ckg_api_key_ao;

    public String getRegistration_status() {
        return registration_status;
    }

    public void setRegistration_status(String registration_status) {
        this.registration_status = registration_status;
    }

    /**
     * Status values are free text; no allowed set is enforced, so comparisons must match the exact
     * strings the producer uses, including case.
     */
    private String registration_status;

    public String getPass_document_type() {
        return pass_document_type;
    }

    public void setPass_document_type(String pass_document_type) {
        this.pass_document_type = pass_document_type;
    }

    private String pass_document_type;

    public String getWithout_pass_doc() {
        return without_pass_doc;
    }

    public void setWithout_pass_doc(String without_pass_doc) {
        this.without_pass_doc = without_pass_doc;
    }

    private String without_pass_doc;

    public String getMineral_type() {
        return mineral_type;
    }

    public void setMineral_type(String mineral_type) {
        this.mineral_type = mineral_type;
    }

    private String mineral_type;

    public String getChecking_mine_tag_no() {
        return checking_mine_tag_no;
    }

    public void setChecking_mine_tag_no(String checking_mine_tag_no) {
        this.checking_mine_tag_no = checking_mine_tag_no;
    }

    public String getVm_mine_tag_mismatch() {
        return vm_mine_tag_mismatch;
    }

    public void setVm_mine_tag_mismatch(String vm_mine_tag_mismatch) {
        this.vm_mine_tag_mismatch = vm_mine_tag_mismatch;
    }

    public String getWithout_mine_tag() {
        return without_mine_tag;
    }

    public void setWithout_mine_tag(String without_mine_tag) {
        this.without_mine_tag = without_mine_tag;
    }

    public String getNon_functional_mine_tag() {
        return non_functional_mine_tag;
    }

    public void setNon_functional_mine_tag(String non_functional_mine_tag) {
        this.non_functional_mine_tag = non_functional_mine_tag;
    }

    public String getUnmapped_mine_tag() {
        return unmapped_mine_tag;
    }

    public void setUnmapped_mine_tag(String unmapped_mine_tag) {
        this.unmapped_mine_tag = unmapped_mine_tag;
    }

    /**
     * Four separate String markers; the class does not make them exclusive or consistent with one
     * another, so any rule that only one may be set belongs to the caller.
     */
    private String vm_mine_tag_mismatch;
    private String without_mine_tag;
    private String non_functional_mine_tag;
    private String unmapped_mine_tag;

    public String getContainer_top_height() {
        return container_top_height;
    }

    public void setContainer_top_height(String container_top_height) {
        this.container_top_height = container_top_height;
    }

    /**
     * A measurement kept as text with no unit beside it, unlike transported_volume and
     * overloaded_valume, which each have a unit field.
     */
    private String container_top_height;
    private String doc_expired_status;

    public String getDoc_expired_status() {
        return doc_expired_status;
    }

    public void setDoc_expired_status(String doc_expired_status) {
        this.doc_expired_status = doc_expired_status;
    }

    public String getVehicle_no_ao() {
        return vehicle_no_ao;
    }

    public void setVehicle_no_ao(String vehicle_no_ao) {
        this.vehicle_no_ao = vehicle_no_ao;
    }

    private String vehicle_no_ao;

    public String getChacking_datetime() {
        return chacking_datetime;
    }

    public void setChacking_datetime(String chacking_datetime) {
        this.chacking_datetime = chacking_datetime;
    }

    /**
     * Time stamps such as this one and expiry_date are unparsed strings in whatever format the
     * caller supplies, so ordering or comparing them needs parsing first.
     */
    private String chacking_datetime;

    public String getToken_ao() {
        return token_ao;
    }

    public void setToken_ao(String token_ao) {
        this.token_ao = token_ao;
    }

    private String token_ao;

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    private String expiry_date;

    public String getWith_istp_without_emm11() {
        return with_istp_without_emm11;
    }

    public void setWith_istp_without_emm11(String with_istp_without_emm11) {
        this.with_istp_without_emm11 = with_istp_without_emm11;
    }

    public String getWith_istp_without_formc() {
        return with_istp_without_formc;
    }

    public void setWith_istp_without_formc(String with_istp_without_formc) {
        this.with_istp_without_formc = with_istp_without_formc;
    }

    public String getWith_emm11_without_istp() {
        return with_emm11_without_istp;
    }

    public void setWith_emm11_without_istp(String with_emm11_without_istp) {
        this.with_emm11_without_istp = with_emm11_without_istp;
    }

    public String getWith_formc_without_istp() {
        return with_formc_without_istp;
    }

    public void setWith_formc_without_istp(String with_formc_without_istp) {
        this.with_formc_without_istp = with_formc_without_istp;
    }

    /**
     * Four independent String fields; setting one does not clear or alter the others.
     */
    private String with_istp_without_emm11;
    private String with_istp_without_formc;
    private String with_emm11_without_istp;
    private String with_formc_without_istp;

    public String getOverloading() {
        return overloading;
    }

    public void setOverloading(String overloading) {
        this.overloading = overloading;
    }

    private String overloading;

    public String getOverloaded_valume() {
        return overloaded_valume;
    }

    public void setOverloaded_valume(String overloaded_valume) {
        this.overloaded_valume = overloaded_valume;
    }

    public String getOverloaded_unit() {
        return overloaded_unit;
    }

    public void setOverloaded_unit(String overloaded_unit) {
        this.overloaded_unit = overloaded_unit;
    }

    /**
     * Stored separately from transported_volume and unit; no conversion or cross-check between the
     * two pairs happens here.
     */
    private String overloaded_valume;
    private String overloaded_unit;

    public String getAnpr_vehicle_no_mismatch() {
        return anpr_vehicle_no_mismatch;
    }

    public void setAnpr_vehicle_no_mismatch(String anpr_vehicle_no_mismatch) {
        this.anpr_vehicle_no_mismatch = anpr_vehicle_no_mismatch;
    }

    public String getMineral_type_mismatch() {
        return mineral_type_mismatch;
    }

    public void setMineral_type_mismatch(String mineral_type_mismatch) {
        this.mineral_type_mismatch = mineral_type_mismatch;
    }

    private String anpr_vehicle_no_mismatch;

    public String getSource_lat() {
        return source_lat;
    }

    public void setSource_lat(String source_lat) {
        this.source_lat = source_lat;
    }

    public String getSource_log() {
        return source_log;
    }

    public void setSource_log(String source_log) {
        this.source_log = source_log;
    }

    public String getSend_alert() {
        return send_alert;
    }

    public void setSend_alert(String send_alert) {
        this.send_alert = send_alert;
    }

    private String mineral_type_mismatch;
 /**
  * source_lat and source_log are strings, so their text is kept exactly as supplied and any
  * numeric use must parse them, handling null or malformed input.
  */
 private String source_lat;

    public String getVehicle_no_as_pre_doc() {
        return vehicle_no_as_pre_doc;
    }

    public void setVehicle_no_as_pre_doc(String vehicle_no_as_pre_doc) {
        this.vehicle_no_as_pre_doc = vehicle_no_as_pre_doc;
    }

    public String getVehicle_no_as_per_checking() {
        return vehicle_no_as_per_checking;
    }

    public void setVehicle_no_as_per_checking(String vehicle_no_as_per_checking) {
        this.vehicle_no_as_per_checking = vehicle_no_as_per_checking;
    }

    /**
     * Three vehicle-number fields (this one, vehicle_no_as_per_checking and vehicle_no_ao) are
     * stored without comparison; the class never sets anpr_vehicle_no_mismatch from them, so that
     * marker holds only what a caller writes.
     */
    private String vehicle_no_as_pre_doc;
    private String source_log;
    private String send_alert;

    public String getIs_face_document() {
        return is_face_document;
    }

    public void setIs_face_document(String is_face_document) {
        this.is_face_document = is_face_document;
    }

    /**
     * A String, not a boolean; the class fixes no encoding for its values.
     */
    private String is_face_document;

    public String getChecking_evidence_id_ao() {
        return checking_evidence_id_ao;
    }

    public void setChecking_evidence_id_ao(String checking_evidence_id_ao) {
        this.checking_evidence_id_ao = checking_evidence_id_ao;
    }

    public String getImage_file_unmapped_mt_camera_ao() {
        return image_file_unmapped_mt_camera_ao;
    }

    public void setImage_file_unmapped_mt_camera_ao(String image_file_unmapped_mt_camera_ao) {
        this.image_file_unmapped_mt_camera_ao = image_file_unmapped_mt_camera_ao;
    }

    /**
     * The image_file fields hold strings only; the class does no file access and checks nothing
     * about what they refer to.
     */
    public String getImage_file_non_functional_mt_camera_ao() {
        return image_file_non_functional_mt_camera_ao;
    }

    public void setImage_file_non_functional_mt_camera_ao(String image_file_non_functional_mt_camera_ao) {
        this.image_file_non_functional_mt_camera_ao = image_file_non_functional_mt_camera_ao;
    }
}

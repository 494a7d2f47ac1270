/*
 * Carries one lookup result for a mining transport document: a status code, message and status
 * text, plus a single Data record describing the document, the vehicle, the load and a set of
 * check flags. No Gson annotations are used, so a field-name based mapper fills each field only
 * when the JSON key equals the Java name exactly, underscores included. Both the response and Data
 * implement Serializable, so a filled response can be passed around as one object. RequestData
 * separately holds a key, a search value and a check source id.
 */
package com.veldetor.m_check.models;

import java.io.Serializable;

/**
 * Serializable lets the whole response, Data included, be written by Java serialization; no
 * serialVersionUID is declared, so the JVM computes one from the class shape and adding or
 * removing a field changes it.
 */
public class MiningDataResponse implements Serializable {

private Integer status_code;
private String message;
private String status;
/**
 * Holds a single Data record, not a list, and stays null until a value is set.
 */
private Data data;

/**
 * Read status_code first; it is a boxed Integer and is null when the key was absent, so check for
 * null or use equals before unboxing.
 */
public Integer getStatus_code() {
	return status_code;
}

public void setStatus_code(Integer status_code) {
	this.status_code = status_code;
}

public String getMessage() {
	return message;
}

public void setMessage(String message) {
	this.message = message;
}

public String getStatus() {
	return status;
}

public void setStatus(String status) {
	this.status = status;
}

public Data getData() {
	return data;
}

public void setData(Data data) {
	this.data = data;
}

/**
 * As a non-static inner class, each Data keeps a hidden reference to its enclosing
 * MiningDataResponse, so serializing a Data on its own also writes that enclosing response.
 */
public class Data implements Serializable {

/**
 * Every field in Data is a String, including ids, dimensions, weights, counts and colour values,
 * so a reader parses numbers itself and treats a missing key as null.
 */
private String mining_data_id;
private String supplier_id;
private String document_type;
private String state_doc_no;
private String istp_doc_no;
private String vehicle_no;
/**
 * vehicle_height and vehicle_width sit alongside container_top_height and permissible_cm further
 * down; all are text with no unit attached in this class.
 */
private String vehicle_height;
private String vehicle_width;
private String driver_contact_no;
private String loaded_district;
private String destination_district;
private String doc_generate_date_time;
private String mineral_type;
private String expiry_date;
/**
 * Quantity is kept as text like the weight fields, so no unit or numeric range is enforced here.
 */
private String qty;
private String issued_mini_tag_no;
private String is_vehicle_register;
/**
 * Colour fields such as this and doc_status_color travel next to their status strings; nothing in
 * this class checks that a colour matches its status.
 */
private String vh_class_color;
private String registration_status;
private String vh_class;
private String doc_status_color;
/**
 * The key is spelled chacking_datetime; the field must keep that spelling for a name-matching
 * mapper to fill it, and MyActivity uses the same key.
 */
private String chacking_datetime;
private String doc_status;
private String pending_notice_count;
/**
 * The mismatch and overloading fields here, like the mine_tag and without_pass_doc fields below,
 * are flags held as raw strings; this class does not fix which values mean the flag is set.
 */
private String anpr_vehicle_no_mismatch;
private String mineral_type_mismatch;
private String overloading;
private String unladen_weight;
/**
 * doc_expired_status and expiry_date are stored independently; neither is derived from the other
 * here, so they can disagree if the server sends them that way.
 */
private String doc_expired_status;
private String laden_weight;
private String permissible_weight;
private String arch_id;

/**
 * The getter and setter come before the unique_mining_id field they use; Java resolves fields
 * across the whole class, so declaration order does not matter.
 */
public String getUnique_mining_id() {
	return unique_mining_id;
}

public void setUnique_mining_id(String unique_mining_id) {
	this.unique_mining_id = unique_mining_id;
}

//Mining ID
private String unique_mining_id;
public String getArch_id() {
	return arch_id;
}

public void setArch_id(String arch_id) {
	this.arch_id = arch_id;
}

public String getUnladen_weight() {
	return unladen_weight;
}

public void setUnladen_weight(String unladen_weight) {
	this.unladen_weight = unladen_weight;
}

public String getLaden_weight() {
	return laden_weight;
}

public void setLaden_weight(String laden_weight) {
	this.laden_weight = laden_weight;
}

public String getPermissible_weight() {
	return permissible_weight;
}

public void setPermissible_weight(String permissible_weight) {
	this.permissible_weight = permissible_weight;
}

public String getDoc_status() {
	return doc_status;
}

public void setDoc_status(String doc_status) {
	this.doc_status = doc_status;
}
public String getDoc_status_color() {
	return doc_status_color;
}

public void setDoc_status_color(String doc_status_color) {
	this.doc_status_color = doc_status_color;
}

public String getPending_notice_count() {
	return pending_notice_count;
}

public void setPending_notice_count(String pending_notice_count) {
	this.pending_notice_count = pending_notice_count;
}

public String getVh_class() {
	return vh_class;
}

public void setVh_class(String vh_class) {
	this.vh_class = vh_class;
}

public String getVh_class_color() {
	return vh_class_color;
}

public void setVh_class_color(String vh_class_color) {
	this.vh_class_color = vh_class_color;
}

public String getLoaded_district() {
	return loaded_district;
}

public void setLoaded_district(String loaded_district) {
	this.loaded_district = loaded_district;
}

public String getDestination_district() {
	return destination_district;
}

public void setDestination_district(String destination_district) {
	this.destination_district = destination_district;
}

/**
 * Three permissible_ values declared mid-class; field order has no effect on mapping, which goes
 * by name.
 */
private String permissible_cm;
private String permissible_tonne;
private String permissible_value;

public String getPermissible_cm() {
	return permissible_cm;
}

public void setPermissible_cm(String permissible_cm) {
	this.permissible_cm = permissible_cm;
}

public String getPermissible_tonne() {
	return permissible_tonne;
}

public void setPermissible_tonne(String permissible_tonne) {
	this.permissible_tonne = permissible_tonne;
}

public String getPermissible_value() {
	return permissible_value;
}

public void setPermissible_value(String permissible_value) {
	this.permissible_value = permissible_value;
}


private String non_functional_mine_tag;
private String unmapped_mine_tag;
private String without_mine_tag;
private String vehicle_type;
private String no_of_wheel;

private String container_top_height;
private String without_pass_doc;
/**
 * check_source_id also appears in RequestData and in MyActivity entries, under the same JSON key.
 */
private String check_source_id;
private String check_source;

public String getVehicle_height() {
	return vehicle_height;
}

public void setVehicle_height(String vehicle_height) {
	this.vehicle_height = vehicle_height;
}

public String getVehicle_width() {
	return vehicle_width;
}

public void setVehicle_width(String vehicle_width) {
	this.vehicle_width = vehicle_width;
}

public String getWithout_pass_doc() {
	return without_pass_doc;
}

public void setWithout_pass_doc(String without_pass_doc) {
	this.without_pass_doc = without_pass_doc;
}

public String getCheck_source_id() {
	return check_source_id;
}

public void setCheck_source_id(String check_source_id) {
	this.check_source_id = check_source_id;
}

public String getCheck_source() {
	return check_source;
}

public void setCheck_source(String check_source) {
	this.check_source = check_source;
}

public String getMining_data_id() {
	return mining_data_id;
}

public void setMining_data_id(String mining_data_id) {
	this.mining_data_id = mining_data_id;
}

public String getDocument_type() {
	return document_type;
}

public void setDocument_type(String document_type) {
	this.document_type = document_type;
}

public String getState_doc_no() {
	return state_doc_no;
}

public void setState_doc_no(String state_doc_no) {
	this.state_doc_no = state_doc_no;
}

public String getAnpr_vehicle_no_mismatch() {
	return anpr_vehicle_no_mismatch;
}

public void setAnpr_vehicle_no_mismatch(String anpr_vehicle_no_mismatch) {
	this.anpr_vehicle_no_mismatch = anpr_vehicle_no_mismatch;
}

public String getIstp_doc_no() {
	return istp_doc_no;
}

public void setIstp_doc_no(String istp_doc_no) {
	this.istp_doc_no = istp_doc_no;
}

private String istp_state;


public String getIstp_state() {
	return istp_state;
}

public void setIstp_state(String istp_state) {
	this.istp_state = istp_state;
}


public String getVehicle_no() {
	return vehicle_no;
}

public void setVehicle_no(String vehicle_no) {
	this.vehicle_no = vehicle_no;
}

public String getDriver_contact_no() {
	return driver_contact_no;
}

public void setDriver_contact_no(String driver_contact_no) {
	this.driver_contact_no = driver_contact_no;
}


public String getDoc_generate_date_time() {
	return doc_generate_date_time;
}

public void setDoc_generate_date_time(String doc_generate_date_time) {
	this.doc_generate_date_time = doc_generate_date_time;
}

public String getMineral_type() {
	return mineral_type;
}

public void setMineral_type(String mineral_type) {
	this.mineral_type = mineral_type;
}

public String getQty() {
	return qty;
}

	public void setQty(String qty) {
		this.qty = qty;
	}
public String getSupplier_id() {
	return supplier_id;
}

public void setSupplier_id(String supplier_id) {
	this.supplier_id = supplier_id;
}

public String getIssued_mini_tag_no() {
	return issued_mini_tag_no;
}

public void setIssued_mini_tag_no(String issued_mini_tag_no) {
	this.issued_mini_tag_no = issued_mini_tag_no;
}

public String getIs_vehicle_register() {
	return is_vehicle_register;
}

public void setIs_vehicle_register(String is_vehicle_register) {
	this.is_vehicle_register = is_vehicle_register;
}

public String getVehicle_type() {
	return vehicle_type;
}

public void setVehicle_type(String vehicle_type) {
	this.vehicle_type = vehicle_type;
}

public String getNo_of_wheel() {
	return no_of_wheel;
}

public void setNo_of_wheel(String no_of_wheel) {
	this.no_of_wheel = no_of_wheel;
}


public String getMineral_type_mismatch() {
	return mineral_type_mismatch;
}

public void setMineral_type_mismatch(String mineral_type_mismatch) {
	this.mineral_type_mismatch = mineral_type_mismatch;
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

public String getOverloading() {
	return overloading;
}

public void setOverloading(String overloading) {
	this.overloading = overloading;
}

public String getWithout_mine_tag() {
	return without_mine_tag;
}

public void setWithout_mine_tag(String without_mine_tag) {
	this.without_mine_tag = without_mine_tag;
}

public String getRegistration_status() {
	return registration_status;
}

public void setRegistration_status(String registration_status) {
	this.registration_status = registration_status;
}

public String getContainer_top_height() {
	return container_top_height;
}

public void setContainer_top_height(String container_top_height) {
	this.container_top_height = container_top_height;
}

public String getDoc_expired_status() {
	return doc_expired_status;
}

public void setDoc_expired_status(String doc_expired_status) {
	this.doc_expired_status = doc_expired_status;
}

public String getExpiry_date() {
	return expiry_date;
}

public void setExpiry_date(String expiry_date) {
	this.expiry_date = expiry_date;
}

public String getChacking_datetime() {
	return chacking_datetime;
}

public void setChacking_datetime(String chacking_datetime) {
	this.chacking_datetime = chacking_datetime;
}
}

/**
 * A second inner class that does not implement Serializable and is not held by any field of the
 * response; it only keeps three strings set through its setters.
 */
public class RequestData {

/**
 * Like Data, this inner class needs an enclosing MiningDataResponse to be constructed, written as
 * outer.new RequestData().
 */
private String get_mining_data_by_key;
private String get_mining_data_search_value;
private String check_source_id;

public String getGet_mining_data_by_key() {
	return get_mining_data_by_key;
}

public void setGet_mining_data_by_key(String get_mining_data_by_key) {
	this.get_mining_data_by_key = get_mining_data_by_key;
}

public String getGet_mining_data_search_value() {
	return get_mining_data_search_value;
}

public void setGet_mining_data_search_value(String get_mining_data_search_value) {
	this.get_mining_data_search_value = get_mining_data_search_value;
}

public String getCheck_source_id() {
	return check_source_id;
}

public void setCheck_source_id(String check_source_id) {
	this.check_source_id = check_source_id;
}

}
}

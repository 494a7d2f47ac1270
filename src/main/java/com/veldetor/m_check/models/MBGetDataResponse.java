/*
 * Holds one JSON reply as Gson maps it: a status code, message and error text at the top, and a
 * list of record entries under data. Each @SerializedName ties a field to its exact JSON key, so a
 * Java field can be renamed only while its annotation keeps the key; @Expose marks the field for
 * Gson setups that skip unmarked fields. Callers read the status first, then walk getData, whose
 * entries carry every figure as text.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MBGetDataResponse {

/**
 * Boxed Integer, so a reply without status_code leaves it null, and unboxing it into an int
 * comparison would then throw.
 */
@SerializedName("status_code")
@Expose
private Integer status_code;

@SerializedName("message")
@Expose
private String message;

@SerializedName("error")
@Expose
private String error;

/**
 * Starts as an empty list, so a reply with no data key still yields a list to loop over; only an
 * explicit null or setData(null) makes it null.
 */
@SerializedName("data")
@Expose
private List<MBGetDataResponseData> data = new ArrayList<>();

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

public String getError() {
	return error;
}

public void setError(String error) {
	this.error = error;
}

/**
 * Returns the held list itself, not a copy, so adding or removing through it changes this
 * response.
 */
public List<MBGetDataResponseData> getData() {
	return data;
}

public void setData(List<MBGetDataResponseData> data) {
	this.data = data;
}

/**
 * Non-static inner class, so each entry is tied to an enclosing response instance.
 */
public class MBGetDataResponseData {

@SerializedName("id")
@Expose
private Integer id;

@SerializedName("punch_date")
@Expose
private String punchDate;

@SerializedName("remarks")
@Expose
private String remarks;

@SerializedName("created_at")
@Expose
private String createdAt;

@SerializedName("district_name")
@Expose
private String districtName;

@SerializedName("fname")
@Expose
private String fname;

/**
 * Counts such as this and total_inspected_vh are kept as String, so a caller parses them and
 * handles null or non-numeric text itself.
 */
@SerializedName("total_vh_passed")
@Expose
private String totalVhPassed;

@SerializedName("total_inspected_vh")
@Expose
private String totalInspectedVh;

@SerializedName("etp")
@Expose
private String etp;

@SerializedName("wtp")
@Expose
private String wtp;

@SerializedName("is_verified_by_mo")
@Expose
private String isVerifiedByMo;

public Integer getId() {
return id;
}

public void setId(Integer id) {
this.id = id;
}

public String getPunchDate() {
return punchDate;
}

public void setPunchDate(String punchDate) {
this.punchDate = punchDate;
}

public String getRemarks() {
return remarks;
}

public void setRemarks(String remarks) {
this.remarks = remarks;
}

public String getCreatedAt() {
return createdAt;
}

public void setCreatedAt(String createdAt) {
this.createdAt = createdAt;
}

public String getDistrictName() {
return districtName;
}

public void setDistrictName(String districtName) {
this.districtName = districtName;
}

public String getFname() {
return fname;
}

public void setFname(String fname) {
this.fname = fname;
}

public String getTotalVhPassed() {
return totalVhPassed;
}

public void setTotalVhPassed(String totalVhPassed) {
this.totalVhPassed = totalVhPassed;
}

public String getTotalInspectedVh() {
return totalInspectedVh;
}

public void setTotalInspectedVh(String totalInspectedVh) {
this.totalInspectedVh = totalInspectedVh;
}

public String getEtp() {
return etp;
}

public void setEtp(String etp) {
this.etp = etp;
}

public String getWtp() {
return wtp;
}

public void setWtp(String wtp) {
this.wtp = wtp;
}

public String getIsVerifiedByMo() {
return isVerifiedByMo;
}

public void setIsVerifiedByMo(String isVerifiedByMo) {
this.isVerifiedByMo = isVerifiedByMo;
}

}
}

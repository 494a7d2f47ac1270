/*
 * Gson model of a reply listing past checks: top-level error, status and status code, then a list
 * of MyActivityData entries. Each entry describes one checked vehicle with its registration, pass
 * document, mineral, expiry, check and creation times, message and three anomaly strings. Callers
 * test statusCode or status and then iterate getData, guarding against null.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyActivity {

@SerializedName("error")
@Expose
private String error;

/**
 * Both status text and statusCode are kept; this class does not tie one to the other.
 */
@SerializedName("status")
@Expose
private String status;

@SerializedName("status_code")
@Expose
private Integer statusCode;

/**
 * Starts as null, unlike the list fields in the sibling models, so getData returns null when the
 * reply has no data key; check for null before iterating.
 */
@SerializedName("data")
@Expose
private List<MyActivityData> data = null;

public String getError() {
	return error;
}

public void setError(String error) {
	this.error = error;
}

public String getStatus() {
	return status;
}

public void setStatus(String status) {
	this.status = status;
}

public Integer getStatusCode() {
	return statusCode;
}

public void setStatusCode(Integer statusCode) {
	this.statusCode = statusCode;
}

public List<MyActivityData> getData() {
	return data;
}

public void setData(List<MyActivityData> data) {
	this.data = data;
}

/**
 * Non-static inner class whose accessors for message, check_source_id, without_mine_tag and the
 * anomalies fields come before the fields themselves, which is legal because Java resolves members
 * across the whole class.
 */
public class MyActivityData {

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCheck_source_id() {
		return check_source_id;
	}

	public void setCheck_source_id(String check_source_id) {
		this.check_source_id = check_source_id;
	}

	public String getWithout_mine_tag() {
	return without_mine_tag;
	}

	public void setWithout_mine_tag(String without_mine_tag) {
	this.without_mine_tag = without_mine_tag;
	}

	public String getAnomalies() {
	return anomalies;
	}

	public void setAnomalies(String anomalies) {
	this.anomalies = anomalies;
	}

	public String getAnomalies_1() {
	return anomalies_1;
	}

	public void setAnomalies_1(String anomalies_1) {
	this.anomalies_1 = anomalies_1;
	}

	public String getAnomalies_2() {
	return anomalies_2;
	}

	public void setAnomalies_2(String anomalies_2) {
	this.anomalies_2 = anomalies_2;
	}

	@SerializedName("vehicle_no")
	@Expose
	private String vehicleNo;
	@SerializedName("registration_status")
	@Expose
	private String registrationStatus;
	@SerializedName("pass_document_type")
	@Expose
	private String passDocumentType;
	@SerializedName("without_pass_doc")
	@Expose
	private String withoutPassDoc;
	@SerializedName("mineral_type")
	@Expose
	private String mineralType;
	@SerializedName("doc_expired_status")
	@Expose
	private String docExpiredStatus;
	@SerializedName("expiry_date")
	@Expose
	private String expiryDate;
	/**
	 * The annotation carries the key chacking_datetime exactly; changing its spelling would leave
	 * the field null for replies that use this key.
	 */
	@SerializedName("chacking_datetime")
	@Expose
	private String chackingDatetime;
	@SerializedName("created_at")
	@Expose
	private String createdAt;

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("check_source_id")
	@Expose
	private String check_source_id;

	@SerializedName("without_mine_tag")
	@Expose
	private String without_mine_tag;

	/**
	 * anomalies, anomalies_1 and anomalies_2 are three separate strings, not a list; each is null
	 * when its key is absent, so a reader checks all three separately.
	 */
	@SerializedName("anomalies")
	@Expose
	private String anomalies;

	@SerializedName("anomalies_1")
	@Expose
	private String anomalies_1;

	@SerializedName("anomalies_2")
	@Expose
	private String anomalies_2;

	public String getVehicleNo() {
	return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
	this.vehicleNo = vehicleNo;
	}

	public String getRegistrationStatus() {
	return registrationStatus;
	}

	public void setRegistrationStatus(String registrationStatus) {
	this.registrationStatus = registrationStatus;
	}

	public String getPassDocumentType() {
	return passDocumentType;
	}

	public void setPassDocumentType(String passDocumentType) {
	this.passDocumentType = passDocumentType;
	}

	public String getWithoutPassDoc() {
	return withoutPassDoc;
	}

	public void setWithoutPassDoc(String withoutPassDoc) {
	this.withoutPassDoc = withoutPassDoc;
	}

	public String getMineralType() {
	return mineralType;
	}

	public void setMineralType(String mineralType) {
	this.mineralType = mineralType;
	}

	public String getDocExpiredStatus() {
	return docExpiredStatus;
	}

	public void setDocExpiredStatus(String docExpiredStatus) {
	this.docExpiredStatus = docExpiredStatus;
	}

	public String getExpiryDate() {
	return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
	this.expiryDate = expiryDate;
	}

	public String getChackingDatetime() {
	return chackingDatetime;
	}

	public void setChackingDatetime(String chackingDatetime) {
	this.chackingDatetime = chackingDatetime;
	}

	public String getCreatedAt() {
	return createdAt;
	}

	public void setCreatedAt(String createdAt) {
	this.createdAt = createdAt;
	}

}
}

/*
 * Describes a Gson-parsed alert reply: an error text, a status text, a numeric status code and a
 * list of alert records. Each record binds JSON keys such as alert_id, case_id, gate_code, ckg_lat
 * and vehicle_no to fields through @SerializedName, mixing Integer flags with String values. Every
 * value is stored as received; nothing converts coordinates, dates or flags, so callers parse what
 * they need.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckGateAlert {

    /**
     * Both error and status are raw text and are null when their keys are absent, so test for null
     * before comparing.
     */
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * Null, not empty, when the reply omits data, so check it before looping over alerts.
     */
    @SerializedName("data")
    @Expose
    private List<CheckGateAlertData> data = null;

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

    public List<CheckGateAlertData> getData() {
        return data;
    }

    public void setData(List<CheckGateAlertData> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: in plain Java code an instance can only be made through an enclosing
     * CheckGateAlert, as in outer.new CheckGateAlertData().
     */
    public class CheckGateAlertData {

        /**
         * Accessors here are plain field reads and writes with no copying or checks; Gson writes
         * the fields directly, so setters matter only when building a record by hand.
         */
        public Integer getAlert_id() {
            return alert_id;
        }

        public void setAlert_id(Integer alert_id) {
            this.alert_id = alert_id;
        }

        /**
         * Integer, unlike most ids here which are String; Gson accepts both 7 and "7" for it, but
         * a non-numeric value makes the whole parse fail with JsonSyntaxException.
         */
        @SerializedName("alert_id")
        @Expose
        private Integer alert_id;

        public String getRes_by() {
            return res_by;
        }

        public void setRes_by(String res_by) {
            this.res_by = res_by;
        }

        @SerializedName("res_by")
        @Expose
        private String res_by;

        /**
         * This message belongs to each alert record, separate from the top-level error and status.
         */
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("case_id")
        @Expose
        private String caseId;

        @SerializedName("check_source_id")
        @Expose
        private String checkSourceId;
        @SerializedName("check_source")
        @Expose
        private String checkSource;
        @SerializedName("gate_code")
        @Expose
        private String gateCode;
        @SerializedName("gatename")
        @Expose
        private String gatename;
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * Latitude and longitude arrive as text; convert them with Double.parseDouble before use,
         * which throws NumberFormatException on text that is not a number.
         */
        @SerializedName("ckg_lat")
        @Expose
        private String ckgLat;
        @SerializedName("ckg_long")
        @Expose
        private String ckgLong;

        public String getIs_doc_read() {
            return is_doc_read;
        }

        public void setIs_doc_read(String is_doc_read) {
            this.is_doc_read = is_doc_read;
        }

        /**
         * Held as String, while the neighbouring is_read is an Integer, so the two flags cannot be
         * compared directly.
         */
        @SerializedName("is_doc_read")
        @Expose
        private String is_doc_read;

        /**
         * These three flags are Integer; a missing key leaves null, and auto-unboxing it in a test
         * such as isRead == 1 throws NullPointerException.
         */
        @SerializedName("is_read")
        @Expose
        private Integer isRead;
        @SerializedName("is_reported")
        @Expose
        private Integer isReported;
        @SerializedName("issue_reported")
        @Expose
        private Integer issueReported;
        @SerializedName("mineral_type")
        @Expose
        private String mineralType;
        /**
         * Gson matches keys exactly, so only a key spelled chacking_datetime fills this; the value
         * is kept as raw text with no date parsing.
         */
        @SerializedName("chacking_datetime")
        @Expose
        private String chackingDatetime;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;
        @SerializedName("without_pass_doc")
        @Expose
        private String withoutPassDoc;
        @SerializedName("registration_status")
        @Expose
        private String registrationStatus;

        /**
         * anomalies and anomalies_1 are two separate keys, each kept as its own string; neither is
         * split or merged here.
         */
        @SerializedName("anomalies")
        @Expose
        private String anomalies;
        @SerializedName("anomalies_1")
        @Expose
        private String anomalies1;

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getCheckSourceId() {
            return checkSourceId;
        }

        public void setCheckSourceId(String checkSourceId) {
            this.checkSourceId = checkSourceId;
        }

        public String getCheckSource() {
            return checkSource;
        }

        public void setCheckSource(String checkSource) {
            this.checkSource = checkSource;
        }

        public String getGateCode() {
            return gateCode;
        }

        public void setGateCode(String gateCode) {
            this.gateCode = gateCode;
        }

        public String getGatename() {
            return gatename;
        }

        public void setGatename(String gatename) {
            this.gatename = gatename;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCkgLat() {
            return ckgLat;
        }

        public void setCkgLat(String ckgLat) {
            this.ckgLat = ckgLat;
        }

        public String getCkgLong() {
            return ckgLong;
        }

        public void setCkgLong(String ckgLong) {
            this.ckgLong = ckgLong;
        }

        public Integer getIsRead() {
            return isRead;
        }

        public void setIsRead(Integer isRead) {
            this.isRead = isRead;
        }

        public Integer getIsReported() {
            return isReported;
        }

        public void setIsReported(Integer isReported) {
            this.isReported = isReported;
        }

        public Integer getIssueReported() {
            return issueReported;
        }

        public void setIssueReported(Integer issueReported) {
            this.issueReported = issueReported;
        }

        public String getMineralType() {
            return mineralType;
        }

        public void setMineralType(String mineralType) {
            this.mineralType = mineralType;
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

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getWithoutPassDoc() {
            return withoutPassDoc;
        }

        public void setWithoutPassDoc(String withoutPassDoc) {
            this.withoutPassDoc = withoutPassDoc;
        }

        public String getRegistrationStatus() {
            return registrationStatus;
        }

        public void setRegistrationStatus(String registrationStatus) {
            this.registrationStatus = registrationStatus;
        }

        public String getAnomalies() {
            return anomalies;
        }

        public void setAnomalies(String anomalies) {
            this.anomalies = anomalies;
        }

        public String getAnomalies1() {
            return anomalies1;
        }

        public void setAnomalies1(String anomalies1) {
            this.anomalies1 = anomalies1;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

}

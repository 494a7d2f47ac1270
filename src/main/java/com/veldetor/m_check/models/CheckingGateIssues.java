/*
 * Holds a Gson-parsed reply about a reported gate issue: a status text, a numeric status code and
 * a single data object. That object records the case and vehicle, paired misread and not-read
 * fields for mineral and vehicle number, remarks, who reported it and when, and an action with who
 * took it. Most values are strings; the reporter and actor ids are Integer, and action and
 * action_by_name are left as Object.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckingGateIssues {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * One object, not a list; null when the data key is missing.
     */
    @SerializedName("data")
    @Expose
    private CheckingGateIssuesData data;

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

    public CheckingGateIssuesData getData() {
        return data;
    }

    public void setData(CheckingGateIssuesData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so plain Java code needs an enclosing CheckingGateIssues instance to
     * create one, for example outer.new CheckingGateIssuesData().
     */
    public class CheckingGateIssuesData {


        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("case_id")
        @Expose
        private String caseId;
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;
        /**
         * Fields come in pairs such as misread_mineral with misread_mineral_name and
         * misread_vehicle_no with misread_vehicle_no_value; each is read from its own key, and
         * neither is derived from the other here.
         */
        @SerializedName("misread_mineral")
        @Expose
        private String misreadMineral;
        @SerializedName("misread_mineral_name")
        @Expose
        private String misreadMineralName;
        @SerializedName("misread_vehicle_no")
        @Expose
        private String misreadVehicleNo;
        @SerializedName("misread_vehicle_no_value")
        @Expose
        private String misreadVehicleNoValue;
        /**
         * The key text not_readed_visible_mineral must match the JSON exactly; Gson ignores a key
         * that differs by even one letter, leaving the field null.
         */
        @SerializedName("not_readed_visible_mineral")
        @Expose
        private String notReadedVisibleMineral;
        @SerializedName("reported_vehicle_no")
        @Expose
        private String reported_vehicle_no;

        public String getReported_vehicle_no() {
            return reported_vehicle_no;
        }

        public void setReported_vehicle_no(String reported_vehicle_no) {
            this.reported_vehicle_no = reported_vehicle_no;
        }

        @SerializedName("not_readed_visible_mineral_value")
        @Expose
        private String notReadedVisibleMineralValue;
        @SerializedName("not_readed_visible_vehicle_no")
        @Expose
        private String notReadedVisibleVehicleNo;
        @SerializedName("misread_vehicle_type")
        @Expose
        private String misreadVehicleType;
        @SerializedName("remarks")
        @Expose
        private String remarks;
        /**
         * Integer id paired with the separate reported_by_name text; a missing key gives null, so
         * check before unboxing.
         */
        @SerializedName("reported_by")
        @Expose
        private Integer reportedBy;
        @SerializedName("reported_by_name")
        @Expose
        private String reportedByName;
        /**
         * Typed Object, so Gson picks the Java type from the JSON: a string becomes String, a
         * number such as 3 becomes Double 3.0, an object becomes a map and null stays null; check
         * with instanceof before casting.
         */
        @SerializedName("action")
        @Expose
        private Object action;
        @SerializedName("action_by")
        @Expose
        private Integer actionBy;
        /**
         * Also Object, while the matching action_by is Integer; a JSON string here arrives as
         * String, so getActionByName needs an instanceof check and a cast before display.
         */
        @SerializedName("action_by_name")
        @Expose
        private Object actionByName;
        /**
         * Timestamp kept as the raw text sent; no parsing or time zone handling happens here.
         */
        @SerializedName("reported_on")
        @Expose
        private String reportedOn;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getMisreadMineral() {
            return misreadMineral;
        }

        public void setMisreadMineral(String misreadMineral) {
            this.misreadMineral = misreadMineral;
        }

        public String getMisreadMineralName() {
            return misreadMineralName;
        }

        public void setMisreadMineralName(String misreadMineralName) {
            this.misreadMineralName = misreadMineralName;
        }

        public String getMisreadVehicleNo() {
            return misreadVehicleNo;
        }

        public void setMisreadVehicleNo(String misreadVehicleNo) {
            this.misreadVehicleNo = misreadVehicleNo;
        }

        public String getMisreadVehicleNoValue() {
            return misreadVehicleNoValue;
        }

        public void setMisreadVehicleNoValue(String misreadVehicleNoValue) {
            this.misreadVehicleNoValue = misreadVehicleNoValue;
        }

        public String getNotReadedVisibleMineral() {
            return notReadedVisibleMineral;
        }

        public void setNotReadedVisibleMineral(String notReadedVisibleMineral) {
            this.notReadedVisibleMineral = notReadedVisibleMineral;
        }

        public String getNotReadedVisibleMineralValue() {
            return notReadedVisibleMineralValue;
        }

        public void setNotReadedVisibleMineralValue(String notReadedVisibleMineralValue) {
            this.notReadedVisibleMineralValue = notReadedVisibleMineralValue;
        }

        public String getNotReadedVisibleVehicleNo() {
            return notReadedVisibleVehicleNo;
        }

        public void setNotReadedVisibleVehicleNo(String notReadedVisibleVehicleNo) {
            this.notReadedVisibleVehicleNo = notReadedVisibleVehicleNo;
        }

        public String getMisreadVehicleType() {
            return misreadVehicleType;
        }

        public void setMisreadVehicleType(String misreadVehicleType) {
            this.misreadVehicleType = misreadVehicleType;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Integer getReportedBy() {
            return reportedBy;
        }

        public void setReportedBy(Integer reportedBy) {
            this.reportedBy = reportedBy;
        }

        public String getReportedByName() {
            return reportedByName;
        }

        public void setReportedByName(String reportedByName) {
            this.reportedByName = reportedByName;
        }

        public Object getAction() {
            return action;
        }

        public void setAction(Object action) {
            this.action = action;
        }

        public Integer getActionBy() {
            return actionBy;
        }

        public void setActionBy(Integer actionBy) {
            this.actionBy = actionBy;
        }

        public Object getActionByName() {
            return actionByName;
        }

        public void setActionByName(Object actionByName) {
            this.actionByName = actionByName;
        }

        public String getReportedOn() {
            return reportedOn;
        }

        public void setReportedOn(String reportedOn) {
            this.reportedOn = reportedOn;
        }

    }

}

/*
 * Maps a Gson-parsed reply with a status code, an error text, a message and a list of per-record
 * entries. Each entry is a flat set of strings keyed by the JSON names in @SerializedName,
 * including counts such as total_vh_passed that stay as text. Nothing here validates or converts
 * values, so callers parse what they read from the getters.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BarrierUpdates {

    /**
     * Null when the reply omits status_code, and unboxing that null to an int throws
     * NullPointerException.
     */
    @SerializedName("status_code")
    @Expose
    private Integer status_code;
    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Starts as an empty ArrayList because Gson creates this class with its no-argument
     * constructor, so a reply without a data key leaves the list empty, while an explicit "data":
     * null still sets it to null.
     */
    @SerializedName("data")
    @Expose
    private List<BarrierUpdatesData> data = new ArrayList<BarrierUpdatesData>();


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

    public List<BarrierUpdatesData> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getData.
     */
    public void setData(List<BarrierUpdatesData> data) {
        this.data = data;
    }

    /**
     * Static nested, so each entry is built on its own without an enclosing BarrierUpdates.
     */
    public static class BarrierUpdatesData {

        @SerializedName("id")
        @Expose
        private String id;

        /**
         * Returns whatever text came under is_verified_by_mo; nothing here turns it into a
         * boolean, so compare the string as received.
         */
        public String getIs_verified_by_mo() {
            return is_verified_by_mo;
        }

        public void setIs_verified_by_mo(String is_verified_by_mo) {
            this.is_verified_by_mo = is_verified_by_mo;
        }

        @SerializedName("is_verified_by_mo")
        @Expose
        private String is_verified_by_mo;

        @SerializedName("gate_no")
        @Expose
        private String gateNo;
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
         * Kept as String: Gson reads a JSON number such as 12 into the text "12", so parse it
         * before doing arithmetic.
         */
        @SerializedName("total_vh_passed")
        @Expose
        private String totalVhPassed;

        @SerializedName("wtp")
        @Expose
        private String wtp;


        /**
         * Same text form as totalVhPassed; compare the two only after parsing both to numbers.
         */
        @SerializedName("total_inspected_vh")
        @Expose
        private String totalInspectedVh;
        @SerializedName("etp")
        @Expose
        private String etp;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGateNo() {
            return gateNo;
        }

        public void setGateNo(String gateNo) {
            this.gateNo = gateNo;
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
    }

}

/*
 * Holds one response made of a status code, a status text, a message and a list of notice records;
 * each record carries district, notice and vehicle numbers, checking and issue times, offence
 * name, penalty amount, payment status, an issue_from value and a pay_url. @SerializedName ties
 * each field to its JSON key for Gson, and @Expose keeps every field when Gson is set to include
 * only exposed fields. The outer object and its records both implement Serializable, so the whole
 * response can travel as one serialized value.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticeDetails implements Serializable {
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so edits by a caller change this object.
     */
    public List<NoticeDetailsData> getNoticeDetailsData() {
        return noticeDetailsData;
    }

    public void setNoticeDetailsData(List<NoticeDetailsData> noticeDetailsData) {
        this.noticeDetailsData = noticeDetailsData;
    }

    @SerializedName("data")
    @Expose
    private List<NoticeDetailsData> noticeDetailsData = new ArrayList<>();

    /**
     * Non-static inner class: each instance holds a reference to an enclosing NoticeDetails, and
     * serializing the outer list serializes these too, so this class is Serializable as well.
     */
    public class NoticeDetailsData implements Serializable {

        @SerializedName("district_name")
        @Expose
        private String district_name;
        @SerializedName("notice_no")
        @Expose
        private String noticeNo;
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;
        @SerializedName("checking_datetime")
        @Expose
        private String checkingDatetime;
        @SerializedName("notice_issue_datetime")
        @Expose
        private String noticeIssueDatetime;
        @SerializedName("offence_name")
        @Expose
        private String offenceName;
        @SerializedName("penalty_amt")
        @Expose
        private Integer penaltyAmt;
        @SerializedName("payment_status")
        @Expose
        private String paymentStatus;
        @SerializedName("issue_from")
        @Expose
        private String issueFrom;

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getNoticeNo() {
            return noticeNo;
        }

        public void setNoticeNo(String noticeNo) {
            this.noticeNo = noticeNo;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getCheckingDatetime() {
            return checkingDatetime;
        }

        public void setCheckingDatetime(String checkingDatetime) {
            this.checkingDatetime = checkingDatetime;
        }

        public String getNoticeIssueDatetime() {
            return noticeIssueDatetime;
        }

        public void setNoticeIssueDatetime(String noticeIssueDatetime) {
            this.noticeIssueDatetime = noticeIssueDatetime;
        }

        public String getOffenceName() {
            return offenceName;
        }

        public void setOffenceName(String offenceName) {
            this.offenceName = offenceName;
        }

        public Integer getPenaltyAmt() {
            return penaltyAmt;
        }

        public void setPenaltyAmt(Integer penaltyAmt) {
            this.penaltyAmt = penaltyAmt;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getIssueFrom() {
            return issueFrom;
        }

        public void setIssueFrom(String issueFrom) {
            this.issueFrom = issueFrom;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        @SerializedName("pay_url")
        @Expose
        private String payUrl;
    }
}

/*
 * Gson models for the notice reply. eNoticeResponse holds status_code, status and one ENoticeData,
 * which carries whichever payload the reply has: preview HTML, printed Ndata rows with
 * AdditionalData, or an error text. Ndata and AdditionalData are static and Serializable so they
 * can be put into an Intent as extras. ENoticeData is an inner class and is not Serializable, so
 * it stays inside the parsed reply. Fields that a given reply does not use stay null.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of postNotice: with status_code 200 and status "success", data holds the preview
 * (after_notice_preview 0) or the issued notice's rows to print (1); status "error" puts the
 * reason in data.error; 201 means the session expired.
 */
public class eNoticeResponse {

    /**
     * Boxed: null when the key is missing, and unboxing it for a comparison such as == 200 then
     * throws NullPointerException.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * Text such as "success" or "error"; it is null when the key is missing.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private ENoticeData data;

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

    public ENoticeData getData() {
        return data;
    }

    public void setData(ENoticeData data) {
        this.data = data;
    }

    /**
     * Preview HTML, or the printed rows with the closing details, or the error.
     */
    public class ENoticeData {

        /**
         * The HTML is kept as raw text; this model does no parsing or escaping of it.
         */
        @SerializedName("notice_preview_content")
        @Expose
        private String notice_preview_content;
        /**
         * Gson fills the rows in the order of the JSON array, so the server's order is kept.
         */
        @SerializedName("ndata")
        @Expose
        private List<Ndata> ndata;
        /**
         * Null when the reply carries only a preview or an error.
         */
        @SerializedName("additional_data")
        @Expose
        private AdditionalData additional_data;
        /**
         * The error sits inside data, not at the top level, so reading it needs getData() to be
         * non-null first.
         */
        @SerializedName("error")
        @Expose
        private String error;

        public String getNotice_preview_content() {
            return notice_preview_content;
        }

        public void setNotice_preview_content(String notice_preview_content) {
            this.notice_preview_content = notice_preview_content;
        }

        public List<Ndata> getNdata() {
            return ndata;
        }

        public void setNdata(List<Ndata> ndata) {
            this.ndata = ndata;
        }

        public AdditionalData getAdditional_data() {
            return additional_data;
        }

        public void setAdditional_data(AdditionalData additional_data) {
            this.additional_data = additional_data;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }

    /**
     * One printed row: label and value. Serializable: the rows travel in an Intent.
     */
    public static class Ndata implements Serializable {

        /**
         * Both fields are String, which is Serializable, so a row serializes as it is. A field of
         * a type that is not Serializable would make putting the rows into an Intent fail.
         */
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("val")
        @Expose
        private String val;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    /**
     * The notice's closing lines. Serializable: it travels in an Intent.
     */
    public static class AdditionalData implements Serializable {

        /**
         * Field names copy the JSON keys. All three fields are String, so the object serializes
         * for the Intent without extra work.
         */
        @SerializedName("issue_by_dist")
        @Expose
        private String issue_by_dist;
        @SerializedName("enotice_date")
        @Expose
        private String enotice_date;
        /**
         * The payment link is kept as plain text; nothing here checks that it is a valid URL.
         */
        @SerializedName("pay_url")
        @Expose
        private String pay_url;

        public String getIssue_by_dist() {
            return issue_by_dist;
        }

        public void setIssue_by_dist(String issue_by_dist) {
            this.issue_by_dist = issue_by_dist;
        }

        public String getEnotice_date() {
            return enotice_date;
        }

        public void setEnotice_date(String enotice_date) {
            this.enotice_date = enotice_date;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }
}

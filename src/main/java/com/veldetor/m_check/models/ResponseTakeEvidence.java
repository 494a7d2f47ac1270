/*
 * Gson model of the evidence upload reply: a numeric status_code, a status text, a message, and a
 * nested Data object holding the id of the stored checking evidence record.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of add_update_vehicle_evidence.
 */
public class ResponseTakeEvidence {

    /**
     * status_code and status come from separate keys; each is null when its key is missing.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key, so check it before reading the evidence id.
     */
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create it without an enclosing ResponseTakeEvidence.
     */
    public static class Data {
        /**
         * The id is kept as text and not parsed into a number here.
         */
        @SerializedName("checking_evidence_id")
        @Expose
        private String checkingEvidenceId;

        public String getCheckingEvidenceId() {
            return checkingEvidenceId;
        }

        public void setCheckingEvidenceId(String checkingEvidenceId) {
            this.checkingEvidenceId = checkingEvidenceId;
        }
    }
}

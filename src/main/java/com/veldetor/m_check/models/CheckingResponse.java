/*
 * Holds a Gson-parsed reply: error and status text, a numeric status code and one data object with
 * a log id, a message, an error text and a list of validation messages.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckingResponse {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private CheckingResponseData data;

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

    public CheckingResponseData getData() {
        return data;
    }

    public void setData(CheckingResponseData data) {
        this.data = data;
    }

    /**
     * Non-static inner class; outside Gson an instance is created through a CheckingResponse
     * instance.
     */
    public class CheckingResponseData {

        @SerializedName("log_id")
        @Expose
        private Integer logId;
        @SerializedName("mesage")
        @Expose
        private String mesage;
        @SerializedName("errors")
        @Expose
        private String errors;
        /**
         * Null when the key is absent, otherwise one string per entry of the JSON array; check for
         * null before joining or showing the messages.
         */
        @SerializedName("validate_error")
        @Expose
        private List<String> validate_error = null;

        public List<String> getValidate_error() {
            return validate_error;
        }

        public void setValidate_error(List<String> validate_error) {
            this.validate_error = validate_error;
        }

        public String getErrors() {
            return errors;
        }

        public void setErrors(String errors) {
            this.errors = errors;
        }

        public String getMesage() {
            return mesage;
        }

        public void setMesage(String mesage) {
            this.mesage = mesage;
        }

        /**
         * Null if the reply has no log_id, and unboxing that to an int throws
         * NullPointerException.
         */
        public Integer getLogId() {
            return logId;
        }

        public void setLogId(Integer logId) {
            this.logId = logId;
        }

    }

}

/*
 * Gson models for the notice service. NoticeListResponse is the list reply, and the nested
 * AddNoticeResponse is the reply to adding a notice. Both carry an integer status_code and an
 * error text, and the code decides which of the other fields means anything.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of get_notice_list: 200 with the daily rows, 201 session expired, else error.
 */
public class NoticeListResponse {

    /**
     * Boxed: null when the key is missing, so unboxing it for a comparison such as == 200 throws
     * NullPointerException.
     */
    @SerializedName("status_code")
    @Expose
    private Integer status_code;
    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Null when the reply has no data key; Gson fills the list in the order of the JSON array.
     */
    @SerializedName("data")
    @Expose
    private List<NoticeListResponseData> data;

    public Integer getStatus_code() {
        return status_code;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<NoticeListResponseData> getData() {
        return data;
    }

    public void setData(List<NoticeListResponseData> data) {
        this.data = data;
    }

    /**
     * Reply of add_notice_detail: 200 saved, 201 session expired, 203/204 refused with error.
     */
    public static class AddNoticeResponse {

        /**
         * This has the same key and meaning as the outer status_code, but it is a separate field
         * because each reply is parsed on its own.
         */
        @SerializedName("status_code")
        @Expose
        private Integer status_code;
        /**
         * This is read only for the refusal codes, where it holds the reason to show.
         */
        @SerializedName("error")
        @Expose
        private String error;

        public Integer getStatus_code() {
            return status_code;
        }

        public void setStatus_code(Integer status_code) {
            this.status_code = status_code;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}

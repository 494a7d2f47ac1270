package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of postBarrierUpdates: 200 saved, 201 session expired; a message of "error" means
 * the entry was already verified by the MO.
 */
public class BarrierUpdatesResponse {

    /**
     * Null when the key is absent. Check for null before comparing with 200 or 201, since unboxing
     * a null throws.
     */
    @SerializedName("status_code")
    @Expose
    private Integer status_code;
    @SerializedName("message")
    @Expose
    private String message;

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
}

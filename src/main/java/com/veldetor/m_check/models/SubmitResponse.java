package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of upload: status 0 means the record was not stored.
 */
public class SubmitResponse {

    /**
     * Primitive int, so a reply without "status" parses as 0 and counts as not stored.
     */
    @SerializedName("status")
    @Expose
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the alert read-status updates: status "success" when stored.
 */
public class StatusModel {

    /**
     * Null when the key is absent. Compare with "success".equals(getStatus()) so a missing value
     * counts as not stored.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

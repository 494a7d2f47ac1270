/*
 * Gson model of the vehicle lookup reply: an int status, a message and the VehicleData record.
 * Because status is primitive, a missing key reads as 0, which looks the same as a refusal.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of vehicleresponse: status 0 means refused (message says why); data is the vehicle.
 */
public class VehicleResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key, so check it before reading vehicle fields.
     */
    @SerializedName("data")
    @Expose
    private VehicleData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VehicleData getData() {
        return data;
    }

    public void setData(VehicleData data) {
        this.data = data;
    }
}

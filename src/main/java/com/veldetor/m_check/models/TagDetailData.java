/*
 * Holds a tag's owner name, owner mobile, vehicle id, install flag and enabled flag as Strings,
 * each bound for Gson by the key in its @SerializedName.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagDetailData {
    @SerializedName("owner_name")
    @Expose
    private String owner_name;

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getInstall_flag() {
        return install_flag;
    }

    public void setInstall_flag(String install_flag) {
        this.install_flag = install_flag;
    }

    public String getEnabled_flag() {
        return enabled_flag;
    }

    public void setEnabled_flag(String enabled_flag) {
        this.enabled_flag = enabled_flag;
    }
    @SerializedName("owner_mobile")
    @Expose
    private String owner_mobile;
    @SerializedName("vehicle_id")
    @Expose
    private String vehicle_id;
    /**
     * Flags are Strings, not booleans, so a check must compare against the exact text the producer
     * sends; a missing key leaves its field null.
     */
    @SerializedName("install_flag")
    @Expose
    private String install_flag;
    /**
     * This enabled_flag and the one in TagDetail are separate fields read from different JSON
     * objects; nothing keeps them in step.
     */
    @SerializedName("enabled_ flag")
    @Expose
    private String enabled_flag;
}

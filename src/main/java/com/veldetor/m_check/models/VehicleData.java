/*
 * Maps one vehicle entry of a JSON payload through Gson. Each field's SerializedName gives the key
 * it is read from and written to, and Expose marks it for a Gson built to include only exposed
 * fields.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleData {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("registration_no")
    @Expose
    private String registration_no;
    @SerializedName("veh_type")
    @Expose
    private String veh_type;
    @SerializedName("owner_name")
    @Expose
    private String owner_name;
    @SerializedName("contact_person_name")
    @Expose
    private String contact_person_name;
    @SerializedName("owner_mobile")
    @Expose
    private String owner_mobile;
    /**
     * The flag is kept as text, so whatever value the server sends is stored as is and must be
     * compared as a String.
     */
    @SerializedName("enabled_flag")
    @Expose
    private String enabled_flag;
    /**
     * A nested JSON object read into VehicleTag; it stays null when the key is absent or null.
     */
    @SerializedName("tag")
    @Expose
    private VehicleTag tag;

    public String getVeh_type() {
        return veh_type;
    }

    public void setVeh_type(String veh_type) {
        this.veh_type = veh_type;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }



    public String getRegistration_no() {
        return registration_no;
    }

    public void setRegistration_no(String registration_no) {
        this.registration_no = registration_no;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getContact_person_name() {
        return contact_person_name;
    }

    public void setContact_person_name(String contact_person_name) {
        this.contact_person_name = contact_person_name;
    }

    public String getEnabled_flag() {
        return enabled_flag;
    }

    public void setEnabled_flag(String enabled_flag) {
        this.enabled_flag = enabled_flag;
    }

    public VehicleTag getTag() {
        return tag;
    }

    public void setTag(VehicleTag tag) {
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

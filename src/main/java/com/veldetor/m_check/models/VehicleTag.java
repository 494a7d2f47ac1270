/*
 * Gson model that holds one tag number as text, read from the tag_number key; it stays null when
 * that key is missing.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The tag mapped to a vehicle (VehicleData's "tag").
 */
public class VehicleTag {

    @SerializedName("tag_number")
    @Expose
    private String tag_number;

    public String getTag_number() {
        return tag_number;
    }

    public void setTag_number(String tag_number) {
        this.tag_number = tag_number;
    }
}

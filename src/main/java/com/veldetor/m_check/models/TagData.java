/*
 * Holds one tag id read from the JSON key rf_tag_id, null when the key is missing, with a getter
 * and setter.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagData {
    @SerializedName("rf_tag_id")
    @Expose
    private String rf_tag_id;

    public String getRf_tag_id() {
        return rf_tag_id;
    }

    public void setRf_tag_id(String rf_tag_id) {
        this.rf_tag_id = rf_tag_id;
    }
}

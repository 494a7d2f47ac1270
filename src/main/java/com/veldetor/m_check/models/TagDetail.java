/*
 * Wraps an enabled_flag string and a nested TagDetailData object, both bound by @SerializedName to
 * JSON keys for Gson.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagDetail {
    @SerializedName("enabled_flag")
    @Expose
    private String enabled_flag;

    public String getEnabled_flag() {
        return enabled_flag;
    }

    public void setEnabled_flag(String enabled_flag) {
        this.enabled_flag = enabled_flag;
    }

    public TagDetailData getTag_details() {
        return tag_details;
    }

    public void setTag_details(TagDetailData tag_details) {
        this.tag_details = tag_details;
    }

    @SerializedName("tag_details")
    @Expose
    private TagDetailData tag_details;
}

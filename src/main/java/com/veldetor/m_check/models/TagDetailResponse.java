package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of tag_detail: status 0 means refused; data holds the tag and its mapping.
 */
public class TagDetailResponse {

    /**
     * Primitive int, so a reply without "status" parses as 0 and counts as refused.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Read it only when status is not 0. It may be null when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private TagDetail data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TagDetail getData() {
        return data;
    }

    public void setData(TagDetail data) {
        this.data = data;
    }
}

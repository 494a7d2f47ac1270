/*
 * Gson model of the download list reply: a message plus the list of DownloadData documents.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of downloads_api: the documents offered for download.
 */
public class Downloads {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DownloadData> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DownloadData> getData() {
        return data;
    }

    public void setData(List<DownloadData> data) {
        this.data = data;
    }
}

/*
 * Gson model of one downloadable document, filled from the title, file_path, file_size and
 * created_at keys. Every field is a String and stays null when its key is missing from the reply.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One downloadable document; file_size is text such as "120 KB".
 */
public class DownloadData {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The path is kept exactly as the server sends it; nothing here joins it to a base URL or
     * checks it.
     */
    @SerializedName("file_path")
    @Expose
    private String filePath;
    @SerializedName("file_size")
    @Expose
    private String fileSize;
    /**
     * The timestamp stays as the server's text; nothing here parses it into a date.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}

/*
 * Holds a JSON reply parsed by Gson: a status text, a numeric status code and one nested data
 * object with a message and four string lists from the keys anpr_image, anpr_video, vf_image and
 * vf_video. Each field is bound to its key by @SerializedName, so the Java names can change freely
 * while the quoted strings must match the JSON exactly.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllVideoImages {

    /**
     * A single object, not a list; when the reply has no data key, getData returns null.
     */
    @SerializedName("data")
    @Expose
    private AllVideoImages.AllVideoImagesData data;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Boxed Integer, so a missing status_code stays null, and unboxing that into an int throws
     * NullPointerException.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public AllVideoImages.AllVideoImagesData getData() {
        return data;
    }

    public void setData(AllVideoImages.AllVideoImagesData data) {
        this.data = data;
    }

    /**
     * Static, so Gson builds it through its no-argument constructor without needing an enclosing
     * AllVideoImages.
     */
    public static class AllVideoImagesData {
        @SerializedName("message")
        @Expose
        private String message;

        /**
         * The null initializer matches the default: an absent key leaves the list null rather than
         * empty, so check for null before iterating.
         */
        @SerializedName("anpr_image")
        @Expose
        private List<String> anprImage = null;

        @SerializedName("anpr_video")
        @Expose
        private List<String> anprVideo = null;

        @SerializedName("vf_image")
        @Expose
        private List<String> vfImage = null;

        @SerializedName("vf_video")
        @Expose
        private List<String> vfVideo = null;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<String> getAnprImage() {
            return anprImage;
        }

        public void setAnprImage(List<String> anprImage) {
            this.anprImage = anprImage;
        }

        public List<String> getAnprVideo() {
            return anprVideo;
        }

        public void setAnprVideo(List<String> anprVideo) {
            this.anprVideo = anprVideo;
        }

        public List<String> getVfImage() {
            return vfImage;
        }

        public void setVfImage(List<String> vfImage) {
            this.vfImage = vfImage;
        }

        public List<String> getVfVideo() {
            return vfVideo;
        }

        public void setVfVideo(List<String> vfVideo) {
            this.vfVideo = vfVideo;
        }
    }
}

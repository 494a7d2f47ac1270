package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getAppVersion: the published versions of the app; the first entry holds the
 * current version code, compared with this build's code by Utility.getAppVersion.
 */
public class AppVersion {

    /**
     * Gson leaves this null when the key is absent, and unboxing a null Boolean throws.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<AppVersionData> data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<AppVersionData> getData() {
        return data;
    }

    public void setData(List<AppVersionData> data) {
        this.data = data;
    }

    /**
     * One published version; the code is sent as text.
     */
    public class AppVersionData {

        @SerializedName("version_code")
        @Expose
        private String versionCode;

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }
}

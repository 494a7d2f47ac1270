/*
 * Holds a status response whose data part carries a list of offences, each with an id, name and
 * detail, and a config of four integer lists keyed tv, ov, volume_qty and ov_with_wo_istp. Gson
 * fills the outer object and, through the nested data object, the offence list and config, using
 * the @SerializedName keys. Data, OffenceData and Config are non-static inner classes, so each
 * instance is tied to an enclosing Offence.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Offence {
    @SerializedName("status")
    @Expose
    private String status;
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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * getData is null when the JSON has no data key, so callers must check it before reading the
     * offence list or config.
     */
    public class Data {
        /**
         * Returns the stored list itself, so edits by a caller change the held data.
         */
        public List<OffenceData> getOffence() {
            return this.offence;
        }

        public void setOffence(List<OffenceData> offence) {
            this.offence = offence;
        }

        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        @SerializedName("offence")
        @Expose
        private List<OffenceData> offence = new ArrayList<>();
        @SerializedName("config")
        @Expose
        private Config config;
    }

    public class OffenceData {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("offence_name")
        @Expose
        private String offenceName;
        @SerializedName("offence_detail")
        @Expose
        private String offenceDetail;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getOffenceName() {
            return offenceName;
        }

        public void setOffenceName(String offenceName) {
            this.offenceName = offenceName;
        }

        public String getOffenceDetail() {
            return offenceDetail;
        }

        public void setOffenceDetail(String offenceDetail) {
            this.offenceDetail = offenceDetail;
        }
    }

    public class Config {
        public List<Integer> getTv() {
            return this.tv;
        }

        public void setTv(List<Integer> tv) {
            this.tv = tv;
        }

        public List<Integer> getOv() {
            return this.ov;
        }

        public void setOv(List<Integer> ov) {
            this.ov = ov;
        }

        public List<Integer> getVolumeQty() {
            return volumeQty;
        }

        public void setVolumeQty(List<Integer> volumeQty) {
            this.volumeQty = volumeQty;
        }

        /**
         * Each list holds Integer ids; contains checks use Integer equality, so a String id must
         * be converted first.
         */
        @SerializedName("tv")
        @Expose
        private List<Integer> tv = new ArrayList<>();
        @SerializedName("ov")
        @Expose
        private List<Integer> ov = new ArrayList<>();
        @SerializedName("volume_qty")
        @Expose
        private List<Integer> volumeQty = new ArrayList<>();

        public List<Integer> getOv_with_wo_istp() {
            return ov_with_wo_istp;
        }

        public void setOv_with_wo_istp(List<Integer> ov_with_wo_istp) {
            this.ov_with_wo_istp = ov_with_wo_istp;
        }

        @SerializedName("ov_with_wo_istp")
        @Expose
        private List<Integer> ov_with_wo_istp = new ArrayList<>();
    }
}

/*
 * Carries one submission's values as package-private String fields, each with a public getter and
 * setter: tag number, gclevel, tare weight, verification status, vehicle number, remark, date and
 * geolocation.
 */
package com.veldetor.m_check.models;

public class SubmitModel {
    /**
     * Fields have no access modifier, so classes in this package can read and write them directly,
     * bypassing the setters.
     */
    String tag_num;

    public String getTag_num() {
        return tag_num;
    }

    public void setTag_num(String tag_num) {
        this.tag_num = tag_num;
    }

    public String getGclevel() {
        return gclevel;
    }

    public void setGclevel(String gclevel) {
        this.gclevel = gclevel;
    }

    public String getTare_weight() {
        return tare_weight;
    }

    public void setTare_weight(String tare_weight) {
        this.tare_weight = tare_weight;
    }

    String gclevel;
    /**
     * Values such as tare_weight and date are plain strings; nothing converts or checks them, so
     * parsing falls to the caller.
     */
    String tare_weight;
    String verification_status;
    String vehicle_num;

    public String getVehicle_num() {
        return vehicle_num;
    }

    public void setVehicle_num(String vehicle_num) {
        this.vehicle_num = vehicle_num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(String geolocation) {
        this.geolocation = geolocation;
    }
   String remark;
   String date;
   String geolocation;

    public String getVerification_status() {
        return verification_status;
    }

    public void setVerification_status(String verification_status) {
        this.verification_status = verification_status;
    }
}

/*
 * Models a JSON response with a status, a numeric status code and a list of vehicle entries, and
 * each entry nests a Vahan object; Gson reads and writes all of it. Gson fills the outer object,
 * then builds one VehicleDetailsForeNoticeData per array element and a Vahan for each entry's
 * vahan key, matching every field by its SerializedName. Both nested types are inner, non-static
 * classes, so code in this file's language can only create them through an existing outer
 * instance. The classes only hold data; whatever the codes and flags mean is decided by the code
 * that reads them.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehicleDetailsForeNotice {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed Integer so an absent status_code stays null; unboxing it into an int without a null
     * check throws a NullPointerException.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * Starts as an empty list, so a response with no data key still gives an empty list. A JSON
     * data value of null, or a null passed to setData, replaces it with null.
     */
    @SerializedName("data")
    @Expose
    private List<VehicleDetailsForeNoticeData> data = new ArrayList<VehicleDetailsForeNoticeData>();

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The statusCode
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * 
     * @param statusCode
     *     The status_code
     */
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * 
     * @return
     *     The data
     */
    public List<VehicleDetailsForeNoticeData> getData() {
        // Returns the live list, not a copy, so changes made through it change this object's data.
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(List<VehicleDetailsForeNoticeData> data) {
        // Stores the given list itself, so later changes to that list show up here.
        this.data = data;
    }











    /**
     * One element of the data array. Each SerializedName string must match the server's key
     * exactly, including its spelling: renaming the Java field is harmless, but editing the string
     * stops that value being read.
     */
    public class VehicleDetailsForeNoticeData {

        @SerializedName("vahan")
        @Expose
        private Vahan vahan;
        /**
         * Boxed so a missing offence_id stays null instead of becoming 0.
         */
        @SerializedName("offence_id")
        @Expose
        private Integer offence_id;
        /**
         * The vehicle number is matched by its JSON key alone, with no format check and no change
         * to case or spacing.
         */
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;
        @SerializedName("owner_name")
        @Expose
        private String ownerName;
        @SerializedName("owner_mobile")
        @Expose
        private String ownerMobile;
        @SerializedName("ov_with_wo_istp")
        @Expose
        private String ov_with_wo_istp;
        /**
         * The timestamp is kept as raw text, with no parsing or time-zone handling here.
         */
        @SerializedName("chacking_datetime")
        @Expose
        private String chacking_datetime;
        @SerializedName("tehsil")
        @Expose
        private String tehsil;
        @SerializedName("geo_location")
        @Expose
        private String geo_location;
        /**
         * Held as a String, as are permissible_cm and overloaded_valume below. Gson's String
         * adapter also accepts a JSON number here, so 12.5 is stored as the text 12.5, and callers
         * must parse it before any arithmetic.
         */
        @SerializedName("qty")
        @Expose
        private String qty;
        @SerializedName("owner_address")
        @Expose
        private String ownerAddress;
        @SerializedName("mineral_type")
        @Expose
        private String mineralType;
        @SerializedName("permissible_cm")
        @Expose
        private String permissibleCm;
        /**
         * The driver name and mobile are separate from the owner fields above, and each may be
         * null independently.
         */
        @SerializedName("driver_name")
        @Expose
        private String driverName;
        @SerializedName("driver_mobileno")
        @Expose
        private String driverMobileno;
        @SerializedName("overloaded_valume")
        @Expose
        private String overloadedValume;
        /**
         * Engine and chassis numbers are text with no length or format check.
         */
        @SerializedName("engine_no")
        @Expose
        private String engineNo;
        @SerializedName("chassis_no")
        @Expose
        private String chassisNo;
        @SerializedName("veh_type")
        @Expose
        private String vehType;
        @SerializedName("vh_class")
        @Expose
        private String vhClass;
        /**
         * Kept as text; this class does not check it against any colour format.
         */
        @SerializedName("vh_class_color")
        @Expose
        private String vhClassColor;

        public String getChacking_datetime() {
            return chacking_datetime;
        }

        public void setChacking_datetime(String chacking_datetime) {
            this.chacking_datetime = chacking_datetime;
        }

        public String getOv_with_wo_istp() {
            return ov_with_wo_istp;
        }

        public void setOv_with_wo_istp(String ov_with_wo_istp) {
            this.ov_with_wo_istp = ov_with_wo_istp;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getVhClass() {
            return vhClass;
        }

        public void setVhClass(String vhClass) {
            this.vhClass = vhClass;
        }

        public String getVhClassColor() {
            return vhClassColor;
        }

        public void setVhClassColor(String vhClassColor) {
            this.vhClassColor = vhClassColor;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public void setEngineNo(String engineNo) {
            this.engineNo = engineNo;
        }

        public String getChassisNo() {
            return chassisNo;
        }

        public void setChassisNo(String chassisNo) {
            this.chassisNo = chassisNo;
        }

        /**
         * Returns null when the entry had no vahan object, so callers must check before calling
         * its getters.
         */
        public Vahan getVahan() {
            return vahan;
        }

        public void setVahan(Vahan vahan) {
            this.vahan = vahan;
        }

        public Integer getOffence_id() {
            return offence_id;
        }

        public void setOffence_id(Integer offence_id) {
            this.offence_id = offence_id;
        }

        public String getTehsil() {
            return tehsil;
        }

        public void setTehsil(String tehsil) {
            this.tehsil = tehsil;
        }

        public String getGeo_location() {
            return geo_location;
        }

        public void setGeo_location(String geo_location) {
            this.geo_location = geo_location;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getVehType() {
            return vehType;
        }

        public void setVehType(String vehType) {
            this.vehType = vehType;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerMobile() {
            return ownerMobile;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public String getOwnerAddress() {
            return ownerAddress;
        }

        public void setOwnerAddress(String ownerAddress) {
            this.ownerAddress = ownerAddress;
        }

        public String getMineralType() {
            return mineralType;
        }

        public void setMineralType(String mineralType) {
            this.mineralType = mineralType;
        }

        public String getPermissibleCm() {
            return permissibleCm;
        }

        public void setPermissibleCm(String permissibleCm) {
            this.permissibleCm = permissibleCm;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverMobileno() {
            return driverMobileno;
        }

        public void setDriverMobileno(String driverMobileno) {
            this.driverMobileno = driverMobileno;
        }

        public String getOverloadedValume() {
            return overloadedValume;
        }

        public void setOverloadedValume(String overloadedValume) {
            this.overloadedValume = overloadedValume;
        }

    }






    /**
     * A status block nested under each entry's vahan key. Every field is a boxed Integer or a
     * String, so each stays null when its key is missing.
     */
    public class Vahan {

        /**
         * Codes are stored as sent, so waiting_status 1 arrives as Integer 1. Compare with equals
         * or after a null check and unboxing, because == on boxed Integers compares references.
         */
        @SerializedName("waiting_status")
        @Expose
        private Integer waitingStatus;
        @SerializedName("vahan_requested_on")
        @Expose
        private String vahanRequestedOn;
        /**
         * Because this is an Integer, a JSON value with a fractional part such as 2.5 makes Gson
         * throw during parsing instead of rounding.
         */
        @SerializedName("waiting_time")
        @Expose
        private Integer waitingTime;
        @SerializedName("vh_status")
        @Expose
        private Integer vhStatus;
        @SerializedName("vh_class_valid")
        @Expose
        private Integer vhClassValid;

        /**
         * 
         * @return
         *     The vhStatus
         */
        public Integer getVhStatus() {
            return vhStatus;
        }

        /**
         * 
         * @param vhStatus
         *     The vh_status
         */
        public void setVhStatus(Integer vhStatus) {
            this.vhStatus = vhStatus;
        }

        /**
         * 
         * @return
         *     The vahanRequestedOn
         */
        public String getVahanRequestedOn() {
            return vahanRequestedOn;
        }

        /**
         * 
         * @param vahanRequestedOn
         *     The vahan_requested_on
         */
        public void setVahanRequestedOn(String vahanRequestedOn) {
            this.vahanRequestedOn = vahanRequestedOn;
        }

        /**
         * 
         * @return
         *     The waitingStatus
         */
        public Integer getWaitingStatus() {
            return waitingStatus;
        }

        /**
         * 
         * @param waitingStatus
         *     The waiting_status
         */
        public void setWaitingStatus(Integer waitingStatus) {
            this.waitingStatus = waitingStatus;
        }

        /**
         * 
         * @return
         *     The waitingTime
         */
        public Integer getWaitingTime() {
            return waitingTime;
        }

        /**
         * 
         * @param waitingTime
         *     The waiting_time
         */
        public void setWaitingTime(Integer waitingTime) {
            this.waitingTime = waitingTime;
        }

        /**
         *
         * @return
         *     The vhClassValid
         */
        public Integer getVhClassValid() {
            return vhClassValid;
        }

        /**
         *
         * @param vhClassValid
         *     The vh_class_valid
         */
        public void setVhClassValid(Integer vhClassValid) {
            this.vhClassValid = vhClassValid;
        }

    }
}

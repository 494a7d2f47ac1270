/*
 * Models a JSON tracking response that Gson reads into an error text, a status, a status code and
 * a list of check records. Each record is an inner VehicleTrackResponseData whose fields Gson
 * fills by their SerializedName keys. Two district fields are left untyped, so any JSON value can
 * land in them and readers must test the runtime type. The classes only carry values; deciding
 * success or failure from error, status and status_code is left to the caller.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleTrackResponse {

    /**
     * The error text sits beside status and status_code, and this class does not tie them
     * together, so a response may carry any mix of them.
     */
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * Initialised to null rather than to an empty list, so a response without a data key leaves
     * getData returning null, and callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<VehicleTrackResponseData> data = null;

    /**
     * 
     * @return
     *     The error
     */
    public String getError() {
        return error;
    }

    /**
     * 
     * @param error
     *     The error
     */
    public void setError(String error) {
        this.error = error;
    }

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
    public List<VehicleTrackResponseData> getData() {
        // Returns the stored list itself, so edits made through it are visible in this object.
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(List<VehicleTrackResponseData> data) {
        this.data = data;
    }

    /**
     * One check record. It is an inner non-static class, so creating one in code needs an
     * enclosing VehicleTrackResponse.
     */
    public class VehicleTrackResponseData {

        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;
        @SerializedName("district")
        @Expose
        private String district;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON: a string becomes a
         * String, a number becomes a Double (3 becomes 3.0), an object becomes a Map, an array
         * becomes a List, and null stays null.
         */
        @SerializedName("destination_district")
        @Expose
        private Object destinationDistrict;
        /**
         * Handled the same untyped way as destinationDistrict, so readers must check its type with
         * instanceof before casting.
         */
        @SerializedName("loaded_district")
        @Expose
        private Object loadedDistrict;
        @SerializedName("geo_loc")
        @Expose
        private String geoLoc;
        /**
         * Kept as one String, with no splitting or parsing here.
         */
        @SerializedName("anomalies")
        @Expose
        private String anomalies;
        @SerializedName("check_by")
        @Expose
        private String checkBy;
        @SerializedName("check_through")
        @Expose
        private String checkThrough;
        /**
         * This and doc_generate_datetime are raw timestamp text. Ordering them needs parsing by
         * the caller, because string order matches time order only for fixed-width formats.
         */
        @SerializedName("checking_datetime")
        @Expose
        private String checkingDatetime;
        @SerializedName("document_type")
        @Expose
        private String documentType;
        /**
         * Document numbers are text, so any leading zeros are kept.
         */
        @SerializedName("istp_doc_no")
        @Expose
        private String istpDocNo;
        @SerializedName("state_doc_no")
        @Expose
        private String stateDocNo;
        @SerializedName("remark")
        @Expose
        private String remark;

        /**
         * These names follow the JSON key with underscores, unlike the camelCase fields above.
         * Only the SerializedName decides the key, so either naming style maps the same way.
         */
        @SerializedName("doc_generate_datetime")
        @Expose
        private String doc_generate_datetime;

        @SerializedName("check_by_role")
        @Expose
        private String check_by_role;

        public String getCheck_by_role() {
            return check_by_role;
        }

        public void setCheck_by_role(String check_by_role) {
            this.check_by_role = check_by_role;
        }

        public String getDoc_generate_datetime() {
            return doc_generate_datetime;
        }

        public void setDoc_generate_datetime(String doc_generate_datetime) {
            this.doc_generate_datetime = doc_generate_datetime;
        }

        /**
         * 
         * @return
         *     The checkThrough
         */
        public String getCheckThrough() {
            return checkThrough;
        }

        /**
         * 
         * @param checkThrough
         *     The check_through
         */
        public void setCheckThrough(String checkThrough) {
            this.checkThrough = checkThrough;
        }
        public String getCheckBy() {
            return checkBy;
        }

        /**
         *
         * @param checkBy
         *     The check_by
         */
        public void setCheckBy(String checkBy) {
            this.checkBy = checkBy;
        }
        /**
         * 
         * @return
         *     The vehicleNo
         */
        public String getVehicleNo() {
            return vehicleNo;
        }

        /**
         * 
         * @param vehicleNo
         *     The vehicle_no
         */
        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        /**
         * 
         * @return
         *     The district
         */
        public String getDistrict() {
            return district;
        }

        /**
         * 
         * @param district
         *     The district
         */
        public void setDistrict(String district) {
            this.district = district;
        }

        /**
         * 
         * @return
         *     The geoLoc
         */
        public String getGeoLoc() {
            return geoLoc;
        }

        /**
         * 
         * @param geoLoc
         *     The geo_loc
         */
        public void setGeoLoc(String geoLoc) {
            this.geoLoc = geoLoc;
        }

        /**
         * 
         * @return
         *     The anomalies
         */
        public String getAnomalies() {
            return anomalies;
        }

        /**
         * 
         * @param anomalies
         *     The anomalies
         */
        public void setAnomalies(String anomalies) {
            this.anomalies = anomalies;
        }
        public String getCheckingDatetime() {
            return checkingDatetime;
        }

        /**
         *
         * @param checkingDatetime
         *     The checking_datetime
         */
        public void setCheckingDatetime(String checkingDatetime) {
            this.checkingDatetime = checkingDatetime;
        }

        public String getDocumentType() {
            return documentType;
        }

        /**
         *
         * @param documentType
         *     The document_type
         */
        public void setDocumentType(String documentType) {
            this.documentType = documentType;
        }

        /**
         *
         * @return
         *     The istpDocNo
         */
        public String getIstpDocNo() {
            return istpDocNo;
        }

        /**
         *
         * @param istpDocNo
         *     The istp_doc_no
         */
        public void setIstpDocNo(String istpDocNo) {
            this.istpDocNo = istpDocNo;
        }
        /**
         *
         * @return
         *     The stateDocNo
         */
        public String getStateDocNo() {
            return stateDocNo;
        }

        /**
         *
         * @param stateDocNo
         *     The state_doc_no
         */
        public void setStateDocNo(String stateDocNo) {
            this.stateDocNo = stateDocNo;
        }

        /**
         *
         * @return
         *     The loadedDistrict
         */
        public Object getLoadedDistrict() {
            // Returns whatever type Gson chose for loaded_district. For example, a JSON 7 comes
            // back as Double 7.0, and casting that to String throws ClassCastException.
            return loadedDistrict;
        }

        /**
         *
         * @param loadedDistrict
         *     The loaded_district
         */
        public void setLoadedDistrict(Object loadedDistrict) {
            // Accepts any object. Serialising it back writes that value's own JSON form, so
            // setting a String writes a JSON string and setting a Double writes a number.
            this.loadedDistrict = loadedDistrict;
        }

        /**
         *
         * @return
         *     The destinationDistrict
         */
        public Object getDestinationDistrict() {
            return destinationDistrict;
        }

        /**
         *
         * @param destinationDistrict
         *     The destination_district
         */
        public void setDestinationDistrict(Object destinationDistrict) {
            this.destinationDistrict = destinationDistrict;
        }
        /**
         *
         * @return
         *     The remark
         */
        public String getRemark() {
            return remark;
        }

        /**
         *
         * @param remark
         *     The remark
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

/*
 * Holds a response that pairs a status string and a numeric status code with a list of entries,
 * each entry listing ANPR and vfimg strings plus single strings for documents, vehicle photos and
 * the overloading mineral. Gson fills the fields from the keys named in each @SerializedName. Both
 * the top-level data list and the two per-entry lists start as empty ArrayLists, so when a key is
 * absent a caller can iterate without a null check. The entry type is a non-static inner class
 * tied to an enclosing response instance.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetImagesForNotice {

    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Integer rather than int, so this is null when the response has no status_code key.
     */
    @Expose
    @SerializedName("status_code")
    private Integer statusCode;
    /**
     * Starts empty, so a response with no data key still yields a list that loops zero times.
     */
    @Expose
    @SerializedName("data")
    private List<GetImagesForNoticeData> data = new ArrayList<>();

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

    public List<GetImagesForNoticeData> getData() {
        return data;
    }

    public void setData(List<GetImagesForNoticeData> data) {
        this.data = data;
    }


    /**
     * Non-static, so code outside the class has to build one through an outer instance, as in
     * response.new GetImagesForNoticeData().
     */
    public class GetImagesForNoticeData {

        /**
         * Each list holds one string per item, and both start empty so an absent key leaves zero
         * items rather than null.
         */
        @Expose
        @SerializedName("anpr")
        private List<String> anpr = new ArrayList<>();
        @Expose
        @SerializedName("vfimg")
        private List<String> vfimg = new ArrayList<>();
        /**
         * These three field names keep the snake_case of their JSON keys, and their getters and
         * setters keep the underscore too.
         */
        @Expose
        @SerializedName("emm11_doc")
        private String emm11_doc;
        @Expose
        @SerializedName("formc_doc")
        private String formc_doc;
        @Expose
        @SerializedName("istp_doc")
        private String istp_doc;
        /**
         * The Java name differs from the key rc_doc, so the field can be renamed freely as long as
         * the annotation string stays the same.
         */
        @Expose
        @SerializedName("rc_doc")
        private String rcDoc;
        @Expose
        @SerializedName("other_doc")
        private String otherDoc;
        @Expose
        @SerializedName("overloading_mineral")
        private String overloadingMineral;
        /**
         * Each vehicle view is a single string, unlike the anpr and vfimg lists.
         */
        @Expose
        @SerializedName("vehicle_photo_front")
        private String vehiclePhotoFront;
        @Expose
        @SerializedName("vehicle_photo_back")
        private String vehiclePhotoBack;
        @Expose
        @SerializedName("vehicle_photo_top")
        private String vehiclePhotoTop;

        public String getEmm11_doc() {
            return emm11_doc;
        }

        public void setEmm11_doc(String emm11_doc) {
            this.emm11_doc = emm11_doc;
        }

        public String getFormc_doc() {
            return formc_doc;
        }

        public void setFormc_doc(String formc_doc) {
            this.formc_doc = formc_doc;
        }

        public String getIstp_doc() {
            return istp_doc;
        }

        public void setIstp_doc(String istp_doc) {
            this.istp_doc = istp_doc;
        }

        /**
         * Hands back the stored list itself rather than a copy, so adding to or clearing it
         * changes this entry.
         */
        public List<String> getAnpr() {
            return anpr;
        }

        /**
         * Replaces the list wholesale; passing null makes getAnpr return null from then on.
         */
        public void setAnpr(List<String> anpr) {
            this.anpr = anpr;
        }

        public List<String> getVfimg() {
            return vfimg;
        }

        public void setVfimg(List<String> vfimg) {
            this.vfimg = vfimg;
        }

        public String getVehiclePhotoFront() {
            return vehiclePhotoFront;
        }

        public void setVehiclePhotoFront(String vehiclePhotoFront) {
            this.vehiclePhotoFront = vehiclePhotoFront;
        }

        public String getVehiclePhotoBack() {
            return vehiclePhotoBack;
        }

        public void setVehiclePhotoBack(String vehiclePhotoBack) {
            this.vehiclePhotoBack = vehiclePhotoBack;
        }

        public String getVehiclePhotoTop() {
            return vehiclePhotoTop;
        }

        public void setVehiclePhotoTop(String vehiclePhotoTop) {
            this.vehiclePhotoTop = vehiclePhotoTop;
        }

        /**
         * Returns the text from the overloading_mineral key unchanged, or null when it was absent.
         */
        public String getOverloadingMineral() {
            return overloadingMineral;
        }

        public void setOverloadingMineral(String overloadingMineral) {
            this.overloadingMineral = overloadingMineral;
        }

        public String getRcDoc() {
            return rcDoc;
        }

        public void setRcDoc(String rcDoc) {
            this.rcDoc = rcDoc;
        }

        public String getOtherDoc() {
            return otherDoc;
        }

        public void setOtherDoc(String otherDoc) {
            this.otherDoc = otherDoc;
        }

    }

}

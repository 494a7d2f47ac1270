/*
 * Models a login verification response: a status code, a status and message, and a list of data
 * entries. Each entry carries a user id, OTP message text, a verify_by value, an ask_mobile_no
 * flag, and two phone objects, each split into a mask string and a number string. Gson binds every
 * field through its @SerializedName key, and the data list starts empty, so a response without
 * that key yields no entries. The three nested types are non-static inner classes of the response.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginVerifyUser implements Serializable {

    @Expose
    @SerializedName("status_code")
    private Integer statusCode;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Starts as an empty list, so reading getData on a response with no data key returns an empty
     * list.
     */
    @Expose
    @SerializedName("data")
    private List<LoginVerifyUserData> data = new ArrayList<>();

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<LoginVerifyUserData> getData() {
        return data;
    }

    public void setData(List<LoginVerifyUserData> data) {
        this.data = data;
    }


    public class LoginVerifyUserData {
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("otp-msg")
        private String otpMsg;
        @Expose
        @SerializedName("verify_by")
        private String verifyBy;
        /**
         * A Boolean wrapper, so it is null when the key is missing, and unboxing it into a boolean
         * then throws.
         */
        @Expose
        @SerializedName("ask_mobile_no")
        private Boolean askMobileNo;
        /**
         * Filled as a nested JSON object with mask and no keys rather than a plain string.
         */
        @Expose
        @SerializedName("mobile_no")
        private MobileNo mobileNo;
        @Expose
        @SerializedName("alt_mobile_no")
        private AltMobileNo altMobileNo;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getOtpMsg() {
            return otpMsg;
        }

        public void setOtpMsg(String otpMsg) {
            this.otpMsg = otpMsg;
        }

        public String getVerifyBy() {
            return verifyBy;
        }

        public void setVerifyBy(String verifyBy) {
            this.verifyBy = verifyBy;
        }

        public Boolean getAskMobileNo() {
            return askMobileNo;
        }

        public void setAskMobileNo(Boolean askMobileNo) {
            this.askMobileNo = askMobileNo;
        }

        public MobileNo getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(MobileNo mobileNo) {
            this.mobileNo = mobileNo;
        }

        public AltMobileNo getAltMobileNo() {
            return altMobileNo;
        }

        public void setAltMobileNo(AltMobileNo altMobileNo) {
            this.altMobileNo = altMobileNo;
        }
    }


    /**
     * MobileNo and AltMobileNo have the same two fields but are separate types, so a value of one
     * cannot be assigned where the other is expected.
     */
    public class MobileNo {

        /**
         * The server sends the number twice, as a mask string and a no string, and both are stored
         * exactly as received.
         */
        @Expose
        @SerializedName("mask")
        private String mask;
        @Expose
        @SerializedName("no")
        private String no;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

    }


    /**
     * Read from the alt_mobile_no object, with the same mask and no keys as MobileNo.
     */
    public class AltMobileNo {

        @Expose
        @SerializedName("mask")
        private String mask;
        @Expose
        @SerializedName("no")
        private String no;

        /**
         * Returns the no key's text, or null when the nested object lacked that key.
         */
        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

    }
}

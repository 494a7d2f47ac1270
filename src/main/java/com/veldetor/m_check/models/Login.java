/*
 * Gson models for the password login reply. Login wraps one LoginData record, which holds the
 * officer's identity, contact fields, session token and a nested Permission object. Numbers and
 * flags are boxed (Integer, Boolean), so a missing key leaves them null rather than 0 or false.
 * LoginData and Permission are static nested classes, so Gson can build them without an enclosing
 * Login.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the password login; Utility.saveLoginData copies the user fields into preferences.
 * Profile carries the same user fields in a list.
 */
public class Login {

    /**
     * Null when the reply has no data key; check it before reading any user field.
     */
    @SerializedName("data")
    @Expose
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    /**
     * The officer signed in, with the session token.
     */
    public static class LoginData {

        @SerializedName("username")
        @Expose
        private String username;
        /**
         * Boxed Integer: when the key is missing it is null, and unboxing it to int throws
         * NullPointerException.
         */
        @SerializedName("user_id")
        @Expose
        private Integer userId;
        /**
         * The session token is kept as opaque text; this model neither checks nor parses it.
         */
        @SerializedName("login_token")
        @Expose
        private String loginToken;
        /**
         * role and user_role are read from two different JSON keys, so the two values can differ.
         */
        @SerializedName("role")
        @Expose
        private String role;
        @SerializedName("full_name")
        @Expose
        private String fullName;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;
        /**
         * This is filled from its own key, independently of role above.
         */
        @SerializedName("user_role")
        @Expose
        private String userRole;
        /**
         * A second contact number, read from its own key; it is null when the officer has none on
         * file.
         */
        @SerializedName("alt_mobile")
        @Expose
        private String altMobile;
        @SerializedName("designation")
        @Expose
        private String designation;
        /**
         * District name as text. multiple_district below is separate data and does not change this
         * value.
         */
        @SerializedName("current_district")
        @Expose
        private String currentDistrict;
        /**
         * Nested object that is null when the key is missing, so a permission check must guard
         * both this reference and its sendNotice value.
         */
        @SerializedName("permission")
        @Expose
        private Permission permission;
        /**
         * The Java name copies the JSON key, but Gson maps by SerializedName, so the field can be
         * renamed without changing the mapping. The value is text, not a boolean.
         */
        @SerializedName("multiple_district")
        @Expose
        private String multiple_district;
        /**
         * This is text rather than a boolean flag, so compare it as a string.
         */
        @SerializedName("profile_edit")
        @Expose
        private String profile_edit;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getLoginToken() {
            return loginToken;
        }

        public void setLoginToken(String loginToken) {
            this.loginToken = loginToken;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getAltMobile() {
            return altMobile;
        }

        public void setAltMobile(String altMobile) {
            this.altMobile = altMobile;
        }

        public String getDesignation() {
            return designation;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getCurrentDistrict() {
            return currentDistrict;
        }

        public void setCurrentDistrict(String currentDistrict) {
            this.currentDistrict = currentDistrict;
        }

        public Permission getPermission() {
            return permission;
        }

        public void setPermission(Permission permission) {
            this.permission = permission;
        }

        public String getMultiple_district() {
            return multiple_district;
        }

        public void setMultiple_district(String multiple_district) {
            this.multiple_district = multiple_district;
        }

        public String getProfile_edit() {
            return profile_edit;
        }

        public void setProfile_edit(String profile_edit) {
            this.profile_edit = profile_edit;
        }
    }

    /**
     * What the officer may do.
     */
    public static class Permission {

        /**
         * Boxed Boolean: a missing key leaves it null, so if (getSendNotice()) throws
         * NullPointerException, while Boolean.TRUE.equals(getSendNotice()) treats a missing key as
         * false.
         */
        @SerializedName("send_notice")
        @Expose
        private Boolean sendNotice;

        public Boolean getSendNotice() {
            return sendNotice;
        }

        public void setSendNotice(Boolean sendNotice) {
            this.sendNotice = sendNotice;
        }
    }
}

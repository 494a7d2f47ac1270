package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of loginVerifyOTP: the user, in a one-entry list with the same fields as Login's data.
 */
public class Profile {

    /**
     * There are no setters for these two fields. Gson fills them by reflection all the same.
     */
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * A list even though it holds one user. Read get(0) only after checking that the list is
     * non-null and non-empty.
     */
    @SerializedName("data")
    @Expose
    private List<Login.LoginData> data;

    public List<Login.LoginData> getData() {
        return data;
    }

    public void setData(List<Login.LoginData> data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Gson model of the tag-mapping login reply: an int status, a message and a nested data object
 * that carries the token. Because status is a primitive int, a reply without the key reads as 0,
 * the same as an explicit refusal.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of loginRFID: status 0 means refused (message says why); otherwise data holds the
 * token for the tag-mapping service.
 */
public class LoginResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key, so check status and this reference before calling
     * getToken().
     */
    @SerializedName("data")
    @Expose
    private LoginResponseData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LoginResponseData getData() {
        return data;
    }

    public void setData(LoginResponseData data) {
        this.data = data;
    }

    /**
     * The session token.
     */
    public class LoginResponseData {

        /**
         * The token is kept as the server's text and not parsed here.
         */
        @SerializedName("token")
        @Expose
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

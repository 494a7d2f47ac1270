/*
 * Gson model of the state list reply: status_code, a status text, and a list of StateData entries
 * that each carry one state name.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of get_istp_state_list.
 */
public class State {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no data key; Gson fills the list in the order of the JSON array.
     */
    @SerializedName("data")
    @Expose
    private List<StateData> data;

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

    public List<StateData> getData() {
        return data;
    }

    public void setData(List<StateData> data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson builds each entry without an enclosing State.
     */
    public static class StateData {

        /**
         * Only the name is mapped; Gson skips any other keys in each entry.
         */
        @SerializedName("state_name")
        @Expose
        private String stateName;

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }
    }
}

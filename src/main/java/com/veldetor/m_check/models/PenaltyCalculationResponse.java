/*
 * Gson model of the penalty calculation reply: a status code and a list of PenaltyData entries.
 * Each entry holds the royalty as text, the computed amount as a number and the offence
 * description as text.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getCalculation: the royalty and penalty for the chosen mineral and offence.
 */
public class PenaltyCalculationResponse {

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * The result is a list even for one calculation, so check for null and empty before reading
     * its first entry.
     */
    @SerializedName("data")
    @Expose
    private List<PenaltyData> data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public List<PenaltyData> getData() {
        return data;
    }

    public void setData(List<PenaltyData> data) {
        this.data = data;
    }

    /**
     * One calculation.
     */
    public class PenaltyData {

        /**
         * The royalty is text, so a value such as "120" has to be parsed before any arithmetic
         * with calculation.
         */
        @SerializedName("royalty")
        @Expose
        private String royalty;
        /**
         * The amount is a boxed Double: a JSON 1250.5 arrives as 1250.5, while a missing key gives
         * null, and unboxing that to double throws NullPointerException.
         */
        @SerializedName("calculation")
        @Expose
        private Double calculation;
        @SerializedName("offence_detail")
        @Expose
        private String offenceDetail;

        public String getRoyalty() {
            return royalty;
        }

        public void setRoyalty(String royalty) {
            this.royalty = royalty;
        }

        public Double getCalculation() {
            return calculation;
        }

        public void setCalculation(Double calculation) {
            this.calculation = calculation;
        }

        public String getOffenceDetail() {
            return offenceDetail;
        }

        public void setOffenceDetail(String offenceDetail) {
            this.offenceDetail = offenceDetail;
        }
    }
}

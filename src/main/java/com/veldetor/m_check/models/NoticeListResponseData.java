/*
 * Holds one summary row with a date, a district name and four totals (anomalies, issued notices,
 * in custody, received amount), each bound to its JSON key by @SerializedName for Gson. Unlike the
 * other response models here it does not implement Serializable.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeListResponseData {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("district_name")
    @Expose
    private String districtName;
    @SerializedName("total_anomalies")
    @Expose
    private Integer totalAnomalies;
    @SerializedName("total_issue_notice")
    @Expose
    private Integer totalIssueNotice;
    @SerializedName("total_in_custody")
    @Expose
    private Integer totalInCustody;
    /**
     * All four totals are boxed Integers: any total missing from the JSON stays null, so summing
     * or showing them needs a null check before unboxing, and values beyond Integer range cannot
     * be read into them.
     */
    @SerializedName("total_received_amount")
    @Expose
    private Integer totalReceivedAmount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Integer getTotalAnomalies() {
        return totalAnomalies;
    }

    public void setTotalAnomalies(Integer totalAnomalies) {
        this.totalAnomalies = totalAnomalies;
    }

    public Integer getTotalIssueNotice() {
        return totalIssueNotice;
    }

    public void setTotalIssueNotice(Integer totalIssueNotice) {
        this.totalIssueNotice = totalIssueNotice;
    }

    public Integer getTotalInCustody() {
        return totalInCustody;
    }

    public void setTotalInCustody(Integer totalInCustody) {
        this.totalInCustody = totalInCustody;
    }

    public Integer getTotalReceivedAmount() {
        return totalReceivedAmount;
    }

    public void setTotalReceivedAmount(Integer totalReceivedAmount) {
        this.totalReceivedAmount = totalReceivedAmount;
    }

}

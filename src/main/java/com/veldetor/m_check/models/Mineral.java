/*
 * Gson model of a reply listing mineral entries: a status code and status text on top, with each
 * data item giving a sub-mineral name, an effective-from date, a royalty and its measuring unit.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Mineral {

@SerializedName("status_code")
@Expose
private Integer statusCode;
@SerializedName("status")
@Expose
private String status;
/**
 * Begins as an empty list, so a reply lacking data still gives getData a list; getData returns
 * this list itself, not a copy.
 */
@SerializedName("data")
@Expose
private List<MineralData> data = new ArrayList<MineralData>();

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

public List<MineralData> getData() {
	return data;
}

public void setData(List<MineralData> data) {
	this.data = data;
}

public class MineralData {

@SerializedName("id")
@Expose
private Integer id;
@SerializedName("sub_mineral_name")
@Expose
private String subMineralName;
/**
 * effective_from stays a raw string; no date parsing or validation happens here.
 */
@SerializedName("effective_from")
@Expose
private String effectiveFrom;
/**
 * Royalty arrives as text and is paired with measuring_unit; any arithmetic on it means parsing it
 * and reading the unit from the same entry.
 */
@SerializedName("royalty")
@Expose
private String royalty;
@SerializedName("measuring_unit")
@Expose
private String measuringUnit;

public Integer getId() {
return id;
}

public void setId(Integer id) {
this.id = id;
}

public String getSubMineralName() {
return subMineralName;
}

public void setSubMineralName(String subMineralName) {
this.subMineralName = subMineralName;
}

public String getEffectiveFrom() {
return effectiveFrom;
}

public void setEffectiveFrom(String effectiveFrom) {
this.effectiveFrom = effectiveFrom;
}

public String getRoyalty() {
return royalty;
}

public void setRoyalty(String royalty) {
this.royalty = royalty;
}

public String getMeasuringUnit() {
return measuringUnit;
}

public void setMeasuringUnit(String measuringUnit) {
this.measuringUnit = measuringUnit;
}

}
}

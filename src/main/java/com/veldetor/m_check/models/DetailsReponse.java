/*
 * Holds one record that Gson reads from or writes to JSON, with each field bound to the key named
 * in its @SerializedName. The fields cover district, tehsil and village names and codes, gata
 * number, lessee and owner details, vehicle and driver details, allotment quantities, and several
 * date, time and IP values. Every date and time is kept as a raw String, so any parsing or
 * comparison is left to the caller. Identifiers, distance and duration are primitive long and
 * default to 0, while IsValid and both allotment totals are wrappers and stay null when their key
 * is missing. The eTP registration and destination fields and the IsValid field each have two
 * accessor pairs that read and write the same field.
 */
package com.veldetor.m_check.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailsReponse {
    @Expose
    @SerializedName("districtName")
    private String districtName;
    @Expose
    @SerializedName("tehsilName")
    private String tehsilName;
    @Expose
    @SerializedName("villageName")
    private String villageName;
    @Expose
    @SerializedName("gataNumber")
    private String gataNumber;
    /**
     * The key is spelled exactly as written here, and Gson matches keys character for character,
     * so respelling this string would stop the field from being filled.
     */
    @Expose
    @SerializedName("allotedDate")
    private String allotedDate;
    @Expose
    @SerializedName("driverName")
    private String driverName;
    /**
     * This key starts with a capital S, unlike the Java field, and Gson matches keys
     * case-sensitively, so JSON carrying a lowercase "status" leaves this field null.
     */
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("districtCode")
    private String districtCode;
    @Expose
    @SerializedName("tehsilCode")
    private String tehsilCode;
    @Expose
    @SerializedName("villageCode")
    private String villageCode;
    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;
    @Expose
    @SerializedName("miningPlanApprovedDate")
    private String miningPlanApprovedDate;
    @Expose
    @SerializedName("environmentClearanceIssuedDate")
    private String environmentClearanceIssuedDate;
    /**
     * Entry and registration timestamps stay as the server's text; there is no format check, so
     * any string, including an empty one, is accepted.
     */
    @Expose
    @SerializedName("entryDateTime")
    private String entryDateTime;
    @Expose
    @SerializedName("entryIP")
    private String entryIP;
    /**
     * As a primitive long this reads as 0 when the key is absent, so code cannot tell a missing id
     * from an id of 0.
     */
    @Expose
    @SerializedName("lesseeID")
    private long lesseeID;
    /**
     * A JSON number with a fractional part such as 12.5 makes Gson's long reading fail and the
     * whole parse throw, while 12.0 is accepted as 12.
     */
    @Expose
    @SerializedName("eTPNo")
    private long eTPNo;
    @Expose
    @SerializedName("eTPRegistrationEntryDateTime")
    private String eTPRegistrationEntryDateTime;
    @Expose
    @SerializedName("eTPRegistrationEntryIP")
    private String eTPRegistrationEntryIP;
    @Expose
    @SerializedName("eTPDestinationDateTime")
    private String eTPDestinationDateTime;
    /**
     * The key starts with a capital I; the Boolean wrapper stays null when it is absent, so
     * unboxing it straight into a boolean throws a NullPointerException.
     */
    @Expose
    @SerializedName("IsValid")
    private Boolean isValid;
    @Expose
    @SerializedName("vehicleTypeCode")
    private String vehicleTypeCode;
    @Expose
    @SerializedName("vehicleTypeName")
    private String vehicleTypeName;
    @Expose
    @SerializedName("vehicleRegistrationNumber")
    private String vehicleRegistrationNumber;
    @Expose
    @SerializedName("driverMobileNumber")
    private String driverMobileNumber;
    @Expose
    @SerializedName("emM11TypeOfMiningCode")
    private String emM11TypeOfMiningCode;
    @Expose
    @SerializedName("emM11MineralName")
    private String emM11MineralName;
    @Expose
    @SerializedName("dlNumber")
    private String dlNumber;
    @Expose
    @SerializedName("deliveryAddressDestination")
    private String deliveryAddressDestination;
    /**
     * Defaults to 0 when the key is missing, and like the other long fields it rejects a
     * fractional value such as 3.5 in the JSON.
     */
    @Expose
    @SerializedName("distanceKm")
    private long distanceKm;
    /**
     * Double rather than double, so both totals are null when the server omits them and must be
     * null-checked before arithmetic.
     */
    @Expose
    @SerializedName("totalAllotmentInCubicMeter")
    private Double totalAllotmentInCubicMeter;
    @Expose
    @SerializedName("totalAllotmentInTon")
    private Double totalAllotmentInTon;
    /**
     * The entered unit is kept as free text beside the two numeric totals; nothing in this class
     * converts between cubic metres and tons.
     */
    @Expose
    @SerializedName("totalAllotmentEnteredInUnit")
    private String totalAllotmentEnteredInUnit;
    /**
     * Despite the numeric meaning of the name this is a String, so any sum or comparison needs the
     * caller to parse it first.
     */
    @Expose
    @SerializedName("weightofMineralTransportinCubicMeter")
    private String weightofMineralTransportinCubicMeter;
    @Expose
    @SerializedName("destinationDistrict")
    private String destinationDistrict;
    /**
     * Kept as a String; Gson also accepts a JSON number here and stores its text.
     */
    @Expose
    @SerializedName("emM11OTP")
    private String emM11OTP;
    /**
     * Both the Java field and the JSON key start with a capital T; the unit of the duration is not
     * stated anywhere in this class.
     */
    @Expose
    @SerializedName("TravelingDuration")
    private long TravelingDuration;
    /**
     * Holds whatever time text the server sends; nothing here compares it with the other
     * timestamps.
     */
    @Expose
    @SerializedName("currentDateTime")
    private String currentDateTime;
    @Expose
    @SerializedName("lesseeTypeOfMiningCode")
    private String lesseeTypeOfMiningCode;
    @Expose
    @SerializedName("lesseeMineralName")
    private String lesseeMineralName;
    @Expose
    @SerializedName("lesseeName")
    private String lesseeName;
    @Expose
    @SerializedName("lesseeFatherName")
    private String lesseeFatherName;
    @Expose
    @SerializedName("lesseeAddress")
    private String lesseeAddress;
    @Expose
    @SerializedName("lesseeMobileNumber")
    private String lesseeMobileNumber;
    @Expose
    @SerializedName("lesseeTinNumber")
    private String lesseeTinNumber;
    @Expose
    @SerializedName("ownerName")
    private String ownerName;
    @Expose
    @SerializedName("ownerLeaseAddress")
    private String ownerLeaseAddress;

    /**
     * Reads the capitalised TravelingDuration field, returning 0 when the key was absent from the
     * JSON.
     */
    public long getTravelingDuration() {
        return TravelingDuration;
    }

    public void setTravelingDuration(long travelingDuration) {
        this.TravelingDuration = travelingDuration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLesseeTypeOfMiningCode() {
        return lesseeTypeOfMiningCode;
    }

    public void setLesseeTypeOfMiningCode(String lesseeTypeOfMiningCode) {
        this.lesseeTypeOfMiningCode = lesseeTypeOfMiningCode;
    }

    public String getLesseeMineralName() {
        return lesseeMineralName;
    }

    public void setLesseeMineralName(String lesseeMineralName) {
        this.lesseeMineralName = lesseeMineralName;
    }

    public String getLesseeName() {
        return lesseeName;
    }

    public void setLesseeName(String lesseeName) {
        this.lesseeName = lesseeName;
    }

    public String getLesseeFatherName() {
        return lesseeFatherName;
    }

    public void setLesseeFatherName(String lesseeFatherName) {
        this.lesseeFatherName = lesseeFatherName;
    }

    public String getLesseeAddress() {
        return lesseeAddress;
    }

    public void setLesseeAddress(String lesseeAddress) {
        this.lesseeAddress = lesseeAddress;
    }

    public String getLesseeMobileNumber() {
        return lesseeMobileNumber;
    }

    public void setLesseeMobileNumber(String lesseeMobileNumber) {
        this.lesseeMobileNumber = lesseeMobileNumber;
    }

    public String getLesseeTinNumber() {
        return lesseeTinNumber;
    }

    public void setLesseeTinNumber(String lesseeTinNumber) {
        this.lesseeTinNumber = lesseeTinNumber;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getTehsilCode() {
        return tehsilCode;
    }

    public void setTehsilCode(String tehsilCode) {
        this.tehsilCode = tehsilCode;
    }

    public String getTehsilName() {
        return tehsilName;
    }

    public void setTehsilName(String tehsilName) {
        this.tehsilName = tehsilName;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getGataNumber() {
        return gataNumber;
    }

    public void setGataNumber(String gataNumber) {
        this.gataNumber = gataNumber;
    }

    public String getAllotedDate() {
        return allotedDate;
    }

    public void setAllotedDate(String allotedDate) {
        this.allotedDate = allotedDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getMiningPlanApprovedDate() {
        return miningPlanApprovedDate;
    }

    public void setMiningPlanApprovedDate(String miningPlanApprovedDate) {
        this.miningPlanApprovedDate = miningPlanApprovedDate;
    }

    public String getEnvironmentClearanceIssuedDate() {
        return environmentClearanceIssuedDate;
    }

    public void setEnvironmentClearanceIssuedDate(String environmentClearanceIssuedDate) {
        this.environmentClearanceIssuedDate = environmentClearanceIssuedDate;
    }

    public String getEntryDateTime() {
        return entryDateTime;
    }

    public void setEntryDateTime(String entryDateTime) {
        this.entryDateTime = entryDateTime;
    }

    public String getEntryIP() {
        return entryIP;
    }

    public void setEntryIP(String entryIP) {
        this.entryIP = entryIP;
    }

    public long getLesseeID() {
        return lesseeID;
    }

    public void setLesseeID(long lesseeID) {
        this.lesseeID = lesseeID;
    }

    /**
     * The accessor names keep the lowercase e of the field after get and set; only one pair exists
     * for eTPNo.
     */
    public long geteTPNo() {
        return eTPNo;
    }

    public void seteTPNo(long eTPNo) {
        this.eTPNo = eTPNo;
    }

    /**
     * Reads the same field as getETPRegistrationEntryDateTime further down, so a value set through
     * either setter shows in both getters.
     */
    public String geteTPRegistrationEntryDateTime() {
        return eTPRegistrationEntryDateTime;
    }

    public void seteTPRegistrationEntryDateTime(String eTPRegistrationEntryDateTime) {
        this.eTPRegistrationEntryDateTime = eTPRegistrationEntryDateTime;
    }

    /**
     * Shares its field with getETPRegistrationEntryIP and setETPRegistrationEntryIP.
     */
    public String geteTPRegistrationEntryIP() {
        return eTPRegistrationEntryIP;
    }

    public void seteTPRegistrationEntryIP(String eTPRegistrationEntryIP) {
        this.eTPRegistrationEntryIP = eTPRegistrationEntryIP;
    }

    /**
     * Shares its field with getETPDestinationDateTime and setETPDestinationDateTime, so both pairs
     * always agree.
     */
    public String geteTPDestinationDateTime() {
        return eTPDestinationDateTime;
    }

    public void seteTPDestinationDateTime(String eTPDestinationDateTime) {
        this.eTPDestinationDateTime = eTPDestinationDateTime;
    }

    /**
     * getValid and getIsValid return the same isValid field, and setValid and setIsValid both
     * overwrite it.
     */
    public Boolean getValid() {
        return isValid;
    }

    public void setValid(Boolean valid) {
        isValid = valid;
    }

    public String getVehicleTypeCode() {
        return vehicleTypeCode;
    }

    public void setVehicleTypeCode(String vehicleTypeCode) {
        this.vehicleTypeCode = vehicleTypeCode;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobileNumber() {
        return driverMobileNumber;
    }

    public void setDriverMobileNumber(String driverMobileNumber) {
        this.driverMobileNumber = driverMobileNumber;
    }

    public String getEmM11TypeOfMiningCode() {
        return emM11TypeOfMiningCode;
    }

    public void setEmM11TypeOfMiningCode(String emM11TypeOfMiningCode) {
        this.emM11TypeOfMiningCode = emM11TypeOfMiningCode;
    }

    public String getEmM11MineralName() {
        return emM11MineralName;
    }

    public void setEmM11MineralName(String emM11MineralName) {
        this.emM11MineralName = emM11MineralName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerLeaseAddress() {
        return ownerLeaseAddress;
    }

    public void setOwnerLeaseAddress(String ownerLeaseAddress) {
        this.ownerLeaseAddress = ownerLeaseAddress;
    }

    public String getDlNumber() {
        return dlNumber;
    }

    public void setDlNumber(String dlNumber) {
        this.dlNumber = dlNumber;
    }

    public String getDeliveryAddressDestination() {
        return deliveryAddressDestination;
    }

    public void setDeliveryAddressDestination(String deliveryAddressDestination) {
        this.deliveryAddressDestination = deliveryAddressDestination;
    }

    /**
     * Returns 0 both for a zero distance and for a response without a distanceKm key.
     */
    public long getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(long distanceKm) {
        this.distanceKm = distanceKm;
    }

    /**
     * Second accessor pair on eTPRegistrationEntryDateTime, with a capital E after get and set; it
     * is interchangeable with the lowercase-e pair above.
     */
    public String getETPRegistrationEntryDateTime() {
        return eTPRegistrationEntryDateTime;
    }

    public void setETPRegistrationEntryDateTime(String eTPRegistrationEntryDateTime) {
        this.eTPRegistrationEntryDateTime = eTPRegistrationEntryDateTime;
    }

    public String getETPRegistrationEntryIP() {
        return eTPRegistrationEntryIP;
    }

    public void setETPRegistrationEntryIP(String eTPRegistrationEntryIP) {
        this.eTPRegistrationEntryIP = eTPRegistrationEntryIP;
    }

    /**
     * May return null when the key was absent, unlike the long getters, which fall back to 0.
     */
    public Double getTotalAllotmentInCubicMeter() {
        return totalAllotmentInCubicMeter;
    }

    public void setTotalAllotmentInCubicMeter(Double totalAllotmentInCubicMeter) {
        this.totalAllotmentInCubicMeter = totalAllotmentInCubicMeter;
    }

    public Double getTotalAllotmentInTon() {
        return totalAllotmentInTon;
    }

    public void setTotalAllotmentInTon(Double totalAllotmentInTon) {
        this.totalAllotmentInTon = totalAllotmentInTon;
    }

    /**
     * Pairs with the two Double totals; it is the caller's job to decide which total the unit text
     * refers to.
     */
    public String getTotalAllotmentEnteredInUnit() {
        return totalAllotmentEnteredInUnit;
    }

    public void setTotalAllotmentEnteredInUnit(String totalAllotmentEnteredInUnit) {
        this.totalAllotmentEnteredInUnit = totalAllotmentEnteredInUnit;
    }

    public String getWeightofMineralTransportinCubicMeter() {
        return weightofMineralTransportinCubicMeter;
    }

    public void setWeightofMineralTransportinCubicMeter(String weightofMineralTransportinCubicMeter) {
        this.weightofMineralTransportinCubicMeter = weightofMineralTransportinCubicMeter;
    }

    public String getDestinationDistrict() {
        return destinationDistrict;
    }

    public void setDestinationDistrict(String destinationDistrict) {
        this.destinationDistrict = destinationDistrict;
    }

    public String getEmM11OTP() {
        return emM11OTP;
    }

    public void setEmM11OTP(String emM11OTP) {
        this.emM11OTP = emM11OTP;
    }

    /**
     * Same field as geteTPDestinationDateTime; writing through either setter replaces the value
     * seen by both getters.
     */
    public String getETPDestinationDateTime() {
        return eTPDestinationDateTime;
    }

    public void setETPDestinationDateTime(String eTPDestinationDateTime) {
        this.eTPDestinationDateTime = eTPDestinationDateTime;
    }

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    /**
     * Same field as getValid; null means the JSON carried no IsValid key or set it to null.
     */
    public Boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }
}

/*
 * Holds seven private String notice fields, vehicle number through payment URL, and declares no
 * methods.
 */
package com.veldetor.m_check.models;

public class PdfDetails {

    private String vehicleNumber;

    private String noticeNumber;

    private String location;

    private String mineral;

    private String offence;

    private String noticeAmount;

    private String paymentUrl;
}

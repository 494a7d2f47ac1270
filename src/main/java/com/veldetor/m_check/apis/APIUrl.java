package com.veldetor.m_check.apis;

/**
 * Default base URLs of the services: each points at the stand-in server on this machine. The
 * clients read an override from preferences ("BASE_URL", "BASE_URL_RFID", "BASE_URL_VERSION"), so
 * the address is a setting.
 */
public class APIUrl {
    /**
     * Each URL ends in "/", which Retrofit requires of a base URL. Endpoint paths resolve against
     * it.
     */
    public static final String BASE_URL = "http://127.0.0.1:8089/mcheck/";
    public static final String BASE_URL_RFID = "http://127.0.0.1:8089/rfid/";
    public static final String BASE_URL_VERSION = "http://127.0.0.1:8089/version/";
    /**
     * Prefix of the evidence image paths the server returns.
     */
    public static final String BASE_URL_ASSET = "http://127.0.0.1:8089/assets/";
}

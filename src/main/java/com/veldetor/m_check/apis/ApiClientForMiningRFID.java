package com.veldetor.m_check.apis;

import android.content.Context;

import retrofit2.Retrofit;

/**
 * Retrofit for the tag-mapping (RFID) service: the base URL saved under "BASE_URL_RFID" in preferences, else
 * APIUrl.BASE_URL_RFID.
 */
public class ApiClientForMiningRFID {
    public static Retrofit getClient(Context context) {
        // Its calls carry "Bearer " plus the token under "AccessTokenRegister".
        return ApiClient.build(context, "BASE_URL_RFID", APIUrl.BASE_URL_RFID);
    }
}

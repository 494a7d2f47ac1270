package com.veldetor.m_check.apis;

import android.content.Context;

import com.veldetor.m_check.utils.PrefUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the tag-mapping (RFID) service: the base URL saved under "BASE_URL_RFID" in preferences, else
 * APIUrl.BASE_URL_RFID.
 */
public class ApiClientForMiningRFID {
    public static Retrofit getClient(Context context) {
        String baseUrl = PrefUtils.getFromPrefs(context, "BASE_URL_RFID");
        if (baseUrl.equals("")) {
            baseUrl = APIUrl.BASE_URL_RFID;
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

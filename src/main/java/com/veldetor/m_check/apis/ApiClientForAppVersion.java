package com.veldetor.m_check.apis;

import android.content.Context;

import com.veldetor.m_check.utils.PrefUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app version service: the base URL saved under "BASE_URL_VERSION" in preferences, else
 * APIUrl.BASE_URL_VERSION.
 */
public class ApiClientForAppVersion {
    public static Retrofit getClient(Context context) {
        String baseUrl = PrefUtils.getFromPrefs(context, "BASE_URL_VERSION");
        if (baseUrl.equals("")) {
            baseUrl = APIUrl.BASE_URL_VERSION;
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

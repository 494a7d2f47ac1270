package com.veldetor.m_check.apis;

import android.content.Context;

import com.veldetor.m_check.utils.PrefUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the main checking service: the base URL saved under "BASE_URL" in preferences, else
 * APIUrl.BASE_URL.
 */
public class ApiClient {
    public static Retrofit getClient(Context context) {
        String baseUrl = PrefUtils.getFromPrefs(context, "BASE_URL");
        if (baseUrl.equals("")) {
            baseUrl = APIUrl.BASE_URL;
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

package com.veldetor.m_check.apis;

import android.content.Context;

import retrofit2.Retrofit;

/**
 * Retrofit for the app version service: the base URL saved under "BASE_URL_VERSION" in preferences, else
 * APIUrl.BASE_URL_VERSION.
 */
public class ApiClientForAppVersion {
    public static Retrofit getClient(Context context) {
        // Built on each call, so a changed "BASE_URL_VERSION" takes effect on the next request.
        return ApiClient.build(context, "BASE_URL_VERSION", APIUrl.BASE_URL_VERSION);
    }
}

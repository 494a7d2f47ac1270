package com.veldetor.m_check.apis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.veldetor.m_check.utils.PrefUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the main checking service: the base URL saved under "BASE_URL" in preferences, else
 * APIUrl.BASE_URL.
 */
public class ApiClient {
    public static Retrofit getClient(Context context) {
        return build(context, "BASE_URL", APIUrl.BASE_URL);
    }

    /** Replies are handed to the main thread, where the screens' callbacks touch their views. */
    static Retrofit build(Context context, String setting, String defaultUrl) {
        // An empty saved value falls back to the default. A saved override must also end in "/",
        // or baseUrl throws IllegalArgumentException.
        String baseUrl = PrefUtils.getFromPrefs(context, setting);
        if (baseUrl.equals("")) {
            baseUrl = defaultUrl;
        }
        Handler mainThread = new Handler(Looper.getMainLooper());
        // A new client is built on every call, so a changed setting applies to the next request.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

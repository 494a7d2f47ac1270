package com.veldetor.m_check.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.util.List;

public class ConnectionUtility {
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active. The check turns that into false rather than an
        // exception.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the active network runs over Wi-Fi, mobile data or Ethernet.
     */
    public static boolean checkNetworkCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork needs API 23. The capabilities are null when no network is active,
        // which returns false.
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Other transports, such as VPN-only or Bluetooth, return false. A network can pass this
        // check without reaching the internet.
        return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    public static void AlertDialogForNoConnectionAvaialble(Context context) {
        // Needs an Activity context. Showing a dialog built on the application context fails for
        // lack of a window.
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * True when the offence id is one of the ids of an offence-config list (for example the
     * offences that need the overloaded volume), so the matching input is shown.
     */
    public static boolean IsVisibleMineralOverloading(int id, List<Integer> ids) {
        // A null list counts as no match. contains boxes id, so it matches by value rather than by
        // reference.
        return ids != null && ids.contains(id);
    }
}

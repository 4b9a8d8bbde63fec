/*
 * Reads the active connection from ConnectivityManager and reports whether it is connected,
 * whether it is Wi-Fi, or a coarse generation class for mobile data. Each query fetches a fresh
 * NetworkInfo, so a result holds for the moment of the call only; a missing manager or no active
 * network counts as disconnected.
 */
package com.cydebex.forum.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class Network {

    /**
     * None means no connected network; Unknown covers transports other than Wi-Fi and mobile, and
     * mobile subtypes not matched below.
     */
    public enum NetWorkType {
        None, Wifi, Net2G, Net3G, Net4G, Unknown
    }

    private Network() {
    }

    private static NetworkInfo activeInfo(Context context) {
        // The system service is taken from the application context, so an activity context works
        // just as well here.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetWorkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not yet connected, such as one still connecting, is
        // reported as None.
        if (info == null || !info.isConnected()) {
            return NetWorkType.None;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetWorkType.Wifi;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetWorkType.Unknown;
        }
        // The mobile subtype picks a generation: e.g. NETWORK_TYPE_HSPA gives Net3G and
        // NETWORK_TYPE_LTE gives Net4G, with IWLAN counted as 4G too.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetWorkType.Net2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetWorkType.Net3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetWorkType.Net4G;
            default:
                // Some devices report TD-SCDMA, WCDMA or CDMA2000 only through the subtype name.
                String name = info.getSubtypeName();
                // Calling equalsIgnoreCase on the constants tolerates a null subtype name, which
                // then falls through to Unknown.
                if ("TD-SCDMA".equalsIgnoreCase(name) || "WCDMA".equalsIgnoreCase(name)
                        || "CDMA2000".equalsIgnoreCase(name)) {
                    return NetWorkType.Net3G;
                }
                return NetWorkType.Unknown;
        }
    }
}

/*
 * Classifies the current connection as a short string from the active NetworkInfo. There are three
 * kinds of answer: no connected network, any non-mobile network, or a mobile subtype sorted into
 * 2g, 3g or a 4g catch-all. Utility.isOnline treats every answer except "404" as online.
 */
package com.zalvedex.imagetopdf.utils

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

object NetworkUtils {
    /** "404" with no connection, "2g" or "3g" on a slow mobile network, else the network's kind. */
    fun getConnectivityStatus(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // A missing active network and one that is not connected both give "404".
        if (info == null || !info.isConnected) return "404"
        // Every non-mobile type, not only Wi-Fi, is reported as "wifi".
        if (info.type != ConnectivityManager.TYPE_MOBILE) return "wifi"
        // Subtypes not listed below, including unknown ones, fall to "4g".
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> "2g"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP -> "3g"
            else -> "4g"
        }
    }
}

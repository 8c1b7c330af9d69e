/*
 * Gathers app-wide helpers behind one lazily created instance: layout scaling, a network check, ad
 * state fields and ad entry points. getWidth and getHeight scale a size designed for a 720 by 1280
 * screen using the width and height fields, so those fields should hold the real screen size
 * first.
 */
package com.zalvedex.imagetopdf.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.widget.FrameLayout
import com.google.android.gms.ads.interstitial.InterstitialAd

class BSW {
    var interstitialAds: InterstitialAd? = null
    var isBannerShow = false
    var width = 720
    var height = 1280
    var DIRECTORY_NAME = "I2P"
    fun getHeight(value: Int): Int {
        // It multiplies before dividing so integer division loses less; with height 1920,
        // getHeight(100) gives 100*1920/1280 = 150.
        return value * height / 1280
    }

    fun getWidth(value: Int): Int {
        return value * width / 720
    }

    /**
     * A connected mobile network gives true at once; otherwise the result is true only when Wi-Fi
     * reports CONNECTED, and a null context gives false.
     */
    fun isNetworkAvaliable(ctx: Context?): Boolean {
        if (ctx == null) return false
        val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!!.state == NetworkInfo.State.CONNECTED) {
                return true
            }
        }

        return !(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ||
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!
                    .state != NetworkInfo.State.CONNECTED)
    }

    fun loadBannerAd(
        context: Context,
        banner: FrameLayout,
        handler: Handler?
    ) {
    }

    fun loadInterstitialAd(context: Context) {
    }
    companion object {
        var bsw: BSW? = null
        val instance: BSW?
            get() {
                if (bsw == null) bsw = BSW()
                return bsw
            }
    }
}

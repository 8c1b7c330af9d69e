package com.zalvedex.imagetopdf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards only the ad-loaded event to the supplied handler. All other callbacks do nothing.
 */
public class BannerListener extends AdListener {

    private Context mContext;
    Handler handler;

    public BannerListener(Context context, Handler handler) {
        this.mContext = context;
        this.handler = handler;
    }


    @Override
    public void onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Load failures are ignored.
    }

    @Override
    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }

    @Override
    public void onAdLoaded() {
        // A loaded banner is reported as message code 123. With a null handler the event is
        // dropped.
        Message m = new Message();
        m.what = 123;
        if (handler != null) {
            handler.sendMessage(m);
        }

    }
}

// Stand-in for the ad service (com.google.android.gms:play-services-ads is not served, and no ad
// can be had on this machine): only the members that the app uses. Every load reports failure to
// its callback, so the app's own failure paths run.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner: a plain, empty view that layouts can hold. */
public class AdView extends FrameLayout {
  private AdListener adListener;

  public AdView(Context context) {
    super(context);
  }

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdListener(AdListener listener) {
    adListener = listener;
  }

  /** No banner can be had: the listener, if any, hears of the failure. */
  public void loadAd(AdRequest request) {
    if (adListener != null) {
      adListener.onAdFailedToLoad(LoadAdError.ERROR_CODE_NETWORK_ERROR);
    }
  }
}

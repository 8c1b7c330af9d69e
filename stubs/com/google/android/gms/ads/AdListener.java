// Stand-in for the ad service (com.google.android.gms:play-services-ads is not served, and no ad
// can be had on this machine): only the members that the app uses. Every load reports failure to
// its callback, so the app's own failure paths run.
package com.google.android.gms.ads;

/** Banner events; a banner's load only ever fails here. */
public abstract class AdListener {
  public void onAdClosed() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdLeftApplication() {
  }

  public void onAdOpened() {
  }

  public void onAdLoaded() {
  }
}

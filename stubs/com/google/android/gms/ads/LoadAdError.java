// Stand-in for the ad service (com.google.android.gms:play-services-ads is not served, and no ad
// can be had on this machine): only the members that the app uses. Every load reports failure to
// its callback, so the app's own failure paths run.
package com.google.android.gms.ads;

/** The failure of an ad load. */
public class LoadAdError extends AdError {
  /** The code a load gets when no ad service can be reached. */
  public static final int ERROR_CODE_NETWORK_ERROR = 2;

  public LoadAdError(int code, String message) {
    super(code, message);
  }

}

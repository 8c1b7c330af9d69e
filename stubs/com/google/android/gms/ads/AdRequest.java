// Stand-in for the ad service (com.google.android.gms:play-services-ads is not served, and no ad
// can be had on this machine): only the members that the app uses. Every load reports failure to
// its callback, so the app's own failure paths run.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing here. */
public final class AdRequest {
  private AdRequest() {
  }

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}

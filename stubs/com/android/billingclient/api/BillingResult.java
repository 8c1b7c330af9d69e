// Stand-in for the billing service (com.android.billingclient:billing is not served, and no store
// can be reached here): only the members that MainActivity uses. It answers unpaid: connection,
// product and purchase queries report BILLING_UNAVAILABLE. Only a test's own call to
// BillingClient.setOwnedPurchaseForTest gives it a purchase; nothing under src/main calls that.
package com.android.billingclient.api;

public final class BillingResult {
  private final int responseCode;
  private final String debugMessage;

  BillingResult(int responseCode, String debugMessage) {
    this.responseCode = responseCode;
    this.debugMessage = debugMessage;
  }

  public int getResponseCode() {
    return responseCode;
  }

  public String getDebugMessage() {
    return debugMessage;
  }
}

// Stand-in for the billing service (com.android.billingclient:billing is not served, and no store
// can be reached here): only the members that MainActivity uses. It answers unpaid: connection,
// product and purchase queries report BILLING_UNAVAILABLE. Only a test's own call to
// BillingClient.setOwnedPurchaseForTest gives it a purchase; nothing under src/main calls that.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
  void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

// Stand-in for the billing service (com.android.billingclient:billing is not served, and no store
// can be reached here): only the members that MainActivity uses. It answers unpaid: connection,
// product and purchase queries report BILLING_UNAVAILABLE. Only a test's own call to
// BillingClient.setOwnedPurchaseForTest gives it a purchase; nothing under src/main calls that.
package com.android.billingclient.api;

/** A product on sale; the stand-in never lists one. */
public final class ProductDetails {
  private final String productId;

  ProductDetails(String productId) {
    this.productId = productId;
  }

  public String getProductId() {
    return productId;
  }
}

// Stand-in for the billing service (com.android.billingclient:billing is not served, and no store
// can be reached here): only the members that MainActivity uses. It answers unpaid: connection,
// product and purchase queries report BILLING_UNAVAILABLE. Only a test's own call to
// BillingClient.setOwnedPurchaseForTest gives it a purchase; nothing under src/main calls that.
package com.android.billingclient.api;

import java.util.List;

/** An owned product. */
public final class Purchase {
  public static final class PurchaseState {
    public static final int UNSPECIFIED_STATE = 0;
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private PurchaseState() {
    }
  }

  private final List<String> products;
  private final String purchaseToken;
  private boolean acknowledged;

  public Purchase(List<String> products, String purchaseToken) {
    this.products = products;
    this.purchaseToken = purchaseToken;
  }

  public List<String> getProducts() {
    return products;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public int getPurchaseState() {
    return PurchaseState.PURCHASED;
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }

  void acknowledge() {
    acknowledged = true;
  }
}

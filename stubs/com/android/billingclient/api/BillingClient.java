// Stand-in for the billing service (com.android.billingclient:billing is not served, and no store
// can be reached here): only the members that MainActivity uses. It answers unpaid: connection,
// product and purchase queries report BILLING_UNAVAILABLE. Only a test's own call to
// BillingClient.setOwnedPurchaseForTest gives it a purchase; nothing under src/main calls that.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
  public static final class BillingResponseCode {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    private BillingResponseCode() {
    }
  }

  public static final class ProductType {
    public static final String INAPP = "inapp";

    private ProductType() {
    }
  }

  private static Purchase ownedPurchase;

  /** For tests only: the purchase that the store then reports as owned (null: unpaid). */
  public static void setOwnedPurchaseForTest(Purchase purchase) {
    ownedPurchase = purchase;
  }

  private final PurchasesUpdatedListener listener;
  private boolean ready;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  private static BillingResult unavailable() {
    return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No store can be reached");
  }

  private static BillingResult ok() {
    return new BillingResult(BillingResponseCode.OK, "");
  }

  public boolean isReady() {
    return ready;
  }

  /** Connects only when a test has given a purchase; else billing is unavailable. */
  public void startConnection(BillingClientStateListener stateListener) {
    ready = ownedPurchase != null;
    stateListener.onBillingSetupFinished(ready ? ok() : unavailable());
  }

  public void endConnection() {
    ready = false;
  }

  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
    if (!ready) {
      responseListener.onQueryPurchasesResponse(unavailable(), new ArrayList<>());
    } else {
      responseListener.onQueryPurchasesResponse(ok(), Collections.singletonList(ownedPurchase));
    }
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params,
      AcknowledgePurchaseResponseListener responseListener) {
    if (ready && ownedPurchase.getPurchaseToken().equals(params.purchaseToken)) {
      ownedPurchase.acknowledge();
      responseListener.onAcknowledgePurchaseResponse(ok());
    } else {
      responseListener.onAcknowledgePurchaseResponse(
          ready ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Not owned") : unavailable());
    }
  }

  /** No product can be listed: the store is out of reach. */
  public void queryProductDetailsAsync(QueryProductDetailsParams params,
      ProductDetailsResponseListener responseListener) {
    responseListener.onProductDetailsResponse(unavailable(), new ArrayList<>());
  }

  /** Nothing can be bought here: the purchase listener hears that billing is unavailable. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    BillingResult result = unavailable();
    listener.onPurchasesUpdated(result, null);
    return result;
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }
}

/*
 * Stand-in for Google Play Billing's purchase listener, which is not on Maven Central.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}

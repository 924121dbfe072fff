// Stand-in for RevenueCat's StoreTransaction: a paid purchase of the store, by its order id.
package com.revenuecat.purchases.models;

public class StoreTransaction {

    private final String orderId;

    StoreTransaction(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}

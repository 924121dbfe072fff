// Stand-in for RevenueCat's PurchasesError: why a billing call failed.
package com.revenuecat.purchases;

public class PurchasesError {

    private final String message;

    public PurchasesError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PurchasesError(message='" + message + "')";
    }
}

// Stand-in for RevenueCat's PricingPhase: a price for a number of billing periods (0: until cancelled).
package com.revenuecat.purchases.models;

import org.json.JSONException;
import org.json.JSONObject;

public class PricingPhase {

    private final Period billingPeriod;
    /**
     * A plain int here; in RevenueCat this count is a nullable Integer.
     */
    private final int billingCycleCount;
    private final Price price;

    PricingPhase(JSONObject json) throws JSONException {
        billingPeriod = new Period(json.getString("billingPeriod"));
        billingCycleCount = json.getInt("billingCycleCount");
        price = new Price(json.getJSONObject("price"));
    }

    public Period getBillingPeriod() {
        return billingPeriod;
    }

    public int getBillingCycleCount() {
        return billingCycleCount;
    }

    public Price getPrice() {
        return price;
    }
}

// Stand-in for RevenueCat's SubscriptionOption: an offer of a subscription, as its pricing phases in order.
package com.revenuecat.purchases.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionOption {

    private final List<PricingPhase> pricingPhases = new ArrayList<>();

    SubscriptionOption(JSONObject json) throws JSONException {
        JSONArray phases = json.getJSONArray("pricingPhases");
        for (int i = 0; i < phases.length(); i++) {
            pricingPhases.add(new PricingPhase(phases.getJSONObject(i)));
        }
    }

    public List<PricingPhase> getPricingPhases() {
        return pricingPhases;
    }
}

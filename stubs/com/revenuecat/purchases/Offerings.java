// Stand-in for RevenueCat's Offerings: the offerings of the data file; "current" is the one the paywall shows.
package com.revenuecat.purchases;

import org.json.JSONException;
import org.json.JSONObject;

public class Offerings {

    private final Offering current;

    Offerings(JSONObject json) throws JSONException {
        current = json.has("current") ? new Offering(json.getJSONObject("current")) : null;
    }

    public Offering getCurrent() {
        return current;
    }
}

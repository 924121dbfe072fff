// Stand-in for RevenueCat's Offering: its packages, in the data file's order.
package com.revenuecat.purchases;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Packages only; RevenueCat's Offering also has an identifier and getMonthly.
 */
public class Offering {

    private final List<Package> availablePackages = new ArrayList<>();

    Offering(JSONObject json) throws JSONException {
        JSONArray packages = json.getJSONArray("packages");
        for (int i = 0; i < packages.length(); i++) {
            availablePackages.add(new Package(packages.getJSONObject(i)));
        }
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }
}

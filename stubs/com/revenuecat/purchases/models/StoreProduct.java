// Stand-in for RevenueCat's StoreProduct: a subscription product of the store, its price and default offer.
package com.revenuecat.purchases.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A concrete class built from JSON; RevenueCat's StoreProduct is an interface.
 */
public class StoreProduct {

    private final String sku;
    private final Price price;
    private final SubscriptionOption defaultOption;

    public StoreProduct(JSONObject json) throws JSONException {
        sku = json.getString("sku");
        price = new Price(json.getJSONObject("price"));
        defaultOption = json.has("defaultOption") ? new SubscriptionOption(json.getJSONObject("defaultOption")) : null;
    }

    public String getSku() {
        return sku;
    }

    public Price getPrice() {
        return price;
    }

    public SubscriptionOption getDefaultOption() {
        return defaultOption;
    }
}

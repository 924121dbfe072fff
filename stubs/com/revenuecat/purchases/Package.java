// Stand-in for RevenueCat's Package: one plan of an offering and its store product.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

import org.json.JSONException;
import org.json.JSONObject;

public class Package {

    private final StoreProduct product;

    public Package(JSONObject json) throws JSONException {
        product = new StoreProduct(json.getJSONObject("product"));
    }

    public StoreProduct getProduct() {
        return product;
    }
}

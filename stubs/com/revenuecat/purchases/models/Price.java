// Stand-in for RevenueCat's Price: an amount as the store formats it, in micros, and its currency.
package com.revenuecat.purchases.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Price {

    private final String formatted;
    private final long amountMicros;
    private final String currencyCode;

    Price(JSONObject json) throws JSONException {
        formatted = json.getString("formatted");
        amountMicros = json.getLong("amountMicros");
        currencyCode = json.getString("currencyCode");
    }

    public String getFormatted() {
        return formatted;
    }

    public long getAmountMicros() {
        return amountMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}

// Stand-in for RevenueCat's Period: a billing period as an ISO-8601 duration, e.g. P1M.
package com.revenuecat.purchases.models;

public class Period {

    private final String iso8601;

    Period(String iso8601) {
        this.iso8601 = iso8601;
    }

    public String getIso8601() {
        return iso8601;
    }
}

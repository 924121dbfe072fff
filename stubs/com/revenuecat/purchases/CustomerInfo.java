// Stand-in for RevenueCat's CustomerInfo: a customer's entitlements by identifier.
package com.revenuecat.purchases;

import java.util.Map;

public class CustomerInfo {

    private final Map<String, EntitlementInfo> entitlements;

    CustomerInfo(Map<String, EntitlementInfo> entitlements) {
        this.entitlements = entitlements;
    }

    public Map<String, EntitlementInfo> getEntitlements() {
        return entitlements;
    }
}

// Stand-in for RevenueCat's EntitlementInfo: an entitlement of a customer and whether it is in force.
package com.revenuecat.purchases;

public class EntitlementInfo {

    private final boolean active;

    EntitlementInfo(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}

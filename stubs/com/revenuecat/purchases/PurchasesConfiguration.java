// Stand-in for RevenueCat's PurchasesConfiguration: the app's API key.
package com.revenuecat.purchases;

import android.content.Context;

public class PurchasesConfiguration {

    final String apiKey;

    private PurchasesConfiguration(String apiKey) {
        this.apiKey = apiKey;
    }

    public static class Builder {
        private final String apiKey;

        /**
         * Drops the context, which RevenueCat's configuration keeps.
         */
        public Builder(Context context, String apiKey) {
            this.apiKey = apiKey;
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(apiKey);
        }
    }
}

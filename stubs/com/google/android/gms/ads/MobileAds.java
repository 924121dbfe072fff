// Stand-in for Google Mobile Ads: the ad service of this machine, which has no ads, so every load ends in "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class MobileAds {

    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    public static final int ERROR_CODE_NO_FILL = 3;

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
        System.out.println("MOBILE ADS INITIALIZED");
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** The ad service: a load for the ad unit is answered "no fill" on the main thread, as from the network. */
    public static void load(String adUnitId, AdManagerAdRequest request, final AdListener listener) {
        System.out.println("MOBILE ADS LOAD " + adUnitId + " " + request.getCustomTargeting()
                + (initialized ? "" : " (before initialize)") + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN));
            }
        });
    }
}

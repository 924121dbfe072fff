// Stand-in for Google Mobile Ads' AdListener: what an ad load tells its caller.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

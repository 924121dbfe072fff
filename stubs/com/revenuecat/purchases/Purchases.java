// Stand-in for RevenueCat's Purchases: billing with offerings from stubs/data/revenuecat/offerings.json and no store that takes payment, so every purchase and restore answers unpaid.
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import stubserver.StubServer;

public class Purchases {

    private static Purchases sharedInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String appUserID;
    private String email;

    private Purchases(PurchasesConfiguration configuration) {
        this.appUserID = "$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "");
    }

    public static Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases(configuration);
        System.out.println("REVENUECAT CONFIGURED: " + configuration.apiKey);
        return sharedInstance;
    }

    public static Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.");
        }
        return sharedInstance;
    }

    /** The current offering and its packages, read from the data file as from the network. */
    public void getOfferings(final ReceiveOfferingsCallback callback) {
        new Thread(() -> {
            try {
                String json = new String(Files.readAllBytes(StubServer.DATA.resolve("revenuecat/offerings.json")), StandardCharsets.UTF_8);
                final Offerings offerings = new Offerings(new JSONObject(json));
                mainHandler.post(() -> callback.onReceived(offerings));
            } catch (Exception e) {
                final PurchasesError error = new PurchasesError("Error fetching offerings: " + e);
                mainHandler.post(() -> callback.onError(error));
            }
        }).start();
    }

    /** The store takes no payment here: the purchase ends unpaid. */
    public void purchase(PurchaseParams params, final PurchaseCallback callback) {
        System.out.println("REVENUECAT PURCHASE " + params.pkg.getProduct().getSku() + " by " + appUserID + ": unpaid");
        mainHandler.post(() -> callback.onError(new PurchasesError("The store took no payment for this purchase."), false));
    }

    /** The store holds no paid purchase of this user: the customer has no entitlement. */
    public void restorePurchases(final ReceiveCustomerInfoCallback callback) {
        System.out.println("REVENUECAT RESTORE by " + appUserID + ": no purchases");
        mainHandler.post(() -> callback.onReceived(new CustomerInfo(Collections.emptyMap())));
    }

    public void logIn(String newAppUserID) {
        appUserID = newAppUserID;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

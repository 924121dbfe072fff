// Stand-in for Firebase Analytics: accepts the app's events, user properties and consent, prints them and keeps the
// events and user properties (for the tests to read).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    public static final class Event {
        public static final String LOGIN = "login";
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static final class Param {
        public static final String METHOD = "method";

        private Param() {
        }
    }

    public enum ConsentType {
        AD_STORAGE,
        ANALYTICS_STORAGE,
        AD_USER_DATA,
        AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED,
        DENIED
    }

    private static FirebaseAnalytics instance;
    private boolean collectionEnabled = true;
    private final List<String> eventNames = new ArrayList<>();
    private final List<Bundle> eventParams = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Events are printed and kept in memory here, not sent to Firebase as the real logEvent sends
     * them; while collection is disabled they are dropped.
     */
    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            System.out.println("FIREBASE ANALYTICS EVENT: " + name + " " + (params == null ? "{}" : params.toString()));
            synchronized (this) {
                eventNames.add(name);
                eventParams.add(params == null ? new Bundle() : new Bundle(params));
            }
        }
    }

    /** The parameters of the events of this name logged so far, oldest first. */
    public synchronized List<Bundle> getLoggedEvents(String name) {
        List<Bundle> found = new ArrayList<>();
        for (int i = 0; i < eventNames.size(); i++) {
            if (eventNames.get(i).equals(name)) {
                found.add(eventParams.get(i));
            }
        }
        return found;
    }

    public void setUserProperty(String name, String value) {
        System.out.println("FIREBASE ANALYTICS USER PROPERTY: " + name + "=" + value);
        userProperties.put(name, value);
    }

    /** The value last set for this user property, or null. */
    public String getUserProperty(String name) {
        return userProperties.get(name);
    }

    public void setUserId(String id) {
        System.out.println("FIREBASE ANALYTICS USER ID: " + id);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        System.out.println("FIREBASE ANALYTICS COLLECTION ENABLED: " + enabled);
    }

    /**
     * Consent is only printed here, whereas the real setConsent changes what Analytics may store
     * and send.
     */
    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        System.out.println("FIREBASE ANALYTICS CONSENT: " + consentSettings);
    }
}

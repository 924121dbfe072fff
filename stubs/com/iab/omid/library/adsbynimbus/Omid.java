// Stand-in for the OM SDK (Open Measurement ad verification, com.iab.omid.library.adsbynimbus), which no registry serves: its activation.
package com.iab.omid.library.adsbynimbus;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {
    }

    /** Activates the SDK for the application of the context. */
    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}

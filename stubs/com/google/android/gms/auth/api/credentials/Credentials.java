// Stand-in for Smart Lock's Credentials: hands out the client of the device's credential store.
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public class Credentials {

    private Credentials() {
    }

    public static CredentialsClient getClient(Activity activity) {
        return new CredentialsClient(activity);
    }
}

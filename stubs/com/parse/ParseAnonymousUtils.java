// Stand-in for the Parse Android SDK's ParseAnonymousUtils: signs an anonymous user up on the Parse server.
package com.parse;

import java.util.Map;
import java.util.UUID;

public final class ParseAnonymousUtils {

    private ParseAnonymousUtils() {
    }

    public static void logIn(final LogInCallback callback) {
        ParseUser.logIn("users", Map.of("authData", Map.of("anonymous", Map.of("id", UUID.randomUUID().toString()))), callback);
    }
}

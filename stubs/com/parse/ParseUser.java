// Stand-in for the Parse Android SDK's ParseUser: the app's user on the Parse server, the current one kept in the
// local store.
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseUser extends ParseObject {

    private static final String LOCAL = "currentUser";
    private static ParseUser currentUser;
    private static boolean loaded;

    private String sessionToken;

    public ParseUser() {
        super("_User");
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public static synchronized ParseUser getCurrentUser() {
        if (!loaded) {
            loaded = true;
            JSONObject local = Parse.readLocal(LOCAL);
            if (local != null) {
                currentUser = (ParseUser) fromJSON("_User", local.optJSONObject("user"));
                currentUser.sessionToken = local.optString("sessionToken", null);
            }
        }
        return currentUser;
    }

    /** Ends the session on the server; the user is logged out at once. */
    public static void logOutInBackground() {
        final ParseUser user = getCurrentUser();
        setCurrentUser(null);
        if (user != null && user.sessionToken != null) {
            final String token = user.sessionToken;
            Parse.background(() -> {
                try {
                    Parse.sendWithSession("POST", "logout", token);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    static synchronized void setCurrentUser(ParseUser user) {
        loaded = true;
        currentUser = user;
        store();
    }

    static synchronized void forgetCurrentUser() {
        loaded = false;
        currentUser = null;
    }

    private static void store() {
        if (currentUser == null) {
            Parse.writeLocal(LOCAL, null);
            return;
        }
        try {
            Parse.writeLocal(LOCAL, new JSONObject().put("user", currentUser.toLocalJSON()).put("sessionToken", currentUser.sessionToken));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    String path() {
        return "users";
    }

    @Override
    void saved(JSONObject answer) {
        synchronized (ParseUser.class) {
            if (this == currentUser) {
                store();
            }
        }
    }
}

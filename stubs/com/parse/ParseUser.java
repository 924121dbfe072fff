// Stand-in for the Parse Android SDK's ParseUser: the app's user on the Parse server, the current one kept in the
// local store.
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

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

    public void setUsername(String username) {
        put("username", username);
    }

    /** Sent with the next save (the sign-up), then forgotten. */
    public void setPassword(String password) {
        put("password", password);
    }

    /** Signs the user up on the server with its user name and password; it becomes the current user. */
    public void signUpInBackground(SignUpCallback callback) {
        saveInBackground(callback::done);
    }

    /** Logs in the user of that user name, checked by the server with its password; it becomes the current user. */
    public static void logInInBackground(String username, String password, LogInCallback callback) {
        logIn("login", Map.of("username", username, "password", password), callback);
    }

    /** A login on the server ("login", or "users" for an anonymous one): the user it answers becomes the current user. */
    static void logIn(final String path, final Map<String, ?> body, final LogInCallback callback) {
        Parse.background(() -> {
            ParseUser user = null;
            ParseException error = null;
            try {
                JSONObject answer = Parse.request("POST", path, new JSONObject(body));
                user = (ParseUser) fromJSON("_User", answer);
                user.setSessionToken(answer.getString("sessionToken"));
                setCurrentUser(user);
            } catch (ParseException e) {
                error = e;
            } catch (JSONException e) {
                error = new ParseException(ParseException.OTHER_CAUSE, e.toString());
            }
            final ParseUser loggedIn = user;
            final ParseException result = error;
            Parse.onMain(() -> callback.done(loggedIn, result));
        });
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
        synchronized (this) {
            data.remove("password");
        }
        synchronized (ParseUser.class) {
            if (answer.has("sessionToken")) {
                sessionToken = answer.optString("sessionToken");
                currentUser = this;
                loaded = true;
            }
            if (this == currentUser) {
                store();
            }
        }
    }
}

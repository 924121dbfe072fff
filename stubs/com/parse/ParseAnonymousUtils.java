// Stand-in for the Parse Android SDK's ParseAnonymousUtils: signs an anonymous user up on the Parse server.
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class ParseAnonymousUtils {

    private ParseAnonymousUtils() {
    }

    public static void logIn(final LogInCallback callback) {
        Parse.background(() -> {
            ParseUser user = null;
            ParseException error = null;
            try {
                JSONObject authData = new JSONObject().put("anonymous", new JSONObject().put("id", UUID.randomUUID().toString()));
                JSONObject answer = Parse.request("POST", "users", new JSONObject().put("authData", authData));
                user = new ParseUser();
                user.setObjectId(answer.getString("objectId"));
                user.setSessionToken(answer.getString("sessionToken"));
                ParseUser.setCurrentUser(user);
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
}

// Stand-in for the Parse Android SDK's ParseSession: the current user's session on the Parse server.
package com.parse;

public class ParseSession extends ParseObject {

    public ParseSession() {
        super("_Session");
    }

    public static void getCurrentSessionInBackground(final GetCallback<ParseSession> callback) {
        Parse.background(() -> {
            ParseSession session = null;
            ParseException error = null;
            try {
                // Always requests; the Parse SDK gives null with no logged-in user.
                session = (ParseSession) fromJSON("_Session", Parse.request("GET", "sessions/me", null));
            } catch (ParseException e) {
                error = e;
            }
            final ParseSession found = session;
            final ParseException result = error;
            Parse.onMain(() -> callback.done(found, result));
        });
    }

    @Override
    String path() {
        return "sessions";
    }
}

// Stand-in for the Parse Android SDK's LogInCallback: called on the main thread when a login ends.
package com.parse;

public interface LogInCallback {
    void done(ParseUser user, ParseException e);
}

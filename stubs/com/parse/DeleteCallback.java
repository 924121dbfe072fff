// Stand-in for the Parse Android SDK's DeleteCallback: called on the main thread when a delete ends.
package com.parse;

public interface DeleteCallback {
    void done(ParseException e);
}

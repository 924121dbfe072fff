// Stand-in for the Parse Android SDK's FindCallback: called on the main thread with the objects a query found.
package com.parse;

import java.util.List;

public interface FindCallback<T extends ParseObject> {
    void done(List<T> objects, ParseException e);
}

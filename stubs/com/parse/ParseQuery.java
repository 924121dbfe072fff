// Stand-in for the Parse Android SDK's ParseQuery: looks objects of a class up on the Parse server.
package com.parse;

public class ParseQuery<T extends ParseObject> {

    private final String className;

    private ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<>(className);
    }

    @SuppressWarnings("unchecked")
    public void getInBackground(final String objectId, final GetCallback<T> callback) {
        Parse.background(() -> {
            T object = null;
            ParseException error = null;
            try {
                object = (T) ParseObject.fromJSON(className, Parse.request("GET", ParseObject.create(className).path() + "/" + objectId, null));
            } catch (ParseException e) {
                error = e;
            }
            final T found = object;
            final ParseException result = error;
            Parse.onMain(() -> callback.done(found, result));
        });
    }
}

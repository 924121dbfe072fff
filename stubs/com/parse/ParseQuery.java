// Stand-in for the Parse Android SDK's ParseQuery: looks objects of a class up on the Parse server.
package com.parse;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class ParseQuery<T extends ParseObject> {

    private final String className;

    /**
     * Private in this stub, while the Parse SDK's ParseQuery(String) constructor is public.
     */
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

    /** All the objects of the class, in the server's order. */
    @SuppressWarnings("unchecked")
    public void findInBackground(final FindCallback<T> callback) {
        Parse.background(() -> {
            List<T> objects = null;
            ParseException error = null;
            try {
                JSONArray results = Parse.request("GET", ParseObject.create(className).path(), null).optJSONArray("results");
                objects = new ArrayList<>();
                for (int i = 0; results != null && i < results.length(); i++) {
                    objects.add((T) ParseObject.fromJSON(className, results.optJSONObject(i)));
                }
            } catch (ParseException e) {
                error = e;
            }
            final List<T> found = objects;
            final ParseException result = error;
            Parse.onMain(() -> callback.done(found, result));
        });
    }
}

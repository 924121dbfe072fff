// Stand-in for the Parse Android SDK's ParseObject: an object of a class on the Parse server, saved, fetched and
// deleted through its REST API.
package com.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class ParseObject {

    private final String className;
    private String objectId;
    final Map<String, Object> data = new LinkedHashMap<>();
    private final Set<String> removed = new HashSet<>();

    public ParseObject(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
        removed.remove(key);
    }

    public synchronized Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public Date getDate(String key) {
        Object value = get(key);
        return value instanceof Date ? (Date) value : null;
    }

    /** Adds the value to the array under the key, unless the array holds it already. */
    public synchronized void addUnique(String key, Object value) {
        List<Object> values = new ArrayList<>();
        Object current = data.get(key);
        if (current instanceof Collection) {
            values.addAll((Collection<?>) current);
        } else if (current instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) current).length(); i++) {
                values.add(((JSONArray) current).opt(i));
            }
        }
        if (!values.contains(value)) {
            values.add(value);
        }
        // The whole array is replaced through put, whereas the real addUnique records an AddUnique
        // operation that the server merges into its own copy.
        put(key, values);
    }

    public synchronized boolean has(String key) {
        return data.containsKey(key);
    }

    public synchronized void remove(String key) {
        data.remove(key);
        removed.add(key);
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(final SaveCallback callback) {
        Parse.background(() -> {
            ParseException error = null;
            try {
                save();
            } catch (ParseException e) {
                error = e;
            }
            final ParseException result = error;
            if (callback != null) {
                Parse.onMain(() -> callback.done(result));
            }
        });
    }

    public void deleteInBackground() {
        deleteInBackground(null);
    }

    public void deleteInBackground(final DeleteCallback callback) {
        Parse.background(() -> {
            ParseException error = null;
            try {
                if (objectId != null) {
                    Parse.request("DELETE", path() + "/" + objectId, null);
                }
            } catch (ParseException e) {
                error = e;
            }
            final ParseException result = error;
            if (callback != null) {
                Parse.onMain(() -> callback.done(result));
            }
        });
    }

    /** The REST path of the object's class. */
    String path() {
        return "classes/" + className;
    }

    /**
     * Every field is sent on every save here, not only the changed ones as in the real SDK.
     */
    void save() throws ParseException {
        JSONObject body = new JSONObject();
        try {
            synchronized (this) {
                for (Map.Entry<String, Object> field : data.entrySet()) {
                    body.put(field.getKey(), encode(field.getValue(), true));
                }
                for (String key : removed) {
                    body.put(key, new JSONObject().put("__op", "Delete"));
                }
            }
        } catch (JSONException e) {
            throw new ParseException(ParseException.OTHER_CAUSE, e.toString());
        }
        JSONObject answer = objectId == null ? Parse.request("POST", path(), body)
                : Parse.request("PUT", path() + "/" + objectId, body);
        synchronized (this) {
            // Only objectId is taken from the answer here, while the real SDK also keeps fields
            // such as createdAt and updatedAt from it.
            if (answer.has("objectId")) {
                objectId = answer.optString("objectId");
            }
            removed.clear();
        }
        saved(answer);
    }

    /** What the object does after the server stored it. */
    void saved(JSONObject answer) {
    }

    /** The object as the server gives it: fields, with pointers, files and dates turned back into objects. */
    static ParseObject fromJSON(String className, JSONObject json) {
        ParseObject object = create(className);
        object.objectId = json.optString("objectId", null);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("objectId") && !key.equals("sessionToken")) {
                object.data.put(key, decode(json.opt(key)));
            }
        }
        return object;
    }

    /** The object for local storage: its id and the fields that need no server. */
    JSONObject toLocalJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("objectId", objectId);
            synchronized (this) {
                for (Map.Entry<String, Object> field : data.entrySet()) {
                    Object value = encode(field.getValue(), false);
                    if (value != null) {
                        json.put(field.getKey(), value);
                    }
                }
            }
        } catch (ParseException | JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    static ParseObject create(String className) {
        switch (className) {
            case "_User":
                return new ParseUser();
            case "_Installation":
                return new ParseInstallation();
            case "_Session":
                return new ParseSession();
            default:
                return new ParseObject(className);
        }
    }

    /** A value in the REST API's JSON; unsaved objects and files are saved first when save is true. */
    private static Object encode(Object value, boolean save) throws ParseException, JSONException {
        if (value instanceof ParseObject) {
            ParseObject object = (ParseObject) value;
            if (object.objectId == null) {
                if (!save) {
                    return null;
                }
                object.save();
            }
            return new JSONObject().put("__type", "Pointer").put("className", object.className).put("objectId", object.objectId);
        } else if (value instanceof ParseFile) {
            ParseFile file = (ParseFile) value;
            if (file.getUrl() == null) {
                if (!save) {
                    return null;
                }
                file.save();
            }
            return new JSONObject().put("__type", "File").put("name", file.getName()).put("url", file.getUrl());
        } else if (value instanceof Date) {
            return new JSONObject().put("__type", "Date").put("iso", iso().format((Date) value));
        } else if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(encode(item, save));
            }
            return array;
        }
        return JSONObject.wrap(value);
    }

    private static Object decode(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            String type = json.optString("__type");
            if (type.equals("Pointer") || type.equals("Object")) {
                return fromJSON(json.optString("className"), json);
            } else if (type.equals("File")) {
                return new ParseFile(json.optString("name"), json.optString("url"));
            } else if (type.equals("Date")) {
                try {
                    return iso().parse(json.optString("iso"));
                } catch (java.text.ParseException e) {
                    return null;
                }
            }
        }
        // Arrays stay JSONArray with their items undecoded here, while the real SDK turns them
        // into Lists of decoded values.
        return value;
    }

    private static SimpleDateFormat iso() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}

// Stand-in for the Parse Android SDK's ParseFile: a file uploaded to the Parse server with the object that holds it.
package com.parse;

import org.json.JSONObject;

public class ParseFile {

    private String name;
    private String url;
    private final byte[] data;

    public ParseFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    ParseFile(String name, String url) {
        this.name = name;
        this.url = url;
        this.data = null;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only ParseObject's save reaches this here, while the real ParseFile also offers public save
     * and saveInBackground.
     */
    synchronized void save() throws ParseException {
        if (url == null) {
            JSONObject answer;
            try {
                answer = new JSONObject(new String(Parse.send("POST", "files/" + name, "application/octet-stream", data), "UTF-8"));
            } catch (Exception e) {
                throw e instanceof ParseException ? (ParseException) e : new ParseException(ParseException.OTHER_CAUSE, e.toString());
            }
            name = answer.optString("name", name);
            url = answer.optString("url", null);
        }
    }
}

// Stand-in for the Parse Android SDK's ParseInstallation: this app install on the Parse server, kept in the local store.
package com.parse;

import org.json.JSONObject;

import java.util.UUID;

public class ParseInstallation extends ParseObject {

    private static final String LOCAL = "currentInstallation";
    private static ParseInstallation current;

    public ParseInstallation() {
        super("_Installation");
    }

    public static synchronized ParseInstallation getCurrentInstallation() {
        if (current == null) {
            JSONObject local = Parse.readLocal(LOCAL);
            if (local != null) {
                current = (ParseInstallation) fromJSON("_Installation", local);
            } else {
                current = new ParseInstallation();
                // Only these two fields are set here, while the real SDK also fills in fields such
                // as the time zone and app version.
                current.put("installationId", UUID.randomUUID().toString());
                current.put("deviceType", "android");
                Parse.writeLocal(LOCAL, current.toLocalJSON());
            }
        }
        return current;
    }

    String getInstallationId() {
        return getString("installationId");
    }

    static synchronized void forgetCurrentInstallation() {
        current = null;
    }

    @Override
    String path() {
        return "installations";
    }

    @Override
    void saved(JSONObject answer) {
        synchronized (ParseInstallation.class) {
            if (this == current) {
                Parse.writeLocal(LOCAL, toLocalJSON());
            }
        }
    }
}

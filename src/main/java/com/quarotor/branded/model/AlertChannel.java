package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A push alert channel the user can subscribe to, from the site (AlertHelper.downloadAndImportAlertChannels).
 */
@RealmClass
public class AlertChannel extends RealmObject {

    private String channel;
    private String name;

    public AlertChannel() {

    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

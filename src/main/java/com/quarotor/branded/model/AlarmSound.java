package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A sound an alarm can ring with; its file is kept in the app's files under the last segment of its url.
 */
@RealmClass
public class AlarmSound extends RealmObject {

    private String name;
    private String url;

    public AlarmSound() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

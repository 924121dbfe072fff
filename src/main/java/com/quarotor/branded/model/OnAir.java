package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * The show on the air now, from the site's homepage (StreamService.downloadOnAirInfo).
 */
@RealmClass
public class OnAir extends RealmObject {

    private String name;
    private String phone;

    public OnAir() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

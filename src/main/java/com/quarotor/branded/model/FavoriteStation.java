/*
 * A Realm-stored favourite station, holding only the station's mount id, with the public
 * no-argument constructor Realm needs.
 */
package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A station the user likes.
 */
@RealmClass
public class FavoriteStation extends RealmObject {

    private String mountId;

    public FavoriteStation() {

    }

    public String getMountId() {
        return mountId;
    }

    public void setMountId(String mountId) {
        this.mountId = mountId;
    }
}

/*
 * Stores one location fix as a Realm object: latitude, longitude and accuracy as doubles, each
 * with a plain getter and setter and no check on range or units, all 0.0 until set.
 */
package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * The user's last location, kept when personalisation is consented.
 */
@RealmClass
public class UserLocation extends RealmObject {

    private double lat;
    private double lon;
    private double accuracy;

    public UserLocation() {

    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }
}

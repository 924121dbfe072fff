/*
 * Holds a network station's name, tagline, market, logo and site url as a Realm object; the class
 * offers only getters, so nothing in it writes these fields.
 */
package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A station of the radio network.
 */
@RealmClass
public class Station extends RealmObject {

    private String stationName;
    private String stationTagline;
    private String market;
    private String stationLogo;
    private String stationUrl;

    public Station() {

    }

    public String getStationName() {
        return stationName;
    }

    public String getStationTagline() {
        return stationTagline;
    }

    public String getMarket() {
        return market;
    }

    public String getStationLogo() {
        return stationLogo;
    }

    public String getStationUrl() {
        return stationUrl;
    }
}

package com.quarotor.branded.helper;

import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.model.Station;

import io.realm.Realm;

/**
 * The station of the multi-station radioPup app whose stream plays.
 */
public class StationManager {

    /**
     * The station listened to last: the first of the network's stations, or null when there are none.
     */
    public static Station getRecentStation() {
        Realm realm = Realm.getDefaultInstance();
        Station station = realm.where(Station.class).findFirst();
        realm.close();
        return station;
    }

    /**
     * The site of the station listened to last, without a trailing slash; the app's own site when there is none.
     */
    public static String getStationUrl() {
        Station station = getRecentStation();
        if (station != null && station.getStationUrl() != null && !station.getStationUrl().isEmpty()) {
            return station.getStationUrl();
        }
        return Utility.buildBaseUrl(BrandedApplication.getContext());
    }
}

/*
 * Holds the site's call sign, genre, market and two oracleCoreTag values as a Realm object with
 * plain getters and setters. Setting.downloadAndImportSettings deletes any stored SiteInfo and
 * creates a new one whenever its response has a siteInfo object, leaving one row after each such
 * import; keys missing from that object are stored as empty strings by optString.
 */
package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * The station's site: call sign, genre and market, from the site's settings.
 */
@RealmClass
public class SiteInfo extends RealmObject {

    private String callSign;
    private String genre;
    private String market;
    private String oracleCoreTag_state;
    private String oracleCoreTag_sitetype;

    public SiteInfo() {

    }

    public String getCallSign() {
        return callSign;
    }

    public void setCallSign(String callSign) {
        this.callSign = callSign;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getOracleCoreTag_state() {
        return oracleCoreTag_state;
    }

    public void setOracleCoreTag_state(String oracleCoreTag_state) {
        this.oracleCoreTag_state = oracleCoreTag_state;
    }

    public String getOracleCoreTag_sitetype() {
        return oracleCoreTag_sitetype;
    }

    public void setOracleCoreTag_sitetype(String oracleCoreTag_sitetype) {
        this.oracleCoreTag_sitetype = oracleCoreTag_sitetype;
    }
}

/*
 * Holds the scavenger hunt's settings as a Realm object: title, age rules, start and end dates, a
 * flag kept as an int, check-in and AR token distances in feet, a version and the terms. Its
 * fields are written only by importFrom, which
 * ScavengerHuntChallenge.downloadAndImportScavengerHunt calls on a newly created managed object
 * inside its transaction, and the version it reads becomes the stored preference.
 */
package com.quarotor.branded.model;

import com.parse.ParseObject;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

import java.util.Date;

/**
 * The settings of the scavenger hunt.
 */
@RealmClass
public class ScavengerHuntSettings extends RealmObject {

    private String navbarTitle;
    private int ageGate;
    private int ageRestriction;
    private Date startDate;
    private Date endDate;
    /**
     * An int rather than a boolean, passed on as the raw Parse number.
     */
    private int hideImHereButton;
    private double checkInDistanceInFeet;
    private double arTokenDistanceInFeet;
    private double arTokenCapturableDistanceInFeet;
    private String version;
    private String terms;

    public ScavengerHuntSettings() {

    }

    public String getNavbarTitle() {
        return navbarTitle;
    }

    public int getAgeGate() {
        return ageGate;
    }

    public int getAgeRestriction() {
        return ageRestriction;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getHideImHereButton() {
        return hideImHereButton;
    }

    public double getCheckInDistanceInFeet() {
        return checkInDistanceInFeet;
    }

    public double getArTokenDistanceInFeet() {
        return arTokenDistanceInFeet;
    }

    public double getArTokenCapturableDistanceInFeet() {
        return arTokenCapturableDistanceInFeet;
    }

    public String getVersion() {
        return version;
    }

    public String getTerms() {
        return terms;
    }

    /** Takes the settings from the Parse class ScavengerHuntSettings (ScavengerHuntChallenge.downloadAndImportScavengerHunt). */
    void importFrom(ParseObject object) {
        // navbarTitle and terms use ScavengerHuntChallenge.text, so they are "" when the key is
        // missing.
        navbarTitle = ScavengerHuntChallenge.text(object, "navbarTitle");
        ageGate = object.getInt("ageGate");
        ageRestriction = object.getInt("ageRestriction");
        // getDate gives null when the key is missing, so both dates can be null.
        startDate = object.getDate("startDate");
        endDate = object.getDate("endDate");
        hideImHereButton = object.getInt("hideImHereButton");
        checkInDistanceInFeet = object.getDouble("checkInDistanceInFeet");
        arTokenDistanceInFeet = object.getDouble("arTokenDistanceInFeet");
        arTokenCapturableDistanceInFeet = object.getDouble("arTokenCapturableDistanceInFeet");
        // May be null; the import then skips writing the version preference.
        version = object.getString("version");
        terms = ScavengerHuntChallenge.text(object, "terms");
    }
}

package com.quarotor.branded.model;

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
    private int hideImHereButton;
    private double checkInDistanceInFeet;
    private double arTokenDistanceInFeet;
    private double arTokenCapturableDistanceInFeet;
    private String version;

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
}

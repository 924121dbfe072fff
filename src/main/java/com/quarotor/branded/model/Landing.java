/*
 * Stores a landing page as a Realm object: its objectId, title, image and the date its coupon
 * ends, each with a plain getter and setter. No field is checked or defaulted, so couponEndDate
 * stays null until it is set, and the public no-argument constructor is the one Realm needs to
 * build instances.
 */
package com.quarotor.branded.model;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A landing page of the app (app://landing/<objectId>), with the coupon it offers.
 */
@RealmClass
public class Landing extends RealmObject {

    private String objectId;
    private String landingTitle;
    private String landingImage;
    private Date couponEndDate;

    public Landing() {

    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getLandingTitle() {
        return landingTitle;
    }

    public void setLandingTitle(String landingTitle) {
        this.landingTitle = landingTitle;
    }

    public String getLandingImage() {
        return landingImage;
    }

    public void setLandingImage(String landingImage) {
        this.landingImage = landingImage;
    }

    public Date getCouponEndDate() {
        return couponEndDate;
    }

    public void setCouponEndDate(Date couponEndDate) {
        this.couponEndDate = couponEndDate;
    }
}

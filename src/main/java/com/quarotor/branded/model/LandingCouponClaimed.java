package com.quarotor.branded.model;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A coupon the user claimed: the objectId of its Landing and when it expires.
 */
@RealmClass
public class LandingCouponClaimed extends RealmObject {

    private String objectId;
    private Date expirationDate;

    public LandingCouponClaimed() {

    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }
}

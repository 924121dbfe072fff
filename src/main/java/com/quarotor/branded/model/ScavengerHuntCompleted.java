package com.quarotor.branded.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A scavenger hunt challenge the user completed, by the challenge's objectId.
 */
@RealmClass
public class ScavengerHuntCompleted extends RealmObject {

    private String objectId;

    public ScavengerHuntCompleted() {

    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}

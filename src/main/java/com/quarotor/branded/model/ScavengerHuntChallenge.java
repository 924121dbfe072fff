/*
 * Holds one scavenger hunt challenge in Realm and runs the import that refreshes every challenge
 * and the hunt settings from Parse. The download chains two Parse queries, settings first, then
 * challenges, and only after both succeed writes everything in one Realm transaction. Each
 * challenge is filled from its ParseObject by importFrom, and its completed flag is rebuilt from
 * the ScavengerHuntCompleted rows. The settings version is then written to shared preferences and
 * the caller's handler is told of success or failure.
 */
package com.quarotor.branded.model;

import android.content.Context;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A challenge of the scavenger hunt, from the Parse class ScavengerHuntChallenges (objectId is its Parse id).
 */
@RealmClass
public class ScavengerHuntChallenge extends RealmObject {

    /**
     * The Parse id, also the key that matches ScavengerHuntCompleted rows to this challenge when
     * its completed flag is rebuilt.
     */
    private String objectId;
    private String type;
    private String challengeTitle;
    private String challengeDescription;
    private String photo;
    private String buttonText;
    private int points;
    private boolean tweetWithPhoto;
    private String tweetMessage;
    private boolean facebookWithPhoto;
    private boolean saveLocation;
    private boolean usesBeacons;
    private double locationLat;
    private double locationLon;
    private String tokenImageURL;
    private boolean excludeFromMap;
    private String code;
    private String link;
    private String landingId;
    /**
     * Not read from Parse; set during import from the ScavengerHuntCompleted table, so it survives
     * a re-download.
     */
    private boolean completed;

    public ScavengerHuntChallenge() {

    }

    public String getObjectId() {
        return objectId;
    }

    public String getType() {
        return type;
    }

    public String getChallengeTitle() {
        return challengeTitle;
    }

    public String getChallengeDescription() {
        return challengeDescription;
    }

    public String getPhoto() {
        return photo;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getPoints() {
        return points;
    }

    public boolean isTweetWithPhoto() {
        return tweetWithPhoto;
    }

    public String getTweetMessage() {
        return tweetMessage;
    }

    public boolean isFacebookWithPhoto() {
        return facebookWithPhoto;
    }

    public boolean isSaveLocation() {
        return saveLocation;
    }

    public boolean isUsesBeacons() {
        return usesBeacons;
    }

    public double getLocationLat() {
        return locationLat;
    }

    public double getLocationLon() {
        return locationLon;
    }

    public String getTokenImageURL() {
        return tokenImageURL;
    }

    public boolean isExcludeFromMap() {
        return excludeFromMap;
    }

    public String getCode() {
        return code;
    }

    public String getLink() {
        return link;
    }

    public String getLandingId() {
        return landingId;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Overwrites every Parse-backed field; it must run on a managed object inside an open write
     * transaction, as the import does.
     */
    private void importFrom(ParseObject object) {
        objectId = object.getObjectId();
        type = object.getString("type");
        // The three text fields go through text so they hold "" instead of null when the key is
        // missing; the other strings may stay null.
        challengeTitle = text(object, "challengeTitle");
        challengeDescription = text(object, "challengeDescription");
        photo = object.getString("photo");
        buttonText = object.getString("buttonText");
        points = object.getInt("points");
        tweetWithPhoto = object.getBoolean("tweetWithPhoto");
        tweetMessage = text(object, "tweetMessage");
        facebookWithPhoto = object.getBoolean("facebookWithPhoto");
        saveLocation = object.getBoolean("saveLocation");
        usesBeacons = object.getBoolean("usesBeacons");
        locationLat = object.getDouble("locationLat");
        locationLon = object.getDouble("locationLon");
        tokenImageURL = object.getString("tokenImageURL");
        excludeFromMap = object.getBoolean("excludeFromMap");
        code = object.getString("code");
        link = object.getString("link");
        landingId = object.getString("landingId");
    }

    /**
     * Returns "" for a missing or null key, e.g. a challenge without tweetMessage gets "", and is
     * package-visible so ScavengerHuntSettings uses the same rule.
     */
    static String text(ParseObject object, String key) {
        return object.getString(key) == null ? "" : object.getString(key);
    }

    /**
     * Downloads the scavenger hunt's settings and challenges from the Parse server and stores them in Realm in place
     * of the old ones (what the user completed is kept in ScavengerHuntCompleted); the settings' version goes to the
     * "scavengerHuntVersion" preference the hunt's saves carry.
     */
    public static void downloadAndImportScavengerHunt(final Context context, final CompletionHandler completionHandler) {
        // A failure in either query calls onFailure and returns before Realm is opened, so the
        // stored hunt is left exactly as it was.
        ParseQuery.getQuery("ScavengerHuntSettings").findInBackground((settingsObjects, e) -> {
            if (e != null) {
                System.out.println("SCAVENGER HUNT SETTINGS DOWNLOAD FAILED: " + e);
                completionHandler.onFailure();
                return;
            }
            ParseQuery.getQuery("ScavengerHuntChallenges").findInBackground((challengeObjects, e1) -> {
                if (e1 != null) {
                    System.out.println("SCAVENGER HUNT CHALLENGES DOWNLOAD FAILED: " + e1);
                    completionHandler.onFailure();
                    return;
                }

                // Settings and challenges are replaced in one transaction, so a reader sees either
                // the whole old hunt or the whole new one.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // Stored settings are deleted even when Parse returns none, and version then stays
                // null.
                realm.where(ScavengerHuntSettings.class).findAll().deleteAllFromRealm();
                String version = null;
                if (!settingsObjects.isEmpty()) {
                    ScavengerHuntSettings settings = realm.createObject(ScavengerHuntSettings.class);
                    // Only the first settings object is imported; any further ones are ignored.
                    settings.importFrom(settingsObjects.get(0));
                    version = settings.getVersion();
                }
                realm.where(ScavengerHuntChallenge.class).findAll().deleteAllFromRealm();
                for (ParseObject challengeObject : challengeObjects) {
                    ScavengerHuntChallenge challenge = realm.createObject(ScavengerHuntChallenge.class);
                    challenge.importFrom(challengeObject);
                    // For example, if a ScavengerHuntCompleted row with objectId "a1" exists, the
                    // new challenge "a1" comes in with completed true.
                    challenge.setCompleted(realm.where(ScavengerHuntCompleted.class).equalTo("objectId", challenge.getObjectId()).findFirst() != null);
                }
                realm.commitTransaction();
                realm.close();

                // With no settings downloaded the stored scavengerHuntVersion keeps its earlier
                // value.
                if (version != null) {
                    context.getSharedPreferences("com.quarotor", Context.MODE_PRIVATE).edit()
                            .putString("scavengerHuntVersion", version).apply();
                }
                // Reached only after the commit, so the handler sees the new data in Realm.
                completionHandler.onSuccess();
            });
        });
    }
}

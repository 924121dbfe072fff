/*
 * Keeps the app's name/value settings in Realm and the static helpers that download them and apply
 * two of them. downloadAndImportSettings fetches the settings endpoint through the shared Volley
 * queue and, in one Realm transaction, replaces the Setting rows and, when present, the single
 * SiteInfo and StreamingPlayer rows. setAppLoadingAdTimerSetting later reads one stored row and
 * hands its value to the application, while setAdsHiddenSetting reads a purchase flag from shared
 * preferences instead of Realm.
 */
package com.quarotor.branded.model;

import android.content.Context;

import com.android.volley.Request;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.helper.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A setting of the app from the site's settings (Setting.downloadAndImportSettings).
 */
@RealmClass
public class Setting extends RealmObject {

    /**
     * Appended to Utility.buildBaseUrl to form the request url.
     */
    public static final String settingsEndpoint = "/rest/branded-app/settings/";

    private String settingName;
    private String settingValue;

    public Setting() {

    }

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    /**
     * Applies the app loading splash ad timer (appLoadingAdTimer, in seconds) from the stored settings.
     */
    public static void setAppLoadingAdTimerSetting() {
        Realm realm = Realm.getDefaultInstance();

        // Without an appLoadingAdTimer row the splash interval is left untouched.
        Setting setting = realm.where(Setting.class).equalTo("settingName", "appLoadingAdTimer").findFirst();
        if (setting != null) {
            try {
                // The value is seconds and may have a fraction: "2.5" becomes 2500.0 and rounds to
                // 2500 ms.
                BrandedApplication.getContext().setSplashScreenInterval(Math.round(Double.parseDouble(setting.getSettingValue()) * 1000));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        realm.close();
    }

    /**
     * Hides ads for a user whose ad-free subscription was bought on this device (AdFreeActivity).
     */
    public static void setAdsHiddenSetting() {
        Context context = BrandedApplication.getContext();
        // Defaults to false, so ads stay visible until the entitlement key has been stored as
        // true.
        boolean adFree = context.getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.iap_entitlement_key), false);
        BrandedApplication.getContext().setAdsHidden(adFree);
    }

    /**
     * Downloads the app's settings, the site's info and its live stream player from the site and stores them in Realm in place of the old ones.
     */
    public static void downloadAndImportSettings() {
        Context context = BrandedApplication.getContext();
        String url = Utility.buildBaseUrl(context) + settingsEndpoint;

        BrandedJsonObjectRequest request = new BrandedJsonObjectRequest(context, Request.Method.GET, url, null,
                response -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    try {
                        JSONArray settings = response.getJSONArray("settings");
                        // Old rows are deleted only after the settings array was found, so a
                        // response without it keeps the stored settings.
                        realm.where(Setting.class).findAll().deleteAllFromRealm();
                        for (int i = 0; i < settings.length(); i++) {
                            JSONObject settingObject = settings.getJSONObject(i);
                            Setting setting = realm.createObject(Setting.class);
                            // getString throws when settingName is missing; the catch then ends
                            // the import, keeping rows created before it and skipping siteInfo and
                            // the player.
                            setting.setSettingName(settingObject.getString("settingName"));
                            // A missing settingValue is stored as "".
                            setting.setSettingValue(settingObject.optString("settingValue", ""));
                        }

                        // siteInfo and streamingPlayer are each replaced only when present; a
                        // response without them keeps the stored rows.
                        if (response.has("siteInfo")) {
                            JSONObject siteInfoObject = response.getJSONObject("siteInfo");
                            realm.where(SiteInfo.class).findAll().deleteAllFromRealm();
                            SiteInfo siteInfo = realm.createObject(SiteInfo.class);
                            // optString gives "" for a missing key, so these fields are never
                            // null.
                            siteInfo.setCallSign(siteInfoObject.optString("callSign"));
                            siteInfo.setGenre(siteInfoObject.optString("genre"));
                            siteInfo.setMarket(siteInfoObject.optString("market"));
                            siteInfo.setOracleCoreTag_state(siteInfoObject.optString("oracleCoreTag_state"));
                            siteInfo.setOracleCoreTag_sitetype(siteInfoObject.optString("oracleCoreTag_sitetype"));
                        }

                        if (response.has("streamingPlayer")) {
                            realm.where(StreamingPlayer.class).findAll().deleteAllFromRealm();
                            StreamingPlayer player = realm.createObject(StreamingPlayer.class);
                            player.setHlsUrl(response.getJSONObject("streamingPlayer").optString("hlsUrl"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The commit runs even after a JSONException, so whatever was deleted or
                    // created before the failing key is kept.
                    realm.commitTransaction();
                    realm.close();
                },
                error -> System.out.println("SETTINGS DOWNLOAD FAILED: " + error));

        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }
}

/*
 * Replaces the locally stored push alert channels with the list the site returns. One GET request
 * goes onto the shared Volley queue, and its response handler rewrites every AlertChannel object
 * in the default Realm in a single transaction.
 */
package com.quarotor.branded.helper;

import android.content.Context;

import com.android.volley.Request;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.model.AlertChannel;
import com.quarotor.branded.model.BrandedJsonObjectRequest;
import com.quarotor.branded.model.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.realm.Realm;

public class AlertHelper {

    public static final String alertChannelsEndpoint = "/rest/branded-app/alert-channels/";

    /**
     * Downloads the push alert channels the site offers and stores them in Realm in place of the old ones.
     */
    public static void downloadAndImportAlertChannels() {
        Context context = BrandedApplication.getContext();
        // The request URL is the site address from the string resources with the endpoint path
        // appended.
        String url = Utility.buildBaseUrl(context) + alertChannelsEndpoint;

        BrandedJsonObjectRequest request = new BrandedJsonObjectRequest(context, Request.Method.GET, url, null,
                response -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    try {
                        // The array is read before anything is deleted, so an answer without
                        // "channels" leaves the old channels in place.
                        JSONArray channels = response.getJSONArray("channels");
                        realm.where(AlertChannel.class).findAll().deleteAllFromRealm();
                        for (int i = 0; i < channels.length(); i++) {
                            JSONObject channelObject = channels.getJSONObject(i);
                            AlertChannel alertChannel = realm.createObject(AlertChannel.class);
                            alertChannel.setChannel(channelObject.getString("channel"));
                            // A channel without a "name" is shown under its channel id.
                            alertChannel.setName(channelObject.optString("name", channelObject.getString("channel")));
                        }
                    } catch (JSONException e) {
                        // A JSON error part-way through still commits, so the deletion and the
                        // channels created before the bad entry are kept.
                        e.printStackTrace();
                    }
                    realm.commitTransaction();
                    realm.close();
                },
                error -> System.out.println("ALERT CHANNELS DOWNLOAD FAILED: " + error));

        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }
}

/*
 * Signs the current Parse user up to the site's mailing list. It POSTs the user's e-mail address
 * and name to the subscribe endpoint through the shared Volley queue, and the outcome is only
 * printed.
 */
package com.quarotor.branded.helper;

import android.content.Context;

import com.android.volley.Request;
import com.parse.ParseUser;
import com.quarotor.branded.model.BrandedJsonObjectRequest;
import com.quarotor.branded.model.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls to the site's Carbon API.
 */
public class CarbonHelper {

    public static final String sailthruSubscribeEndpoint = "/rest/carbon/api/sailthru/subscribe";

    /**
     * Subscribes the current user's e-mail address to the station's Sailthru mailing list.
     */
    public static void subscribeUserToSailthru(Context context) {
        ParseUser user = ParseUser.getCurrentUser();
        // Nothing is sent when there is no context, no logged-in user, or no e-mail address on the
        // user.
        if (context == null || user == null || user.getString("emailAddress") == null) {
            return;
        }

        final String email = user.getString("emailAddress");
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            // With org.json, putting a null value removes the key, so a user without a name is
            // sent with the e-mail only.
            json.put("name", user.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BrandedJsonObjectRequest request = new BrandedJsonObjectRequest(context, Request.Method.POST,
                Utility.buildBaseUrl(context) + sailthruSubscribeEndpoint, json,
                response -> System.out.println("SAILTHRU SUBSCRIBED: " + email),
                error -> System.out.println("SAILTHRU SUBSCRIBE FAILED: " + error));

        // The request runs asynchronously, and the method returns before any answer arrives.
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }
}

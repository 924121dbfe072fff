package com.quarotor.branded.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.activity.EnterpriseAccountLoginActivity;
import com.quarotor.branded.model.BrandedJsonObjectRequest;
import com.quarotor.branded.model.CompletionHandler;

import org.json.JSONObject;

/**
 * The enterprise account of the app's user: the tokens of the enterprise login, its login screen and its logout.
 */
public class EnterpriseAccountHelper {

    private static final String packageName = "com.quarotor.branded";
    public static final String accessTokenKey = "enterpriseAccessToken";
    public static final String refreshTokenKey = "enterpriseRefreshToken";

    /**
     * Keeps the tokens of the /auth/login answer, {"response": {"accessToken", "refreshToken", "user"}}.
     */
    public static void saveEnterpriseTokens(Context context, JSONObject loginResponse) {
        JSONObject response = loginResponse.optJSONObject("response");
        if (response == null) {
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
        editor.putString(accessTokenKey, response.optString("accessToken", null));
        editor.putString(refreshTokenKey, response.optString("refreshToken", null));
        editor.apply();
    }

    /**
     * Marks this app install on the Parse server as used by a disabled enterprise account, or not.
     */
    public static void saveDisabledAccountToInstallation(boolean disabled) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        if (installation != null) {
            installation.put("enterpriseAccountDisabled", disabled);
            installation.saveInBackground();
        }
    }

    /**
     * Opens the login screen, unless it is open; a request given by its parts is sent again after the login.
     */
    public static void showLoginScreen(Activity activity, int method, String url, JSONObject jsonRequest,
                                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        BrandedApplication.getContext().setOriginalRequest(url == null ? null
                : new BrandedJsonObjectRequest(activity, method, url, jsonRequest, listener, errorListener));

        if (!BrandedApplication.getContext().isOnEnterpriseLoginScreen()) {
            activity.startActivity(new Intent(activity, EnterpriseAccountLoginActivity.class));
        }
    }

    /**
     * Ends the enterprise session on this device: its tokens are dropped and the user is logged out.
     */
    public static void logout(Context context, CompletionHandler completionHandler) {
        SharedPreferences.Editor editor = context.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
        editor.remove(accessTokenKey);
        editor.remove(refreshTokenKey);
        editor.apply();

        ParseUser.logOutInBackground();

        completionHandler.onSuccess();
    }
}

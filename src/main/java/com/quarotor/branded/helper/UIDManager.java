/*
 * Derives a stable device ID by SHA-256 hashing the manufacturer, model and ANDROID_ID, then uses
 * it in two places. saveToParse stores the ID on the current Parse installation and user. isBanned
 * sends the ID to a remote ban endpoint through Volley and reports the answer to a callback, which
 * always receives a value, falling back to false.
 */
package com.quarotor.branded.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.BuildConfig;
import com.quarotor.branded.model.BrandedJsonObjectRequest;
import com.quarotor.branded.model.VolleySingleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONException;

public class UIDManager {
    private static final String deviceBannedEndpoint = "https://apps.example/rest/branded-app/all-apps/banned-device/";

    public static String generateUID(Context context) {
        // ANDROID_ID is concatenated as text; a null value becomes the literal "null" in the
        // signature.
        String signature = Build.MANUFACTURER + Build.MODEL + Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID
        );
        return hashDeviceSignature(signature);
    }

    public static void saveToParse(Context context) {
        ParseInstallation parseInstallation = ParseInstallation.getCurrentInstallation();
        // The user is saved only when an installation exists, and both objects save in the
        // background without waiting.
        if (parseInstallation != null) {
            String deviceUid = UIDManager.generateUID(context);
            parseInstallation.put("uid", deviceUid);
            parseInstallation.saveInBackground();

            ParseUser parseUser = ParseUser.getCurrentUser();
            if (parseUser != null) {
                parseUser.put("uid", deviceUid);
                parseUser.saveInBackground();
            }
        }
    }

    public interface BannedCompletionHandler {
        void isBanned(boolean isBanned);
    }

    public static void isBanned(BannedCompletionHandler completionHandler) {
        String endpoint = UIDManager.deviceBannedEndpoint + generateUID(BrandedApplication.getContext());
        // Release builds rewrite the host to the release server; other application IDs keep the
        // default host.
        if (BuildConfig.APPLICATION_ID.equals("com.quarotor.branded.release")) {
            endpoint = endpoint.replace("apps.example", "release1.apps.example");
        }
        System.out.println("DEVICE BAN ENDPOINT: " + endpoint);
        BrandedJsonObjectRequest jsonObjectRequest = new BrandedJsonObjectRequest(BrandedApplication.getContext(), Request.Method.GET, endpoint, null,
                response -> {
                    try {
                        // A response without isBanned counts as not banned.
                        if (response.has("isBanned")) {
                            boolean isBanned = response.getBoolean("isBanned");
                            completionHandler.isBanned(isBanned);
                        } else {
                            completionHandler.isBanned(false);
                        }
                    } catch (JSONException e) {
                        // The handler gets false before the exception is rethrown, so the caller
                        // is still answered.
                        completionHandler.isBanned(false);
                        throw new RuntimeException(e);
                    }
                }, error -> {
            // Network or server errors also report not banned.
            completionHandler.isBanned(false);
            VolleyLog.d("DataMap", "Error: " + error.getMessage());
        });

        VolleySingleton.getInstance(BrandedApplication.getContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Returns 64 lowercase hex characters (32 digest bytes), or null if hashing throws.
     */
    private static String hashDeviceSignature(String signature) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = digest.digest(signature.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();
            for (byte b : hashBytes) {
                // Masking with 0xff keeps negative bytes positive: byte -1 gives "ff", not
                // "ffffffff".
                String hex = Integer.toHexString(0xff & b);
                // Single-digit values are zero-padded, so 0x0A becomes "0a" and every byte takes
                // two characters.
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

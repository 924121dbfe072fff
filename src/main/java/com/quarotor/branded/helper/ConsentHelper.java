/*
 * Reads the user's choices from the Dorrotro consent manager held by BrandedApplication and turns
 * them into three forms: per-purpose yes/no answers, a Firebase Analytics consent map and a
 * four-character US privacy string. continueToHomeScreen ends the consent step in a fixed order:
 * it records that consent was shown, pushes the consent map to Firebase, initializes the ads SDK,
 * marks the install once, then opens LaunchActivity. The three consented methods share one rule:
 * until the manager reports consent, each answers true.
 */
package com.quarotor.branded.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorrotro.mobile_sdk.data.model.Category;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.activity.LaunchActivity;

import java.util.EnumMap;
import java.util.Map;

public class ConsentHelper {
    public static final String consentShownKey = "consentShown";
    /**
     * Preference key for the US privacy string; the opted-in and opted-out values match what
     * generateUsPrivacyString builds for a consented user without and with the OptOut category.
     */
    public static final String privacyStringKey = "IABUSPrivacy_String";
    public static final String privacyStringDefaultValue = "1---";
    public static final String privacyStringOptedInValue = "1YNN";
    public static final String privacyStringOptedOutValue = "1YYN";

    public static void continueToHomeScreen(Activity activity) {
        String packageName = "com.quarotor.branded";
        // Preferences file named after the package; both the consentShown flag and the
        // appInstalled marker are kept here.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        System.out.println("DORROTRO CONSENT SHOWN: " + BrandedApplication.getContext().getDorrotroConsentManager().hasUserConsented());
        System.out.println("DORROTRO CONSENTED ANALYTICS: " + consentedAnalytics());
        System.out.println("DORROTRO CONSENTED MARKETING: " + consentedMarketing());
        System.out.println("DORROTRO CONSENTED PERSONALIZATION: " + consentedPersonalization());

        // Written asynchronously by apply() and set on every call, not only the first one.
        editor.putBoolean(ConsentHelper.consentShownKey, true);
        editor.apply();

        // Consent mode is set before the ads SDK is initialized, so Firebase already holds the
        // granted or denied values when the SDK starts.
        setGoogleConsentMode();
        BrandedApplication.getContext().initializeMobileAdsSdk();

        // Only the first call writes appInstalled; later calls find the key and leave it as it is.
        if (!sharedPreferences.contains("appInstalled")) {
            editor.putString("appInstalled", "1");
            editor.apply();
        }

        activity.startActivity(new Intent(activity, LaunchActivity.class));
        // Finishing after startActivity removes this activity from the back stack, so Back from
        // LaunchActivity does not return here.
        activity.finish();
    }

    /**
     * Before any consent, returns true; after it, true only when Analytics is among the consented
     * categories.
     */
    public static Boolean consentedAnalytics() {
        if (!BrandedApplication.getContext().getDorrotroConsentManager().hasUserConsented()) {
            return true;
        }
        return BrandedApplication.getContext().getDorrotroConsentManager().getConsentedCategories().contains(Category.Analytics);
    }

    public static Boolean consentedPersonalization() {
        if (!BrandedApplication.getContext().getDorrotroConsentManager().hasUserConsented()) {
            return true;
        }
        return BrandedApplication.getContext().getDorrotroConsentManager().getConsentedCategories().contains(Category.Personalization);
    }

    /**
     * Once consent exists, needs Marketing present and OptOut absent: categories {Marketing,
     * OptOut} give false, and {Marketing} gives true.
     */
    public static Boolean consentedMarketing() {
        if (!BrandedApplication.getContext().getDorrotroConsentManager().hasUserConsented()) {
            return true;
        }

        return (BrandedApplication.getContext().getDorrotroConsentManager().getConsentedCategories().contains(Category.Marketing)
                && !BrandedApplication.getContext().getDorrotroConsentManager().getConsentedCategories().contains(Category.OptOut));
    }

    /**
     * Sets the Google Consent Mode using Firebase Analytics SDK.
     */
    public static void setGoogleConsentMode() {
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new EnumMap<>(FirebaseAnalytics.ConsentType.class);

        // Analytics storage follows consentedAnalytics alone and does not depend on the marketing
        // answer.
        consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, consentedAnalytics() ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);

        // One marketing status feeds all three ad consent types, so they are always granted or
        // denied together.
        FirebaseAnalytics.ConsentStatus marketingConsentStatus = consentedMarketing() ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED;

        for (FirebaseAnalytics.ConsentType type : new FirebaseAnalytics.ConsentType[]{
                FirebaseAnalytics.ConsentType.AD_STORAGE,
                FirebaseAnalytics.ConsentType.AD_USER_DATA,
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION
        }) {
            consentSettings.put(type, marketingConsentStatus);
        }

        System.out.println("GOOGLE CONSENT MODE: " + consentSettings);

        // Consent settings are applied to the Firebase instance bound to the application context.
        FirebaseAnalytics.getInstance(BrandedApplication.getContext()).setConsent(consentSettings);
    }

    /**
     * Generates the US Privacy string based on consent and opt-out categories.
     * Format: "1", then Y/N for consent, Y/N for opt-out, then "N".
     */
    public static String generateUsPrivacyString() {
        // Example: consented with OptOut present gives "1YYN", consented without it gives "1YNN",
        // and no consent without OptOut gives "1NNN".
        char consentChar = BrandedApplication.getContext().getDorrotroConsentManager().hasUserConsented() ? 'Y' : 'N';
        char optOutChar = BrandedApplication.getContext().getDorrotroConsentManager().getConsentedCategories().contains(Category.OptOut) ? 'Y' : 'N';
        return "1" + consentChar + optOutChar + 'N';
    }
}

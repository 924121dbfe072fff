package com.quarotor.branded.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.quarotor.branded.BrandedApplication;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.quarotor.branded.BuildConfig;
import com.quarotor.branded.ChatLoginFragment;
import com.quarotor.branded.DebuggerFragment;
import com.quarotor.branded.LandingFragment;
import com.quarotor.branded.R;
import com.quarotor.branded.ScavengerHuntChallengesFragment;
import com.quarotor.branded.SendEmailFragment;
import com.quarotor.branded.SettingsFragment;
import com.quarotor.branded.SignUpScavengerHuntFragment;
import com.quarotor.branded.SleepTimerFragment;
import com.quarotor.branded.activity.AdFreeActivity;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.activity.PreRollVideoActivity;
import com.quarotor.branded.activity.YouTubeActivity;
import com.quarotor.branded.adapter.FriendFinderFAQAdapter;
import com.quarotor.branded.databinding.DialogFriendFinderFaqsBinding;
import com.quarotor.branded.model.CompletionHandler;
import com.quarotor.branded.model.DebugLog;
import com.quarotor.branded.model.ScavengerHuntChallenge;
import com.quarotor.branded.model.Setting;
import com.quarotor.branded.model.SiteInfo;
import com.quarotor.branded.service.StreamService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

public class Utility {

    /**
     * The station's site, without a trailing slash.
     */
    public static String buildBaseUrl(Context context) {
        // Other helpers append endpoint paths beginning with "/" to this value, so the resource
        // must not end with a slash.
        return context.getString(R.string.site_url);
    }

    /**
     * The Ad Manager ad unit of a slot, e.g. "loading".
     */
    public static String buildDFPPath(String suffix, Context context) {
        // The suffix is joined with a single slash, so with suffix "loading" the result is the
        // resource path followed by "/loading".
        return context.getString(R.string.dfp_ad_unit_path) + "/" + suffix;
    }

    /**
     * The values of the "genre" ad targeting: the genres of the station's site.
     */
    public static List<String> dfpGenreCustomTargeting() {
        List<String> genres = new ArrayList<>();

        // Each call opens its own Realm instance and closes it at the end, after the genre strings
        // have been copied into the list.
        Realm realm = Realm.getDefaultInstance();
        SiteInfo siteInfo = realm.where(SiteInfo.class).findFirst();
        if (siteInfo != null && siteInfo.getGenre() != null) {
            // Pieces are trimmed and empty ones are dropped, so "rock, pop,,jazz " gives [rock,
            // pop, jazz]. A missing site record or genre gives an empty list.
            for (String genre : siteInfo.getGenre().split(",")) {
                if (!genre.trim().isEmpty()) {
                    genres.add(genre.trim());
                }
            }
        }
        realm.close();

        return genres;
    }

    /**
     * Loads the request into the banner of an ad slot (its path suffix, e.g. "article-adhesion"). The banner is
     * null when it could not be made (no view yet).
     */
    public static void loadDFPRequest(Activity activity, AdManagerAdRequest.Builder builder, AdManagerAdView adView, String pathSuffix) {
        // With no banner the request is not built, logged or loaded.
        if (adView == null) {
            return;
        }
        AdManagerAdRequest request = builder.build();
        DebugLog.log(activity, "DFP REQUEST " + pathSuffix + ": " + request.getCustomTargeting());
        adView.loadAd(request);
    }

    public static int pixelsFromDP(Context context, int dp) {
        // The result is rounded to the nearest pixel, so 15 dp at density 1.5 is 22.5 and becomes
        // 23.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A modal progress spinner; the caller shows and dismisses it.
     */
    public static Dialog LoadingSpinner(Context context) {
        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            // The window background is made transparent so only the spinner shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key or a tap outside does not close it, so the caller has to dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The text cut to at most length characters (analytics values have a length limit).
     */
    public static String truncate(String text, int length) {
        // A null text is returned as null. The length must not be negative, or substring throws.
        if (text != null && text.length() > length) {
            return text.substring(0, length);
        }
        return text;
    }

    /**
     * Whether the app runs in a car (Android Auto).
     */
    public static boolean isCarUiMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UI mode service counts as not in a car.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
    }

    /**
     * Whether this build is the multi-station radioPup app.
     */
    public static boolean isRadiopup() {
        // The build flavor is compared without regard to case.
        return BuildConfig.FLAVOR.equalsIgnoreCase("radioPup");
    }

    /**
     * A text with HTML styling, e.g. "Name <font color='red'>*</font>".
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isValidEmail(String email) {
        // A null address is invalid instead of throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getApplicationVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the app's own package info cannot be found.
            return "";
        }
    }

    public static boolean isLocationServicesAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is true only when the active network reports Wi-Fi transport. A missing service or
        // missing capabilities give false.
        NetworkCapabilities capabilities = connectivityManager == null ? null
                : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Upper-cases a text, keeping its styles.
     */
    public static CharSequence csToUpperCase(CharSequence text) {
        // Upper-casing uses the default locale and can change the length, e.g. "ß" becomes "SS".
        String upperCase = text.toString().toUpperCase();
        // Spans are copied only when the length is unchanged, because their offsets would
        // otherwise point at the wrong characters. In other cases the plain upper-case string is
        // returned without its styles.
        if (text instanceof Spanned && upperCase.length() == text.length()) {
            SpannableString spannable = new SpannableString(upperCase);
            TextUtils.copySpansFrom((Spanned) text, 0, text.length(), null, spannable, 0);
            return spannable;
        }
        return upperCase;
    }

    /**
     * Opens a link of the app: an app:// route opens its screen, an http(s) link opens in the browser.
     */
    public static void deepLink(String url, String title, MainActivity activity, Realm realm) {
        // Null or empty links, or a missing activity, are ignored.
        if (url == null || url.isEmpty() || activity == null) {
            return;
        }

        System.out.println("DEEP LINK: " + url);

        Uri uri = Uri.parse(url);
        if ("app".equals(uri.getScheme()) && uri.getHost() != null) {
            switch (uri.getHost()) {
                case "debugger":
                    activity.changeFragment(new DebuggerFragment());
                    break;
                case "adfree":
                    activity.startActivity(new Intent(activity, AdFreeActivity.class).putExtra("userInitiated", true));
                    break;
                case "youtube":
                    activity.startActivity(new Intent(activity, YouTubeActivity.class).putExtra("videoId", uri.getLastPathSegment()));
                    break;
                case "listenlive":
                    // The caller's Realm is used when one is given. Otherwise one is opened here
                    // and closed at the end of this case, so the caller's instance stays open.
                    Realm settingsRealm = realm != null ? realm : Realm.getDefaultInstance();
                    Setting preRollVideo = settingsRealm.where(Setting.class).equalTo("settingName", "preRollVideoURL").findFirst();
                    // The pre-roll video plays instead of the stream only when its setting exists
                    // and is non-empty and the application object reports that it has not been
                    // shown yet. A missing confirmation or impression setting is passed as "".
                    if (preRollVideo != null && !preRollVideo.getSettingValue().isEmpty() && !BrandedApplication.getContext().isPreRollVideoShown()) {
                        Setting confirmation = settingsRealm.where(Setting.class).equalTo("settingName", "preRollConfirmationURL").findFirst();
                        Setting impression = settingsRealm.where(Setting.class).equalTo("settingName", "preRollImpressionURL").findFirst();
                        Intent preRollIntent = new Intent(activity, PreRollVideoActivity.class);
                        preRollIntent.putExtra("url", preRollVideo.getSettingValue());
                        preRollIntent.putExtra("confirmationURL", confirmation != null ? confirmation.getSettingValue() : "");
                        preRollIntent.putExtra("impression", impression != null ? impression.getSettingValue() : "");
                        activity.startActivity(preRollIntent);
                    } else {
                        // The stream starts as a foreground service with the play action, and the
                        // play is logged as a "listen live" analytics event.
                        Intent playIntent = new Intent(activity, StreamService.class);
                        playIntent.setAction(StreamService.ACTION_PLAYER_PLAY);
                        ContextCompat.startForegroundService(activity, playIntent);
                        Analytics.getInstance(activity).trackFirebaseStreamingPlayerEvent("play", "listen live", activity);
                    }
                    if (realm == null) settingsRealm.close();
                    break;
                case "settings":
                    activity.changeFragment(new SettingsFragment());
                    break;
                case "chat":
                    ChatLoginFragment chatLoginFragment = new ChatLoginFragment();
                    if (!uri.getPathSegments().isEmpty()) {
                        Bundle chatArgs = new Bundle();
                        chatArgs.putString("deepLinkShowName", uri.getLastPathSegment());
                        chatLoginFragment.setArguments(chatArgs);
                    }
                    activity.changeFragment(chatLoginFragment);
                    break;
                case "scavengerhunt":
                    // The hunt's settings and challenges come first; without them the screens show what Realm holds
                    ScavengerHuntChallenge.downloadAndImportScavengerHunt(activity, new CompletionHandler() {
                        @Override
                        public void onSuccess() {
                            // Success and failure both open the hunt, so a failed download still
                            // shows a screen.
                            openScavengerHunt(activity);
                        }

                        @Override
                        public void onFailure() {
                            openScavengerHunt(activity);
                        }
                    });
                    break;
                case "sleeptimer":
                    activity.changeFragment(new SleepTimerFragment());
                    break;
                case "feedback":
                    // The contact form; with no "to" the e-mail goes to the app's own contact address
                    SendEmailFragment sendEmailFragment = new SendEmailFragment();
                    Bundle args = new Bundle();
                    args.putString("title", "Report an Issue");
                    args.putString("subject", "Report an Issue");
                    sendEmailFragment.setArguments(args);
                    activity.changeFragment(sendEmailFragment);
                    break;
                case "landing":
                    // Without a path segment the landing screen receives null.
                    activity.changeFragment(LandingFragment.newInstance(uri.getLastPathSegment()));
                    break;
                default:
                    // Unknown hosts are only logged, and the current screen stays.
                    System.out.println("DEEP LINK HAS NO SCREEN: " + url);
                    break;
            }
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            try {
                // Schemes other than app, http and https are ignored.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // When no app can open the link, nothing happens beyond the stack trace.
                e.printStackTrace();
            }
        }
    }

    /**
     * The scavenger hunt: its sign-up until the user has signed up, then its challenges.
     */
    private static void openScavengerHunt(MainActivity activity) {
        // The download callback can arrive after the activity is gone, so no fragment change is
        // attempted then.
        if (activity.isDestroyed()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("com.quarotor", Context.MODE_PRIVATE);
        // The user counts as signed up when the key is present, whatever its value.
        if (prefs.contains("scavengerHuntUser")) {
            activity.changeFragment(new ScavengerHuntChallengesFragment());
        } else {
            activity.changeFragment(new SignUpScavengerHuntFragment());
        }
    }

    /**
     * Shows the questions and answers of a Parse class (e.g. "ScavengerHuntFAQs": question, answer) in a dialog.
     */
    public static void showFAQs(final Activity activity, String parseClassName, final String title, final Dialog spinner) {
        // The spinner is shown before the query and dismissed in its callback on both success and
        // error, if it is still showing.
        spinner.show();
        ParseQuery.getQuery(parseClassName).findInBackground((objects, e) -> {
            if (spinner.isShowing()) {
                spinner.dismiss();
            }
            // A finishing activity gets neither the toast nor the dialog.
            if (activity.isFinishing()) {
                return;
            }
            if (e != null) {
                Toast.makeText(activity, "Unable to load the FAQs", Toast.LENGTH_LONG).show();
                return;
            }

            List<Map<String, String>> faqs = new ArrayList<>();
            for (ParseObject object : objects) {
                Map<String, String> faq = new HashMap<>();
                // Each FAQ becomes a one-entry map from question to answer, one per Parse object,
                // in the order the query returns them.
                faq.put(object.getString("question"), object.getString("answer"));
                faqs.add(faq);
            }

            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DialogFriendFinderFaqsBinding binding = DialogFriendFinderFaqsBinding.inflate(activity.getLayoutInflater());
            binding.textView.setText(title);
            FriendFinderFAQAdapter adapter = new FriendFinderFAQAdapter(activity);
            adapter.setData(faqs);
            binding.faqListView.setAdapter(adapter);
            binding.closeButton.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(binding.getRoot());
            dialog.show();
        });
    }

    /**
     * Subscribes this app install to the scavenger hunt's push notifications.
     */
    public static void setupScavengerHuntNotifications(Context context) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        // addUnique keeps repeated calls from adding the channel twice, and the save happens in
        // the background.
        installation.addUnique("channels", "ScavengerHunt");
        installation.saveInBackground();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the keyboard is left as it is.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A new file in the app's pictures folder on external storage, which the FileProvider shares (xml/file_paths).
     */
    public static File createTemporaryFile(Context context, String part, String ext) throws Exception {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // This throws when external storage gives no folder or the folder cannot be created.
        if (folder == null || (!folder.exists() && !folder.mkdirs())) {
            throw new IOException("No external storage");
        }
        // Java requires the prefix to be at least three characters long. The file name gets
        // generated characters between the prefix and the suffix.
        return File.createTempFile(part, ext, folder);
    }

    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is read in 8 KB chunks until it ends. It is not closed here, so the caller
        // still owns it.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        // The whole stream is held in memory, so the result's size is the stream's full length.
        return bytes.toByteArray();
    }
}

package com.quarotor.branded.helper;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ProgressBar;

import com.quarotor.branded.BuildConfig;
import com.quarotor.branded.DebuggerFragment;
import com.quarotor.branded.LandingFragment;
import com.quarotor.branded.R;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.model.SiteInfo;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

public class Utility {

    /**
     * The station's site, without a trailing slash.
     */
    public static String buildBaseUrl(Context context) {
        return context.getString(R.string.site_url);
    }

    /**
     * The Ad Manager ad unit of a slot, e.g. "loading".
     */
    public static String buildDFPPath(String suffix, Context context) {
        return context.getString(R.string.dfp_ad_unit_path) + "/" + suffix;
    }

    /**
     * The values of the "genre" ad targeting: the genres of the station's site.
     */
    public static List<String> dfpGenreCustomTargeting() {
        List<String> genres = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();
        SiteInfo siteInfo = realm.where(SiteInfo.class).findFirst();
        if (siteInfo != null && siteInfo.getGenre() != null) {
            for (String genre : siteInfo.getGenre().split(",")) {
                if (!genre.trim().isEmpty()) {
                    genres.add(genre.trim());
                }
            }
        }
        realm.close();

        return genres;
    }

    public static int pixelsFromDP(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A modal progress spinner; the caller shows and dismisses it.
     */
    public static Dialog LoadingSpinner(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The text cut to at most length characters (analytics values have a length limit).
     */
    public static String truncate(String text, int length) {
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
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
    }

    /**
     * Whether this build is the multi-station radioPup app.
     */
    public static boolean isRadiopup() {
        return BuildConfig.FLAVOR.equalsIgnoreCase("radioPup");
    }

    /**
     * Upper-cases a text, keeping its styles.
     */
    public static CharSequence csToUpperCase(CharSequence text) {
        String upperCase = text.toString().toUpperCase();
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
                case "landing":
                    activity.changeFragment(LandingFragment.newInstance(uri.getLastPathSegment()));
                    break;
                default:
                    System.out.println("DEEP LINK HAS NO SCREEN: " + url);
                    break;
            }
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}

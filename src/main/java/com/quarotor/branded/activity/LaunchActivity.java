/*
 * Shows a splash screen with a sponsor native ad while start-up work is kicked off, then hands
 * over to MainActivity. onCreate starts podcast preloading, alert channel and settings downloads,
 * consent mode and analytics. Unless ads are hidden, it then loads a custom-format ad, adds a
 * pulsing loading caption and arms a timer. Whichever comes first of the timer, a horizontal
 * fling, a tap on a loaded ad or an ad load failure calls hideSplash, whose isFinishing check
 * stops a second hand-over. With ads hidden the splash closes at once.
 */
package com.quarotor.branded.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.helper.AlertHelper;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.helper.ConsentHelper;
import com.quarotor.branded.helper.UIDManager;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.CompletionHandler;
import com.quarotor.branded.model.DebugLog;
import com.quarotor.branded.model.Setting;
import com.quarotor.branded.service.PodcastService;

import io.realm.Realm;
import io.realm.RealmResults;

public class LaunchActivity extends AppCompatActivity {

    private static final String analyticsCategory = "Branded App - Loading Sponsor";
    private static final String analyticsTrackingId = "UA-00000000-0";

    /**
     * Filled from the ad's "campaign" and "network" text assets when present; they stay empty if
     * the ad lacks them or never loads.
     */
    private String analyticsCampaign = "";
    private String analyticsNetwork = "";

    private RelativeLayout mainView;
    private RelativeLayout bottomView;

    private ImageView dfpNativeAdImageView;
    private TextView loadingTextView;
    /**
     * Set when a custom-format ad loads; a tap opens the ad only once this is non-null.
     */
    private NativeCustomFormatAd customTemplateAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use a separate launch layout on tablets
        if (getResources().getBoolean(R.bool.isTablet)) {
            setContentView(R.layout.activity_launch_tablet);
        } else {
            setContentView(R.layout.activity_launch);
        }

        mainView = findViewById(R.id.mainView);
        bottomView = findViewById(R.id.bottomView);
        dfpNativeAdImageView = findViewById(R.id.dfpNativeAdImageView);

        // Preload android auto podcasts
        PodcastService.preloadAndroidAutoPodcasts(LaunchActivity.this, new CompletionHandler() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });

        // Download and import new alert channels on app open
        AlertHelper.downloadAndImportAlertChannels();

        // Apply app loading splash ad timer interval
        Setting.setAppLoadingAdTimerSetting();

        // Determine if loading splash screen ads should be hidden
        Setting.setAdsHiddenSetting();

        // Download and import new settings
        Setting.downloadAndImportSettings();

        // Log the session start
        DebugLog.log(LaunchActivity.this, "App Session Start");

        // Apply Google consent mode
        ConsentHelper.setGoogleConsentMode();

        // Enable analytics collection
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        // Set only with marketing consent; nothing here changes it when consent is absent.
        if (ConsentHelper.consentedMarketing()) {
            FirebaseAnalytics.getInstance(LaunchActivity.this).setUserProperty("allow_personalized_ads", "true");
        }
        if (ConsentHelper.consentedAnalytics()) {
            // A user id is attached only with analytics consent.
            FirebaseAnalytics.getInstance(LaunchActivity.this).setUserId(UIDManager.generateUID(LaunchActivity.this));
        }

        Analytics.getInstance(LaunchActivity.this).trackFirebaseScreenViewEvent(Analytics.ScreenType.HOME, "App Started", null, null, null, this);

        // The Mobile Ads SDK is initialised before the ad load below.
        BrandedApplication.getContext().initializeMobileAdsSdk();

        // Only load these elements if ads are enabled
        if (!BrandedApplication.getContext().isAdsHidden()) {
            // Load loading splash screen native ad
            loadNativeCustomAd();

            // Show a loading text animation
            createLoadingText();

            // Delay for length of time determined in settings before hiding this activity
            // and continuing on to the main app
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideSplash();
                }
            }, BrandedApplication.getContext().getSplashScreenInterval());

            // Setup listener to receive touch events
            final GestureDetector mainViewGestureDetector = new GestureDetector(this, new MainViewSwipeGestureDetector());
            View.OnTouchListener mainViewTouchListener = new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return mainViewGestureDetector.onTouchEvent(event);
                }
            };

            mainView.setOnTouchListener(mainViewTouchListener);

            // Insets padding is applied to the main view only when the splash stays up.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainView), (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(insets.left, insets.top, insets.right, insets.bottom);

                return windowInsets;
            });
        } else {
            hideSplash();
        }
    }

    /**
     * Starts MainActivity with REORDER_TO_FRONT, so an existing instance in the task is brought
     * forward rather than a new one created, then finishes the splash. The isFinishing check stops
     * a later call from starting it again.
     */
    private void hideSplash() {
        if (!isFinishing()) {
            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Turns gestures on the splash into exits: any fling with horizontal movement, or a tap once
     * an ad has loaded.
     */
    final class MainViewSwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent event) {
            // Take the gesture so its fling and tap reach this detector
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Horizontal swipes in either direction hide the splash
            if (e1.getX() < e2.getX()) {
                hideSplash();
            }

            if (e1.getX() > e2.getX()) {
                hideSplash();
            }

            return true;
        }

        /**
         * hideSplash runs before performClick, so MainActivity is started first and the ad's click
         * action follows. Without a loaded ad the tap is consumed and nothing happens.
         */
        public boolean onSingleTapUp(MotionEvent event) {
            if (customTemplateAd != null) {
                hideSplash();
                customTemplateAd.performClick("image");
            }
            return true;
        }
    }

    /**
     * Builds a full-width caption, 65 dp tall with 10 dp side padding, centred in the bottom view,
     * then starts its fade animation.
     */
    private void createLoadingText() {
        loadingTextView = new TextView(this);

        // Add padding to the text view
        loadingTextView.setPadding(Utility.pixelsFromDP(this, 10), 0, Utility.pixelsFromDP(this, 10), 0);

        loadingTextView.setTextColor(getResources().getColor(R.color.splash_text_color));
        loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Make the loading text bold
        loadingTextView.setTypeface(null, Typeface.BOLD);

        // Display up to two lines of text
        loadingTextView.setLines(2);

        // If text goes over view width, insert "..." at the end
        loadingTextView.setEllipsize(TextUtils.TruncateAt.END);

        // Center align the loading text
        loadingTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        int height = Utility.pixelsFromDP(LaunchActivity.this, 65);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingTextView.setLayoutParams(layoutParams);

        // Set default loading text
        String loadingText = "LOADING " + getString(R.string.app_label);

        Realm realm = Realm.getDefaultInstance();

        RealmResults<Setting> results = realm.where(Setting.class).equalTo("settingName", "appLoadingBrandText").findAll();
        // The default "LOADING " plus app label is replaced only when exactly one
        // appLoadingBrandText setting exists and its value is non-empty.
        if (results.size() == 1 && !results.first().getSettingValue().isEmpty()) {
            loadingText = results.first().getSettingValue();
        }

        // Make the loading text capitalized
        loadingText = loadingText.toUpperCase();
        // Upper-casing runs first, so a literal backslash followed by n or N becomes "\N" and is
        // then turned into a real line break. The view shows at most two lines, with an ellipsis
        // beyond that.
        loadingText = loadingText.replace("\\N", "\n");

        loadingTextView.setText(loadingText);

        // The setting value was copied into a String first, because managed Realm results cannot
        // be read after the instance is closed.
        realm.close();

        bottomView.addView(loadingTextView);

        startLoadingTextAnimation();
    }

    /**
     * Requests a custom-format native ad from the "loading" ad unit path with genre targeting. On
     * load, the image asset fills the image view, the campaign and network texts are kept, and an
     * impression is recorded. A load failure closes the splash at once.
     */
    private void loadNativeCustomAd() {
        AdLoader adLoader = new AdLoader.Builder(this, Utility.buildDFPPath("loading", this))
                .forCustomFormatAd("10042745",
                        new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                            @Override
                            public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {

                                customTemplateAd = ad;

                                // Asset names are scanned rather than fetched directly, so assets
                                // the ad does not carry are simply skipped.
                                for (int i = 0; i < ad.getAvailableAssetNames().size() ; i++) {
                                    String assetName = ad.getAvailableAssetNames().get(i);
                                    if (assetName.equals("image")) {
                                        Drawable imageDrawable = ad.getImage("image").getDrawable();
                                        dfpNativeAdImageView.setImageDrawable(imageDrawable);

                                    } else if (assetName.equals("campaign")) {
                                        analyticsCampaign = ad.getText("campaign").toString();
                                    } else if (assetName.equals("network")) {
                                        analyticsNetwork = ad.getText("network").toString();
                                    }
                                }

                                ad.recordImpression();
                            }
                        }, null)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        hideSplash();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        AdManagerAdRequest.Builder dfpRequestBuilder = new AdManagerAdRequest.Builder();

        // Add genre custom targeting
        dfpRequestBuilder.addCustomTargeting("genre", Utility.dfpGenreCustomTargeting());

        AdManagerAdRequest adRequest = dfpRequestBuilder.build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Fades the caption between full and 10% opacity, one second each way, reversing with no
     * repeat limit while the view is shown.
     */
    private void startLoadingTextAnimation() {
        if (loadingTextView != null) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.1f);

            fadeOut.setDuration(1000);
            fadeOut.setRepeatMode(AlphaAnimation.REVERSE);
            fadeOut.setRepeatCount(AlphaAnimation.INFINITE);

            loadingTextView.startAnimation(fadeOut);
        }
    }
}

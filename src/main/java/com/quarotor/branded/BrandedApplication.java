/*
 * Process-wide setup and state shared by every screen through getContext. onCreate stores the
 * instance, then calls FontManager.init and sets up Realm, Parse, RevenueCat purchases and the
 * image loader. It then creates the notification channels and starts counting started activities,
 * which is how isInBackground tells when no screen is visible. The remaining members hold shared
 * state: the ExoPlayer and what it plays, ad and splash settings, screen flags, and services built
 * on first use such as the consent manager and the Mobile Ads SDK. saveUserDataToInstallation
 * links the signed-in Parse user to this install.
 */
package com.quarotor.branded;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.android.volley.Request;
import com.dorrotro.mobile_sdk.ConsentManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.quarotor.branded.helper.FontManager;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.GenericPodcast;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import io.realm.Realm;

public class BrandedApplication extends Application {

    /**
     * The kinds of playback the shared player can be set up for, stored through setCurrentPlayer.
     */
    public enum PlayerType {
        LISTENLIVE,
        PODCAST
    }

    /**
     * Set at the start of onCreate. getContext returns null before the application object has been
     * created.
     */
    private static BrandedApplication instance;

    private PlayerType currentPlayer;
    private ExoPlayer mPlayer;
    private boolean podcastPlaying = false;
    private GenericPodcast selectedPodcast;
    private String externalStreamURL;
    private boolean adsHidden = false;
    /**
     * Stays at 5000 until setSplashScreenInterval replaces it.
     */
    private long splashScreenInterval = 5000;
    private boolean mobileAdsInitialized = false;
    private Request<?> originalRequest;
    private boolean onChatScreen = false;
    private boolean onEnterpriseLoginScreen = false;
    private boolean preRollVideoShown = false;
    private boolean purchasing = false;
    /**
     * The number of activities between onStart and onStop, kept by the lifecycle callbacks
     * registered in onCreate and read by isInBackground.
     */
    private int startedActivities = 0;
    private ConsentManager dorrotroConsentManager;

    public static BrandedApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getContext already works during the setup calls below and
        // anything they trigger.
        instance = this;
        FontManager.init(this);

        // Realm must be initialized before any Realm.getDefaultInstance call, and the activities
        // and fragments make that call in their own setup.
        Realm.init(this);

        // Parse is configured here, before saveUserDataToInstallation reads the current user and
        // installation.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_server_application_id))
                .server(getString(R.string.parse_server_url))
                .build());

        Purchases.configure(new PurchasesConfiguration.Builder(this, getString(R.string.revenuecat_api_key)).build());

        // Universal Image Loader rejects displayImage calls until init has run, so this must come
        // before any screen shows images, such as the landing page.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        createNotificationChannels();

        // Track whether the app is in the background
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The count lets starts overlap. If activity A starts (1), B starts over it (2),
                // then A stops (1), the count stays above zero during the hand-over.
                // isInBackground turns true only once the last started activity stops.
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void createNotificationChannels() {
        // Notification channels exist only from Android 8.0 (API 26); on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            // Android keeps the importance and sound of a channel id that already exists. Changes
            // to those settings here only take effect under a new id or on a fresh install.
            notificationManager.createNotificationChannel(new NotificationChannel(getString(R.string.general_notification_channel_id),
                    getString(R.string.general_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));

            NotificationChannel soundChannel = new NotificationChannel(getString(R.string.general_sound_notification_channel_id),
                    getString(R.string.general_sound_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            soundChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.push_sound),
                    new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            notificationManager.createNotificationChannel(soundChannel);

            notificationManager.createNotificationChannel(new NotificationChannel(getString(R.string.time_sensitive_notification_channel_id),
                    getString(R.string.time_sensitive_notification_channel_name), NotificationManager.IMPORTANCE_HIGH));

            notificationManager.createNotificationChannel(new NotificationChannel(getString(R.string.stream_notification_channel_id),
                    getString(R.string.stream_notification_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Built on the first call and then reused, so every caller shares one consent manager made
     * from the configured ids and the base URL from Utility.buildBaseUrl.
     */
    public ConsentManager getDorrotroConsentManager() {
        if (dorrotroConsentManager == null) {
            dorrotroConsentManager = new ConsentManager(this, getString(R.string.dorrotro_customer_id),
                    getString(R.string.dorrotro_config_id), Utility.buildBaseUrl(this));
        }
        return dorrotroConsentManager;
    }

    public void initializeMobileAdsSdk() {
        // The flag is set before the SDK call, so later calls from any screen return at once and
        // MobileAds.initialize runs at most once per process.
        if (!mobileAdsInitialized) {
            mobileAdsInitialized = true;
            MobileAds.initialize(this);
        }
    }

    public boolean isAdsHidden() {
        return adsHidden;
    }

    public void setAdsHidden(boolean adsHidden) {
        this.adsHidden = adsHidden;
    }

    public long getSplashScreenInterval() {
        return splashScreenInterval;
    }

    public void setSplashScreenInterval(long splashScreenInterval) {
        this.splashScreenInterval = splashScreenInterval;
    }

    public void setCurrentPlayer(PlayerType currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public ExoPlayer getmPlayer() {
        return mPlayer;
    }

    public void setmPlayer(ExoPlayer mPlayer) {
        this.mPlayer = mPlayer;
    }

    public boolean isPlaying() {
        // False when no player has been stored. Otherwise it reports play-when-ready, which stays
        // true while the player is buffering, not only while sound is heard.
        return mPlayer != null && mPlayer.getPlayWhenReady();
    }

    public boolean isPodcastPlaying() {
        return podcastPlaying;
    }

    public void setPodcastPlaying(boolean podcastPlaying) {
        this.podcastPlaying = podcastPlaying;
    }

    public GenericPodcast getSelectedPodcast() {
        return selectedPodcast;
    }

    public void setSelectedPodcast(GenericPodcast selectedPodcast) {
        this.selectedPodcast = selectedPodcast;
    }

    public String getExternalStreamURL() {
        return externalStreamURL;
    }

    public void setExternalStreamURL(String externalStreamURL) {
        this.externalStreamURL = externalStreamURL;
    }

    public Request<?> getOriginalRequest() {
        return originalRequest;
    }

    public void setOriginalRequest(Request<?> originalRequest) {
        this.originalRequest = originalRequest;
    }

    public boolean isOnChatScreen() {
        return onChatScreen;
    }

    public boolean isOnEnterpriseLoginScreen() {
        return onEnterpriseLoginScreen;
    }

    public void setOnChatScreen(boolean onChatScreen) {
        this.onChatScreen = onChatScreen;
    }

    public void setOnEnterpriseLoginScreen(boolean onEnterpriseLoginScreen) {
        this.onEnterpriseLoginScreen = onEnterpriseLoginScreen;
    }

    public boolean isPreRollVideoShown() {
        return preRollVideoShown;
    }

    public void setPreRollVideoShown(boolean preRollVideoShown) {
        this.preRollVideoShown = preRollVideoShown;
    }

    public void setPurchasing(boolean purchasing) {
        this.purchasing = purchasing;
    }

    public boolean isInBackground() {
        // True when no activity is started: before the first activity starts and again after the
        // last one stops.
        return startedActivities == 0;
    }

    /**
     * Copies the user's profile onto this app install on the Parse server.
     */
    public void saveUserDataToInstallation() {
        // Nothing is saved without both a signed-in user and an installation. The email is copied
        // only when the user has one, so a missing email does not overwrite one already on the
        // installation. The user pointer is always set, and the save runs in the background
        // without waiting for its result.
        ParseUser user = ParseUser.getCurrentUser();
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        if (user != null && installation != null) {
            if (user.getString("emailAddress") != null) {
                installation.put("emailAddress", user.getString("emailAddress"));
            }
            installation.put("user", user);
            installation.saveInBackground();
        }
    }
}

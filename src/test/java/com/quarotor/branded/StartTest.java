/*
 * Launches InitialActivity with Robolectric and follows it through ConsentActivity, LaunchActivity
 * and MainActivity using AppRun.next. Along the way it checks the banner, the stored preferences,
 * the splash label, the download requests logged by StubServer and the main screen. setUp maps
 * hosts and points ServiceGenerator at the consent host before each test. The locale qualifiers
 * pick the GB case, where the banner is shown, or the US case, where it is hidden. banner() polls
 * for the ConsentTimerDialogFragment view. Two more tests check consent categories directly and
 * the width that slide pictures are requested at.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.mobile_sdk.data.model.Category;
import com.dorrotro.mobile_sdk.data.remote.service.ServiceGenerator;
import com.quarotor.branded.activity.ConsentActivity;
import com.quarotor.branded.activity.InitialActivity;
import com.quarotor.branded.activity.LaunchActivity;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.ConsentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.EnumSet;

import stubserver.StubServer;

/** The app's start: consent on the first run, then the splash with the app-open work, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        ServiceGenerator.setBaseUrl(StubServer.base("consent.cmp-vendor.example"));
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void aFirstRunShowsTheConsentBannerThenTheSplashThenTheMainScreen() {
        // Downloads are counted relative to the number logged before the launch, so only requests
        // from this run are compared.
        String downloads = "www.beartrapfestival.example/rest/branded-app/";
        int downloaded = StubServer.requests(downloads).size();
        ConsentActivity consent = AppRun.next(launchApp());
        View banner = banner(consent);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(((TextView) banner.findViewById(R.id.tv_content)).getText().toString().startsWith("Beartrap Festival stores data"));

        // Closing the banner records consent: consentShown turns true and appInstalled is stored
        // as "1".
        banner.findViewById(R.id.dialogCloseButton).performClick();
        SharedPreferences preferences = consent.getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE);
        assertTrue(preferences.getBoolean("consentShown", false));
        assertEquals("1", preferences.getString("appInstalled", null));

        LaunchActivity launch = AppRun.next(consent);
        ViewGroup bottomView = launch.findViewById(R.id.bottomView);
        assertEquals("LOADING BEARTRAP FESTIVAL", ((TextView) bottomView.getChildAt(bottomView.getChildCount() - 1)).getText().toString());
        assertTrue("the no-fill moves the splash on", launch.isFinishing());
        // Exactly three new requests under the download path are expected: settings, alert
        // channels and podcasts.
        AppRun.waitFor("settings, alert channels and podcasts", () -> StubServer.requests(downloads).size() == downloaded + 3);

        MainActivity main = AppRun.next(launch);
        assertEquals("Beartrap Festival", ((TextView) main.findViewById(R.id.titleTextView)).getText().toString());
        ViewPager slides = main.findViewById(R.id.slidesViewPager);
        AppRun.waitFor("the slides", () -> slides.getAdapter().getCount() == 3);
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void inTheUsTheBannerIsHiddenAndClosesAfterSixSeconds() {
        ConsentActivity consent = AppRun.next(launchApp());
        assertEquals(View.GONE, banner(consent).getVisibility());

        // At 5500 ms nothing has started; another 600 ms brings the clock to 6100 ms, past the six
        // seconds, and LaunchActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertNull(shadowOf(consent).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LaunchActivity.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so a second null result proves the
        // splash was started only once.
        assertNull("the splash starts once", shadowOf(consent).getNextStartedActivity());
        // The hidden banner closing on its timer counts as consent without any click.
        assertTrue(BrandedApplication.getContext().getDorrotroConsentManager().hasUserConsented());
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void aSecondRunGoesPastConsentStraightToTheSplash() {
        // Both launches in this test share the same preferences, so the consentShown flag written
        // by the first click sends the second launch past ConsentActivity.
        ConsentActivity consent = AppRun.next(launchApp());
        banner(consent).findViewById(R.id.dialogCloseButton).performClick();

        assertTrue(AppRun.next(launchApp()) instanceof LaunchActivity);
    }

    @Test
    public void adsAndAnalyticsFollowTheConsentedCategories() {
        // With no stored decision, both checks report consent.
        assertTrue("no decision yet", ConsentHelper.consentedMarketing() && ConsentHelper.consentedAnalytics());

        BrandedApplication.getContext().getDorrotroConsentManager()
                .storeConsent(EnumSet.of(Category.Essential, Category.Marketing, Category.OptOut), null);
        assertFalse("an opt-out overrides marketing", ConsentHelper.consentedMarketing());
        assertFalse(ConsentHelper.consentedAnalytics());
        assertFalse(ConsentHelper.consentedPersonalization());
    }

    @Test
    public void theSlidesAskForTheirPicturesAtTheWidthTheyShowAt() {
        String pictures = "www.beartrapfestival.example/images/";
        int asked = StubServer.requests(pictures).size();
        // MainActivity is built directly, skipping consent and the splash.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.waitFor("the slides' pictures", () -> StubServer.requests(pictures).size() > asked);

        int width = main.findViewById(R.id.slidesViewPager).getWidth();
        assertNotEquals(0, width);
        for (StubServer.Request request : StubServer.requests(pictures).subList(asked, StubServer.requests(pictures).size())) {
            // int divided by float gives a float, so a width of 720 px at a density of 2.0 expects
            // "w=360.0&q=75".
            assertEquals(request.toString(), "w=" + width / main.getResources().getDisplayMetrics().density + "&q=75", request.query);
        }
    }

    private static InitialActivity launchApp() {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(InitialActivity.class).setup().get();
    }

    private static View banner(ConsentActivity consent) {
        AppRun.waitFor("the consent banner", () -> {
            Fragment banner = consent.getSupportFragmentManager().findFragmentByTag("ConsentTimerDialogFragment");
            return banner != null && banner.getView() != null;
        });
        // Returns the fragment's root view, which callers search for the banner's text and close
        // button.
        return consent.getSupportFragmentManager().findFragmentByTag("ConsentTimerDialogFragment").getView();
    }
}

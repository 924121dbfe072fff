/*
 * Robolectric tests of the consent SDK. Each test builds a ConsentManager against the stub server
 * mapped in setUp, shows banners through ConsentDialog.Builder in an AppCompatActivity, clicks
 * their views and checks the stored categories, the listener callbacks and the requests the server
 * received. The helpers share state: accepted and denials collect ConsentDialog results,
 * lastRecord picks the newest record request carrying this device's user id, and waitFor polls a
 * condition while idling the main looper, failing after 30 seconds. Network work is not awaited
 * directly; each test waits on what the stub server or a listener has seen.
 */
package com.dorrotro.mobile_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrotro.mobile_sdk.data.model.Category;
import com.dorrotro.mobile_sdk.data.model.Config;
import com.dorrotro.mobile_sdk.data.model.Variant;
import com.dorrotro.mobile_sdk.data.remote.service.ServiceGenerator;
import com.dorrotro.mobile_sdk.ui.consent_categories.ConsentCategoryManager;
import com.dorrotro.mobile_sdk.ui.consent_categories.StoragePreferenceDialog;
import com.dorrotro.mobile_sdk.ui.consent_variant.ConsentDialog;
import com.dorrotro.mobile_sdk.ui.consent_variant.timer.ConsentTimerDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The consent SDK's jobs, called as ConsentActivity and SettingsFragment call them, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class ConsentSdkTest {

    /**
     * The host whose requests the stub server keeps; tests look them up as HOST plus a path, e.g.
     * HOST + "/record".
     */
    private static final String HOST = "consent.cmp-vendor.example";
    /**
     * Passed to every ConsentManager here. Tests expect it back as the Referer of record requests
     * and as the base of the cookie-notice link.
     */
    private static final String DOMAIN = "https://www.festival.example";
    /**
     * The four categories the timer banner grants when its time runs out; OptOut is not among
     * them. EnumSet iterates in declaration order, which the list checks rely on.
     */
    private static final Set<Category> ALL_BUT_OPT_OUT =
            EnumSet.of(Category.Essential, Category.Marketing, Category.Personalization, Category.Analytics);

    /**
     * Replaced by tests that need a fresh activity. The helpers always read this field, so banners
     * go into the newest activity.
     */
    private AppCompatActivity activity;
    /**
     * Each onAccept from showAsConsentActivityDoes appends its granted list here, in call order.
     * JUnit makes a new instance per test, so the list starts empty.
     */
    private final List<List<? extends Category>> accepted = new ArrayList<>();
    /**
     * Counts onDeny calls of the same listener and starts at zero in each test.
     */
    private int denials;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        // Points ServiceGenerator at the stub server for HOST, so config, usage and record
        // requests land where StubServer.requests can read them.
        ServiceGenerator.setBaseUrl(StubServer.base(HOST));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void timerBannerTakesImpliedConsentWhenItsTimeRunsOutAndPingsUsageOnceADay() throws Exception {
        // The four-argument constructor leaves language and variant to the SDK. The tag passed
        // below expects the timer banner to come of it.
        ConsentManager manager = new ConsentManager(activity, "quarotor", "beartrapfestival", DOMAIN);
        // A baseline, so the later checks count only the usage pings this test causes.
        int usage = StubServer.requests(HOST + "/usage/quarotor/beartrapfestival").size();
        View banner = showAsConsentActivityDoes(manager, "ConsentTimerDialogFragment");

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ConsentTimerDialogFragment") instanceof ConsentTimerDialogFragment);
        assertEquals("Beartrap Festival stores data on your device for analytics, personalization and advertising. "
                + "This banner closes by itself; continuing means you accept.", text(banner, R.id.tv_content));
        assertEquals("Privacy notice", text(banner, R.id.tv_data_storage_policy));
        assertEquals("Cookie notice", text(banner, R.id.tv_data_storage_policy_2));
        // The timer banner offers no way to manage preferences; consent comes only from the time
        // running out.
        assertEquals(View.GONE, banner.findViewById(R.id.btn_manage_preferences).getVisibility());
        // Showing the banner records no decision by itself.
        assertFalse(manager.hasUserConsented());

        // Moves the main looper's clock 10 seconds ahead, past the banner's timer. The decision
        // then goes to the server asynchronously, hence the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor("the decision recorded", () -> lastRecord() != null && lastRecord().body.contains("Analytics"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConsentTimerDialogFragment"));
        assertEquals(ALL_BUT_OPT_OUT, manager.getConsentedCategories());
        // The SDK sends the manager's domain as the Referer of its record request.
        assertEquals(DOMAIN, lastRecord().header("Referer"));
        assertTrue(lastRecord().body.contains("\"customerId\":\"quarotor\""));
        // accepted holds lists, so this also checks order. The ArrayList copy of the EnumSet is in
        // declaration order.
        assertEquals(new ArrayList<>(ALL_BUT_OPT_OUT), accepted.get(0));

        // One usage ping is expected for this day.
        waitFor("the usage ping", () -> StubServer.requests(HOST + "/usage/quarotor/beartrapfestival").size() == usage + 1);
        // Showing the banner again on the same day must not ping again. The 200 ms sleep gives any
        // second ping time to reach the server before the count is compared.
        showAsConsentActivityDoes(manager, "ConsentTimerDialogFragment");
        Thread.sleep(200);
        assertEquals(usage + 1, StubServer.requests(HOST + "/usage/quarotor/beartrapfestival").size());
    }

    @Test
    public void eachVariantShowsItsBannerAsDialogFragmentAndBottomSheet() throws Exception {
        String[] modes = {"Dialog", "Fragment", "BottomSheet"};
        for (Variant variant : Variant.values()) {
            for (String mode : modes) {
                // A fresh activity per case, so a fragment from an earlier case cannot be found
                // under the same tag.
                activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
                ConsentDialog.Builder builder = new ConsentDialog.Builder(activity, manager(variant));
                FragmentManager fragments = activity.getSupportFragmentManager();
                // The tag is built from variant and mode. For example, TWO as BottomSheet gives
                // DisplayConsentCategoriesBottomSheetDialogFragment, and ONE as Fragment gives
                // ConsentTimerFragment.
                String tag = (variant == Variant.ONE ? "ConsentTimer" : "DisplayConsentCategories")
                        + (mode.equals("Fragment") ? "Fragment" : mode.equals("Dialog") ? "DialogFragment" : "BottomSheetDialogFragment");
                if (mode.equals("Dialog")) {
                    builder.showAsDialog(fragments);
                } else if (mode.equals("Fragment")) {
                    builder.showAsFragment(fragments);
                } else {
                    builder.showAsBottomSheet(fragments);
                }
                // Waits until the tagged fragment has a view, so a wrong tag fails after 30
                // seconds rather than at once.
                View banner = banner(tag);
                String content = text(banner, R.id.tv_content);
                // The message for each assertion below, naming the variant and mode that failed.
                String shown = variant + " as " + mode;
                switch (variant) {
                    case ONE:
                        assertTrue(shown, content.endsWith("closes by itself; continuing means you accept."));
                        break;
                    case TWO:
                        assertTrue(shown, content.endsWith("Switch off what you do not allow. Closing this banner rejects all but essential storage."));
                        assertEquals(shown, View.VISIBLE, banner.findViewById(R.id.sw_marketing).getVisibility());
                        assertEquals(shown, "Save my choices", text(banner, R.id.btn_save));
                        break;
                    case THREE:
                        assertEquals(shown, View.GONE, banner.findViewById(R.id.sw_marketing).getVisibility());
                        assertEquals(shown, "Accept", text(banner, R.id.btn_accept_all));
                        assertEquals(shown, "Reject", text(banner, R.id.btn_reject_all));
                        assertEquals(shown, View.GONE, banner.findViewById(R.id.btn_save).getVisibility());
                        assertEquals(shown, View.GONE, banner.findViewById(R.id.dialogCloseButton).getVisibility());
                        break;
                    // Every variant other than ONE, TWO and THREE is expected to share this
                    // bulleted text and these button labels.
                    default:
                        assertTrue(shown, content.startsWith("We store which screens you open and for how long.\n\nWe use it:\n\n"
                                + "\u2022 to count our audience\n\n\u2022 to remember your settings"));
                        assertEquals(shown, "Set my preferences", text(banner, R.id.btn_save));
                        assertEquals(shown, "Continue without agreeing", text(banner, R.id.btn_reject_all));
                }
            }
        }
    }

    @Test
    public void savedTogglesAreStoredAndPolicyLinksOpen() throws Exception {
        // Variant TWO shows category switches and a save button; analytics starts off.
        ConsentManager manager = manager(Variant.TWO);
        View banner = showAsConsentActivityDoes(manager, "DisplayConsentCategoriesDialogFragment");
        SwitchCompat analytics = banner.findViewById(R.id.sw_analytics);
        assertFalse(analytics.isChecked());

        // Each policy link starts a view intent. getNextStartedActivity takes them in start order,
        // so the privacy link is clicked and checked first.
        banner.findViewById(R.id.tv_data_storage_policy).performClick();
        // The privacy link is the one given to setDataStoragePolicyLink; the cookie link is DOMAIN
        // plus /cookies.
        assertEquals("https://www.festival.example/site/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
        banner.findViewById(R.id.tv_data_storage_policy_2).performClick();
        Intent cookies = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cookies.getAction());
        assertEquals(DOMAIN + "/cookies", cookies.getDataString());

        // Turning analytics on and saving stores Analytics plus Essential, which is included
        // without any switch.
        analytics.performClick();
        banner.findViewById(R.id.btn_save).performClick();
        assertEquals(EnumSet.of(Category.Essential, Category.Analytics), manager.getConsentedCategories());
        // The listener receives the categories in the order Essential, Analytics.
        assertEquals(Arrays.asList(Category.Essential, Category.Analytics), accepted.get(0));
        // The regex accepts either order of the two names in the record's JSON array.
        waitFor("the decision recorded", () -> lastRecord() != null && lastRecord().body.matches(".*\"categories\":\\[(\"Essential\",\"Analytics\"|\"Analytics\",\"Essential\")].*"));
    }

    @Test
    public void denyStoresEssentialAndOptOut() throws Exception {
        ConsentManager manager = manager(Variant.THREE);
        View banner = showAsConsentActivityDoes(manager, "DisplayConsentCategoriesDialogFragment");
        // Rejecting all calls onDeny once and never onAccept, yet still counts as a decision.
        banner.findViewById(R.id.btn_reject_all).performClick();

        assertTrue(manager.hasUserConsented());
        // A denial stores Essential together with OptOut.
        assertEquals(EnumSet.of(Category.Essential, Category.OptOut), manager.getConsentedCategories());
        assertEquals("a denial reaches the host as one", 1, denials);
        assertTrue(accepted.isEmpty());
        waitFor("the denial recorded", () -> lastRecord() != null && lastRecord().body.contains("OptOut"));
    }

    @Test
    public void variantTwoNamesTheCloseButtonWhenItsPhraseIsMissing() throws Exception {
        ConsentManager manager = manager(Variant.TWO);
        showAsConsentActivityDoes(manager, "DisplayConsentCategoriesDialogFragment");
        // A phrase set that has only messaging.categories, so the close-button phrase is missing.
        // The banner shown after this call is expected to read these phrases.
        Map<String, String> phrases = new HashMap<>();
        phrases.put("messaging.categories", "Switch off what you do not allow.");
        TranslatedResourceBundle.Companion.getInstance(phrases, "en");

        // A fresh activity, so the earlier banner with the same tag is not found instead.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String content = text(showAsConsentActivityDoes(manager, "DisplayConsentCategoriesDialogFragment"), R.id.tv_content);
        // With its phrase missing, the banner still appends the sentence about the close button
        // after a space.
        assertTrue(content, content.endsWith(" Switch off what you do not allow. Closing this banner rejects all but essential storage."));
    }

    @Test
    public void anOptOutStaysOnWhenTheConfigNamesTheCountryInUpperCase() {
        // Inflated without a parent and driven through ConsentCategoryManager directly, with no
        // dialog around it.
        View view = activity.getLayoutInflater().inflate(R.layout.dorrotro_consent_categories, null);
        // The stored set holds both Marketing and OptOut, and the country is given in upper case
        // as "US".
        ConsentCategoryManager categories = new ConsentCategoryManager(view,
                EnumSet.of(Category.Essential, Category.Marketing, Category.OptOut), 0, 0, 0, 0, 0, "US",
                activity.getSupportFragmentManager(), "privacyPolicy", null, () -> { }, null, false,
                TranslatedResourceBundle.Companion.getInstance(null, null), "en");

        // An OptOut in the stored set keeps its switch on and locks the marketing switch.
        assertTrue(((SwitchCompat) view.findViewById(R.id.sw_opt_out)).isChecked());
        assertFalse(((SwitchCompat) view.findViewById(R.id.sw_marketing)).isEnabled());
        // Marketing is dropped from the result while OptOut is on.
        assertEquals(EnumSet.of(Category.Essential, Category.OptOut), categories.consentedCategories());
    }

    @Test
    public void aChangedChoiceInStoragePreferencesReplacesTheDecision() throws Exception {
        ConsentManager manager = manager(Variant.TWO);
        // Accepting all first means the preferences dialog opens with marketing on and OptOut off.
        showAsConsentActivityDoes(manager, "DisplayConsentCategoriesDialogFragment").findViewById(R.id.btn_accept_all).performClick();
        waitFor("the first decision recorded", () -> lastRecord() != null);

        // Collects what the storage-preference dialog's listener receives.
        List<Set<? extends Category>> stored = new ArrayList<>();
        new StoragePreferenceDialog.Builder(activity, manager)
                .setBackgroundColor(activity.getColor(com.quarotor.branded.R.color.white))
                .setTextColor(activity.getColor(com.quarotor.branded.R.color.black))
                .setAccentColor(activity.getColor(com.quarotor.branded.R.color.link_color))
                .setPositiveColor(activity.getColor(com.quarotor.branded.R.color.link_color))
                .setPositiveTextColor(activity.getColor(com.quarotor.branded.R.color.white))
                .setOnConsentStoredListener(new ConsentManager.OnConsentStoredListener() {
                    @Override
                    public void onSuccess(Set<? extends Category> categories) {
                        // super.onSuccess runs first. The assertion then shows the manager already
                        // holds OptOut by the time the listener is called.
                        super.onSuccess(categories);
                        stored.add(categories);
                        assertTrue(manager.getConsentedCategories().contains(Category.OptOut));
                    }
                }).showAsDialog(activity.getSupportFragmentManager());
        // The preference dialog's fragment has its own tag, separate from the banner's.
        View preferences = banner("ConsentCategoryDialogFragment");
        SwitchCompat marketing = preferences.findViewById(R.id.sw_marketing);
        SwitchCompat optOut = preferences.findViewById(R.id.sw_opt_out);
        assertTrue(marketing.isChecked());
        assertEquals(View.VISIBLE, optOut.getVisibility());
        assertFalse(optOut.isChecked());
        assertEquals("Advertising", text(preferences, R.id.tv_marketing));

        // Clicking only OptOut is expected to turn marketing off and disable it.
        optOut.performClick();
        assertFalse(marketing.isChecked());
        assertFalse(marketing.isEnabled());
        // tv_accept saves the switches as they stand.
        preferences.findViewById(R.id.tv_accept).performClick();

        // The earlier accept-all minus Marketing plus OptOut: the new decision replaces the old
        // one rather than merging with it.
        Set<Category> changed = EnumSet.of(Category.Essential, Category.Personalization, Category.Analytics, Category.OptOut);
        assertEquals(changed, stored.get(0));
        assertEquals(changed, manager.getConsentedCategories());
        // lastRecord returns the newest record for this user, so this waits for the second record;
        // the first had no OptOut.
        waitFor("the changed decision recorded", () -> lastRecord().body.contains("OptOut"));
        assertFalse(lastRecord().body.contains("Marketing"));
    }

    @Test
    public void manageOpensStoragePreferencesThemedByTheMergedConfig() throws Exception {
        // Variant SIX's save button opens storage preferences instead of saving.
        ConsentManager manager = manager(Variant.SIX);
        showAsConsentActivityDoes(manager, "DisplayConsentCategoriesDialogFragment").findViewById(R.id.btn_save).performClick();
        View preferences = banner("ConsentCategoryDialogFragment");

        // The background is not the white set on the builder, so the config's colours take
        // precedence here.
        assertEquals(Color.parseColor("#fdfbf5"), ((ColorDrawable) preferences.findViewById(R.id.constraint_layout).getBackground()).getColor());
        // 0xDE000000 is black with alpha 0xDE, about 87% opacity.
        assertEquals(0xDE000000, ((TextView) preferences.findViewById(R.id.tv_essential)).getCurrentTextColor());
        Config config = manager.getConfig();
        assertEquals("#1565c0", config.getPalette().getLinkColor());
        assertEquals("#37cd8f", config.getPalette().getToggleOnBackgroundColor());
        assertEquals("production", config.getMode());
        // The config holds two cookie entries, looked up by name.
        assertEquals(2, config.getCookies().size());
        assertEquals("Counts visits.", config.getCookies().get("audience").getPurpose());

        // Accepting with no optional switch on grants Essential alone. It also closes the banner
        // beneath the preferences dialog.
        preferences.findViewById(R.id.tv_accept).performClick();
        // Runs the pending fragment transactions so that the banner's removal can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DisplayConsentCategoriesDialogFragment"));
        assertEquals(Arrays.asList(Category.Essential), accepted.get(0));
    }

    @Test
    public void aDecisionTheServiceHoldsIsRestoredWhenTheDeviceHasNone() throws Exception {
        ConsentManager manager = manager(Variant.TWO);
        List<Set<? extends Category>> stored = new ArrayList<>();
        // The decision is stored on the server first; afterwards only the device copy is deleted.
        manager.storeConsent(EnumSet.of(Category.Essential, Category.Personalization), new ConsentManager.OnConsentStoredListener() {
            @Override
            public void onSuccess(Set<? extends Category> categories) {
                stored.add(categories);
            }
        });
        waitFor("the decision recorded", () -> !stored.isEmpty());
        // commit writes synchronously, so the next manager finds no consentedCategories while
        // userId stays.
        activity.getSharedPreferences("com.dorrotro.mobile_sdk", Context.MODE_PRIVATE).edit().remove("consentedCategories").commit();

        // The new manager knows of no decision until its banner starts.
        ConsentManager restarted = manager(Variant.TWO);
        assertFalse(restarted.hasUserConsented());
        // Showing the banner is what brings back the server's decision for the userId still kept
        // in preferences.
        showAsConsentActivityDoes(restarted, "DisplayConsentCategoriesDialogFragment");
        assertEquals(EnumSet.of(Category.Essential, Category.Personalization), restarted.getConsentedCategories());
    }

    @Test
    public void failuresOfTheServiceAreReported() throws Exception {
        // Language "xx" with no variant. The test expects its config request to lead to no banner
        // and no usage ping.
        ConsentManager noPhrases = new ConsentManager(activity, "quarotor", "beartrapfestival", DOMAIN, "xx", null);
        int usage = StubServer.requests(HOST + "/usage/").size();
        new ConsentDialog.Builder(activity, noPhrases).showAsDialog(activity.getSupportFragmentManager());
        // Waits for the request itself, then 300 ms and a looper idle, so a late fragment would
        // still show up.
        waitFor("the config fetched", () -> !StubServer.requests(HOST + "/xx.json").isEmpty());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(usage, StubServer.requests(HOST + "/usage/").size());

        // A customer the stub server does not know, so storing answers with 404.
        ConsentManager unknown = new ConsentManager(activity, "nobody", "none", DOMAIN);
        List<Throwable> failures = new ArrayList<>();
        unknown.storeConsent(EnumSet.of(Category.Essential), new ConsentManager.OnConsentStoredListener() {
            @Override
            public void onFailure(Throwable throwable) {
                failures.add(throwable);
            }
        });
        waitFor("the failure reported", () -> !failures.isEmpty());
        // The failure's message carries the HTTP status.
        assertTrue(failures.get(0).getMessage().contains("404"));
        // The local decision is kept even though the service refused it.
        assertEquals(EnumSet.of(Category.Essential), unknown.getConsentedCategories());
    }

    /**
     * A manager for the test customer in English with a fixed variant, using the six-argument
     * constructor.
     */
    private ConsentManager manager(Variant variant) {
        return new ConsentManager(activity, "quarotor", "beartrapfestival", DOMAIN, "en", variant);
    }

    /** Shows the banner with ConsentActivity's builder settings and returns its view once it is up. */
    private View showAsConsentActivityDoes(ConsentManager manager, String tag) throws Exception {
        // The colours come from the branded module's resources; the listener feeds accepted and
        // denials.
        new ConsentDialog.Builder(activity, manager)
                .setDataStoragePolicyLink(DOMAIN + "/site/privacy")
                .setBackgroundColor(activity.getColor(com.quarotor.branded.R.color.white))
                .setTextColor(activity.getColor(com.quarotor.branded.R.color.black))
                .setAccentColor(activity.getColor(com.quarotor.branded.R.color.link_color))
                .setPositiveColor(activity.getColor(com.quarotor.branded.R.color.link_color))
                .setNegativeColor(activity.getColor(com.quarotor.branded.R.color.black))
                .setPositiveTextColor(activity.getColor(com.quarotor.branded.R.color.white))
                .setNegativeTextColor(activity.getColor(com.quarotor.branded.R.color.white))
                .setOnConsentResultListener(new ConsentDialog.OnConsentResultListener() {
                    @Override
                    public void onAccept(List<? extends Category> grantedCategoryList) {
                        accepted.add(grantedCategoryList);
                    }

                    @Override
                    public void onDeny() {
                        denials++;
                    }
                }).showAsDialog(activity.getSupportFragmentManager());
        return banner(tag);
    }

    private View banner(String tag) throws Exception {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Both the fragment and its view must exist, since a fragment can be added before its view
        // is created.
        waitFor(tag, () -> {
            Fragment fragment = fragments.findFragmentByTag(tag);
            return fragment != null && fragment.getView() != null;
        });
        return fragments.findFragmentByTag(tag).getView();
    }

    /**
     * Record requests are matched to this device's userId from the SDK's SharedPreferences, so
     * records of other managers are skipped. Returns null when none match.
     */
    private StubServer.Request lastRecord() {
        List<StubServer.Request> records = StubServer.requests(HOST + "/record");
        String user = activity.getSharedPreferences("com.dorrotro.mobile_sdk", Context.MODE_PRIVATE).getString("userId", "?");
        // Walks from the end to return the newest match.
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).body.contains(user)) {
                return records.get(i);
            }
        }
        return null;
    }

    /**
     * Assumes the id names a TextView inside view; a missing view throws NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline of 30 seconds. The condition is checked first, so one that already
        // holds returns without idling.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop and the test.
                fail("timed out waiting for " + what);
            }
            // Runs callbacks posted to the main looper, such as results handed back from network
            // threads, which Robolectric runs only when the test idles it.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets background threads make progress between checks.
            Thread.sleep(10);
        }
    }
}

/*
 * Checks what the Analytics helper emits. It covers event bundles read back through
 * FirebaseAnalytics.getLoggedEvents, JSON records posted to the site's collector and a tracking
 * pixel request; the stub server captures the last two. setUp clears the helper's singleton,
 * imports the site settings and waits for SiteInfo, so each test's first getInstance builds a
 * fresh helper against known settings. Network sends run on other threads, so tests count requests
 * before acting and poll with AppRun.waitFor until new ones appear. Consent is switched through
 * the app's consent manager to show which sends each category gates.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.dorrotro.mobile_sdk.data.model.Category;
import com.dorrotro.mobile_sdk.data.remote.service.ServiceGenerator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.model.Article;
import com.quarotor.branded.model.FavoriteStation;
import com.quarotor.branded.model.Setting;
import com.quarotor.branded.model.SiteInfo;
import com.quarotor.branded.model.Station;
import com.quarotor.branded.model.UserLocation;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.realm.Realm;
import stubserver.StubServer;

/** Analytics events as the Firebase stand-in gets them, the site's data collector and the Dstillery pixel. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * The id the helper is expected to store in Analytics.deviceID and to put into both the
     * collector record and the pixel query.
     */
    private static final String AD_ID = PlayServicesAdId.AD_ID;
    /**
     * A host-and-path prefix that picks the collector's posts out of everything the stub server
     * recorded.
     */
    private static final String COLLECTOR = "www.beartrapfestival.example/rest/high/api/cogitoergosum";

    private BrandedApplication app;
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        // The mobile SDK's service calls also go to the stub server.
        ServiceGenerator.setBaseUrl(StubServer.base("consent.cmp-vendor.example"));
        app = BrandedApplication.getContext();
        realm = Realm.getDefaultInstance();
        // A new process: the helper is made again at its first use, as it fetches the advertising id then
        Field instance = Analytics.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The call sign, genre, market and state expected in the collector record are set nowhere
        // in this class, so the tests rely on this import having finished.
        Setting.downloadAndImportSettings();
        AppRun.waitFor("the site's info", () -> realm.where(SiteInfo.class).findFirst() != null);
    }

    @Test
    public void anArticleViewReachesFirebaseAndTheCollectorWithItsFields() throws Exception {
        Analytics analytics = Analytics.getInstance(app);
        // Waiting for the id before sending keeps the deviceID asserted on the collector record
        // deterministic.
        AppRun.waitFor("the advertising id", () -> AD_ID.equals(Analytics.deviceID));
        Article article = new Article();
        article.setUrl("https://www.beartrapfestival.example/2025/06/lineup-announced");
        // Milliseconds since the epoch; the bundle carries it as a month/day/year string.
        article.setDateGMT(1749556800000L);
        // Authors come as a JSON array, and only their slugs reach the event, joined by commas.
        article.setAuthors("[{\"slug\":\"jane-doe\"},{\"slug\":\"sam-ray\"}]");
        // Categories come from the catid array and tags from the tags array inside this ad
        // settings JSON.
        article.setDfpAdSettings("{\"adPageSettings\":{\"attrs\":{\"catid\":[\"music\",\"news\"],\"tags\":[\"lineup\"]}}}");
        // The title is HTML-escaped, and screen_name is expected with a plain "&".
        article.setTitle("Lineup &amp; Camping");
        article.setId(4021);
        article.setBlogId(7);
        // Counting first means the record for this event is at index posted, after any earlier
        // posts.
        int posted = StubServer.requests(COLLECTOR).size();

        analytics.trackFirebaseScreenViewEvent(Analytics.ScreenType.ARTICLE, "Article", article.getUrl(),
                Analytics.ArticleViewType.SCROLL_ARTICLE, article, app, "Home", "carousel");

        Bundle view = last("screen_view");
        assertEquals("Article", view.getString("screen_class"));
        assertEquals("article", view.getString("screen_type"));
        assertEquals("www.beartrapfestival.example", view.getString("hostname"));
        // page_location holds only the URL's path with a trailing slash added; the host goes to
        // hostname.
        assertEquals("/2025/06/lineup-announced/", view.getString("page_location"));
        assertEquals("06/10/2025", view.getString("publish_date"));
        assertEquals("jane-doe,sam-ray", view.getString("author"));
        assertEquals("music,news", view.getString("categories"));
        assertEquals("lineup", view.getString("tags"));
        assertEquals("Lineup & Camping", view.getString("screen_name"));
        assertEquals(4021, view.getInt("postId"));
        assertEquals(7, view.getInt("blogId"));
        // The view type enum is sent as its lower-case name.
        assertEquals("scroll_article", view.getString("view_type"));
        assertEquals("Home", view.getString("item_referrer"));
        assertEquals("carousel", view.getString("referrer_source"));

        AppRun.waitFor("the collector", () -> StubServer.requests(COLLECTOR).size() > posted);
        // The body of the first new post is parsed as the JSON record.
        JSONObject record = new JSONObject(StubServer.requests(COLLECTOR).get(posted).body);
        // The collector gets the screen class and the URL joined by ": ", not the title.
        assertEquals("Article: " + article.getUrl(), record.getString("screenname"));
        assertEquals("mobileapp", record.getString("devicetype"));
        assertEquals("android", record.getString("os"));
        assertEquals(AD_ID, record.getString("deviceID"));
        assertEquals("KBTF", record.getString("callsign"));
        assertEquals("country,festival", record.getString("genre"));
        assertEquals("Casper, WY", record.getString("market"));
        assertEquals("WY", record.getString("state"));
        assertEquals("festival", record.getString("sitetype"));
    }

    @Test
    public void theDstilleryPixelGoesOutOnlyWithAnalyticsConsent() {
        Analytics analytics = Analytics.getInstance(app);
        int sent = StubServer.requests("action.media6degrees.com/").size();

        // The first send has no Analytics consent and the second has it, so exactly one pixel is
        // expected.
        consent(Category.Essential, Category.Personalization, Category.Marketing);
        analytics.sendToDstillery();
        consent(Category.Essential, Category.Analytics);
        analytics.sendToDstillery();

        // The wait shows that a pixel arrived; the count check right after shows that only the
        // second call sent one.
        AppRun.waitFor("the pixel", () -> StubServer.requests("action.media6degrees.com/").size() > sent);
        List<StubServer.Request> pixels = StubServer.requests("action.media6degrees.com/");
        assertEquals(sent + 1, pixels.size());
        assertEquals("/orbserv/nspix", pixels.get(sent).path);
        // The query carries fixed parameters, the call sign from settings and, last, the
        // advertising id.
        assertEquals("adv=YOUR_ADVERTISER_ID&ns=3141&nc=KBTF&ncv=24&g_idfa=" + AD_ID, pixels.get(sent).query);
    }

    @Test
    public void theLocationIsKeptAndSentOnlyWithPersonalisationConsent() throws Exception {
        Analytics analytics = Analytics.getInstance(app);
        int posted = StubServer.requests(COLLECTOR).size();

        // Under the consent the test starts with, both saves are accepted, and the second replaces
        // the first, leaving one stored row.
        analytics.saveCurrentLocation(42.85, -106.32, 12.5);
        analytics.saveCurrentLocation(42.86, -106.31, 8.0);
        assertEquals(1, realm.where(UserLocation.class).findAll().size());
        // The targeting snippet uses the latest values, printed the way Java prints doubles.
        assertEquals("googletag.pubads().setLocation(42.86, -106.31, 8.0);", analytics.locationTargetingForWebDFP());
        // Each accepted save also posts one ping, so exactly two new posts are awaited.
        AppRun.waitFor("the location pings", () -> StubServer.requests(COLLECTOR).size() == posted + 2);
        // the two pings go out from their own threads, in either order
        JSONObject record = new JSONObject(StubServer.requests(COLLECTOR).subList(posted, posted + 2).stream()
                .filter(r -> r.body.contains("42.86")).findFirst().get().body);
        assertEquals("Received user location", record.getString("screenname"));
        assertEquals("42.86", record.getString("lat"));
        assertEquals("-106.31", record.getString("lon"));
        // Values are sent as strings, so accuracy 8.0 keeps its ".0".
        assertEquals("8.0", record.getString("accuracy"));

        // Once Personalization is dropped, the next save changes nothing: the row still holds
        // 42.86 and the snippet is empty.
        consent(Category.Essential, Category.Analytics);
        analytics.saveCurrentLocation(1, 2, 3);
        assertEquals(42.86, realm.where(UserLocation.class).findFirst().getLat(), 0);
        assertEquals("", analytics.locationTargetingForWebDFP());
    }

    @Test
    public void screenViewsAndLocationPingsGoOutOnTheAppsOneRequestQueue() {
        Analytics analytics = Analytics.getInstance(app);
        // This first event makes the helper create its request queue, so the queue's dispatcher
        // threads already exist when they are counted.
        analytics.trackFirebaseScreenViewEvent(Analytics.ScreenType.HOME, "Home", null, null, null, app);
        long dispatchers = networkDispatchers();
        int posted = StubServer.requests(COLLECTOR).size();

        analytics.trackFirebaseScreenViewEvent(Analytics.ScreenType.LISTEN, "Listen Live", null, null, null, app);
        analytics.trackFirebaseScreenViewEvent(Analytics.ScreenType.SETTINGS, "Settings", null, null, null, app);
        analytics.saveCurrentLocation(42.85, -106.32, 12.5);

        // Two screen views and one location ping give three collector posts.
        AppRun.waitFor("the three records", () -> StubServer.requests(COLLECTOR).size() >= posted + 3);
        // Volley starts new dispatcher threads for each queue it starts, so an unchanged count
        // shows all three went through the existing queue.
        assertEquals("no new dispatcher threads", dispatchers, networkDispatchers());
    }

    @Test
    public void audioCampaignBlogrollAndStationEventsCarryTheirValues() throws Exception {
        Analytics analytics = Analytics.getInstance(app);
        analytics.trackFirebaseStreamingPlayerEvent("play", "listen live", app);
        // The first play reports 0 ms played, and is_auto is sent as the string "false".
        assertEquals(0, last("radio_play").getLong("audio_play_ms"));
        assertEquals("listen live", last("radio_play").getString("source"));
        assertEquals("false", last("radio_play").getString("is_auto"));
        // Sleeping 30 ms between play and pause makes the pause event's audio_play_ms at least 30.
        Thread.sleep(30);
        analytics.trackFirebaseStreamingPlayerEvent("pause", "lock screen", app);
        assertTrue("the time played since the last event", last("radio_pause").getLong("audio_play_ms") >= 30);

        int campaigns = events("campaign_details").size();
        // utm_campaign, utm_id and utm_source map to campaign, campaign_id and source. The second
        // URL has no utm parameters and logs nothing, so two calls add one event.
        analytics.trackFirebaseCampaignEvent("https://www.beartrapfestival.example/?utm_campaign=summer&utm_source=mail&utm_id=42", app);
        analytics.trackFirebaseCampaignEvent("https://www.beartrapfestival.example/?ref=home", app);
        assertEquals(campaigns + 1, events("campaign_details").size());
        assertEquals("{campaign=summer, campaign_id=42, source=mail}", sorted(last("campaign_details")));

        analytics.trackFirebaseBlogrollEvent(Analytics.BlogrollAction.IMPRESSION, "/lineup/", app);
        // An impression carries a fixed type; a click carries the item's title, URL and position
        // instead.
        assertEquals("{action=impression, page_path=/lineup/, type=ts-blogroll_afterpost}", sorted(last("blogroll")));
        analytics.trackFirebaseBlogrollEvent(Analytics.BlogrollAction.CLICK, "/lineup/", app, "Camping", "/camping/", "2");
        assertEquals("{action=click, item_position=2, item_title=Camping, item_url=/camping/, page_path=/lineup/}", sorted(last("blogroll")));

        realm.beginTransaction();
        // Two favourites are stored so the liked_stations user property can be checked as their
        // mount ids joined by commas.
        realm.createObject(FavoriteStation.class).setMountId("KBTFFM");
        realm.createObject(FavoriteStation.class).setMountId("KWYOAM");
        realm.commitTransaction();
        // The Station is empty; only the item location and the favourites property are checked.
        analytics.trackFirebaseRadiopupFavoriteEvent(true, new Station(), "station list", app);
        assertEquals("station list", last("like").getString("item_location"));
        assertEquals("KBTFFM,KWYOAM", FirebaseAnalytics.getInstance(app).getUserProperty("liked_stations"));
        int unlikes = events("unlike").size();
        // Passing false logs an unlike event instead of a like.
        analytics.trackFirebaseRadiopupFavoriteEvent(false, new Station(), "player", app);
        assertEquals(unlikes + 1, events("unlike").size());
    }

    private void consent(Category... categories) {
        // EnumSet.of(first, rest) needs at least one category, or categories[0] throws; the first
        // one repeats, which the set ignores. Idling runs whatever the consent change posts to the
        // main thread.
        app.getDorrotroConsentManager().storeConsent(EnumSet.of(categories[0], categories), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long networkDispatchers() {
        // Counts live Volley dispatcher threads across the whole JVM, not only the helper's.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    private List<Bundle> events(String name) {
        return FirebaseAnalytics.getInstance(app).getLoggedEvents(name);
    }

    private Bundle last(String name) {
        List<Bundle> events = events(name);
        // The last bundle in the list is taken as the newest; an empty list throws
        // IndexOutOfBoundsException.
        return events.get(events.size() - 1);
    }

    /** A bundle's values in the order of their keys. */
    private static String sorted(Bundle bundle) {
        // A TreeMap sorts the keys, so the string is the same on every run, e.g.
        // {action=impression, page_path=/lineup/, type=...}.
        Map<String, Object> values = new TreeMap<>();
        for (String key : bundle.keySet()) {
            values.put(key, bundle.get(key));
        }
        return values.toString();
    }
}

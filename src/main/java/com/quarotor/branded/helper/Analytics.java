/*
 * Collects analytics events from the app and sends them to three destinations. The first is
 * Firebase Analytics, as Bundle-based events. The second is a JSON POST to BIG_DATA_URL on the
 * site's own base URL. The third is a GET to an external tracking URL built from DSTILLERY_URL.
 * One shared instance comes from getInstance, which also stores the latest Context in a static
 * field that the POST, the advertising-ID lookups and the tracking request all read. The
 * advertising ID is fetched on an AsyncTask and published to the static deviceID, so records sent
 * before it arrives carry whatever deviceID holds at that moment. Site details and the single
 * saved user location are read from Realm, and a location is only saved or offered for ad
 * targeting with personalization consent.
 */
package com.quarotor.branded.helper;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarotor.branded.model.Article;
import com.quarotor.branded.model.BrandedJsonObjectRequest;
import com.quarotor.branded.model.DebugLog;
import com.quarotor.branded.model.FavoriteStation;
import com.quarotor.branded.model.GenericPodcast;
import com.quarotor.branded.model.ScavengerHuntSettings;
import com.quarotor.branded.model.SiteInfo;
import com.quarotor.branded.model.Station;
import com.quarotor.branded.model.UserLocation;
import com.quarotor.branded.model.VolleySingleton;
import com.quarotor.branded.service.PodcastService;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Analytics {
    /**
     * Created lazily on the first getInstance call and returned unchanged on every later call.
     */
    private static Analytics mInstance;
    /**
     * Static so that the static fetchDeviceID and the anonymous tasks can read it. Every
     * getInstance call replaces it, so background lookups and queued requests use the Context
     * passed most recently.
     */
    private static Context activityContext;
    /**
     * Starts empty and is overwritten on the main thread when an advertising-ID task finishes. It
     * becomes null when the ID could not be read, and sendToTSMBigData sends whatever value it
     * holds at the time of the call.
     */
    public static String deviceID = "";
    /**
     * Template whose CALL_SIGN and DEVICE_ID tokens are replaced in sendToDstillery with the
     * site's call sign and the advertising ID; the remaining query values are sent exactly as
     * written.
     */
    private static String DSTILLERY_URL = "https://action.media6degrees.com/orbserv/nspix?adv=YOUR_ADVERTISER_ID&ns=3141&nc=CALL_SIGN&ncv=24&g_idfa=DEVICE_ID";
    /**
     * Appended to Utility.buildBaseUrl to form the endpoint that sendToTSMBigData posts to.
     */
    private static final String BIG_DATA_URL = "/rest/high/api/cogitoergosum";

    /**
     * Lowercased with Locale.ROOT into the screen_type parameter, so SCAVENGER_HUNT is sent as
     * "scavenger_hunt". ARTICLE and SCAVENGER_HUNT also change how trackFirebaseScreenViewEvent
     * builds or skips its event.
     */
    public enum ScreenType {
        ARCHIVE,
        ARTICLE,
        AUTH,
        COMMERCE,
        COMMUNICATION,
        HOME,
        LISTEN,
        RADIOPUP,
        SCAVENGER_HUNT,
        SETTINGS,
        USER,
        UTILITIES,
        VIDEO,
        WEB_SCREEN
    }

    /**
     * Lowercased into the view_type parameter of screen-view events, for example SCROLL_NEW
     * becomes "scroll_new".
     */
    public enum ArticleViewType {
        STANDARD,
        SCROLL_ARTICLE,
        SCROLL_NEW
    }

    /**
     * Lowercased and used directly as the Firebase event name, so AUDIO_PAUSE is logged as
     * "audio_pause".
     */
    public enum PodcastPlayerEvent {
        AUDIO_PLAYBACK,
        AUDIO_PAUSE
    }

    /**
     * Lowercased into the action parameter. IMPRESSION also adds a fixed type value, while CLICK
     * adds whichever item fields are supplied.
     */
    public enum BlogrollAction {
        IMPRESSION,
        CLICK
    }

    // variable used to track time since last firebase play event
    private Date lastAudioPlayEventSent = null;

    /**
     * Runs only once, on the first getInstance call, so the advertising ID is requested once per
     * process unless sendToDstillery refreshes it.
     */
    private Analytics() {
        fetchDeviceID();
    }

    public static Analytics getInstance(Context activity) {
        // Assigned before the null check so that the constructor's background lookup already sees
        // this Context on the very first call.
        activityContext = activity;

        if (mInstance == null) {
            mInstance = new Analytics();
        }

        return mInstance;
    }

    private static void fetchDeviceID() {
        // Without analytics consent no lookup happens and deviceID keeps its current value.
        if(ConsentHelper.consentedAnalytics()) {

            // The advertising-ID call blocks on Google Play services, so it runs in doInBackground
            // and only the resulting string is handed back to the main thread.
            new AsyncTask<Void, Void, String>() {

                protected String doInBackground(Void... params) {

                    String deviceID = null;
                    AdvertisingIdClient.Info adInfo = null;

                    try {
                        // With no stored Context the lookup is skipped and adInfo stays null.
                        if (activityContext != null) {
                            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activityContext.getApplicationContext());
                        }
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // try to get the ID
                    try {

                        // If the lookup failed or was skipped, adInfo is null and this throws
                        // NullPointerException, which is caught so the task returns null.
                        deviceID = adInfo.getId();

                    } catch(NullPointerException e) {

                        e.printStackTrace();

                    }

                    return deviceID;
                }

                protected void onPostExecute(String deviceID) {
                    // Runs on the main thread, so deviceID is only replaced there; a null result
                    // overwrites the empty default with null.
                    Analytics.deviceID = deviceID;
                }

            }.execute();

        }
    }

    /**
     * Sends one JSON record per call with no retry. A successful response is ignored and a failure
     * only reaches the Volley debug log.
     */
    private void sendToTSMBigData(String screenname, String screendetails) {
        // Without a stored Context the record is dropped without any log.
        if (activityContext != null){
            if(screendetails != null)
            {
                // Details are folded into the name, e.g. "Listen" with "/listen" becomes "Listen:
                // /listen". Null details leave the name unchanged.
                screenname = screenname + ": " + screendetails;
            }

            String url = Utility.buildBaseUrl(activityContext) + BIG_DATA_URL;

            // initialize a new HashMap
            HashMap<String, String> postData = new HashMap<>();
            postData.put("screenname", screenname);
            postData.put("devicetype", "mobileapp");
            postData.put("os", "android");
            // May be "" or null depending on whether the advertising-ID task has finished or
            // failed.
            postData.put("deviceID",Analytics.deviceID);

            // Everything read from Realm is copied into plain strings in postData, which is why
            // the request can still be built after realm.close below.
            Realm realm = Realm.getDefaultInstance();

                // Get the SiteInfo object by reading the value from Realm
                RealmResults<SiteInfo> results = realm.where(SiteInfo.class).findAll();

                // Only the first SiteInfo row is used; with no row, the callsign, genre, market,
                // state and sitetype keys are left out.
                if (results.size() > 0) {
                    SiteInfo siteInfo = results.first();

                    postData.put("callsign", siteInfo.getCallSign());
                    postData.put("genre", siteInfo.getGenre());
                    postData.put("market", siteInfo.getMarket());
                    postData.put("state", siteInfo.getOracleCoreTag_state());
                    postData.put("sitetype",siteInfo.getOracleCoreTag_sitetype());
                }

                // Get the UserLocation object by reading the value from Realm
                RealmResults<UserLocation> userLocationResults = realm.where(UserLocation.class).findAll();

                // saveCurrentLocation keeps at most one row, so first() is the latest saved
                // location. Without one, lat, lon and accuracy are omitted.
                if (userLocationResults.size() > 0) {
                UserLocation userLocation = userLocationResults.first();

                postData.put("lat", String.valueOf(userLocation.getLat()));
                postData.put("lon", String.valueOf(userLocation.getLon()));
                postData.put("accuracy", String.valueOf(userLocation.getAccuracy()));
            }

            realm.close();

            JSONObject jsonData = new JSONObject(postData);

            // prepare the HTTP POST request
            BrandedJsonObjectRequest jsObjRequest =
                    new BrandedJsonObjectRequest(activityContext, Request.Method.POST, url, jsonData, new Response.Listener<JSONObject>() {

                        // Nothing is done with a successful response.
                        @Override
                        public void onResponse(JSONObject response) {
                        }
                    },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    VolleyLog.d("DataMap", "Error: " + error.getMessage());
                                }
                            }
                    ) {

                        /**
                         * Passing some request headers
                         * */
                        @Override
                        public Map<String, String> getHeaders() {
                            final Map<String, String> headers = new HashMap<>();

                            // This is the only header this override supplies.
                            headers.put("Content-Type", "application/json; charset=utf-8");
                            return headers;
                        }
                    };

            // add the POST request to the Volley queue
            VolleySingleton.getInstance(activityContext).addToRequestQueue(jsObjRequest);
        }
    }

    /**
     * Send streaming event
     * @param event STREAMING PLAYER EVENT
     * @param source SOURCE OF STREAMING EVENT (ex. Listen Screen)
     * @param activity CONTEXT USED FOR LOGGING THE EVENT
     */
    public void trackFirebaseStreamingPlayerEvent(String event, String source, Context activity) {
        // A "play" event clears the timer so that its own audio_play_ms is 0. Every other event
        // reports the time since the previous radio or extend-session event.
        if(event.equals("play")) {
            lastAudioPlayEventSent = null;
        }

        Bundle bundle = new Bundle();

        // inform Google if this event is from Android Auto
        bundle.putString("is_auto", Utility.isCarUiMode(activity) ? "true" : "false");

        // if there is a source value, add it to the bundle
        if(source != null && !source.isEmpty()) {
            // Source text is cut to 97 characters by Utility.truncate; a null or empty source
            // leaves the key out.
            bundle.putString("source", Utility.truncate(source,97));
        }

        // Read before the timer is restarted below. For example, a "stop" sent 45 seconds after
        // "play" carries 45000.
        bundle.putLong("audio_play_ms", audioPlayMs());

        // debug log
        DebugLog.log(activity, "STREAMING PLAYER ANALYTICS EVENT: " + bundle);

        // The name gets a prefix, so "play" is logged as "radio_play".
        FirebaseAnalytics.getInstance(activity).logEvent("radio_" + event, bundle);

        // Every streaming event restarts the timer, so the next event measures from this one and
        // not from the last play.
        lastAudioPlayEventSent = new Date();
    }

    /**
     * Logged under the fixed name "user_click" with source "aod_playlist". The event argument goes
     * into action and the source argument into id.
     */
    public void trackFirebasePodcastEvent(String event, GenericPodcast podcast, String source, Context activity) {
        // declare the bundle
        Bundle bundle = new Bundle();

        // place the required data in the bundle
        bundle.putString("source", "aod_playlist");
        bundle.putString("action", event);

        // add the podcast details if we have the podcast object
        if (podcast != null) {
            // get the published data of the podcast
            String formattedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(podcast.getDate());

            // add the necessary podcast data to the bundle
            bundle.putString("publish_date", formattedDate);
            bundle.putInt("duration", podcast.getDuration());
            // The title joins show and episode through PodcastService.getPodcastFormattedTitle and
            // is cut to 97 characters. The date is written as month/day/four-digit year in the US
            // locale.
            bundle.putString("title", Utility.truncate(PodcastService.getPodcastFormattedTitle(podcast.getShow(), podcast.getTitle()),97));
        }

        // if the source exists, add it
        if (source != null) {
            // A null source leaves id out, while an empty string is still sent.
            bundle.putString("id", source);
        }

        // debug log
        DebugLog.log(activity, "PODCAST ANALYTICS EVENT: " + bundle);

        // log the event
        FirebaseAnalytics.getInstance(activity).logEvent("user_click", bundle);
    }

    /**
     * The name comes from the enum, so AUDIO_PLAYBACK shares "audio_playback" with
     * trackFirebaseRadiopupAudioPlaybackEvent. The fixed source "aod" and the podcast fields set
     * this one apart.
     */
    public void trackFirebasePodcastPlayerEvent(PodcastPlayerEvent event, String foregroundOrigin, GenericPodcast podcast, Context activity){

        // declare the bundle
        Bundle bundle = new Bundle();

        // place the required data in the bundle
        bundle.putString("source", "aod");

        // Added even when the origin is null.
        bundle.putString("origin", foregroundOrigin);

        // add the podcast details if we have the podcast object
        if (podcast != null) {
            // get the published data of the podcast
            String formattedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(podcast.getDate());

            // add the necessary podcast data to the bundle
            bundle.putString("publish_date", formattedDate);
            bundle.putInt("duration", podcast.getDuration());
            // Same formatting as trackFirebasePodcastEvent: the date as month/day/four-digit year,
            // and the combined title cut to 97 characters.
            bundle.putString("title", Utility.truncate(PodcastService.getPodcastFormattedTitle(podcast.getShow(), podcast.getTitle()),97));
        }

        // debug log
        DebugLog.log(activity, "PODCAST PLAYER ANALYTICS EVENT: " + bundle);

        // log the event
        FirebaseAnalytics.getInstance(activity).logEvent(event.toString().toLowerCase(Locale.ROOT), bundle);
    }

    // this function should be called when the "Extend Session Time" button is tapped
    public void trackFirebaseExtendSessionEvent(String postedContentType, String foregroundOrigin, Context activity) {
        // declare the bundle
        Bundle bundle = new Bundle();
        // The event name is built from postedContentType, so "radio" is logged as "radio_use".
        bundle.putString("foreground_origin", foregroundOrigin);
        bundle.putString("is_auto", Utility.isCarUiMode(activity) ? "true" : "false");
        // Measured before the restart at the end, so it covers playback since the last radio event
        // or extension.
        bundle.putLong("audio_play_ms", audioPlayMs());
        // Always 1; only the event name and the other parameters vary between calls.
        bundle.putLong("extend_session", 1);

        // debug log
        DebugLog.log(activity, "EXTEND SESSION ANALYTICS EVENT: " + bundle);

        // log the event
        FirebaseAnalytics.getInstance(activity).logEvent(postedContentType + "_use", bundle);

        // Restarts the same timer that trackFirebaseStreamingPlayerEvent uses, so the next radio
        // event measures from this extension.
        lastAudioPlayEventSent = new Date();
    }

    /**
     * determines the milliseconds since the last outgoing audio_play_ms play event
     * @return time in milliseconds
     */
    private long audioPlayMs() {
        // if we sent an audio event before
        if (lastAudioPlayEventSent != null) {
            // calculate how long we have played
            long audioPlayMs = (new Date()).getTime() - lastAudioPlayEventSent.getTime();
            // Example: with the last event at 12:00:00 and now 12:00:30, this is 30000. The value
            // is also printed to standard output.
            System.out.println("ANALYTICS EVENT - AUDIO PLAY MS SINCE LAST EVENT: " + audioPlayMs);
            return audioPlayMs;
        } else {
            // Before any radio or extension event has set the timer it is null, so 0 is reported.
            System.out.println("ANALYTICS EVENT - AUDIO PLAY MS SINCE LAST EVENT: " + 0);
            // there was no previous event, so we have been playing for zero length
            return 0;
        }
    }

    /**
     * Logs "like" or "unlike", then rebuilds the liked_stations user property from every
     * FavoriteStation row. The table must already hold the change when this runs for the property
     * to include it.
     */
    public void trackFirebaseRadiopupFavoriteEvent(boolean isFavorite, Station station, String source, Context activity){
        String event = (isFavorite ? "like" : "unlike");

        // declare the bundle
        Bundle bundle = new Bundle();

        // item_type is fixed to "station", and the caller's source becomes item_location.
        bundle.putString("item_type","station");
        bundle.putString("item_location",source);
        // station is read without a null check for its tagline, name and market.
        bundle.putString("item_brand",station.getStationTagline());
        bundle.putString("item_name",station.getStationName());
        bundle.putString("item_market",station.getMarket());

        // debug log
        DebugLog.log(activity, "RADIOPUP FAVORITE EVENT: " + isFavorite + " " + bundle);

        // log the event
        FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);

        /* set liked_stations user property */

        // open up a new Realm instance
        Realm realm = Realm.getDefaultInstance();

        // initialize the favorites list
        List<String> mountIds = new ArrayList<>();

        // loop through all the favorite stations
        for (FavoriteStation favoriteStation : realm.where(FavoriteStation.class).findAll()) {

            // add this station's mount ID to the favorites list
            mountIds.add(favoriteStation.getMountId());

        }

        // set the user property to the list of station mount IDs
        FirebaseAnalytics.getInstance(activity).setUserProperty("liked_stations", TextUtils.join(",", mountIds));

        // close the Realm instance
        realm.close();
    }

    /**
     * Logged as "audio_playback", the same name as the podcast player's AUDIO_PLAYBACK event, but
     * it carries only the station's brand, name and market.
     */
    public void trackFirebaseRadiopupAudioPlaybackEvent(Station station, Context activity){
        // declare the bundle
        Bundle bundle = new Bundle();

        bundle.putString("item_brand",station.getStationTagline());
        bundle.putString("item_name",station.getStationName());
        bundle.putString("item_market",station.getMarket());

        // debug log
        DebugLog.log(activity, "RADIOPUP AUDIO PLAYBACK EVENT:  " + bundle);

        // log the event
        FirebaseAnalytics.getInstance(activity).logEvent("audio_playback", bundle);
    }

    /**
     * Returns "" rather than null for a missing article or URL, so callers can use the result
     * without a check.
     */
    public String getArticleUrl(Article article) {
        String articleUrl = "";

        if (article != null && article.getUrl() != null){
            articleUrl = article.getUrl();
        }

        return articleUrl;
    }

    /**
     * Every call logs a "blogroll" event. Impressions add a fixed type. Clicks add each item field
     * that is non-null, and title and URL are cut to 97 characters.
     */
    public void trackFirebaseBlogrollEvent(BlogrollAction blogrollAction, String url, Context activity, String itemTitle, String itemUrl, String itemPosition) {
        // declare the bundle
        Bundle bundle = new Bundle();

        // add the blogroll action
        bundle.putString("action", blogrollAction.toString().toLowerCase(Locale.ROOT));

        // add the blogroll's page
        bundle.putString("page_path", Utility.truncate(url, 97));

        // add the blogroll type if this is an impression
        if (blogrollAction == BlogrollAction.IMPRESSION) {
            // Only impressions get this type, and their item arguments are ignored even if
            // supplied.
            bundle.putString("type", "ts-blogroll_afterpost");
        }

        // if this is a click, add the item details if necessary
        else if (blogrollAction == BlogrollAction.CLICK) {
            if (itemTitle != null) {
                bundle.putString("item_title", Utility.truncate(itemTitle, 97));
            }

            if (itemUrl != null) {
                bundle.putString("item_url", Utility.truncate(itemUrl, 97));
            }

            if (itemPosition != null) {
                // Position is passed through as given, without truncation.
                bundle.putString("item_position", itemPosition);
            }
        }

        // Printed to standard output as well as to DebugLog.
        System.out.println("BLOGROLL ANALYTICS EVENT: " + bundle);

        // debug log
        DebugLog.log(activity, "BLOGROLL ANALYTICS EVENT: " + bundle);

        FirebaseAnalytics.getInstance(activity).logEvent("blogroll", bundle);
    }

    public void trackFirebaseBlogrollEvent(BlogrollAction blogrollAction, String url, Context activity) {
        // With all item fields null, a CLICK sent through this form carries only action and
        // page_path.
        trackFirebaseBlogrollEvent(blogrollAction, url, activity, null, null, null);
    }

    /** TRACK SCREEN VIEW EVENTS **/

    public void trackFirebaseScreenViewEvent(ScreenType screen_type, String screen_name, String url, ArticleViewType articleViewType, Article article, Context activity, String referrer, String referrerSource){
        // Only JSONException is caught. A bad author or ad-settings value ends the method with no
        // Firebase event, although the backend record below has already been queued.
        try {
            // Becomes true only when the url's host appears in the site's base URL. Otherwise the
            // fallback after this block sets hostname from the base URL instead.
            boolean viewEvent = false;

            // Called before any check, so the backend receives the screen even when the Firebase
            // event is later skipped for an article or stopped by a JSON error.
            sendToTSMBigData(screen_name, url);

            // declare the bundle
            Bundle bundle = new Bundle();

            // add the screen name to the bundle
            bundle.putString("screen_class", screen_name);
            // screen_class keeps the caller's name, while screen_name may later be replaced by the
            // article title.
            bundle.putString("screen_name", screen_name);
            bundle.putString("screen_type", screen_type.toString().toLowerCase(Locale.ROOT));

            if (url != null) {
                Uri pageUri = Uri.parse(url);
                if (pageUri.getHost() != null) {
                    String domain = pageUri.getHost();

                    if (Utility.buildBaseUrl(activity).contains(domain)) {
                        bundle.putString("hostname", domain);

                        // get the URL path
                        String urlPath = pageUri.getPath();

                        if (pageUri.getPath() != null) {
                            // add a trailing slash if one is missing
                            if (!urlPath.endsWith("/")) urlPath += "/";

                            // The path gets a trailing slash and is then cut to 97 characters;
                            // host and query are left out. For example, "/news/story" is sent as
                            // "/news/story/".
                            bundle.putString("page_location", Utility.truncate(urlPath,97));
                        }

                        if (article != null) {
                            // getDateGMT is passed to the Date constructor as an epoch-millisecond
                            // value and formatted as month/day/four-digit year.
                            String formattedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(article.getDateGMT()));
                            bundle.putString("publish_date", formattedDate);

                            if (article.getAuthors() != null && !article.getAuthors().isEmpty()) {
                                List<String> authorSlugs = new ArrayList<>();

                                // The authors string may hold either an array of author objects or
                                // a single object, and its first JSON value decides which. Any
                                // other value yields no slugs.
                                Object authorsObj = new JSONTokener(article.getAuthors()).nextValue();

                                if (authorsObj instanceof JSONArray) {
                                    JSONArray authorsArray = new JSONArray(article.getAuthors());

                                    if (authorsArray.length() > 0) {
                                        for (int x = 0; x < authorsArray.length(); x++) {
                                            // Each element must be an object; otherwise
                                            // getJSONObject throws JSONException and the outer
                                            // catch drops the whole event.
                                            JSONObject authorObj = authorsArray.getJSONObject(x);

                                            if (authorObj.has("slug")) {
                                                // Example: [{"slug":"a"},{"name":"b"},{"slug":"c"}]
                                                // yields "a,c".
                                                authorSlugs.add(authorObj.getString("slug"));
                                            }
                                        }
                                    }
                                }
                                else if (authorsObj instanceof JSONObject) {
                                    JSONObject authorsJson = new JSONObject(article.getAuthors());

                                    if (authorsJson.has("slug")) {
                                        authorSlugs.add(authorsJson.getString("slug"));
                                    }
                                }

                                // Authors that yield no slugs still put an empty author string.
                                bundle.putString("author", Utility.truncate(TextUtils.join(",", authorSlugs),97));
                            }

                            // An empty or non-object ad-settings string becomes an empty
                            // JSONObject, so the has() checks below fail and no categories or tags
                            // are added.
                            Object dfpAdSettingsObj = TextUtils.isEmpty(article.getDfpAdSettings()) ? null : new JSONTokener(article.getDfpAdSettings()).nextValue();
                            JSONObject dfpAdSettings = dfpAdSettingsObj instanceof JSONObject ? (JSONObject) dfpAdSettingsObj : new JSONObject();

                            if (dfpAdSettings.has("adPageSettings")) {
                                JSONObject adPageSettings = dfpAdSettings.getJSONObject("adPageSettings");

                                if (adPageSettings.has("attrs")) {
                                    JSONObject attrs = adPageSettings.getJSONObject("attrs");

                                    // get the array of category IDs
                                    if (attrs.has("catid") && attrs.get("catid") instanceof JSONArray) {
                                        JSONArray catIds = attrs.getJSONArray("catid");

                                        if (catIds != null) {
                                            List<String> catslugs = new ArrayList<>();

                                            for (int y = 0; y < catIds.length(); y++) {
                                                // getString turns numeric IDs into text, so [12, 40]
                                                // gives "12,40" before the 97-character cut.
                                                catslugs.add(catIds.getString(y));
                                            }

                                            bundle.putString("categories", Utility.truncate(TextUtils.join(",", catslugs),97));
                                        }
                                    }

                                    // get the array of tags
                                    if (attrs.has("tags") && attrs.get("tags") instanceof JSONArray) {
                                        JSONArray tagsArray = attrs.getJSONArray("tags");

                                        if (tagsArray != null) {
                                            List<String> tags = new ArrayList<>();

                                            for (int y = 0; y < tagsArray.length(); y++) {
                                                tags.add(tagsArray.getString(y));
                                            }

                                            // Tags use the same joining and 97-character cut as
                                            // categories.
                                            bundle.putString("tags", Utility.truncate(TextUtils.join(",", tags),97));
                                        }
                                    }
                                }
                            }

                            if (!article.getTitle().isEmpty()) {
                                // The HTML-decoded title replaces screen_name, so "Tom &amp;
                                // Jerry" is sent as "Tom & Jerry".
                                bundle.putString("screen_name", Utility.truncate(String.valueOf(Html.fromHtml(article.getTitle())),97));
                            }

                            // postId and blogId are only sent for an article on the site's own
                            // host.
                            bundle.putInt("postId", article.getId());
                            bundle.putInt("blogId", article.getBlogId());
                        }

                        if (articleViewType != null) {
                            // view_type is only added in the matched-host branch, so it is lost
                            // for any other URL.
                            bundle.putString("view_type", articleViewType.toString().toLowerCase(Locale.ROOT));
                        }

                        viewEvent = true;
                    }
                }
            }

            // Covers both a null url and a url whose host did not match the base URL.
            if (url == null || !viewEvent) {
                // don't log a screen view event for an article that wasn't retrieved from the API
                if (screen_type == ScreenType.ARTICLE) {
                    // An article screen without a matching site URL is not logged to Firebase at
                    // all.
                    return;
                }

                    // The hostname comes from the base URL here, and page_location is only set for
                    // in-app video links.
                    Uri baseUrl = Uri.parse(Utility.buildBaseUrl(activity));
                    if (baseUrl.getHost() != null) {
                        String domain = baseUrl.getHost();
                        bundle.putString("hostname", domain);
                    }

                        if (url != null && url.contains("app://youtube")) {
                            Uri fullUrl = Uri.parse(url);

                            if (fullUrl.getPath() != null) {
                                // get the URL path
                                String urlPath = fullUrl.getPath();

                                bundle.putString("page_location", Utility.truncate(urlPath,97));
                            }
                    }
            }

            // Scavenger-hunt screens add the version of the first stored ScavengerHuntSettings as
            // parse_id, or add nothing if none is stored.
            if(screen_type == ScreenType.SCAVENGER_HUNT) {
                Realm realm = Realm.getDefaultInstance();

                ScavengerHuntSettings scavsettings = realm.where(ScavengerHuntSettings.class).findFirst();

                if (scavsettings != null) {
                    bundle.putString("parse_id", scavsettings.getVersion());
                }

                realm.close();
            }

            // Referrer values are added for every screen type, including fallback ones, and each
            // is cut to 97 characters.
            if (referrer != null) {
                bundle.putString("item_referrer",Utility.truncate(referrer,97));
            }

            if (referrerSource != null) {
                bundle.putString("referrer_source", Utility.truncate(referrerSource,97));
            }

            System.out.println("SCREEN VIEWED ANALYTICS EVENT: " + bundle);

            // debug log
            DebugLog.log(activity, "SCREEN VIEWED ANALYTICS EVENT: " + bundle);

            // log the event
            FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (JSONException e)
        {
            // Only the stack trace is printed; no event is logged for this screen.
            e.printStackTrace();
        }
    }

    public void trackFirebaseScreenViewEvent(ScreenType screen_type, String screen_name, String url, ArticleViewType articleViewType, Article article, Context activity){
        // Form without referrer data; both referrer keys are left out.
        trackFirebaseScreenViewEvent(screen_type, screen_name, url, articleViewType, article, activity, null, null);
    }

    public void trackFirebaseCampaignEvent(String url, Context activity) {
        // Every exception is caught, so a malformed URL never reaches the caller.
        // Uri.getQueryParameter throws for opaque URIs, and that case is absorbed here.
        try {
            if (url != null) {
                Uri article = Uri.parse(url);

                // An event is logged only when at least one of utm_campaign, utm_source or
                // utm_medium is present; utm_content, utm_id, utm_term or utm_source_platform
                // alone do not trigger it. For example, "?utm_source=mail&utm_term=x" sends source
                // "mail" and term "x".
                if (article.getQueryParameter("utm_campaign") != null
                        || article.getQueryParameter("utm_source") != null
                        || article.getQueryParameter("utm_medium") != null) {

                    Bundle bundle = new Bundle();

                    if (article.getQueryParameter("utm_campaign") != null) {
                        String utm_campaign = article.getQueryParameter("utm_campaign");
                        bundle.putString("campaign", utm_campaign);
                    }

                    if (article.getQueryParameter("utm_source") != null) {
                        String utm_source = article.getQueryParameter("utm_source");
                        bundle.putString("source", utm_source);
                    }

                    if (article.getQueryParameter("utm_medium") != null) {
                        String utm_medium = article.getQueryParameter("utm_medium");
                        bundle.putString("medium", utm_medium);
                    }

                    if (article.getQueryParameter("utm_content") != null) {
                        String utm_content = article.getQueryParameter("utm_content");
                        bundle.putString("content", utm_content);
                    }

                    if (article.getQueryParameter("utm_id") != null) {
                        String utm_id = article.getQueryParameter("utm_id");
                        // utm_id is renamed to campaign_id, while the other keys simply drop the
                        // utm_ prefix.
                        bundle.putString("campaign_id", utm_id);
                    }

                    if (article.getQueryParameter("utm_term") != null) {
                        String utm_term = article.getQueryParameter("utm_term");
                        bundle.putString("term", utm_term);
                    }

                    if (article.getQueryParameter("utm_source_platform") != null) {
                        String utm_source_platform = article.getQueryParameter("utm_source_platform");
                        bundle.putString("source_platform", utm_source_platform);
                    }

                    System.out.println("CAMPAIGN ANALYTICS EVENT: " + bundle);

                    // debug log
                    DebugLog.log(activity, "CAMPAIGN ANALYTICS EVENT: " + bundle);

                    // Logged under "campaign_details", separate from the screen-view event for the
                    // same URL.
                    FirebaseAnalytics.getInstance(activity).logEvent("campaign_details", bundle);
                }
            }
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Re-reads the advertising ID instead of trusting deviceID and overwrites deviceID with the
     * result, so it can replace an empty or null value with a real one.
     */
    public void sendToDstillery() {
        if(ConsentHelper.consentedAnalytics()) {
            new AsyncTask<Void, Void, String>() {

                protected String doInBackground(Void... params) {

                    String deviceID = null;
                    AdvertisingIdClient.Info adInfo = null;

                    try {
                        if (activityContext != null) {
                            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activityContext.getApplicationContext());
                        }
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // try to get the ID
                    try {

                        // Null handling is the same as in fetchDeviceID: a failed or skipped
                        // lookup makes this return null.
                        deviceID = adInfo.getId();

                    } catch (NullPointerException e) {

                        e.printStackTrace();

                    }

                    return deviceID;
                }

                protected void onPostExecute(String deviceID) {
                    Analytics.deviceID = deviceID;

                    // With no ID, no request is sent and Realm is never opened.
                    if (Analytics.deviceID != null) {
                        // Opened on the main thread, since onPostExecute runs there.
                        Realm realm = Realm.getDefaultInstance();

                        // Get the SiteInfo object by reading the value from Realm
                        RealmResults<SiteInfo> results = realm.where(SiteInfo.class).findAll();

                        // Only the first SiteInfo row's call sign is used; with no row, nothing is
                        // sent.
                        if (results.size() > 0) {
                            SiteInfo siteInfo = results.first();

                            if (siteInfo != null) {
                                String callsign = siteInfo.getCallSign();

                                // replace the CALL_SIGN with this site's call sign and DEVICE_ID with the device ID
                                String dstilleryURL = DSTILLERY_URL.replace("CALL_SIGN", callsign).replace("DEVICE_ID", Analytics.deviceID);

                                // debug log
                                System.out.println("DSTILLERY URL: " + dstilleryURL);

                                // prepare the request
                                StringRequest stringRequest = new StringRequest(
                                        Request.Method.GET,
                                        dstilleryURL,
                                        response -> // debug log
                                                System.out.println("successfully sent device id to dstillery"),
                                        error -> {

                                        });

                                // start the request
                                VolleySingleton.getInstance(activityContext).addToRequestQueue(stringRequest);
                            }
                        }

                        // Closed after the request is queued, because the URL string already holds
                        // the copied call sign.
                        realm.close();
                    }
                }

            }.execute();
        }
    }

    public void saveCurrentLocation(double currentLatitude, double currentLongitude, double currentAccuracy) {
        // Without personalization consent the location is neither stored nor posted.
        if(ConsentHelper.consentedPersonalization()) {
            // open up a new Realm instance
            Realm realm = Realm.getDefaultInstance();

            // prepare to update the database
            realm.beginTransaction();

            // delete existing locations (if any are found)
            for (UserLocation userLocation : realm.where(UserLocation.class).findAll()) {
                // Clearing every row before creating a new one keeps at most one UserLocation,
                // which readers rely on when they take first().
                userLocation.deleteFromRealm();
            }

            // finish update the database
            realm.commitTransaction();

            // prepare to update the database
            realm.beginTransaction();

            // create the object to save the location in
            UserLocation userLocation = realm.createObject(UserLocation.class);

            // set the values from the current location
            userLocation.setLat(currentLatitude);
            userLocation.setLon(currentLongitude);
            // Values are stored as given, with no range check.
            userLocation.setAccuracy(currentAccuracy);

            // finish update the database
            realm.commitTransaction();

            // close the database
            realm.close();

            // Runs after the commit, so the posted record includes the new coordinates. The null
            // details keep the screen name unchanged.
            sendToTSMBigData("Received user location", null);
        }
    }

    /**
     * Builds a JavaScript statement that passes the saved location to the web ad tag.
     */
    public String locationTargetingForWebDFP() {
        if(ConsentHelper.consentedPersonalization()) {
            // open up a new Realm instance
            Realm realm = Realm.getDefaultInstance();

            // retrieve any previous location from realm db
            RealmResults<UserLocation> userLocationResults = realm.where(UserLocation.class).findAll();

            // Example: lat 40.5, lon -74.25 and accuracy 12.0 give
            // "googletag.pubads().setLocation(40.5, -74.25, 12.0);".
            if (userLocationResults.size() > 0) {
                // get the 1st one (there should only be 1)
                UserLocation userLocation = userLocationResults.first();

                // the latest lat/long as a string for the PubAds call
                String location = "googletag.pubads().setLocation(" + userLocation.getLat() + ", " + userLocation.getLon() + ", " + userLocation.getAccuracy() + ");";

                // close the db
                realm.close();

                return location;

            } else {
                // Both branches close the Realm before leaving the consent block.
                realm.close();
            }
        }

        // "" for no consent or no saved location, so callers can insert the result without a
        // check.
        return "";
    }

}

/*
 * Exercises StreamService and the live player through the application singleton. setUp imports the
 * site's settings into Realm and waits for a StreamingPlayer row before any test plays, and
 * tearDown stops every service AppServices started. Tests start playback from the menu, from a
 * slide, or with a direct service intent. They run the queued service work with AppServices.run
 * and count the requests the stub saw for the playlist and segments. The text helper reads the
 * stream notification's body, which carries the on-air name or the current track.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.common.collect.ImmutableList;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.model.Setting;
import com.quarotor.branded.model.StreamingPlayer;
import com.quarotor.branded.service.StreamService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import stubserver.StubServer;

/** The live stream: listen live, its notification, and the stream the app asks for. */
@RunWith(RobolectricTestRunner.class)
public class ListenLiveTest {

    /**
     * Host and path prefix of the stream files; tests append a playlist or segment file name.
     */
    private static final String STREAM = "live.beartrapfestival.example/manifest/beartrapfestival-";

    private BrandedApplication app;
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        app = BrandedApplication.getContext();
        realm = Realm.getDefaultInstance();
        Setting.downloadAndImportSettings();
        AppRun.waitFor("the stream player", () -> realm.where(StreamingPlayer.class).findFirst() != null);
    }

    @After
    public void tearDown() {
        // Stops every service AppServices holds, so each test starts without a running player or
        // Wi-Fi lock.
        AppServices.stopAll();
    }

    @Test
    public void listenLivePlaysTheStreamAndTheNotificationPausesAndPlaysIt() throws Exception {
        // Baseline playlist count; the checks below compare against it rather than against zero.
        int playlists = StubServer.requests(STREAM + "aac-hlsc3.m3u8").size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.menuListView);
        // Row 0 of the menu is Listen Live, the first entry in the order MainActivityTest checks.
        menu.performItemClick(null, 0, 0);
        // Runs the service work the click queued.
        AppServices.run();

        AppRun.waitFor("the stream's segments", () -> StubServer.requests(STREAM + "0.ts").size() > 0);
        // ENDED is accepted as well as READY, so a stub stream that has already run out still
        // passes.
        AppRun.waitFor("the player", () -> app.getmPlayer().getPlaybackState() == Player.STATE_READY
                || app.getmPlayer().getPlaybackState() == Player.STATE_ENDED);
        // Exactly one more playlist fetch for this play.
        assertEquals(playlists + 1, StubServer.requests(STREAM + "aac-hlsc3.m3u8").size());
        AppRun.waitFor("the on-air name", () -> "On Air: The Morning Show & Friends".equals(text()));

        // The first tap on the notification action stops playback: the player is released to null
        // and the notification text becomes empty.
        AppServices.tapAction(StreamService.NOTIFICATION_ID);
        assertNull(app.getmPlayer());
        assertEquals("", text());

        // The second tap plays again and fetches the playlist once more, two above the baseline.
        AppServices.tapAction(StreamService.NOTIFICATION_ID);
        assertTrue(app.isPlaying());
        AppRun.waitFor("the stream again", () -> StubServer.requests(STREAM + "aac-hlsc3.m3u8").size() == playlists + 2);
    }

    /**
     * Slide 1 of the three links to Listen Live; clicking that slide's view starts the stream.
     */
    @Test
    public void aSlideLinkingToListenLivePlaysTheStream() {
        int playlists = StubServer.requests(STREAM + "aac-hlsc3.m3u8").size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager slides = main.findViewById(R.id.slidesViewPager);
        AppRun.waitFor("slides", () -> slides.getAdapter().getCount() == 3);
        slides.setCurrentItem(1);
        // Idles the looper so the page change settles before the slide's fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((Fragment) slides.getAdapter().instantiateItem(slides, 1)).getView().performClick();
        AppServices.run();

        assertTrue(app.isPlaying());
        AppRun.waitFor("the stream", () -> StubServer.requests(STREAM + "aac-hlsc3.m3u8").size() == playlists + 1);
    }

    /**
     * With car mode on and ads hidden, the app asks for the ad-free playlist and adds the Android
     * Auto source as the query string.
     */
    @Test
    public void inACarAndForAnAdFreeListenerTheStreamUrlIsRewritten() {
        ((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).enableCarMode(0);
        app.setAdsHidden(true);
        app.startForegroundService(new Intent(app, StreamService.class).setAction(StreamService.ACTION_PLAYER_PLAY));
        AppServices.run();

        AppRun.waitFor("the ad-free stream", () -> !StubServer.requests(STREAM + "adfreeaac-hlsc3.m3u8").isEmpty());
        assertEquals("source=TS-brandedApp-AndroidAuto", StubServer.requests(STREAM + "adfreeaac-hlsc3.m3u8").get(0).query);
    }

    /**
     * Playing a second stream while one plays keeps a single Wi-Fi lock, and stop brings the count
     * to zero.
     */
    @Test
    public void switchingToAnotherStreamWhilePlayingHoldsOneWifiLockAndStopReleasesIt() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        app.startForegroundService(new Intent(app, StreamService.class).setAction(StreamService.ACTION_PLAYER_PLAY));
        AppServices.run();
        assertEquals(1, shadowOf(wifi).getActiveLockCount());

        // A different URL makes the second play a switch to another stream rather than a repeat.
        app.setExternalStreamURL("https://" + STREAM + "adfreeaac-hlsc3.m3u8");
        app.startForegroundService(new Intent(app, StreamService.class).setAction(StreamService.ACTION_PLAYER_PLAY));
        AppServices.run();
        assertEquals(1, shadowOf(wifi).getActiveLockCount());

        app.startForegroundService(new Intent(app, StreamService.class).setAction(StreamService.ACTION_PLAYER_STOP));
        AppServices.run();
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }

    @Test
    public void id3FramesBecomeTheNowPlayingTrackWithItsAlbumArtAndBreaksAreLabelled() {
        StreamService service = AppServices.get(StreamService.class);
        List<String> broadcasts = new ArrayList<>();
        // Records each meta broadcast as "artist - track", so the list shows both what was sent
        // and how many times.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("artistName") + " - " + intent.getStringExtra("trackName"));
            }
        }, new IntentFilter(StreamService.BROADCAST_PLAYER_META), Context.RECEIVER_NOT_EXPORTED);

        // TPE1 and TIT2 are the ID3 artist and title frames; together they become one broadcast
        // and the notification text.
        service.onMetadata(new Metadata(new TextInformationFrame("TPE1", null, ImmutableList.of("The Prairie Dogs")),
                new TextInformationFrame("TIT2", null, ImmutableList.of("Wind River Road"))));
        // Delivers the broadcast, which is dispatched on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("The Prairie Dogs - Wind River Road"), broadcasts);
        assertEquals("The Prairie Dogs - Wind River Road", text());
        // The new track also starts an album-art download, awaited through its request to the
        // stub.
        AppRun.waitFor("the album art", () -> !StubServer.requests("www.beartrapfestival.example/images/art/wind-river-road-360x360.png").isEmpty());

        // A private frame from com.quarotor carries JSON; in_break sets the break label as the
        // track name and keeps the companion ad URL.
        service.onMetadata(new Metadata(new PrivFrame("com.quarotor", "{\"in_break\":true,\"companion_url\":\"https://ads.example/1\"}".getBytes())));
        assertEquals("Commercial Break", StreamService.trackName);
        assertEquals("https://ads.example/1", StreamService.companionAdURL);

        // With ads hidden, a break shows the ad-free station name instead, both in the static
        // track name and in the notification.
        app.setAdsHidden(true);
        service.onMetadata(new Metadata(new PrivFrame("com.quarotor", "{\"in_break\":true,\"companion_url\":\"https://ads.example/2\"}".getBytes())));
        assertEquals("Beartrap Festival Ad-Free", StreamService.trackName);
        assertEquals("Beartrap Festival Ad-Free", text());
    }

    /**
     * Null when no stream notification is posted; String.valueOf turns a null text into "null" and
     * an emptied text into "".
     */
    private String text() {
        Notification notification = AppServices.notification(StreamService.NOTIFICATION_ID);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}

/*
 * Sets three pre-roll settings in Realm after the site's settings import, so that Listen Live
 * opens PreRollVideoActivity instead of starting the stream. Tests drive ShadowVideoView callbacks
 * and the main looper's clock by hand. In one test the video is prepared and completes; in the
 * other only time passes, and the activity gives up waiting. A stream start shows up as a started
 * StreamService intent on the application, and the ad pings as requests to the stub.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.activity.PreRollVideoActivity;
import com.quarotor.branded.model.Setting;
import com.quarotor.branded.model.StreamingPlayer;
import com.quarotor.branded.service.StreamService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import io.realm.Realm;
import stubserver.StubServer;

/** The video pre-roll the site's settings give, played before the live stream once a session. */
@RunWith(RobolectricTestRunner.class)
public class PreRollVideoTest {

    private static final String ADS = "ads.beartrapfestival.example/preroll/";

    private BrandedApplication app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        app = BrandedApplication.getContext();
        Realm realm = Realm.getDefaultInstance();
        Setting.downloadAndImportSettings();
        AppRun.waitFor("the stream player", () -> realm.where(StreamingPlayer.class).findFirst() != null);
        // createObject needs an open transaction; all three rows are committed together.
        realm.beginTransaction();
        setting(realm, "preRollVideoURL", "https://" + ADS + "festival-15s.mp4");
        setting(realm, "preRollConfirmationURL", "https://" + ADS + "confirm?id=15");
        setting(realm, "preRollImpressionURL", "https://" + ADS + "impression?id=15");
        realm.commitTransaction();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aPreRollPlaysBeforeTheStreamOnceASession() {
        PreRollVideoActivity preRoll = listenLive();
        ShadowVideoView video = shadowOf((VideoView) preRoll.findViewById(R.id.videoView));
        assertEquals("https://" + ADS + "festival-15s.mp4", video.getVideoURIString());
        // No service has started yet: the stream waits for the video.
        assertNull(shadowOf(app).peekNextStartedService());

        // A 15000 ms duration gives the 15 second countdown once the video is prepared.
        video.setDuration(15000);
        video.getOnPreparedListener().onPrepared(null);
        TextView countdown = preRoll.findViewById(R.id.timeTextView);
        AppRun.waitFor("the countdown", () -> countdown.getText().toString().equals("STREAM STARTING IN: 15"));
        // Ten seconds after preparing, the activity is still open, so once prepared it waits for
        // completion rather than a timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(preRoll.isFinishing());

        // Completion sends the confirmation and impression pings, starts the stream and finishes
        // the activity.
        video.getOnCompletionListener().onCompletion(null);
        AppRun.waitFor("the pings", () -> StubServer.requests(ADS + "confirm").size() == 1
                && StubServer.requests(ADS + "impression").size() == 1);
        assertEquals(StreamService.ACTION_PLAYER_PLAY, shadowOf(app).getNextStartedService().getAction());
        assertTrue(preRoll.isFinishing());

        ((ListView) main.findViewById(R.id.menuListView)).performItemClick(null, 0, 0);
        // A second Listen Live in the same session skips the pre-roll: no activity starts, only
        // the stream service.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(StreamService.ACTION_PLAYER_PLAY, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void aPreRollVideoThatNeverLoadsTimesOutIntoTheStream() {
        PreRollVideoActivity preRoll = listenLive();
        // At 4.9 s nothing has happened; 0.2 s more finishes the activity, so the load timeout
        // falls between 4.9 and 5.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(preRoll.isFinishing());
        assertNull(shadowOf(app).peekNextStartedService());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(preRoll.isFinishing());
        assertEquals(StreamService.ACTION_PLAYER_PLAY, shadowOf(app).getNextStartedService().getAction());
    }

    /**
     * Taps menu row 0 and returns the activity it started, which the tests expect to be the
     * pre-roll.
     */
    private PreRollVideoActivity listenLive() {
        ((ListView) main.findViewById(R.id.menuListView)).performItemClick(null, 0, 0);
        return AppRun.next(main);
    }

    /**
     * The caller must hold an open Realm transaction.
     */
    private static void setting(Realm realm, String name, String value) {
        Setting setting = realm.createObject(Setting.class);
        setting.setSettingName(name);
        setting.setSettingValue(value);
    }
}

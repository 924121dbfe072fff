/*
 * Loads the Android Auto podcast list through PodcastService, selects its first entry on the
 * application singleton, and starts PodcastService with the play action; AppServices.run then runs
 * the started service. Playback counts as started once the stub has served the episode file and
 * the player reaches READY. Two notification taps pause and resume, and the single episode request
 * afterwards shows that resuming does not download the file again.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;

import com.google.android.exoplayer2.Player;
import com.quarotor.branded.model.CompletionHandler;
import com.quarotor.branded.service.PodcastService;
import com.quarotor.branded.service.StreamService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

/** A podcast preloaded for Android Auto and picked there plays in the app's player, and its notification pauses and plays it. */
@RunWith(RobolectricTestRunner.class)
public class PodcastPlayerTest {

    private static final String EPISODE = "www.beartrapfestival.example/podcasts/festival-preview.mp3";

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
    }

    @After
    public void tearDown() {
        AppServices.stopAll();
    }

    @Test
    public void aPickedPodcastPlaysAndItsNotificationPausesAndPlaysIt() throws Exception {
        BrandedApplication app = BrandedApplication.getContext();
        // Lets the anonymous callback set a flag that the wait polls; onFailure leaves it false,
        // so the wait does not end on a failed load.
        AtomicBoolean loaded = new AtomicBoolean();
        PodcastService.preloadAndroidAutoPodcasts(app, new CompletionHandler() {
            @Override
            public void onSuccess() {
                loaded.set(true);
            }

            @Override
            public void onFailure() {
            }
        });
        AppRun.waitFor("the podcasts", loaded::get);

        app.setSelectedPodcast(PodcastService.androidAutoPodcasts.get(0));
        // PodcastService takes the same play action constant that StreamService defines.
        app.startForegroundService(new Intent(app, PodcastService.class).setAction(StreamService.ACTION_PLAYER_PLAY));
        AppServices.run();

        AppRun.waitFor("the episode", () -> !StubServer.requests(EPISODE).isEmpty()
                && app.getmPlayer().getPlaybackState() == Player.STATE_READY);
        assertTrue(app.isPodcastPlaying());
        assertEquals("Morning Show: Festival Preview", text());

        AppServices.tapAction(PodcastService.NOTIFICATION_ID);
        assertFalse(app.isPlaying());

        AppServices.tapAction(PodcastService.NOTIFICATION_ID);
        assertTrue(app.isPlaying());
        assertEquals(1, StubServer.requests(EPISODE).size());
    }

    private String text() {
        // Expects the notification to be posted; a missing one throws a NullPointerException on
        // the next line.
        Notification notification = AppServices.notification(PodcastService.NOTIFICATION_ID);
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}

/*
 * Drives the alarm screen under Robolectric, using one alarm, its sound and the current show
 * stored in Realm. setUp seeds that data. Each test opens AlarmActivity with the alarm's id 7 and
 * checks the labels, the alarm's saved state, the music volume and the intents sent to
 * StreamService. The sound's playback length is set through ShadowMediaPlayer and the main looper
 * clock is advanced by hand, so that setting decides whether the stream starts at once or after
 * the sound. tap delivers real touch events, so a button lying off screen fails the test.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quarotor.branded.activity.AlarmActivity;
import com.quarotor.branded.model.Alarm;
import com.quarotor.branded.model.AlarmSound;
import com.quarotor.branded.model.OnAir;
import com.quarotor.branded.service.StreamService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import io.realm.Realm;
import stubserver.StubServer;

/** The wake-up screen an alarm opens: its sound, then the live stream; the clock, what is on, Stop and Snooze. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    private BrandedApplication app;
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        app = BrandedApplication.getContext();
        realm = Realm.getDefaultInstance();
        // All seed objects are created in one write transaction, because Realm's createObject only
        // works inside one.
        realm.beginTransaction();
        // The show name is stored HTML-escaped, and the first test expects the screen to show it
        // with a plain "&".
        realm.createObject(OnAir.class).setName("The Morning Show &amp; Friends");
        Alarm alarm = realm.createObject(Alarm.class);
        // Id 7 is the value each test passes as the "alarmId" extra.
        alarm.setId(7);
        alarm.setEnabled(true);
        // With repeat days "None", the first test expects the alarm to be disabled once it has
        // rung.
        alarm.setRepeatDays("None");
        // The first test reads this 11 back as the music stream's volume.
        alarm.setVolume(11);
        alarm.setSnooze(9);
        // The alarm names its sound, and the name matches the AlarmSound created just below.
        alarm.setSound("Rooster");
        AlarmSound sound = realm.createObject(AlarmSound.class);
        sound.setName("Rooster");
        sound.setUrl("https://www.beartrapfestival.example/alarm-sounds/rooster.mp3");
        realm.commitTransaction();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAlarmRingsItsSoundThenTheStreamAndStopAndSnoozeAct() {
        // Registers a file under the app's files directory as a 3000 ms track with no preparation
        // delay, so the sound plays first and the stream follows. The second test leaves this out.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(app.getFilesDir() + "/rooster.mp3")),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Robolectric's setup() runs create, start and resume, so the alarm is already ringing at
        // the first assertion.
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class,
                new Intent(app, AlarmActivity.class).putExtra("alarmId", 7)).setup().get();
        TextView artist = alarm.findViewById(R.id.artistTextView);
        TextView track = alarm.findViewById(R.id.trackTextView);
        TextView time = alarm.findViewById(R.id.timeTextView);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        assertEquals("On Air", artist.getText().toString());
        assertEquals("The Morning Show & Friends", track.getText().toString());
        // The clock text is filled in later, so the test polls for a time such as 7:05 or 12:30
        // instead of reading it once.
        AppRun.waitFor("the clock", () -> time.getText().toString().matches("\\d{1,2}:\\d\\d"));
        assertFalse(realm.where(Alarm.class).findFirst().isEnabled());
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // While the 3000 ms sound is still playing, no service start has been requested.
        assertNull(shadowOf(app).peekNextStartedService());
        // Advancing the main looper by the sound's full length lets it complete, which is expected
        // to send the play intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(StreamService.class.getName(), play.getComponent().getClassName());
        assertEquals(StreamService.ACTION_PLAYER_PLAY, play.getAction());

        // Sends the now-playing metadata; idling the main looper right after delivers it to the
        // screen.
        app.sendBroadcast(new Intent(StreamService.BROADCAST_PLAYER_META).setPackage(app.getPackageName())
                .putExtra("artistName", "The Prairie Dogs").putExtra("trackName", "Wind River Road"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The Prairie Dogs", artist.getText().toString());
        // The track title is shown upper-cased, while the artist keeps its case.
        assertEquals("WIND RIVER ROAD", track.getText().toString());

        // Snooze drops the music stream to 0 but leaves the screen open.
        tap(alarm.findViewById(R.id.snoozeButton));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(alarm.isFinishing());

        // Stop sends the stop action to the stream service and finishes the activity.
        tap(alarm.findViewById(R.id.stopButton));
        assertEquals(StreamService.ACTION_PLAYER_STOP, shadowOf(app).getNextStartedService().getAction());
        assertTrue(alarm.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAlarmWhoseSoundFileIsMissingStartsTheStreamAtOnce() {
        // No media info is registered for the sound file here, so the play intent is expected
        // right after setup, with no clock advance.
        Robolectric.buildActivity(AlarmActivity.class, new Intent(app, AlarmActivity.class).putExtra("alarmId", 7)).setup();

        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(StreamService.class.getName(), play.getComponent().getClassName());
        assertEquals(StreamService.ACTION_PLAYER_PLAY, play.getAction());
    }

    /** A finger on the middle of the button, through the window's view hierarchy: the button must lie within the screen. */
    static void tap(View button) {
        View window = button.getRootView();
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // Fails if the button has no height or sticks out of the root view, e.g. a top of 600 with
        // a height of 48 in a 640-pixel window.
        assertTrue(button.getHeight() > 0 && at[1] >= 0 && at[1] + button.getHeight() <= window.getHeight());
        // The touch point is the button's centre in window coordinates: at {20, 560} with a size
        // of 100 by 48 it is (70, 584).
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point count as a click. Sending both through the root view
        // lets parent views intercept them as they would on a device.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the click handler, and anything it posts, run before the caller checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

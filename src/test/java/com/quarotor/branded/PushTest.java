/*
 * Delivers Parse push payloads to the app as broadcasts and inspects what NotificationManager
 * holds afterwards. Each push call cancels all notifications first and then idles the main looper,
 * so the list reflects only that push. message() picks the entry without the group summary flag,
 * because a posted message comes with a summary. The tests cover channel choice, pushes with a
 * picture, a tapped push that logs an analytics event and opens a landing page, and chat pushes
 * that become in-app broadcasts while the chat screen shows.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.parse.ParsePushBroadcastReceiver;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.activity.NotificationActivity;
import com.quarotor.branded.model.Landing;
import com.quarotor.branded.parsepush.ParseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.realm.Realm;
import stubserver.StubServer;

/** Pushes as Parse delivers them: their notifications, a tap on one, and chat pushes on the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private BrandedApplication app;

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
        app = BrandedApplication.getContext();
    }

    /**
     * One payload per case. Title and alert post on "general". A sound moves the message to
     * "general_sound". A time-sensitive interruption level picks "time_sensitive" at high
     * priority. A picture is attached when it loads. A push without an alert posts nothing.
     */
    @Test
    public void aPushPostsItsNotificationOnTheChannelTheCodePicks() {
        push("{\"title\":\"Gates open\",\"alert\":\"Doors at 4 PM\"}");
        List<Notification> posted = shadowOf(notificationManager()).getAllNotifications();
        assertEquals("a group summary and the message", 2, posted.size());
        Notification message = message();
        assertEquals("general", message.getChannelId());
        assertEquals("Gates open", message.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Doors at 4 PM", message.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // This payload has no title, so the app's name is shown as the title.
        push("{\"alert\":\"Encore!\",\"sound\":\"push-sound.wav\"}");
        assertEquals("general_sound", message().getChannelId());
        assertEquals("Beartrap Festival", message().extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        push("{\"alert\":\"Storm warning\",\"sound\":\"default\",\"interruption-level\":\"time-sensitive\"}");
        assertEquals("time_sensitive", message().getChannelId());
        assertEquals(Notification.PRIORITY_HIGH, message().priority);

        push("{\"alert\":\"Lineup\",\"media-url\":\"https://www.beartrapfestival.example/images/main-stage.png\"}");
        // The picture is downloaded after the broadcast, so the notification is posted later and
        // has to be awaited.
        AppRun.waitFor("the picture", () -> !shadowOf(notificationManager()).getAllNotifications().isEmpty());
        assertEquals("Lineup", message().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull("the picture shows", message().extras.get(Notification.EXTRA_PICTURE));

        // A picture that cannot be fetched still gets its text posted, just without a picture.
        push("{\"alert\":\"Lineup\",\"media-url\":\"https://www.beartrapfestival.example/images/no-such-picture.png\"}");
        AppRun.waitFor("the message without its picture", () -> !shadowOf(notificationManager()).getAllNotifications().isEmpty());
        assertEquals("Lineup", message().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(message().extras.get(Notification.EXTRA_PICTURE));

        // Not even a group summary is posted.
        push("{\"title\":\"No message, no notification\"}");
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
    }

    @Test
    public void aTapLogsItAndOpensTheLinkedScreen() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Landing landing = realm.createObject(Landing.class);
        landing.setObjectId("bbq");
        landing.setLandingTitle("Free BBQ Plate");
        landing.setLandingImage("https://www.beartrapfestival.example/images/camping.png");
        realm.commitTransaction();

        push("{\"alert\":\"Grab a free plate\",\"url\":\"app://landing/bbq\",\"pushStatusId\":\"ps-7\"}");
        // The saved intent inside the notification's content intent is started as the tap would
        // start it.
        Intent tap = shadowOf(message().contentIntent).getSavedIntent();
        NotificationActivity tapped = AppRun.start(tap);
        // NotificationActivity finishes right away after handling the tap and passes on to
        // MainActivity.
        assertTrue(tapped.isFinishing());

        List<Bundle> taps = FirebaseAnalytics.getInstance(app).getLoggedEvents("push_notification_tap");
        // The last logged tap event is the one from this push.
        Bundle event = taps.get(taps.size() - 1);
        assertEquals("Grab a free plate", event.getString("message"));
        assertEquals("app://landing/bbq", event.getString("url"));
        assertEquals("push_notification", event.getString("source"));
        assertEquals("ps-7", event.getString("alert_id"));

        MainActivity main = AppRun.next(tapped);
        shadowOf(Looper.getMainLooper()).idle();
        // Both the landing fragment in content_frame and the custom action bar title show the
        // landing's title.
        TextView landingTitle = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.titleTextView);
        assertEquals("Free BBQ Plate", landingTitle.getText().toString());
        assertEquals("Free BBQ Plate", ((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.titleTextView)).getText().toString());
    }

    @Test
    public void aChatPushOnTheChatScreenIsBroadcastInsteadOfNotified() {
        // While the chat screen shows, a chat push is sent as a broadcast limited to the app's
        // package, carrying the show name with %20 decoded to a space, and nothing is notified.
        app.setOnChatScreen(true);
        push("{\"alert\":\"We are live\",\"url\":\"app://chat/Morning%20Show\"}");
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent message = broadcasts.get(broadcasts.size() - 1);
        assertEquals(ParseReceiver.ACTION_RESP_MESSAGE, message.getAction());
        assertEquals(app.getPackageName(), message.getPackage());
        assertEquals("Morning Show", message.getStringExtra("deepLinkShowName"));

        // Off the chat screen, the same push posts a normal notification.
        app.setOnChatScreen(false);
        push("{\"alert\":\"We are live\",\"url\":\"app://chat/Morning%20Show\"}");
        assertEquals("We are live", message().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Delivers a push as Parse does, after the notifications so far are cleared. */
    private void push(String data) {
        // cancelAll removes the group summary too, so an empty list after a push means nothing was
        // posted.
        notificationManager().cancelAll();
        app.sendBroadcast(new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_RECEIVE)
                .setPackage(app.getPackageName())
                .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, data));
        // Runs the receiver, whose broadcast is dispatched on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notification posted for the last push, beside its group summary. */
    private Notification message() {
        for (Notification notification : shadowOf(notificationManager()).getAllNotifications()) {
            // The group summary carries FLAG_GROUP_SUMMARY; the first notification without it is
            // the message.
            if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                return notification;
            }
        }
        // Reached when nothing was posted, or only a summary.
        throw new AssertionError("no notification");
    }
}

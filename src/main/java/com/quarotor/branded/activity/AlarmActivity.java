/*
 * Shows the alarm screen for the alarm whose id arrives in the "alarmId" extra, sets the music
 * stream volume from it, and plays either a local sound file or the stream run by StreamService. A
 * one-minute timer keeps the clock text current, while artist and track text comes from
 * StreamService broadcasts, its static fields, or the first stored OnAir entry. Snooze mutes the
 * music stream and restores the alarm's volume after its snooze minutes; stop halts both players
 * and closes the screen. The Realm instance opened in onCreate serves the alarm lookups and is
 * closed in onDestroy.
 */
package com.quarotor.branded.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.model.Alarm;
import com.quarotor.branded.model.AlarmSound;
import com.quarotor.branded.model.OnAir;
import com.quarotor.branded.service.StreamService;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmActivity extends Activity {

    /**
     * Screen class name sent with the screen-view analytics event in onResume.
     */
    private static final String analyticsScreenClass = "Alarm Screen";

    /**
     * A new receiver is created and registered in each onResume and unregistered in onPause, so
     * metadata is only received while the screen is in the foreground.
     */
    private BroadcastReceiver playerMetaReceiver;
    /**
     * Latest metadata, filled from a broadcast or from StreamService's static fields before being
     * shown.
     */
    private String artistName;
    private String trackName;

    private TextView timeTextView;
    private TextView artistTextView;
    private TextView trackTextView;

    private Button snoozeButton;
    private Button stopButton;

    private AudioManager audioManager = null;

    /**
     * Opened in onCreate and closed in onDestroy; the alarm object read from it is only usable
     * while it stays open.
     */
    private Realm realm;

    /**
     * Stays null when the extra is absent or the id does not match exactly one row; every later
     * use checks for null.
     */
    private Alarm alarm;

    /**
     * Runs from onCreate until onDestroy cancels it.
     */
    private Timer clockTimer;
    private TimerTask clockTimerTask;

    /**
     * Only set when the alarm's sound file could be opened; released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Replaced on each snooze press, with the previous timer cancelled first, so only one pending
     * volume restore exists.
     */
    private Timer snoozeTimer;
    private TimerTask snoozeTimerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Phones are locked to portrait, while devices flagged by the isTablet resource can
        // rotate.
        if (!getResources().getBoolean(R.bool.isTablet))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_alarm);

        realm = Realm.getDefaultInstance();

        if (getIntent().hasExtra("alarmId")) {
            // hasExtra has already confirmed the extra exists, so the 0 default applies only if it
            // is not an int.
            int alarmId = getIntent().getIntExtra("alarmId", 0);

            System.out.println("ALARM ID FROM INTENT: " + alarmId);

            RealmResults<Alarm> alarms = realm.where(Alarm.class).equalTo("id", alarmId).findAll();

            // Zero or duplicate matches leave alarm null, which sends startAudio straight to the
            // stream.
            if (alarms.size() == 1) {
                alarm = alarms.first();
                System.out.println("FOUND OUR ALARM: " + alarm);
            }
        }

        timeTextView = findViewById(R.id.timeTextView);
        artistTextView = findViewById(R.id.artistTextView);
        trackTextView = findViewById(R.id.trackTextView);

        // Fills the artist and track views with the stored on-air entry until stream metadata
        // arrives; it needs the views found just above.
        setOnAirInfo();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (alarm != null) {

            // A one-off alarm, with repeat days "None", is switched off as soon as it fires,
            // inside a Realm write transaction; repeating alarms stay enabled.
            if (alarm.getRepeatDays().equals("None")) {

                realm.beginTransaction();
                alarm.setEnabled(false);
                realm.commitTransaction();
            }

            // The flags argument 0 sets the volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, alarm.getVolume(), 0);
        }

        // If the app already reports playback, nothing new starts and the alarm uses what is
        // already playing at the volume set above.
        if (!BrandedApplication.getContext().isPlaying()) {
            startAudio();
        }


        stopButton = findViewById(R.id.stopButton);

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });

        snoozeButton = findViewById(R.id.snoozeButton);

        snoozeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snooze();
            }
        });

        clockTimer = new Timer();

        clockTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        displayTime();
                    }
                });
            }
        };

        // The zero delay fills the clock at once, then it refreshes every 60000 ms; Timer runs
        // tasks on a background thread, so the view update is posted to the UI thread.
        clockTimer.schedule(clockTimerTask, 0, 60 * 1000); //execute in every 60000 ms (1 minute)

        // Pads the root content view by the system bar insets so the layout stays clear of the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (view, windowInsets) -> {

            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);

            return windowInsets;
        });
    }


    /**
     * Falls back to the stream when there is no alarm, no AlarmSound with the alarm's sound name,
     * a sound named "None", or a file MediaPlayer cannot open; a file that plays to completion
     * also hands over to the stream.
     */
    private void startAudio() {

        if (alarm != null) {

            AlarmSound alarmSound = realm.where(AlarmSound.class).equalTo("name", alarm.getSound()).findFirst();

            if (alarmSound != null && !(alarmSound.getName().equals("None"))) {

                // The sound is read from app-private storage under the last segment of its URL,
                // e.g. a URL ending in "/chime.mp3" maps to the file chime.mp3 in getFilesDir().
                String filename = Uri.parse(alarmSound.getUrl()).getLastPathSegment();

                Uri uri = Uri.parse(getFilesDir() + "/" + filename);

                // MediaPlayer.create returns null when the file cannot be prepared, which the
                // check below handles.
                mediaPlayer = MediaPlayer.create(this, uri);

                if (mediaPlayer != null) {
                    mediaPlayer.start();

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            startStreamService();
                        }
                    });
                } else {

                    //alarm sound file missing or unreadable - start the stream instead
                    startStreamService();
                }

            } else {

                //no alarm sound file - start the stream instead
                startStreamService();
            }

        } else {

            //no alarm object - start the stream instead
            startStreamService();
        }
    }


    private void displayTime() {

        // Twelve-hour clock with no AM/PM and no leading zero on the hour, so 07:05 and 19:05 both
        // show as "7:05".
        SimpleDateFormat format = new SimpleDateFormat("h:mm", Locale.US);

        timeTextView.setText(format.format(new Date()));
    }


    /**
     * Runs when the snooze delay ends, putting the music stream back to the alarm's saved volume.
     */
    private void raiseVolume() {

        if (alarm != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, alarm.getVolume(), 0);
        }
    }


    private void stop() {
        // The file player is stopped only if playing, while the stream is always sent a stop
        // request before the screen closes.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        stopStreamService();
        finish();
    }


    /**
     * Snooze only mutes the music stream, so playback continues silently until the volume returns;
     * with no alarm the button does nothing.
     */
    private void snooze() {

        if (alarm != null) {

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

            if (snoozeTimer != null) {
                snoozeTimer.cancel();
            }

            snoozeTimer = new Timer();

            snoozeTimerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            raiseVolume();
                            // The task runs once, so cancelling here ends the timer's background
                            // thread.
                            snoozeTimer.cancel();
                        }
                    });
                }
            };

            // Snooze minutes become milliseconds, e.g. 9 minutes gives 9 * 60000 = 540000 ms.
            snoozeTimer.schedule(snoozeTimerTask, alarm.getSnooze() * (60 * 1000)); //wake in x minutes
        }
    }


    /**
     * Sends the play action to StreamService as a foreground-service start and logs a "play" event
     * with source "alarm".
     */
    private void startStreamService() {

        Intent intent = new Intent(this, StreamService.class);
        intent.setAction(StreamService.ACTION_PLAYER_PLAY);
        ContextCompat.startForegroundService(this, intent);

        Analytics.getInstance(this).trackFirebaseStreamingPlayerEvent("play", "alarm", this);
    }


    /**
     * The stop request also goes through startForegroundService, paired with a "pause" analytics
     * event.
     */
    private void stopStreamService() {

        Intent intent = new Intent(this, StreamService.class);
        intent.setAction(StreamService.ACTION_PLAYER_STOP);
        ContextCompat.startForegroundService(this, intent);

        Analytics.getInstance(this).trackFirebaseStreamingPlayerEvent("pause", "alarm", this);
    }


    private void setOnAirInfo() {

        // Uses its own Realm instance, closed at the end, separate from the activity's field.
        Realm realm = Realm.getDefaultInstance();

        RealmResults<OnAir> onAirs = realm.where(OnAir.class).findAll();

        // Leaves both views unchanged when no OnAir rows exist or the first one is no longer
        // valid.
        if (onAirs != null && onAirs.size() > 0) {

            OnAir onAir = onAirs.first();

            if (onAir.isValid()) {

                artistTextView.setText("On Air");
                // The name is parsed as HTML so entities and markup appear as text.
                trackTextView.setText(Html.fromHtml(onAir.getName()));
            }
        }

        realm.close();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onPause() {
        super.onPause();

        // The null check covers an onPause that arrives before any onResume has registered a
        // receiver.
        if (playerMetaReceiver != null) {
            //stop listening for player meta data broadcasts
            unregisterReceiver(playerMetaReceiver);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        Analytics.getInstance(this).trackFirebaseScreenViewEvent(Analytics.ScreenType.UTILITIES, analyticsScreenClass, null, null, null, this);

        //listen for the StreamService broadcast sent when meta data is received
        playerMetaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                trackName = "";
                artistName = "";

                if (intent.hasExtra("trackName")) {
                    trackName = intent.getStringExtra("trackName");
                }

                if (intent.hasExtra("artistName")) {
                    artistName = intent.getStringExtra("artistName");
                }

                onMetaDataReceived(trackName, artistName);
            }
        };

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, playerMetaReceiver, new IntentFilter(StreamService.BROADCAST_PLAYER_META), ContextCompat.RECEIVER_NOT_EXPORTED);

        // Shows the current track at once from StreamService's static fields instead of waiting
        // for the next broadcast.
        getMetaDataHistory();
    }


    private void getMetaDataHistory() {
        if (BrandedApplication.getContext().isPlaying()) {
            trackName = StreamService.trackName;
            artistName = StreamService.artistName;

            onMetaDataReceived(trackName, artistName);
        }
    }


    /**
     * Both views are cleared first so old text never lingers; an empty artist falls back to the
     * on-air entry, otherwise the track is HTML-decoded then upper-cased, e.g. "Rock &amp; Roll"
     * shows as "ROCK & ROLL".
     */
    private void onMetaDataReceived(String trackName, String artistName) {

        trackTextView.setText("");
        artistTextView.setText("");

        if (!artistName.isEmpty()) {

            artistTextView.setText(Html.fromHtml(artistName));
            trackTextView.setText(Html.fromHtml(trackName).toString().toUpperCase());

        } else {

            setOnAirInfo();
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();

        realm.close();

        if (clockTimer != null)
            clockTimer.cancel();

        if (snoozeTimer != null)
            snoozeTimer.cancel();

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        // Released whether or not it was playing, once any running playback has been stopped
        // above.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }
}

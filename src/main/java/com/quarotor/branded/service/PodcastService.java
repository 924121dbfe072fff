/*
 * Plays podcast episodes in the app's shared ExoPlayer, which lives on BrandedApplication and is
 * also used by the live stream. It is a started service driven by intents: ACTION_PLAYER_PLAY
 * calls play and ACTION_PLAYER_STOP calls stop, and both keep a foreground notification whose
 * single button sends the opposite broadcast. play stops a running live stream, then either
 * resumes the same paused episode or releases the player and builds a new one for the selected
 * podcast. The static preload fills androidAutoPodcasts, which AndroidAutoService lists by index.
 */
package com.quarotor.branded.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.BrandedJsonObjectRequest;
import com.quarotor.branded.model.CompletionHandler;
import com.quarotor.branded.model.GenericPodcast;
import com.quarotor.branded.model.VolleySingleton;
import com.quarotor.branded.receiver.NotificationPodcastPlayerBroadcastReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PodcastService extends Service {

    public static final String podcastsEndpoint = "/rest/branded-app/podcasts/";
    /**
     * One fixed id, so each sendNotification replaces the same notification and startForeground
     * reuses it.
     */
    public static final int NOTIFICATION_ID = 999998;

    /** The url of the episode the shared player holds; a pause keeps it there to go on from. */
    private String podcastURL;

    /** The podcasts Android Auto lists, loaded when the app opens. */
    public static List<GenericPodcast> androidAutoPodcasts = new ArrayList<>();

    /**
     * Downloads the site's podcast episodes for Android Auto.
     */
    public static void preloadAndroidAutoPodcasts(Context context, final CompletionHandler completionHandler) {
        String url = Utility.buildBaseUrl(context) + podcastsEndpoint;

        BrandedJsonObjectRequest request = new BrandedJsonObjectRequest(context, Request.Method.GET, url, null,
                response -> {
                    try {
                        JSONArray podcastsArray = response.getJSONArray("podcasts");
                        List<GenericPodcast> podcasts = new ArrayList<>();
                        for (int i = 0; i < podcastsArray.length(); i++) {
                            JSONObject podcastObject = podcastsArray.getJSONObject(i);
                            GenericPodcast podcast = new GenericPodcast();
                            podcast.setTitle(podcastObject.optString("title"));
                            podcast.setShow(podcastObject.optString("show"));
                            // The date comes in seconds and Date wants milliseconds, so 60 becomes
                            // 60000; a missing date gives Date(0).
                            podcast.setDate(new Date(podcastObject.optLong("date") * 1000));
                            podcast.setDuration(podcastObject.optInt("duration"));
                            podcast.setUrl(podcastObject.optString("url"));
                            podcasts.add(podcast);
                        }
                        // The list is swapped in whole only after every entry parsed; on failure
                        // the earlier list stays.
                        androidAutoPodcasts = podcasts;
                        completionHandler.onSuccess();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        completionHandler.onFailure();
                    }
                },
                error -> completionHandler.onFailure());

        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * An episode's title with its show's name before it, e.g. "Morning Show: Festival Preview".
     */
    public static String getPodcastFormattedTitle(String show, String title) {
        // With no show name, or a title that already begins with it, the title is returned
        // unchanged; e.g. ("News", "News at Noon") gives "News at Noon", while ("News", "Update")
        // gives "News: Update".
        if (show == null || show.isEmpty() || (title != null && title.startsWith(show))) {
            return title;
        }
        return show + ": " + title;
    }

    public int onStartCommand(final Intent intent, int flags, int startId) {
        final String action = intent.getAction();
        // Any action other than play or stop is ignored.
        if (action.equals(StreamService.ACTION_PLAYER_PLAY)) {
            play();
        } else if (action.equals(StreamService.ACTION_PLAYER_STOP)) {
            stop();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Plays the selected podcast in the app's one player, in place of the live stream; a paused episode goes on.
     */
    protected void play() {
        final GenericPodcast podcast = BrandedApplication.getContext().getSelectedPodcast();
        int delay = 0;
        // When the live stream is playing, StreamService is told to stop and the player change
        // waits 1000 ms to give that stop time to run first.
        if (BrandedApplication.getContext().isPlaying() && !BrandedApplication.getContext().isPodcastPlaying()) {
            Intent intent = new Intent(this, StreamService.class);
            intent.setAction(StreamService.ACTION_PLAYER_STOP);
            ContextCompat.startForegroundService(this, intent);
            delay = 1000;
        }
        // Read before the flags below change; because stop leaves isPodcastPlaying true, a paused
        // episode with the same url counts as paused and is resumed rather than rebuilt.
        final boolean paused = BrandedApplication.getContext().isPodcastPlaying()
                && BrandedApplication.getContext().getmPlayer() != null && podcast.getUrl().equals(podcastURL);
        BrandedApplication.getContext().setCurrentPlayer(BrandedApplication.PlayerType.PODCAST);
        BrandedApplication.getContext().setPodcastPlaying(true);
        // Posting the foreground notification now, not after the delay, lets the service call
        // startForeground soon after it was started as a foreground service.
        sendNotification(true);
        // Handler() uses the calling thread's looper, which for onStartCommand is the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ExoPlayer player = BrandedApplication.getContext().getmPlayer();
                if (!paused) {
                    if (player != null) {
                        // Releases whatever the shared player held, the live stream or another
                        // episode, before a new one is built.
                        player.release();
                    }
                    podcastURL = podcast.getUrl();
                    player = new ExoPlayer.Builder(PodcastService.this).build();
                    BrandedApplication.getContext().setmPlayer(player);
                    player.setMediaItem(MediaItem.fromUri(podcastURL));
                    player.prepare();
                }
                player.setPlayWhenReady(true);
            }
        }, delay);
    }

    /**
     * Pauses the podcast.
     */
    protected void stop() {
        // Only pauses; the player and podcastURL stay so the next play resumes from the same
        // point.
        if (BrandedApplication.getContext().isPodcastPlaying() && BrandedApplication.getContext().getmPlayer() != null) {
            BrandedApplication.getContext().getmPlayer().setPlayWhenReady(false);
        }
        sendNotification(false);
        // Passing false keeps the notification on screen, now dismissable because setOngoing
        // follows the playing flag.
        stopForeground(false);
    }

    /**
     * The podcast's notification, with its pause or play action.
     */
    protected void sendNotification(boolean playing) {
        GenericPodcast podcast = BrandedApplication.getContext().getSelectedPodcast();
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                new Intent(getApplicationContext(), MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent action = new Intent(this, NotificationPodcastPlayerBroadcastReceiver.class);
        // The button sends the opposite action: stop while playing, play while paused.
        action.setAction(playing ? StreamService.BROADCAST_PLAYER_STOP : StreamService.BROADCAST_PLAYER_PLAY);
        PendingIntent actionPending = PendingIntent.getBroadcast(this, 0, action, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.stream_notification_channel_id))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(podcast == null ? "" : getPodcastFormattedTitle(podcast.getShow(), podcast.getTitle()))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_logo))
                .setContentIntent(contentIntent)
                .setOngoing(playing)
                .setShowWhen(false)
                .addAction(playing ? R.drawable.notification_pause : R.drawable.notification_play, "", actionPending);
        // From Android Q on, the media playback foreground type is passed along with the
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(NOTIFICATION_ID, notificationBuilder.build());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}

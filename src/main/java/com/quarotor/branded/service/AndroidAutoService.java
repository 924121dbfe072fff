/*
 * Runs the player's media session and the browse tree that media clients such as Android Auto
 * read, leaving the actual playback to subclasses through play and stop. onCreate builds the
 * session, routes its play, pause, stop and play-from-id callbacks and publishes the session
 * token. The browse root lists a live item first, then one item per entry of
 * PodcastService.androidAutoPodcasts, with the list index inside the media id. Picking a podcast
 * id sets the selected podcast on the application and starts PodcastService, while anything else
 * calls play.
 */
package com.quarotor.branded.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.model.GenericPodcast;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's media session, shown on the lock screen and in Android Auto, and the browse list Android Auto shows:
 * the live stream and the podcasts preloaded when the app opened.
 */
public abstract class AndroidAutoService extends MediaBrowserServiceCompat {
    private static final String MEDIA_ROOT_ID = "root";
    private static final String LISTEN_LIVE_MEDIA_ID = "listenlive";
    /**
     * Podcast ids are this prefix plus the list index, e.g. "podcast/2" for the third preloaded
     * episode.
     */
    private static final String PODCAST_MEDIA_ID = "podcast/";

    protected MediaSessionCompat mSession;

    protected abstract void play();

    protected abstract void stop();

    @Override
    public void onCreate() {
        super.onCreate();
        mSession = new MediaSessionCompat(this, "AndroidAutoService");
        mSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                play();
            }

            @Override
            public void onPause() {
                // Pause and stop both call stop, so the session has no separate paused behaviour.
                stop();
            }

            @Override
            public void onStop() {
                stop();
            }

            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                if (mediaId.startsWith(PODCAST_MEDIA_ID)) {
                    int index = Integer.parseInt(mediaId.substring(PODCAST_MEDIA_ID.length()));
                    // An index past the current list, e.g. after a reload shrank it, is ignored
                    // and nothing plays.
                    if (index < PodcastService.androidAutoPodcasts.size()) {
                        // PodcastService.play reads the selected podcast from the application, so
                        // it must be set before the intent is sent.
                        BrandedApplication.getContext().setSelectedPodcast(PodcastService.androidAutoPodcasts.get(index));
                        Intent intent = new Intent(AndroidAutoService.this, PodcastService.class);
                        intent.setAction(StreamService.ACTION_PLAYER_PLAY);
                        ContextCompat.startForegroundService(AndroidAutoService.this, intent);
                    }
                } else {
                    // Any id without the podcast prefix, including the live one, plays the live
                    // stream through the subclass.
                    play();
                }
            }
        });
        setSessionToken(mSession.getSessionToken());
        mSession.setActive(true);
        // The session starts in the paused state so clients first offer a play button.
        toggleMediaPlaybackState(false);
    }

    protected void toggleMediaPlaybackState(boolean playing) {
        // Every state advertises the same four actions, with position unknown and speed 1.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                .setState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                        PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build();
        mSession.setPlaybackState(state);
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client gets the same root, whatever its package or uid.
        return new BrowserRoot(MEDIA_ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        // Only the root has children; any other parent id receives an empty list.
        if (parentId.equals(MEDIA_ROOT_ID)) {
            items.add(playableItem(LISTEN_LIVE_MEDIA_ID, getString(R.string.app_name), getString(R.string.listen_live)));
            for (int i = 0; i < PodcastService.androidAutoPodcasts.size(); i++) {
                GenericPodcast podcast = PodcastService.androidAutoPodcasts.get(i);
                // The id uses the loop index, which onPlayFromMediaId maps back to the same list
                // entry.
                items.add(playableItem(PODCAST_MEDIA_ID + i,
                        PodcastService.getPodcastFormattedTitle(podcast.getShow(), podcast.getTitle()), null));
            }
        }
        result.sendResult(items);
    }

    private MediaBrowserCompat.MediaItem playableItem(String mediaId, String title, String subtitle) {
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(title)
                .setSubtitle(subtitle)
                .build();
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }
}

/*
 * Turns lock-screen player broadcasts into PodcastService commands, reusing StreamService's
 * broadcast and action constants. A command is sent only when BrandedApplication has a selected
 * podcast; otherwise the broadcast is dropped. Each handled broadcast logs two analytics events
 * tagged against the selected podcast: a podcast event, and a player event with source "lock
 * screen".
 */
package com.quarotor.branded.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.service.PodcastService;
import com.quarotor.branded.service.StreamService;

public class NotificationPodcastPlayerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            if (intent.getAction().equals(StreamService.BROADCAST_PLAYER_STOP)) {
                // The selected podcast is read again for each analytics call below, so this check
                // guards all three uses.
                if (BrandedApplication.getContext().getSelectedPodcast() != null) {
                    //  Create the STOP intent
                    Intent stopIntent = new Intent(context, PodcastService.class);
                    // PodcastService receives StreamService's action string, so it must recognise
                    // StreamService.ACTION_PLAYER_STOP.
                    stopIntent.setAction(StreamService.ACTION_PLAYER_STOP);

                    //Send the intent to start the service.
                    ContextCompat.startForegroundService(context, stopIntent);

                    // Pause is logged twice, as a "pause" podcast event (third argument null) and
                    // as an AUDIO_PAUSE player event.
                    Analytics.getInstance(context).trackFirebasePodcastEvent("pause", BrandedApplication.getContext().getSelectedPodcast(), null, context);
                    Analytics.getInstance(context).trackFirebasePodcastPlayerEvent(Analytics.PodcastPlayerEvent.AUDIO_PAUSE, "lock screen", BrandedApplication.getContext().getSelectedPodcast(), context);
                }
            } else if (intent.getAction().equals(StreamService.BROADCAST_PLAYER_PLAY)) {
                if (BrandedApplication.getContext().getSelectedPodcast() != null) {
                    //  Create the PLAY intent
                    Intent playIntent = new Intent(context, PodcastService.class);
                    // PodcastService must likewise recognise StreamService.ACTION_PLAYER_PLAY.
                    playIntent.setAction(StreamService.ACTION_PLAYER_PLAY);

                    //Send the intent to start the service.
                    ContextCompat.startForegroundService(context, playIntent);

                    // Play mirrors stop: a "play" podcast event, then an AUDIO_PLAYBACK player
                    // event.
                    Analytics.getInstance(context).trackFirebasePodcastEvent("play", BrandedApplication.getContext().getSelectedPodcast(), null, context);
                    Analytics.getInstance(context).trackFirebasePodcastPlayerEvent(Analytics.PodcastPlayerEvent.AUDIO_PLAYBACK, "lock screen", BrandedApplication.getContext().getSelectedPodcast(), context);
                }
            }
        }
    }
}

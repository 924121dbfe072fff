/*
 * Turns lock-screen player broadcasts into StreamService commands. A stop broadcast sends
 * ACTION_PLAYER_STOP and logs a "pause" event, and a play broadcast sends ACTION_PLAYER_PLAY and
 * logs a "play" event, both tagged "lock screen". Broadcasts with any other action are ignored.
 */
package com.quarotor.branded.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.service.StreamService;

public class NotificationPlayerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            if (intent.getAction().equals(StreamService.BROADCAST_PLAYER_STOP)) {
                //  Create the STOP intent
                Intent stopIntent = new Intent(context, StreamService.class);
                // The command travels as the intent action. startForegroundService lets the
                // service start while the app is in the background, and the service must then
                // promote itself to the foreground.
                stopIntent.setAction(StreamService.ACTION_PLAYER_STOP);

                //Send the intent to start the service.
                ContextCompat.startForegroundService(context, stopIntent);

                // The stop command is recorded as "pause" in analytics.
                Analytics.getInstance(context).trackFirebaseStreamingPlayerEvent(
                        "pause",
                        "lock screen",
                        context
                );
            } else if (intent.getAction().equals(StreamService.BROADCAST_PLAYER_PLAY)) {
                //  Create the PLAY intent
                Intent playIntent = new Intent(context, StreamService.class);
                playIntent.setAction(StreamService.ACTION_PLAYER_PLAY);

                //Send the intent to start the service.
                ContextCompat.startForegroundService(context, playIntent);

                Analytics.getInstance(context).trackFirebaseStreamingPlayerEvent(
                        "play",
                        "lock screen",
                        context
                );
            }
        }
    }
}

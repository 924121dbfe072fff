/*
 * Handles Parse push messages for the app. When a push arrives, onPushReceive reads its JSON
 * payload. If the payload is a chat link and BrandedApplication reports that the chat screen is
 * showing, it becomes an in-app broadcast. Otherwise it becomes a grouped system notification
 * built by generateNotification, sometimes after an image is fetched asynchronously. When the user
 * taps a push, onPushOpen logs the tap to Firebase Analytics and opens MainActivity with the push
 * extras. Sound choices depend on both the payload and the user's PushSounds preference.
 */
package com.quarotor.branded.parsepush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.parse.ParsePushBroadcastReceiver;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.activity.NotificationActivity;
import com.quarotor.branded.helper.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseReceiver extends ParsePushBroadcastReceiver {

    /**
     * Action of the in-app broadcast sent when a chat push arrives while the chat screen is
     * showing; setPackage on that intent keeps delivery inside this app's package.
     */
    public static final String ACTION_RESP_MESSAGE = "com.quarotor.intent.action.MESSAGE_RECEIVED";

    /**
     * The summary and every child notification share this group key, so the system bundles them
     * together.
     */
    public static final String NOTIFICATION_GROUP_KEY = "com.quarotor.beartrapfestival.NOTIFICATION_GROUP";
    /**
     * Fixed ID for the group summary: each new push re-posts the summary under this ID, replacing
     * the previous one, while each child gets a random ID.
     */
    public static final int NOTIFICATION_ID = 888888;

    /**
     * Runs when the user taps a push. The tap is logged to Firebase Analytics before MainActivity
     * is brought up with the push extras. Payloads without the Parse data extra do nothing, and
     * malformed JSON is only printed.
     */
    @Override
    protected void onPushOpen(final Context context, Intent intent) {
        try {
            if (intent != null && intent.getExtras() != null) {
                String pushData = intent.getStringExtra("com.parse.Data");
                if (pushData != null) {
                    JSONObject jsonObject = new JSONObject(pushData);

                    // optString yields an empty string, not null, for missing keys, so a push
                    // without url or alert is logged with empty values.
                    String link = jsonObject.optString("url");
                    String alert = jsonObject.optString("alert");
                    String pushStatusId = jsonObject.optString("pushStatusId");

                    if (link != null && alert != null) {
                        // Log event
                        Bundle params = new Bundle();
                        // Both values go through Utility.truncate with a limit of 97 before
                        // logging, because Analytics string parameter values are length-limited.
                        String alertTruncated = Utility.truncate(alert, 97);
                        String linkTruncated = Utility.truncate(link, 97);

                        params.putString("message", alertTruncated);
                        params.putString("url", linkTruncated);
                        params.putString("source", "push_notification");

                         // alert_id is added only when the payload carries a non-empty
                         // pushStatusId.
                         if(pushStatusId != null && !pushStatusId.isEmpty()) {
                            params.putString("alert_id", pushStatusId);
                        }

                        FirebaseAnalytics.getInstance(context).logEvent("push_notification_tap", params);

                        if (link.startsWith("app://chat")) {
                            Bundle deepLinkChatParams = new Bundle();
                            deepLinkChatParams.putString("action", "entry");
                            deepLinkChatParams.putString("origin", "message push");
                            FirebaseAnalytics.getInstance(context).logEvent("live_chat", deepLinkChatParams);
                        }
                    }

                    System.out.println("OPENING PUSH NOTIFICATION AND GOING TO MAIN ACTIVITY");
                    //  Launch main activity first
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    if (intent.getExtras() != null) {
                        // All original push extras, including the raw JSON under the Parse data
                        // key, are copied onto the MainActivity intent.
                        mainIntent.putExtras(intent.getExtras());
                    }
                    // NEW_TASK is needed because a receiver's context is not an activity;
                    // CLEAR_TOP closes activities above an existing MainActivity instead of
                    // stacking another one.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does not call the superclass, so Parse's default notification is not shown; every visible
     * result comes from the broadcast branch or generateNotification. A missing intent, extras or
     * payload is ignored, and malformed JSON is only printed.
     */
    @Override
    protected void onPushReceive(final Context context, final Intent intent) {

        System.out.println("PUSH RECEIVED");
        if (intent != null) {
            System.out.println("PUSH RECEIVED 1: " + intent);
            if (intent.getExtras() != null) {
                System.out.println("PUSH RECEIVED 2: " + intent.getExtras());
                if (intent.getStringExtra(KEY_PUSH_DATA) != null) {
                    try {
                        final JSONObject jsonObject = new JSONObject(intent.getStringExtra(KEY_PUSH_DATA));
                        System.out.println("PUSH RECEIVED 3: " + jsonObject);

                        //  If we are on the chat screen, treat this like a deep link.
                        boolean isOnLiveChatScreen = BrandedApplication.getContext().isOnChatScreen();
                        String url = jsonObject.optString("url");
                        // A system notification is skipped only when all three hold: the url is
                        // present, it is a chat link, and the chat screen is visible.
                        if (url != null && url.startsWith("app://chat") && isOnLiveChatScreen) {
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.setAction(ACTION_RESP_MESSAGE);
                            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            broadcastIntent.setPackage(context.getPackageName());

                            //  Parse name out of link.
                            String[] parsed = url.split("app://");
                            parsed = parsed[1].split("/");
                            if (parsed.length > 1 && !parsed[1].isEmpty()) {
                                try {
                                    // UTF-8 is always supported by the platform, so the catch
                                    // below is not expected to run.
                                    broadcastIntent.putExtra("deepLinkShowName", URLDecoder.decode(parsed[1], "UTF-8"));
                                } catch (UnsupportedEncodingException ex) {
                                    ex.printStackTrace();
                                }
                            }

                            context.sendBroadcast(broadcastIntent);
                        } else {
                            // Defaults for keys absent from the payload: no title (the app name is
                            // used later), no message (no notification is posted), vibration-only
                            // sound handling and normal priority.
                            String title = null;
                            String message = null;
                            boolean useCustomSound = false;
                            boolean usePushSound = true;
                            boolean isMessageTimeSensitive = false;

                            // Parse title
                            if (jsonObject.has("title")) {
                                title = jsonObject.getString("title");
                            }
                            // Parse Alert
                            if (jsonObject.has("alert")) {
                                message = jsonObject.getString("alert");
                            }
                            // Parse sound (custom vs default)
                            if (jsonObject.has("sound")) {
                                // Any sound key marks the push as custom. Only the value
                                // push-sound.wav selects the bundled raw sound; any other value
                                // leaves usePushSound true, which later means all system defaults.
                                useCustomSound = true;
                                String sound = jsonObject.getString("sound");
                                if (sound.equals("push-sound.wav")) {
                                    usePushSound = false;
                                }
                            }
                            // Parse interruption-level
                            if (jsonObject.has("interruption-level")) {
                                // Any other interruption-level value leaves the normal channel and
                                // priority.
                                if (jsonObject.getString("interruption-level").equals("time-sensitive")) {
                                    isMessageTimeSensitive = true;
                                }
                            }

                            // We have a media url.  Fetch it. Display a notification only if we have a message.
                            if (jsonObject.has("media-url")) {
                                // Bitmap load options
                                DisplayImageOptions options = new DisplayImageOptions.Builder()
                                        .bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).build();

                                // Get image url
                                String imageUrl = jsonObject.getString("media-url");

                                // Copied into final locals so the anonymous loading listener can
                                // capture them.
                                final String finalMessage = message;
                                final String finalTitle = title;
                                final boolean finalUseCustomSound = useCustomSound;
                                final boolean finalUsePushSound = usePushSound;
                                final boolean finalIsMessageTimeSensitive = isMessageTimeSensitive;
                                //  Retrieve image from URL
                                ImageLoader.getInstance().loadImage(imageUrl, options, new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        // Both branches post the notification; the image is
                                        // attached only if it loaded, and nothing is posted
                                        // without a message.
                                        if (loadedImage != null && finalMessage != null) {
                                            generateNotification(context, intent, finalTitle, finalMessage, loadedImage, finalUseCustomSound, finalUsePushSound, finalIsMessageTimeSensitive);
                                        } else if (finalMessage != null) {
                                            generateNotification(context, intent, finalTitle, finalMessage, null, finalUseCustomSound, finalUsePushSound, finalIsMessageTimeSensitive);
                                        }
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        // A failed download still posts a text-only notification.
                                        if (finalMessage != null) {
                                            generateNotification(context, intent, finalTitle, finalMessage, null, finalUseCustomSound, finalUsePushSound, finalIsMessageTimeSensitive);
                                        }
                                    }
                                });

                            } else if (message != null) {
                                // With no media-url the notification is posted at once; a payload
                                // without alert posts nothing.
                                generateNotification(context, intent, title, message, null, useCustomSound, usePushSound, isMessageTimeSensitive);
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds two notifications in one group: a summary under the fixed NOTIFICATION_ID and a child
     * under a random ID, both opening NotificationActivity with the push extras. Channel, sound
     * and priority come from the flags parsed in onPushReceive and from the PushSounds preference.
     */
    private void generateNotification(Context context, Intent intent, String title, String message, Bitmap bitmap, boolean useCustomSound, boolean usePushSound, boolean isMessageTimeSensitive) {

        Random rand = new Random();

        //  Compile Intent
        Intent activityIntent = new Intent(context, NotificationActivity.class);
        if (intent.getExtras() != null) {
            activityIntent.putExtras(intent.getExtras());
        }

        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The pending intent below uses a random request code from 999 to 9997.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending intent, and
        // FLAG_IMMUTABLE is required on newer Android releases.
        activityIntent.setPackage(context.getPackageName());

        //  Compile Pending Intent
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                rand.nextInt(8999) + 999,
                activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A push without a title shows the app name.
        if (title == null) {
            title = context.getResources().getString(R.string.app_name);
        }

        String notificationChannelId = context.getString(R.string.general_notification_channel_id);

        // Channel choice, in order: the general channel by default; the sound channel when the
        // payload asked for push-sound.wav and the custom_push_sound resource is true; and the
        // time-sensitive channel, which overrides both. Example: push-sound.wav plus
        // time-sensitive ends on the time-sensitive channel.
        if (useCustomSound && !usePushSound && context.getResources().getBoolean(R.bool.custom_push_sound)) {
            notificationChannelId = context.getString(R.string.general_sound_notification_channel_id);
        }

        if (isMessageTimeSensitive) {
            notificationChannelId = context.getString(R.string.time_sensitive_notification_channel_id);
        }

        //  Compile Notification Summary
        NotificationCompat.Builder summaryBuilder;
        // The summary gets the same title, text and tap action as the child; setGroupSummary marks
        // it as the group's header.
        summaryBuilder = new NotificationCompat.Builder(context, notificationChannelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(context.getResources().getColor(R.color.link_color))
                .setContentTitle(title)
                .setContentText(message)
                .setGroupSummary(true)
                .setGroup(NOTIFICATION_GROUP_KEY)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        //  Compile Notification
        NotificationCompat.Builder notificationBuilder;
        notificationBuilder = new NotificationCompat.Builder(context, notificationChannelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(context.getResources().getColor(R.color.link_color))
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)

                .setGroup(NOTIFICATION_GROUP_KEY);

        // With an image, both builders show it as large icon and big picture, and
        // bigLargeIcon(null) hides the large icon while expanded. Without an image, the full
        // message text shows when expanded.
        if (bitmap != null) {
            summaryBuilder.setLargeIcon(bitmap);
            summaryBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon((Bitmap) null));

            notificationBuilder.setLargeIcon(bitmap);
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon((Bitmap) null));
        } else {
            summaryBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }

        //  Check for user preferences
        SharedPreferences sharedPref = context.getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE);
        boolean shouldPlaySounds = true;

        // A missing PushSounds preference means sounds are on; when present, its stored value
        // decides.
        if (sharedPref.contains("PushSounds")) {
            shouldPlaySounds = sharedPref.getBoolean("PushSounds", false);
        }
        if (shouldPlaySounds) {
            //  Set Sound
            if (useCustomSound && !usePushSound) {
                summaryBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound));
                notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound));
            } else if (useCustomSound && usePushSound) {
                summaryBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            } else {
                summaryBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            }
        } else {
            summaryBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        }

        // Priority is raised on both builders in addition to the time-sensitive channel chosen
        // above.
        if (isMessageTimeSensitive) {
            summaryBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        // Child IDs range from 1000 to 9998, so each push normally adds a new child rather than
        // replacing one.
        int notificationId = rand.nextInt(8999) + 1000;

        //  Send Notification to Notification Manager
        notificationManager.notify(NOTIFICATION_ID, summaryBuilder.build());
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}

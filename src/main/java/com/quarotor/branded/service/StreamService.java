/*
 * Runs live-stream playback as a foreground service. A play request picks an HLS URL from the
 * stored StreamingPlayer row, or from an external URL, and builds an ExoPlayer that is kept on
 * BrandedApplication; this service is registered as that player's listener and as the audio-focus
 * listener. Timed ID3 metadata from the stream updates the static artistName, trackName and
 * companionAdURL fields, which are broadcast to the app, start an HTTP album-art lookup, and
 * refresh the notification and media session. The art lookup answers with a BROADCAST_PLAYER_ALBUM
 * broadcast, which the receiver registered in onCreate turns into albumBitmap before reposting the
 * notification. play and stop are synchronized on the service and read the playing and podcast
 * flags held on the application object.
 */
package com.quarotor.branded.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.text.Html;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.helper.StationManager;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.BrandedJsonObjectRequest;
import com.quarotor.branded.model.OnAir;
import com.quarotor.branded.model.Setting;
import com.quarotor.branded.model.Slide;
import com.quarotor.branded.model.Station;
import com.quarotor.branded.model.StreamingPlayer;
import com.quarotor.branded.model.VolleySingleton;
import com.quarotor.branded.receiver.NotificationPlayerBroadcastReceiver;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited mSession both as the notification's MediaStyle token and as the target of
 * updateMediaMetaData. Player.Listener delivers state and metadata callbacks once createPlayer
 * attaches this service to the player, and the focus listener receives changes for the focus
 * requested there.
 */
public class StreamService extends AndroidAutoService implements Player.Listener, AudioManager.OnAudioFocusChangeListener {
    private static String LOG_TAG = "StreamService";
    /**
     * ACTION_* values are the intent actions handled in onStartCommand. BROADCAST_* values are
     * sent within this package, and BROADCAST_PLAYER_STOP and BROADCAST_PLAYER_PLAY are also the
     * notification button actions sent to NotificationPlayerBroadcastReceiver.
     */
    public static final String ACTION_PLAYER_STOP = "com.quarotor.beartrapfestival.ACTION_PLAYER_STOP";
    public static final String ACTION_PLAYER_PLAY = "com.quarotor.beartrapfestival.ACTION_PLAYER_PLAY";
    public static final String BROADCAST_PLAYER_STATE = "com.quarotor.beartrapfestival.BROADCAST_PLAYER_STATE";
    public static final String BROADCAST_PLAYER_STOP = "com.quarotor.beartrapfestival.BROADCAST_PLAYER_STOP";
    public static final String BROADCAST_PLAYER_PLAY = "com.quarotor.beartrapfestival.BROADCAST_PLAYER_PLAY";
    public static final String BROADCAST_PLAYER_PROGRESS = "com.quarotor.beartrapfestival.BROADCAST_PLAYER_PROGRESS";
    public static final String BROADCAST_PLAYER_META = "com.quarotor.beartrapfestival.BROADCAST_PLAYER_META";
    public static final String BROADCAST_PLAYER_ALBUM = "com.quarotor.beartrapfestival.BROADCAST_PLAYER_ALBUM";
    /**
     * The same ID is used by every startForeground call and by the cancel in onTaskRemoved, so
     * each post replaces the single stream notification.
     */
    public static final int NOTIFICATION_ID = 999999;
    /**
     * Holds the URL most recently started. play compares a newly resolved URL against it to decide
     * whether to rebuild the player, and createPlayer reads it as the media source.
     */
    public static String streamURL;
    /**
     * Set to true when focus is lost or ducked while the live stream plays. On AUDIOFOCUS_GAIN it
     * allows a restart, and while it is true stop skips abandoning focus.
     */
    private boolean audioInterrupted = false;
    /**
     * Matches the headphones-unplugged broadcast. play registers the receiver with this filter,
     * and stop and onDestroy unregister it.
     */
    protected IntentFilter headphonesUnpluggedIntentFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    protected WifiManager.WifiLock wifiLock;
    protected NoisyAudioStreamReceiver noisyAudioStreamReceiver =
            new NoisyAudioStreamReceiver();
    /**
     * Static so the static getFormattedArtist and getFormattedTrack can read them. Code in this
     * file assigns them only non-null strings, and an empty string means the value is unknown, so
     * isEmpty checks stand without null checks.
     */
    public static String artistName = "";
    public static String trackName = "";
    public static String companionAdURL = "";
    public static final String xmasStreamURL = "https://live.amperwave.net/manifest/townsquare-tsmchristmasaac-hlsc3.m3u8?source=TS-brandedApp";
    /**
     * Substrings swapped in the stored HLS URL. For example, "...-aac-hlsc3.m3u8" becomes
     * "...-adfreeaac-hlsc3.m3u8" for ad-free playback, and "source=TS-brandedApp" becomes
     * "source=TS-brandedApp-AndroidAuto" in car mode.
     */
    protected static final String streamFormat = "aac-hlsc3";
    protected static final String adFreeStreamFormat = "adfreeaac-hlsc3";
    protected static final String streamSource = "source=TS-brandedApp";
    protected static final String androidAutoStreamSource = "source=TS-brandedApp-AndroidAuto";

    /**
     * Shown as the track name while stream metadata flags an ad break; breakLabel picks which
     * label applies.
     */
    public static final String commercialBreakString = "Commercial Break";
    public static final String adFreeBreakString = "Ad-free content";

    /**
     * Path appended to the base URL in downloadAlbumArtURL, with a timestamp query string added
     * after it.
     */
    public static final String nowPlayingEndpoint = "/rest/carbon/api/nowplaying/playertype/wo/";

    /**
     * Standard ID3 frame ids: TPE1 carries the lead artist and TIT2 the title. onMetadata matches
     * text frames against them.
     */
    private static final String ARTIST_META_KEY = "TPE1";
    private static final String SONG_TITLE_META_KEY = "TIT2";

    /**
     * Cleared whenever the stream or the track changes, and set only by the album receiver. While
     * it is null, the notification uses the notification logo and the session uses the station
     * image.
     */
    private Bitmap albumBitmap = null;
    private BroadcastReceiver playerAlbumReceiver;

    private DisplayImageOptions options;

    public void onCreate() {
        super.onCreate();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.loading)
                .showImageOnFail(R.drawable.loading)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();
        // Ignores results marked "failed". For a found artwork URL it loads the image
        // asynchronously, stores it, and reposts the notification in its playing form with the new
        // large icon.
        playerAlbumReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(!intent.hasExtra("failed")){
                    if(intent.hasExtra("artworkURL")){
                        String artUrl = intent.getStringExtra("artworkURL");
                        ImageLoader.getInstance().loadImage(artUrl, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                albumBitmap = loadedImage;
                                sendNotification(true);
                            }
                        });
                    }
                }
            }
        };
        // Not exported, so only broadcasts from this app arrive here; downloadAlbumArtURL sets the
        // package to match.
        ContextCompat.registerReceiver(this, playerAlbumReceiver, new IntentFilter(BROADCAST_PLAYER_ALBUM), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Dispatches on the intent action, and any other action is ignored. START_NOT_STICKY tells the
     * system not to recreate the service after it is killed, so playback does not resume by
     * itself.
     */
    public int onStartCommand(final Intent intent, int flags, int startId) {
        final String action = intent.getAction();
        if (action.equals(ACTION_PLAYER_PLAY)) {
            play();
        } else if (action.equals(ACTION_PLAYER_STOP)) {
            stop();
        }
        return START_NOT_STICKY;
    }

    /**
     * Swiping the app away stops the stream, releases the player, and removes the notification
     * that releasePlayer left in place.
     */
    public void onTaskRemoved(Intent rootIntent) {
        stop();
        final NotificationManager nm = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_ID);
    }

    /**
     * Releases any existing player before building the next one, so the application object never
     * refers to more than one ExoPlayer instance.
     */
    protected void setupMediaPlayer(){
        releasePlayer();
        createPlayer();
    }
    
    /**
     * Claims the app's current player slot for the live stream and then resolves and starts the
     * URL inside a Handler callback, which runs immediately unless a podcast has to be stopped
     * first.
     */
    protected synchronized void play() {
        BrandedApplication.getContext().setCurrentPlayer(BrandedApplication.PlayerType.LISTENLIVE);
        int delay = 0;
        // While a podcast plays, it asks PodcastService to stop, clears the external URL so the
        // stored stream URL is used, logs a pause event, and delays the stream start by 1000 ms.
        if(BrandedApplication.getContext().isPlaying() && BrandedApplication.getContext().isPodcastPlaying()){
            Intent intent = new Intent(StreamService.this, PodcastService.class);
            intent.setAction(ACTION_PLAYER_STOP);
            ContextCompat.startForegroundService(StreamService.this, intent);
            BrandedApplication.getContext().setExternalStreamURL(null);
            if(BrandedApplication.getContext().getSelectedPodcast() != null){
                Analytics.getInstance(StreamService.this).trackFirebasePodcastPlayerEvent(Analytics.PodcastPlayerEvent.AUDIO_PAUSE,"listen live player", BrandedApplication.getContext().getSelectedPodcast(), StreamService.this);
            }
            delay = 1000;
        }
        BrandedApplication.getContext().setPodcastPlaying(false);
        // The Handler binds to the looper of the calling thread, so the URL resolution and player
        // setup run on that thread after the delay.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                Realm realm = Realm.getDefaultInstance();
                RealmResults<StreamingPlayer> playerResults = realm.where(StreamingPlayer.class).findAll();
                String streamingUrl = "";
                // URL resolution order: the first stored StreamingPlayer's HLS URL, then the
                // car-mode source swap, then the ad-free format swap. A non-empty external URL
                // overrides all of these.
                if(playerResults != null && playerResults.size() > 0){
                    StreamingPlayer player = playerResults.first();
                    if(player != null){
                        streamingUrl = player.getHlsUrl();
                    }
                    if(Utility.isCarUiMode(StreamService.this)){
                        streamingUrl = streamingUrl.replace(streamSource, androidAutoStreamSource);
                    }
                    if(BrandedApplication.getContext().isAdsHidden() && getResources().getBoolean(R.bool.ad_free_with_stream)){
                        streamingUrl = streamingUrl.replace(streamFormat, adFreeStreamFormat);
                    }
                }
                realm.close();
                if(BrandedApplication.getContext().getExternalStreamURL() != null && !BrandedApplication.getContext().getExternalStreamURL().isEmpty()){
                    streamingUrl = BrandedApplication.getContext().getExternalStreamURL();
                }
                if (streamingUrl != null && !streamingUrl.isEmpty()) {
                    // Rebuilds the player only when the URL changed or nothing is playing. A
                    // repeated play of the same URL while playing skips straight to refreshing the
                    // notification.
                    if(!streamingUrl.equals(streamURL) || !BrandedApplication.getContext().isPlaying()) {
                        streamURL = streamingUrl;
                        // Resets the metadata and art, and broadcasts empty names so listeners
                        // clear the previous track before the new stream sends its own.
                        artistName = "";
                        trackName = "";
                        albumBitmap = null;
                        Intent artistSongIntent = new Intent(BROADCAST_PLAYER_META);
                        artistSongIntent.putExtra("trackName", trackName);
                        artistSongIntent.putExtra("artistName", artistName);
                        artistSongIntent.setPackage(getPackageName());
                        sendBroadcast(artistSongIntent);

                        System.out.println("STREAM SERVICE PLAYING: " + streamURL);
                        // Must come after streamURL is assigned, because createPlayer builds the
                        // media source from that static field.
                        setupMediaPlayer();
                        audioInterrupted = false;
                        // The lock is created in createPlayer, so it is acquired only after setup
                        // has run.
                        if (wifiLock != null) wifiLock.acquire();
                        // Refreshes the stored host name shown in the notification's "On Air"
                        // line.
                        downloadOnAirInfo();
                        if (noisyAudioStreamReceiver != null && headphonesUnpluggedIntentFilter != null) {
                            ContextCompat.registerReceiver(StreamService.this, noisyAudioStreamReceiver, headphonesUnpluggedIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                        }
                    }
                }
                // Runs whether or not a player was rebuilt, so every play request reposts the
                // playing notification and keeps the service in the foreground.
                sendNotification(true);
            }
        }, delay);
    }

    /**
     * Performs the stop-side cleanup only when the app reports that it is playing. releasePlayer
     * runs in every case, so a stop always ends with a released player and a paused notification.
     */
    protected synchronized void stop() {
        if(BrandedApplication.getContext().isPlaying()){
            BrandedApplication.getContext().getmPlayer().stop();
            if(wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
            }
            // After a focus loss the listener stays registered, so a later AUDIOFOCUS_GAIN can
            // still reach onAudioFocusChange and restart the stream.
            if(!audioInterrupted) {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
            }
            if(noisyAudioStreamReceiver != null){
                try {
                    // Unregistering throws IllegalArgumentException if the receiver was never
                    // registered; that is logged and ignored.
                    unregisterReceiver(noisyAudioStreamReceiver);
                } catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
            artistName = "";
            trackName = "";
        }
        releasePlayer();
    }

    /**
     * Precondition: streamURL holds the URL to play. The new player is stored on the application
     * object before anything else, then it gets an HLS source, a fresh Wi-Fi lock, audio focus,
     * this listener, and prepare with play-when-ready.
     */
    protected void createPlayer() {
        BrandedApplication.getContext().setmPlayer(new ExoPlayer.Builder(StreamService.this).build());
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        HlsMediaSource audioSource = new HlsMediaSource.Factory(httpDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(streamURL)));
        // Releases any held lock before the field is replaced, because otherwise the old lock
        // would stay held with no remaining reference to release it.
        if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();
        wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // Attaching the listener routes the state, metadata and error callbacks below to this
        // service.
        BrandedApplication.getContext().getmPlayer().addListener(this);
        BrandedApplication.getContext().getmPlayer().setMediaSource(audioSource);
        BrandedApplication.getContext().getmPlayer().prepare();
        BrandedApplication.getContext().getmPlayer().setPlayWhenReady(true); //have player start when prepared & ready
    }

    /**
     * Releases and clears the shared player, posts the paused notification, then drops foreground
     * status with false so that notification stays visible.
     */
    protected void releasePlayer() {
        if (BrandedApplication.getContext().getmPlayer() != null) {
            BrandedApplication.getContext().getmPlayer().release();
            BrandedApplication.getContext().setmPlayer(null);
        }
        sendNotification(false);
        stopForeground(false);
    }

    /**
     * Builds the single media notification. The title is the app name, the text is track or host
     * info, and there is one toggle action whose action and icon depend on playing. The result is
     * always posted through startForeground, and the session metadata is then synced.
     */
    protected void sendNotification(boolean playing) {
        final PendingIntent contentIntent
                = PendingIntent.getActivity(getApplicationContext(), 0,
                new Intent(getApplicationContext(), MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.notification_logo);
        // Defaults to "On Air", or "On Air: <name>" when a stored OnAir row exists;
        // downloadOnAirInfo keeps at most one such row.
        String trackArtist = "On Air";
        Realm realm = Realm.getDefaultInstance();
        RealmResults<OnAir> onAir = realm.where(OnAir.class).findAll();
        if(onAir != null && onAir.size() > 0){
            trackArtist = "On Air: "+onAir.first().getName();
        }
        realm.close();
        String tickerText = "";
        Intent toggleIntent = new Intent(this, NotificationPlayerBroadcastReceiver.class);
        // While playing, "artist - track" is used when both are known, and the track alone when
        // only the track is set. For example, during a break the artist is empty and the text
        // becomes "Commercial Break". Otherwise the On Air text remains.
        if(playing) {
            if(!artistName.isEmpty() && !trackName.isEmpty()) {
                tickerText = artistName + " - " + trackName;
                trackArtist = artistName + " - " + trackName;
            } else if(!trackName.isEmpty()) {
                tickerText = trackName;
                trackArtist = trackName;
            }
            // In this mode the content text becomes the recent station's tagline, while the ticker
            // keeps the track text.
            if(Utility.isRadiopup()){
                Station currentStation = StationManager.getRecentStation();
                if(currentStation != null){
                    trackArtist = currentStation.getStationTagline();
                }
            }
            // The button sends a stop while playing and a play while paused, so one notification
            // action toggles playback.
            toggleIntent.setAction(BROADCAST_PLAYER_STOP);
        } else {
            toggleIntent.setAction(BROADCAST_PLAYER_PLAY);
            tickerText = "";
            trackArtist = "";
        }
        PendingIntent togglePendingIntent;
        // On Android 12 and later a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is passed there; older versions use no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            togglePendingIntent = PendingIntent.getBroadcast(StreamService.this, 0, toggleIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            togglePendingIntent = PendingIntent.getBroadcast(StreamService.this, 0, toggleIntent, 0);
        }

        // The compact view shows action index 0, which is the single play or pause action added
        // below. The session token ties the notification to the media session.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.stream_notification_channel_id))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setTicker(tickerText)
                .setContentText(trackArtist)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(contentIntent)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0)
                        .setMediaSession(mSession.getSessionToken()))
                .setShowWhen(false);
        if(playing) {
            // Large icon precedence: downloaded album art first, then the bundled notification
            // logo.
            if(albumBitmap != null){
                notificationBuilder.setLargeIcon(albumBitmap);
            } else if(defaultBitmap != null) {
                notificationBuilder.setLargeIcon(defaultBitmap);
            }

            notificationBuilder.addAction(R.drawable.notification_pause, "", togglePendingIntent);
            // Only the playing form is marked ongoing, so the paused notification can be
            // dismissed.
            notificationBuilder.setOngoing(true);
            try{
                // From Android 10 the media playback service type is passed. Any exception from
                // startForeground is logged and ignored, so a failed post does not abort the
                // caller.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(NOTIFICATION_ID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } else {
                    startForeground(NOTIFICATION_ID, notificationBuilder.build());
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        } else{
            // The paused form uses the default logo and the play action, but it is still posted
            // through startForeground; releasePlayer follows its call with stopForeground(false).
            if(defaultBitmap != null) {
                notificationBuilder.setLargeIcon(defaultBitmap);
            }
            notificationBuilder.addAction(R.drawable.notification_play, "", togglePendingIntent);
            try{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(NOTIFICATION_ID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } else {
                    startForeground(NOTIFICATION_ID, notificationBuilder.build());
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // Syncs the session with the current static names and the art, even when the notification
        // shows other text.
        updateMediaMetaData(trackName, artistName, albumBitmap);
    }

    /**
     * Art falls back to the station image when none is given. In the branded mode the artist is
     * the stream artist or the app name, and the title is the track or the stored host name. In
     * the other mode the artist is the station tagline, and the title is "artist - track" or a
     * fixed label.
     */
    private void updateMediaMetaData(String trackName, String artistName, Bitmap albumArt) {
        Bitmap mediaMetaBitmap;
        if(albumArt == null){
            mediaMetaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.station_image);
        } else {
            mediaMetaBitmap = albumArt;
        }
        String songTitle = "";
        String artist = "";

        if(!Utility.isRadiopup()){
            if(!artistName.isEmpty()){
                artist = artistName;
            } else {
                artist = getString(R.string.app_name);
            }
            if(!trackName.isEmpty()){
                songTitle = trackName;
            } else {
                Realm realm = Realm.getDefaultInstance();
                RealmResults<OnAir> onAir = realm.where(OnAir.class).findAll();
                if(onAir != null && onAir.size() > 0){
                    songTitle = onAir.first().getName();
                }
                realm.close();
            }
        } else {
            Station currentStation = StationManager.getRecentStation();
            if(currentStation != null && currentStation.isValid()){
                artist = currentStation.getStationTagline();
            } else {
                artist = artistName;
            }
            if(!artistName.isEmpty() && !trackName.isEmpty()){
                songTitle = artistName + " - " + trackName;
            } else {
                songTitle = "radioPup";
            }
            // With no art, it loads the station logo and calls itself again with the result. That
            // second call has non-null art, so it does not start another load. The names passed
            // are the ones captured at the first call.
            if(albumArt == null){
                if(currentStation != null && currentStation.isValid()) {
                    ImageLoader.getInstance().loadImage(currentStation.getStationLogo(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            updateMediaMetaData(trackName, artistName, loadedImage);
                        }
                    });
                }
            }
        }

        // Sets the metadata right away with the fallback art; when the logo load finishes, the
        // callback above replaces it.
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putText(MediaMetadataCompat.METADATA_KEY_TITLE, songTitle);
        builder.putText(MediaMetadataCompat.METADATA_KEY_ARTIST, artist);
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, mediaMetaBitmap);
        mSession.setMetadata(builder.build());
    }


    /**
     * Scans every entry in order, so a later frame overrides an earlier one. For example, a PRIV
     * frame flagging a break replaces a TIT2 title seen before it. Text frames are HTML-unescaped.
     */
    @Override
    public void onMetadata(Metadata metadata) {
        String newSongName = "";
        String newArtistName = "";
        String newCompanionAdURL = "";
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry metaDataEntry = metadata.get(i);
            if (metaDataEntry instanceof TextInformationFrame) {
                TextInformationFrame textInformationFrame = (TextInformationFrame) metaDataEntry;
                if(textInformationFrame.id.equals(ARTIST_META_KEY)){
                    newArtistName = Html.fromHtml(textInformationFrame.value).toString();
                }
                if(textInformationFrame.id.equals(SONG_TITLE_META_KEY)){
                    newSongName = Html.fromHtml(textInformationFrame.value).toString();
                }
            } else if (metaDataEntry instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) metaDataEntry;
                try {
                    // PRIV payloads are parsed as UTF-8 JSON. A payload that is not JSON is logged
                    // and skipped, leaving the names gathered so far unchanged.
                    String decodedData = new String(privFrame.privateData, "UTF-8");
                    JSONObject metaObject = new JSONObject(decodedData);
                    if(metaObject.has("in_break") && metaObject.getBoolean("in_break")){
                        newSongName = breakLabel();
                        if(metaObject.has("companion_url")){
                            newCompanionAdURL = metaObject.getString("companion_url");
                            System.out.println("COMPANION AD URL: "+newCompanionAdURL);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }
        }
        // Repeated frames for the same title and companion URL end here without any broadcast or
        // notification. A change in artist alone does not count as a change.
        if(newSongName.equals(trackName) && newCompanionAdURL.equals(companionAdURL)){
            return;
        }
        artistName = newArtistName;
        trackName = newSongName;
        companionAdURL = newCompanionAdURL;
        // Drops the old art so the default icon shows until the lookup for the new track returns.
        albumBitmap = null;
        System.out.println("ARTIST: "+artistName);
        System.out.println("SONG: "+trackName);
        Intent artistSongIntent = new Intent(BROADCAST_PLAYER_META);
        artistSongIntent.putExtra("trackName", trackName);
        artistSongIntent.putExtra("artistName", artistName);
        artistSongIntent.setPackage(getPackageName());
        sendBroadcast(artistSongIntent);
        // Art lookup needs both names. A break label comes with an empty artist, so no lookup runs
        // during breaks.
        if(!trackName.isEmpty() && !artistName.isEmpty()) {
            downloadAlbumArtURL(artistName, trackName, StreamService.this);
        }
        sendNotification(true);
        // Each accepted metadata change logs one session-extension analytics event, tagged by
        // whether the app is in the background.
        if(BrandedApplication.getContext().isInBackground()){
            Analytics.getInstance(this).trackFirebaseExtendSessionEvent("background", "radio", this);
        } else {
            Analytics.getInstance(this).trackFirebaseExtendSessionEvent("foreground", "radio", this);
        }
    }

    /**
     * Broadcasts the raw ExoPlayer state int in the "state" extra. Buffering and ready are then
     * reported to the session as playing, and ended and idle as not playing.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Intent intent = new Intent(BROADCAST_PLAYER_STATE);
        intent.putExtra("state", playbackState);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        switch (playbackState)
        {
            case ExoPlayer.STATE_BUFFERING:
                System.out.println("PLAYER BUFFERING");
                toggleMediaPlaybackState(true);
                break;
            case ExoPlayer.STATE_ENDED:
                System.out.println("PLAYER ENDED");
                toggleMediaPlaybackState(false);
                break;
            case ExoPlayer.STATE_IDLE:
                System.out.println("PLAYER IDLE");
                toggleMediaPlaybackState(false);
                break;
            case ExoPlayer.STATE_READY:
                System.out.println("PLAYER READY");
                toggleMediaPlaybackState(true);
                break;
            default:
                break;
        }
    }

    /**
     * Errors are only logged; no retry or cleanup happens here.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        System.out.println("PLAYER ERROR: "+error);
    }

    /**
     * Focus loss stops the stream outside car mode and lowers it to 5% volume in car mode. Duck
     * lowers it in every mode. Gain restarts a stopped stream outside car mode and restores full
     * volume whenever a player exists.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                System.out.println("AUDIO FOCUS GAIN");
                // resume playback
                if(audioInterrupted && !Utility.isCarUiMode(this)){
                    audioInterrupted = false;
                    // A player exists after a duck or a car-mode loss but not after a stop, so
                    // only a released player triggers a fresh play request.
                    if (BrandedApplication.getContext().getmPlayer() == null) {
                        try{
                            Intent intent = new Intent(StreamService.this, StreamService.class);
                            intent.setAction(ACTION_PLAYER_PLAY);
                            ContextCompat.startForegroundService(StreamService.this, intent);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                if(BrandedApplication.getContext().getmPlayer() != null){
                    System.out.println("ANDROID AUTO SHOULD RAISE VOLUME");
                    BrandedApplication.getContext().getmPlayer().setVolume(1f);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                System.out.println("AUDIO FOCUS LOSS");
                // Lost focus: stop playback, or only lower the volume in car mode
                if (BrandedApplication.getContext().isPlaying() && !BrandedApplication.getContext().isPodcastPlaying()){
                    audioInterrupted = true;
                    // The stop goes through a service intent, so it runs stop via onStartCommand
                    // like any other stop request.
                    if(!Utility.isCarUiMode(this)){
                        try{
                            Intent intent = new Intent(StreamService.this, StreamService.class);
                            intent.setAction(ACTION_PLAYER_STOP);
                            ContextCompat.startForegroundService(StreamService.this, intent);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        System.out.println("ANDROID AUTO SHOULD LOWER VOLUME");
                        BrandedApplication.getContext().getmPlayer().setVolume(0.05f);
                    }
                }

                break;

            // Duck keeps the player running at 0.05 volume; the following GAIN takes the path that
            // restores volume 1f because the player still exists.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing at an attenuated level
                if(BrandedApplication.getContext().isPlaying() && !BrandedApplication.getContext().isPodcastPlaying()) {
                    System.out.println("AUDIO FOCUS LOSS DUCK");
                    System.out.println("ANDROID AUTO SHOULD LOWER VOLUME");
                    audioInterrupted = true;
                    BrandedApplication.getContext().getmPlayer().setVolume(0.05f); //quiet
                }
                break;
        }
    }

    /**
     * Marks a lookup that found no art; the album receiver ignores intents carrying this extra.
     */
    private static void albumArtFailed(Intent albumIntent) {
        albumIntent.putExtra("failed", true);
    }

    //download album art from the wo now-playing widget
    public static void downloadAlbumArtURL(String artistName, String trackName, final Context context) {
        // Static so any Context can start a lookup. The current time in milliseconds is appended
        // as the query string, which makes each request URL distinct.
        long currentTime = new Date().getTime();
        String baseURL = Utility.buildBaseUrl(context);
        if(Utility.isRadiopup()){
            baseURL = StationManager.getStationUrl();
        }
        String url = baseURL + nowPlayingEndpoint + "?" + currentTime;
        BrandedJsonObjectRequest jsonObjReq = new BrandedJsonObjectRequest(context, Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try{
                            Intent albumIntent = new Intent(BROADCAST_PLAYER_ALBUM);
                            // Walks widgets, then now-playing, then dataDetails, then wo, then
                            // track. A missing inner key sends the broadcast with no extras, which
                            // the receiver ignores as well.
                            if(response.has("widgets")){
                                JSONObject widgetJSONObject = response.getJSONObject("widgets");
                                if(widgetJSONObject.has("now-playing")){
                                    JSONObject nowPlayingJSONObject = widgetJSONObject.getJSONObject("now-playing");
                                    if(nowPlayingJSONObject.has("dataDetails")){
                                        JSONObject dataDetailsJSONObject = nowPlayingJSONObject.getJSONObject("dataDetails");
                                        if(dataDetailsJSONObject.has("wo")){
                                            JSONObject woJSONObject = dataDetailsJSONObject.getJSONObject("wo");
                                            if(woJSONObject.has("track")){
                                                JSONArray tracksJSONArray = woJSONObject.getJSONArray("track");
                                                boolean found = false;
                                                String artUrl = "";
                                                for(int i = 0; i < tracksJSONArray.length(); i++){
                                                    JSONObject trackObject = tracksJSONArray.getJSONObject(i);
                                                    // Track entries lacking a song, an artist or an art
                                                    // object are skipped.
                                                    if(trackObject.has("song") && trackObject.has("artist") && trackObject.has("art")) {
                                                        String song = trackObject.getString("song");
                                                        String artist = trackObject.getString("artist");
                                                        JSONObject artJSONObject = trackObject.getJSONObject("art");
                                                        // Matching is trimmed, case-insensitive containment,
                                                        // and the first match wins. For example, stream
                                                        // artist "Artist feat. Guest" matches list artist
                                                        // "Artist", and title "Song (Live)" matches "Song".
                                                        if (artistName.toLowerCase().trim().contains(artist.toLowerCase().trim()) && trackName.toLowerCase().trim().contains(song.toLowerCase().trim())) {
                                                            found = true;
                                                            if(artJSONObject.has("medium")){
                                                                artUrl = artJSONObject.getString("medium");
                                                            }
                                                            break;
                                                        }
                                                    }

                                                }
                                                // A match without a "medium" image leaves artUrl
                                                // empty, so it is treated the same as no match.
                                                if(found && !artUrl.isEmpty()){
                                                    // Requests a larger rendition by swapping the size
                                                    // token, for example ".../100x100/..." becomes
                                                    // ".../360x360/...".
                                                    artUrl = artUrl.replace("100x100", "360x360");
                                                    albumIntent.putExtra("artworkURL", artUrl);
                                                } else {
                                                    albumArtFailed(albumIntent);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                albumArtFailed(albumIntent);
                            }
                            // Sent only to this package, matching the non-exported album receiver.
                            if(context != null){
                                albumIntent.setPackage(context.getPackageName());
                                context.sendBroadcast(albumIntent);
                            }
                        } catch (JSONException e) { e.printStackTrace(); }
                    }
                }, new Response.ErrorListener() {
            // Network failures send no broadcast, so the current art stays as it is.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        if (context != null) {
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
        }
    }

    //download current OnAir info
    protected void downloadOnAirInfo() {
        String url = Utility.buildBaseUrl(StreamService.this)+Slide.homepageEndpoint;
        BrandedJsonObjectRequest jsonObjReq = new BrandedJsonObjectRequest(getApplicationContext(), Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Realm realm = Realm.getDefaultInstance();
                        if(realm != null){
                            try {
                                if (response.has("requiredSections")) {
                                    JSONObject sectionsObject = response.getJSONObject("requiredSections");
                                    if (sectionsObject.has("widget_onair")) {
                                        JSONObject onAirObject = sectionsObject.getJSONObject("widget_onair");
                                        if (onAirObject.has("articles") && onAirObject.getJSONArray("articles").length() > 0) {
                                            JSONArray articlesArray = onAirObject.getJSONArray("articles");
                                            realm.beginTransaction();
                                            // Deletes in its own transaction before creating the
                                            // new row, so the single remaining row is what first()
                                            // returns in sendNotification and updateMediaMetaData.
                                            realm.where(OnAir.class).findAll().deleteAllFromRealm();
                                            realm.commitTransaction();
                                            realm.beginTransaction();

                                            JSONObject articleObject = articlesArray.getJSONObject(0);
                                            OnAir onAir = realm.createObject(OnAir.class);

                                            if(articleObject.has("title")){
                                                onAir.setName(Html.fromHtml(articleObject.getString("title")).toString());
                                            }
                                            if(articleObject.has("on_air")){
                                                JSONObject onAirObj = articleObject.getJSONObject("on_air");
                                                if(onAirObj.has("phone")){
                                                    onAir.setPhone(onAirObj.getString("phone"));
                                                }
                                            }

                                            realm.commitTransaction();
                                            System.out.println(realm.where(OnAir.class).findAll());

                                            // Reposts the playing notification so the new host
                                            // name appears in its On Air text.
                                            sendNotification(true);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            realm.close();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
                System.out.println(error);
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjReq);
    }

    /**
     * Stops playback directly when the headphones are unplugged and the app reports playing.
     * Exceptions from stop are logged rather than propagated out of the receiver.
     */
    private class NoisyAudioStreamReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if(BrandedApplication.getContext().isPlaying()){
                    try{
                        stop();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The ad-free label applies only when the API-key string resource is non-empty, ads are
     * hidden, and ad_free_with_stream is set. Otherwise the label is "Commercial Break".
     */
    private String breakLabel(){
        if(!getString(R.string.revenuecat_api_key).isEmpty() && BrandedApplication.getContext().isAdsHidden() && getResources().getBoolean(R.bool.ad_free_with_stream)){
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmResults<Setting> settingsResults = realm.where(Setting.class).equalTo("settingName", "adFreeFillLabel").findAll();
                // Exactly one stored "adFreeFillLabel" setting supplies the label; zero or several
                // rows fall back to "Ad-free content". The finally block closes the realm on both
                // returns.
                if(settingsResults.size() == 1){
                    Setting setting = settingsResults.first();
                    return setting.getSettingValue();
                }
                return adFreeBreakString;
            } finally {
                realm.close();
            }
        }
        return commercialBreakString;
    }

    /**
     * In branded mode this returns the HTML-unescaped artist in upper case; in the other mode it
     * returns the recent station's tagline, or "" when there is none.
     */
    public static String getFormattedArtist(){
        String finalArtistName = "";
        if(!Utility.isRadiopup()) {
            finalArtistName = Html.fromHtml(artistName).toString().toUpperCase();
        } else {
            Station currentStation = StationManager.getRecentStation();
            if (currentStation != null) {
                finalArtistName = currentStation.getStationTagline();
            }
        }
        return finalArtistName;
    }

    /**
     * The other mode joins the raw fields without escaping or empty checks, so with both fields
     * empty it returns " - ".
     */
    public static String getFormattedTrack(){
        String finalTrackName = "";
        if(!Utility.isRadiopup()) {
            finalTrackName = Html.fromHtml(trackName).toString();
        } else {
            finalTrackName = artistName+" - "+trackName;
        }
        return finalTrackName;
    }

    /**
     * Releases the player and session, removes the notification with stopForeground(true), and
     * unregisters the album receiver from onCreate. The noisy receiver is unregistered only while
     * the app reports playing.
     */
    public void onDestroy() {
        System.out.println("SERVICE STOPPED");
        if(BrandedApplication.getContext().isPlaying() && noisyAudioStreamReceiver != null){
            try {
                unregisterReceiver(noisyAudioStreamReceiver);
            } catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
        if (BrandedApplication.getContext().getmPlayer() != null) {
            BrandedApplication.getContext().getmPlayer().release();
            BrandedApplication.getContext().setmPlayer(null);
        }
        stopForeground(true);
        if(mSession != null){
            mSession.release();
        }
        if(playerAlbumReceiver != null){
            unregisterReceiver(playerAlbumReceiver);
        }
    }
}

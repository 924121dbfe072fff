/*
 * Plays a pre-roll video from the intent's "url" extra and then hands off to the live stream.
 * onCreate stops any playing stream or podcast service, shows a spinner and starts a one-second
 * timeout tick. Whichever comes first decides the path: the video being prepared, or the fifth
 * tick. Once the video is prepared, a background thread refreshes the seconds-remaining label
 * every 500 ms while running is true. On completion or timeout the activity marks the pre-roll as
 * shown and calls close(), which may start StreamService before finishing; the back key finishes
 * without either step.
 */
package com.quarotor.branded.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.quarotor.branded.BrandedApplication;
import com.quarotor.branded.R;
import com.quarotor.branded.helper.Analytics;
import com.quarotor.branded.helper.Utility;
import com.quarotor.branded.model.StreamingPlayer;
import com.quarotor.branded.model.VolleySingleton;
import com.quarotor.branded.service.PodcastService;
import com.quarotor.branded.service.StreamService;

import io.realm.Realm;
import io.realm.RealmResults;

public class PreRollVideoActivity extends Activity {
    /**
     * Set only by onBackPressed and never reset in this class; being static, its value outlives
     * this activity instance.
     */
    public static boolean backPressed = false;

    private VideoView videoView;

    /**
     * Filled from the intent extras; confirmationURL and impression can end up null when an extra
     * is absent, which the completion listener checks before using them.
     */
    private String url = "";
    private String confirmationURL = "";
    private String impression = "";

    private Dialog progress_spinner;

    /**
     * True from onPrepared until completion or onDestroy; the countdown thread keeps looping only
     * while it holds.
     */
    private boolean running = false;

    /**
     * Counted down once per second by timeoutRunnable: the first tick at 1 s brings it to 4, and
     * the fifth tick, 5 s after onCreate posts it, reaches 0 and closes the activity.
     */
    private int timeoutRemaining = 5;
    private Handler timeoutHandler = new Handler();

    private TextView timeTextView;

    // Gives up on the pre-roll and starts the stream if the video is not prepared in time
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            timeoutRemaining -= 1;

            // Only the zero case closes; every other tick re-posts itself, so at most one tick is
            // queued at a time.
            if (timeoutRemaining == 0) {
                progress_spinner.dismiss();
                timeoutHandler.removeCallbacks(timeoutRunnable);
                running = false;

                // A timeout counts as the pre-roll having been shown, the same as normal
                // completion.
                BrandedApplication.getContext().setPreRollVideoShown(true);

                close();
            } else {
                timeoutHandler.postDelayed(this, 1000);
            }

        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pre_roll_video);

        timeTextView = findViewById(R.id.timeTextView);
        videoView = findViewById(R.id.videoView);

        progress_spinner = Utility.LoadingSpinner(this);
        progress_spinner.show();

        // Live playback is stopped before the video starts so the two do not play at once; the
        // podcast service is stopped only when both the playing and podcast-playing flags are set.
        if (BrandedApplication.getContext().isPlaying()) {
            Intent sIntent = new Intent(this, StreamService.class);
            sIntent.setAction(StreamService.ACTION_PLAYER_STOP);
            ContextCompat.startForegroundService(this, sIntent);
        }

        if (BrandedApplication.getContext().isPlaying() && BrandedApplication.getContext().isPodcastPlaying()) {
            Intent sIntent = new Intent(this, PodcastService.class);
            sIntent.setAction(StreamService.ACTION_PLAYER_STOP);
            ContextCompat.startForegroundService(this, sIntent);
        }

        // The timeout is armed before the extras are read. With no extras no video is set and
        // nothing is ever prepared, so the timeout alone closes the activity after 5 s.
        timeoutHandler.postDelayed(timeoutRunnable, 1000);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            confirmationURL = bundle.getString("confirmationURL");
            impression = bundle.getString("impression");

            Uri videoUri = Uri.parse(url);
            videoView.setVideoURI(videoUri);
            videoView.start();

            // Cancelling the pending tick here is what keeps the timeout from closing the activity
            // once the video is ready.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (timeoutHandler != null && timeoutRunnable != null) {
                        timeoutHandler.removeCallbacks(timeoutRunnable);
                    }

                    progress_spinner.dismiss();
                    running = true;

                    // Duration in milliseconds, read once; the label always counts down against
                    // this value.
                    final int duration = videoView.getDuration();

                    // The loop sleeps off the main thread and posts each label update to the view,
                    // since views must be changed on the main thread. Example: duration 30000 and
                    // position 12400 leave 17600 ms, shown as 17 by integer division. The loop
                    // ends when running clears or the position reaches the duration, and the outer
                    // catch ends the thread quietly on any exception.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                do {
                                    timeTextView.post(new Runnable() {
                                        public void run() {
                                            int millis = duration - videoView.getCurrentPosition();
                                            int seconds = millis / 1000;
                                            timeTextView.setText("STREAM STARTING IN: " + seconds);
                                        }
                                    });

                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } while (running && videoView.getCurrentPosition() < duration);
                            } catch (Exception ex) {

                            }
                        }
                    }).start();
                }
            });

            // Each tracking URL gets a GET through the shared Volley queue only when it is
            // non-null and non-empty, and its responses and errors are ignored. Clearing running
            // afterwards stops the countdown thread after its current sleep.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (confirmationURL != null && !confirmationURL.isEmpty()) {
                        System.out.println(confirmationURL);

                        StringRequest request = new StringRequest(Request.Method.GET, confirmationURL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });

                        VolleySingleton.getInstance(PreRollVideoActivity.this).addToRequestQueue(request);
                    }

                    if (impression != null && !impression.isEmpty()) {
                        System.out.println(impression);

                        StringRequest request = new StringRequest(Request.Method.GET, impression, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });

                        VolleySingleton.getInstance(PreRollVideoActivity.this).addToRequestQueue(request);
                    }

                    running = false;

                    BrandedApplication.getContext().setPreRollVideoShown(true);

                    close();
                }
            });
        }

        // Pads the root content by the system bar insets so the video and label are not drawn
        // beneath the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
            return insets;
        });
    }

    /**
     * Starts live playback only when there is no cast session, nothing is already playing, and
     * either a stored StreamingPlayer row or an external stream URL exists; the activity finishes
     * in every case.
     */
    private void close() {
        SessionManager manager = null;
        // Any exception from the cast framework leaves manager null, which is treated the same as
        // having no cast session.
        try {
            manager = CastContext.getSharedInstance(PreRollVideoActivity.this).getSessionManager();
        } catch (Exception ex) {
            System.out.println(ex);
        }

        if ((manager == null || manager.getCurrentCastSession() == null) && !BrandedApplication.getContext().isPlaying()) {
            // The Realm instance is opened only for this count and is closed before the activity
            // finishes.
            Realm realm = Realm.getDefaultInstance();

            RealmResults<StreamingPlayer> results = realm.where(StreamingPlayer.class).findAll();

            if ((results != null && results.size() > 0) || (BrandedApplication.getContext().getExternalStreamURL() != null && !BrandedApplication.getContext().getExternalStreamURL().isEmpty())) {
                Intent sIntent = new Intent(PreRollVideoActivity.this, StreamService.class);
                sIntent.setAction(StreamService.ACTION_PLAYER_PLAY);
                ContextCompat.startForegroundService(PreRollVideoActivity.this, sIntent);

                Analytics.getInstance(this).trackFirebaseStreamingPlayerEvent("play", "listen live", PreRollVideoActivity.this);

            }

            realm.close();
        }

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back key event, not on repeats from holding the key, so
        // onBackPressed runs once per press.
        if (Integer.parseInt(Build.VERSION.SDK) > 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Unlike close(), this neither marks the pre-roll as shown nor starts the stream.
        backPressed = true;
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clearing running ends the countdown thread, and removing the tick keeps a pending
        // timeout from calling close() after the activity is gone.
        running = false;

        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }

        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        super.onDestroy();
        System.gc();
    }
}

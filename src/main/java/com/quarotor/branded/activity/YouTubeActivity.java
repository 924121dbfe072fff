/*
 * Plays one YouTube video, named by the "videoId" extra, in a player view registered as a
 * lifecycle observer so it follows the activity's lifecycle. The video is loaded from 0 seconds
 * once the player reports ready; without the extra the player stays empty.
 */
package com.quarotor.branded.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.quarotor.branded.R;

public class YouTubeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);

        getLifecycle().addObserver(youTubePlayerView);

        Bundle bundle = getIntent().getExtras();
        // The listener is attached only when the extra exists, so the empty default passed to
        // getString is used only if that key maps to null.
        if (bundle != null && bundle.containsKey("videoId")) {
            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    youTubePlayer.loadVideo(bundle.getString("videoId", ""), 0);
                }
            });
        }

        // Pads the content by the system bar insets so the player is not drawn beneath the status
        // or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
            return insets;
        });
    }
}

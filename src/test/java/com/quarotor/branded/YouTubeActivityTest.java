/*
 * Opens MainActivity, waits for three slides, clicks the play button on the third slide and passes
 * the started intent to AppRun.start to open YouTubeActivity. The player is then driven by hand:
 * every registered network callback receives the active network, and the bridge's ready methods
 * are called directly on the WebView's JavaScript interface. The test checks the last javascript
 * URL the page loaded. findWebView searches the player view tree depth-first for that WebView.
 */
package com.quarotor.branded;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.activity.YouTubeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A featured slide's play button opens the YouTube player with the slide's video. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.mapHosts();
    }

    @Test
    public void aSlidesPlayButtonOpensThePlayerWithItsVideo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager slides = main.findViewById(R.id.slidesViewPager);
        AppRun.waitFor("slides", () -> slides.getAdapter().getCount() == 3);
        // Index 2 is the third slide; idling lets the pager create its fragment and view.
        slides.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // For an existing page, instantiateItem returns the fragment already attached at that
        // position.
        Fragment slide = (Fragment) slides.getAdapter().instantiateItem(slides, 2);
        slide.getView().findViewById(R.id.playVideoButton).performClick();

        // Reading the started intent takes it off the shadow's queue.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(YouTubeActivity.class.getName(), intent.getComponent().getClassName());
        YouTubeActivity player = AppRun.start(intent);

        // The device has a network, and the player's page (the IFrame API) says it is ready: the player loads the video.
        ConnectivityManager connectivity = player.getSystemService(ConnectivityManager.class);
        // Every callback registered with the shadow connectivity manager gets the active network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = findWebView(player.findViewById(R.id.youtube_player_view));
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        // API-ready is sent before player-ready, and only then does the player issue loadVideo.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        // The video id is the third slide's, and it starts at 0.0 seconds.
        assertEquals("javascript:loadVideo('aftermovie1',0.0)", shadowOf(page).getLastLoadedUrl());
    }

    private static WebView findWebView(View view) {
        // Returns the first WebView in depth-first child order, or null when the tree has none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

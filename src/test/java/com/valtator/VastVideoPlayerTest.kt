/*
 * Runs VastExoPlayerVideoPlayer on a TextureView in a Robolectric activity and records what it
 * reports. player() builds it with a provider that logs cached URLs and a callback that logs
 * events. It then loads the ad, waits for loaded, and only then sets playWhenReady and calls
 * prepareToPlay. The two tests pass bandwidths that are expected to pick different media files,
 * one the server has and one it lacks.
 */
package com.valtator

import android.app.Activity
import android.content.Context
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer
import com.valtator.render.VastDocument
import com.valtator.render.VastError
import com.valtator.render.VastExoPlayerVideoPlayer
import com.valtator.render.VideoAdPlayerCallback
import com.valtator.render.VideoAdRenderer
import com.valtator.render.parseVast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class VastVideoPlayerTest {
    /**
     * These lists are shared by the provider and callback of player(). JUnit makes a new instance
     * for each test, so each test starts with them empty.
     */
    private val events = mutableListOf<String>()
    private val cached = mutableListOf<String>()

    @Before
    fun start() = startSdk()

    private fun player(bandwidth: Int): VastExoPlayerVideoPlayer {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val textureView = TextureView(activity)
        activity.setContentView(textureView)
        val document = parseVast(URL("https://ads.valtator.example/vast.xml").readText())
        val provider = object : VideoAdRenderer.PlayerProvider {
            override fun cacheVideo(url: String) { cached += url }
            // Each acquire gives a new ExoPlayer, and offerPlayer releases the player handed back.
            override fun acquirePlayer(context: Context): ExoPlayer = ExoPlayer.Builder(context).build()
            override fun offerPlayer(player: ExoPlayer) = player.release()
        }
        val callback = object : VideoAdPlayerCallback {
            override fun onLoaded(mediaInfo: VastDocument) { events += "loaded" }
            override fun onPlay(mediaInfo: VastDocument) { events += "play" }
            override fun onProgressUpdate(position: Long, duration: Long) { events += "progress" }
            override fun onEnded(mediaInfo: VastDocument) { events += "ended" }
            override fun onError(mediaInfo: VastDocument, error: VastError) { events += "error $error" }
        }
        return VastExoPlayerVideoPlayer("auction-1", textureView, provider, document, bandwidth, mutableListOf(callback)).apply {
            loadAd(document)
            // Blocks until the callback has recorded loaded, so playback is set up only on a
            // loaded ad.
            waitFor { "loaded" in events }
            playWhenReady = true
            prepareToPlay(document)
        }
    }

    @Test
    fun playsTheMediaFileForTheBandwidthToItsEnd() {
        player(bandwidth = 300)
        waitFor { events.any { it == "ended" || it.startsWith("error") } }
        // Bandwidth 300 is expected to cache only spot.mp4, which the server has, so playback runs
        // to ended.
        assertEquals(listOf("https://ads.valtator.example/media/spot.mp4"), cached)
        assertEquals(listOf("loaded", "play", "progress"), events.take(3))
        assertEquals("ended", events.last())
        assertTrue(StubServer.requests("ads.valtator.example/media/spot.mp4").isNotEmpty())
    }

    @Test
    fun reportsAMediaFileTheServerDoesNotHave() {
        player(bandwidth = 900)
        waitFor { events.any { it.startsWith("error") } }
        // Bandwidth 900 picks spot-360.mp4 instead. The server lacks that file, so the last event
        // is the mediaFileNotFound error.
        assertEquals(listOf("https://ads.valtator.example/media/spot-360.mp4"), cached)
        assertEquals("error mediaFileNotFound", events.last())
    }
}

/*
 * Plays a VAST video ad on a TextureView through an ExoPlayer borrowed from a provider, and
 * reports load, playback, progress, volume and error events to every registered callback. The
 * media files of the document's inline creatives are flattened, ordered by sortFor(bandwidth), and
 * only the first one is used. Calls are expected in order: loadAd caches the file, prepareToPlay
 * acquires a player and binds it to the view, and makePlayerAvailable or release hands the player
 * back. This class listens to its own player, and a 200 ms polling job on the main scope pushes
 * position and duration while playing.
 */
package com.valtator.render

import android.graphics.Matrix
import android.util.Log
import android.view.TextureView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.valtator.internal.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

public class VastExoPlayerVideoPlayer(
    public val auctionId: String,
    public val textureView: TextureView,
    public val provider: VideoAdRenderer.PlayerProvider,
    public val mediaInfo: VastDocument,
    public val bandwidth: Int,
    public val callbacks: MutableList<VideoAdPlayerCallback> = mutableListOf(),
) : Player.Listener, VideoAdPlayer {
    public var assetUrl: String? = null
    public var isLoading: Boolean = false
    public var isStarted: Boolean = false
    public var updateJob: Job? = null
    public var loadJob: Job? = null
    public val scope: CoroutineScope = MainScope()
    public var exoPlayer: ExoPlayer? = null
    /**
     * Creatives with null or empty media are dropped first. The list is empty when the document
     * has no ad, no inline ad or no creatives.
     */
    public val mediaList: List<VastDocument.MediaFile> by lazy {
        mediaInfo.ad?.inlineAd
            ?.creatives
            ?.creatives
            ?.filter { !it.media.isNullOrEmpty() }
            .orEmpty()
            .flatMap { creative -> creative.media.orEmpty() }
            .sortFor(bandwidth)
    }
    /**
     * The URI is null when mediaList is empty. prepareToPlay compares this item with the player's
     * current one.
     */
    public val mediaItem: MediaItem by lazy {
        MediaItem
            .Builder()
            .setUri(mediaList.firstOrNull()?.value)
            .setMediaId(auctionId)
            .build()
    }

    /**
     * Kept on a 0–100 scale while the player takes 0–1, so 50 becomes 0.5. The value is stored
     * even with no player, so prepareToPlay can apply it later.
     */
    override var volume: Int = 0
        set(volume) {
            field = volume
            exoPlayer?.volume = field / 100f
        }
    public val scaleMatrix: Matrix = Matrix()
    public var position: Long = 0L
    /**
     * Stays TIME_UNSET until syncPositionIfPlayerAvailable sees a known player duration.
     */
    public var duration: Long = C.TIME_UNSET
    override var playWhenReady: Boolean = false
        set(value) {
            field = value
            exoPlayer?.playWhenReady = value
        }

    public val videoPosition: Long get() = exoPlayer?.currentPosition ?: 0

    /**
     * The media comes from mediaList. The argument is only passed to the error callback.
     */
    override fun loadAd(vastDocument: VastDocument) {
        mediaList.firstOrNull()?.value?.let { adUrl ->
            Logger.log(Log.VERBOSE, "loading vast $adUrl")
            assetUrl = adUrl
            isLoading = true
            loadJob = scope.launch(Dispatchers.IO) {
                provider.cacheVideo(adUrl)
                // isLoading may already be false if STATE_READY reported onLoaded first, so this
                // check keeps onLoaded from firing twice.
                if (isActive && isLoading) {
                    scope.launch(Dispatchers.Main) {
                        callbacks.forEach { it.onLoaded(mediaInfo) }
                        isLoading = false
                    }
                }
            }
            // Reapplies the fit transform with the last known video size whenever the view's
            // layout changes.
            textureView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                creativeSize?.let(::onVideoSizeChanged)
            }
        } ?: run {
            Logger.log(Log.WARN, "trying to play video with no valid url")
            callbacks.forEach { it.onError(vastDocument, VastError.mediaFileCantBePlayed) }
        }
    }

    override fun prepareToPlay(vastDocument: VastDocument) {
        // Cancelling the cache job leaves isLoading true, so the player's STATE_READY reports
        // onLoaded instead.
        if (isLoading) {
            loadJob?.cancel()
        }
        textureView.visibility = android.view.View.VISIBLE

        exoPlayer = provider.acquirePlayer(textureView.context).apply {
            addListener(this@VastExoPlayerVideoPlayer)
            volume = this@VastExoPlayerVideoPlayer.volume / 100f

            // A pooled player that already holds this item is left as it is, so its surface,
            // position and prepared state are kept.
            if (currentMediaItem != mediaItem) {
                setVideoTextureView(textureView)
                setMediaItem(mediaItem)
                repeatMode = Player.REPEAT_MODE_OFF

                // Resumes from the last position synced while playing.
                if (position > 0) seekTo(position)
                playWhenReady = this@VastExoPlayerVideoPlayer.playWhenReady
                prepare()
            }
        }
    }

    /**
     * The block runs while this class is still the listener. The player is then detached and
     * offered back to the provider.
     */
    public fun ExoPlayer.makeAvailable(block: ExoPlayer.() -> Unit) {
        block()
        removeListener(this@VastExoPlayerVideoPlayer)
        exoPlayer = null
        provider.offerPlayer(this)
    }

    override fun makePlayerAvailable() {
        exoPlayer?.makeAvailable { playWhenReady = false }
    }

    /**
     * Cancelling the scope stops the polling loop, any pending onLoaded and later volume events.
     */
    override fun release() {
        textureView.visibility = android.view.View.GONE
        exoPlayer?.makeAvailable { clearVideoSurface() }
        scope.cancel()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // The first play syncs position before onPlay. Every later play is reported as
            // onResume.
            if (isStarted) {
                callbacks.forEach { it.onResume(mediaInfo) }
            } else {
                syncPositionIfPlayerAvailable()
                callbacks.forEach { it.onPlay(mediaInfo) }
                isStarted = true
            }
            // Polls every 200 ms. While the duration is unknown, onAdNotReady is sent instead of
            // progress; a 15 s ad gives about 75 updates.
            updateJob = scope.launch {
                while (isActive) {
                    syncPositionIfPlayerAvailable()
                    when {
                        duration <= 0 -> callbacks.forEach { it.onAdNotReady(mediaInfo) }
                        else -> callbacks.forEach { it.onProgressUpdate(
                            position,
                            duration
                        ) }
                    }
                    delay(200)
                }
            }
        } else {
            updateJob?.cancel()
            // A pause is reported only in STATE_READY, so stops caused by ending or buffering are
            // not sent as pauses.
            if (isStarted && exoPlayer?.playbackState == Player.STATE_READY) {
                callbacks.forEach { it.onPause(mediaInfo) }
            }
        }
    }

    /**
     * Returns the player only when its duration is known. Otherwise position and duration keep
     * their old values.
     */
    private fun syncPositionIfPlayerAvailable(): ExoPlayer? {
        return exoPlayer?.let {
            if (it.duration != C.TIME_UNSET) {
                position = it.currentPosition
                duration = it.duration
                it
            } else null
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> callbacks.forEach { it.onEnded(mediaInfo) }
            Player.STATE_BUFFERING -> callbacks.forEach { it.onBuffering(mediaInfo) }
            Player.STATE_READY -> {
                if (isLoading) {
                    callbacks.forEach { it.onLoaded(mediaInfo) }
                }
                isLoading = false
            }
        }
    }

    /**
     * Player error codes are mapped to VAST errors. DRM codes in the range map to
     * traffickingError, and any code not listed maps to generalLinearError.
     */
    override fun onPlayerError(error: PlaybackException) {
        callbacks.forEach {
            it.onError(mediaInfo, error.errorCode.let { errorCode ->
                when (errorCode) {
                    PlaybackException.ERROR_CODE_TIMEOUT,
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ->
                        VastError.mediaFileTimeout
                    PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
                    PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
                    PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
                    ->
                        VastError.mediaFileCantBePlayed
                    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
                    PlaybackException.ERROR_CODE_IO_NO_PERMISSION ->
                        VastError.mediaFileNotFound
                    PlaybackException.ERROR_CODE_DECODING_FAILED ->
                        VastError.supportedMediaFileNotFound
                    in PlaybackException.ERROR_CODE_DRM_UNSPECIFIED..PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED ->
                        VastError.traffickingError
                    else -> VastError.generalLinearError
                }
            })
        }
    }

    override fun onVolumeChanged(volume: Float) {
        // After release has cancelled the scope, volume changes are no longer forwarded.
        if (scope.isActive) {
            callbacks.forEach { it.onVolumeChanged(mediaInfo, (volume * 100).toInt()) }
        }
    }

    /**
     * Saved so the layout listener can refit the video after the view is resized.
     */
    public var creativeSize: VideoSize? = null

    // Fits the video inside the texture view, keeping its aspect ratio and centering it
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val videoWidth = videoSize.width.toFloat()
        val videoHeight = videoSize.height.toFloat()

        // With a 1080x1920 view and a 1920x1080 video, the scale is min(0.5625, 1.78) = 0.5625.
        minOf(
            textureView.width.toFloat() / videoWidth,
            textureView.height.toFloat() / videoHeight
        ).let { scale ->
            val matrix = textureView.getTransform(scaleMatrix).apply {
                // TextureView stretches the frame to fill the view, so each axis gets video/view ×
                // scale. In the example this gives x 1.0 and y 0.316, about 1080x607 px.
                setScale(
                    videoWidth / textureView.width.toFloat() * scale,
                    videoHeight / textureView.height.toFloat() * scale
                )

                // Centers the scaled frame. In the example the shift is x 0 and y (1920 − 607.5)/2
                // = 656.25.
                postTranslate(
                    (textureView.width - (videoSize.width * scale)) / 2,
                    (textureView.height - (videoSize.height * scale)) / 2
                )

                // The rotation is applied after the translation, around the view's origin.
                if (videoSize.unappliedRotationDegrees > 0) {
                    postRotate(videoSize.unappliedRotationDegrees.toFloat())
                }
            }

            textureView.setTransform(matrix)
            creativeSize = videoSize
        }
    }

    /**
     * Shows the first frame without playing by seeking to the start and pausing.
     */
    override fun pauseAtFirstFrame() {
        exoPlayer?.apply {
            seekTo(0)
            pause()
        }
    }
}

package com.valtator.render

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

/** Shows video ads. */
class VideoAdRenderer {

    /** Caches the videos of ads and hands out the players that show them. */
    interface PlayerProvider {
        /** Fetches the video at [url] ahead of playing it; called off the main thread. */
        fun cacheVideo(url: String)

        fun acquirePlayer(context: Context): ExoPlayer

        /** Takes back a player that an ad no longer uses. */
        fun offerPlayer(player: ExoPlayer)
    }
}

package com.valtator.render

import androidx.collection.SimpleArrayMap
import com.valtator.NimbusAd
import com.valtator.NimbusError

/** Shows one kind of ad in a [NimbusAdView]. */
interface Renderer {
    /**
     * Shows [ad] in [container], over all of it when [fullscreen], else at the ad's size in its centre;
     * then hands [listener] the ad's controller, or the error.
     */
    fun <T> render(ad: NimbusAd, container: NimbusAdView, fullscreen: Boolean, listener: T)
        where T : Listener, T : NimbusError.Listener

    interface Listener {
        fun onAdRendered(controller: AdController)
    }

    companion object {
        /** The renderers of inline ads, by ad type. */
        @JvmField
        val INLINE: SimpleArrayMap<String, Renderer> = SimpleArrayMap()
    }
}

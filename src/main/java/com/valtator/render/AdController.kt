package com.valtator.render

import com.valtator.NimbusError

/** Controls a shown ad and tells its [listeners] what happens to it. */
abstract class AdController {
    val listeners: MutableSet<Listener> = LinkedHashSet()

    /** Removes the ad and frees what it holds. */
    abstract fun destroy()

    internal fun dispatchClickDetected() {
        listeners.forEach { it.onAdEvent(AdEvent.CLICKED) }
    }

    interface Listener : NimbusError.Listener {
        fun onAdEvent(adEvent: AdEvent)
    }
}

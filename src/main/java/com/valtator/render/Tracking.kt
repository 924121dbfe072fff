/*
 * Sends VAST tracking URLs as background requests. Each entry point gathers URL strings from a
 * VastDocument and passes them to fireEvents. fireEvents starts one IO coroutine in the shared
 * nimbus scope, fills macros into each URL and logs a warning for every tracker that fails,
 * returning the Job.
 */
package com.valtator.render

import android.util.Log
import com.valtator.internal.Components
import com.valtator.internal.Fireable
import com.valtator.internal.Logger
import com.valtator.internal.Tracker
import com.valtator.internal.fireTrackers
import com.valtator.util.Macro
import com.valtator.util.defaultMacros
import com.valtator.util.replaceMacros

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public fun VastDocument.fireEvent(event: VastDocument.TrackingEvent, macros: Map<Macro, String>): Job {
    return urlsForEvent(event)
        .fireEvents(event.toString(), macros)
}

internal fun String.applyMacros(macros: Map<Macro, String>): Fireable {
    // On a shared key, the caller's macros win, because map plus keeps the right-hand value.
    return Fireable(replaceMacros(defaultMacros + macros))
}

internal fun List<String>.fireEvents(
    eventName: String,
    macros: Map<Macro, String>,
    requestHandler: suspend (Fireable, Map<String, String>) -> Int = Tracker.requestHandler,
): Job {
    return Components.nimbusScope.launch(Dispatchers.IO) {
        // With no URLs nothing is sent, but the returned Job still completes normally.
        if (this@fireEvents.isEmpty()) return@launch
        val parameters = defaultMacros + macros
        this@fireEvents.map { Fireable(it) }.fireTrackers(
            requestHandler = requestHandler,
            urlTransformer = { it.value.applyMacros(parameters) },
        ) {
            Logger.log(Log.WARN, "Error firing $eventName event tracker [${it.value}]")
        }
    }
}

internal fun VastDocument.fireClickTracking(macros: Map<Macro, String>): Job {
    return (ad?.inlineAd?.creatives?.creatives
        ?.filter { it.media?.isEmpty() == false }
        ?.mapNotNull { it.linear?.tracker?.clickTracking }
        ?: emptyList()).fireEvents("Click", macros)
}

internal fun VastDocument.fireImpressionTrackers(macros: Map<Macro, String>): Job {
    // A missing ad, inline ad or impression list yields an empty list, so nothing is fired.
    return (ad?.inlineAd?.impressions?.map { it.value } ?: emptyList()).fireEvents("Impression", macros)
}

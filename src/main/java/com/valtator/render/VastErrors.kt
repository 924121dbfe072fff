/*
 * Fires the inline ad's error handlers for a VastError, with its code supplied as a macro.
 */
package com.valtator.render

import com.valtator.util.Macro

/**
 * Does nothing and yields null when the ad, its inline ad or its error handlers are absent.
 */
fun VastDocument.fireError(
    error: VastError,
    macros: Map<Macro, String> = mapOf()
) = ad?.inlineAd?.errorHandlers?.let {
    // The right-hand map wins on merge, so errorCode replaces any caller value.
    it.fireEvents(
        eventName = error.name,
        macros = macros + mapOf(
            Macro.errorCode to error.errorCode.toString()
        )
    )
}

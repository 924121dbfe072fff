package com.valtator.render

import com.valtator.NimbusAd
import com.valtator.VerificationProvider
import com.valtator.internal.application
import com.valtator.render.internal.OMSession
import com.iab.omid.library.adsbynimbus.Omid
import com.iab.omid.library.adsbynimbus.ScriptInjector

fun NimbusAd.markupByInjecting(providers: List<VerificationProvider> = emptyList()): String {
    if (!OMSession.isActive) {
        Omid.activate(application)
        // Return the original markup if OMID could not be activated
        if (!OMSession.isActive) return markup()
    }
    return StringBuilder().apply {
        append(ScriptInjector.injectScriptContentIntoHtml(OMSession.serviceJs, markup()))
        val startIndex = lastIndexOf(InjectionPattern).coerceAtLeast(0)
        providers.forEach {
            insert(startIndex, it.verificationMarkup(this@markupByInjecting))
        }
    }.toString()
}

private const val InjectionPattern = "</body>"

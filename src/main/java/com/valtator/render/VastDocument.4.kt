/*
 * Models parts of a VAST XML document as kotlinx.serialization classes mapped through xmlutil
 * names, where a creative holds an optional linear element and companion ads, and getters flatten
 * that nesting for callers.
 */
package com.valtator.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
class VastDocument {

    /**
     * A null companion list here reaches callers as an empty list through Creative.companions.
     */
    @Serializable
    data class CompanionAds(
        @XmlSerialName("Companion")
        val companion: List<CompanionAd>?,
    )

    /**
     * Only linear has a null default; companionAd declares none.
     */
    @Serializable
    data class Creative(
        @XmlSerialName("Linear")
        val linear: Linear? = null,
        @XmlSerialName("CompanionAds")
        val companionAd: CompanionAds?
    ) {

        // Media files of the linear creative, if there is one
        val media: List<MediaFile>? get() = linear?.mediaFiles?.mediaFiles

        // Companion ads, or an empty list when there are none
        val companions: List<CompanionAd> get() = companionAd?.companion ?: emptyList()
    }

    @Serializable
    data class Creatives(
        val creatives: List<Creative>,
    )
}

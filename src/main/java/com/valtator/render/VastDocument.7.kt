/*
 * Maps a VAST XML document onto Kotlin classes through kotlinx.serialization and xmlutil. InlineAd
 * binds the child elements of an inline ad to its properties, reads AdSystem as an attribute, and
 * falls back to empty defaults when AdSystem or AdTitle is absent.
 */
package com.valtator.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
class VastDocument {
    /**
     * Defaults to null, so a document that lacks this child still decodes.
     */
    private val ad: Ad? = null

    /* Content of an inline VAST ad */
    @Serializable
    data class InlineAd(
        @XmlElement(false) @XmlSerialName("AdSystem") val adSystem: String = "",
        @XmlSerialName("AdTitle") val adTitle: AdTitle = AdTitle(""),
        @XmlSerialName("Impression") val impressions: List<Impression>,
        @XmlSerialName("Creatives") val creatives: Creatives,
        @XmlSerialName("AdVerifications") val adVerifications: AdVerifications?,
        @XmlSerialName("Error") val errorHandlers: List<String>,
        @XmlSerialName("Extensions") val extensions: Extensions?
    )
}

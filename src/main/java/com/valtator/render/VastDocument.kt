/*
 * Maps VAST XML for xmlutil: a root holding a version and an optional Ad element, which wraps one
 * InLine element.
 */
package com.valtator.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
internal data class VastDocument(
    var version: String,
    @XmlSerialName("Ad")
    var ad: Ad?,
) {
    @Serializable
    internal data class Ad(
        @XmlSerialName("InLine")
        val inlineAd: InlineAd,
    )

    @Serializable
    internal data class AdTitle(
        @XmlValue(true)
        val value: String,
    )

}

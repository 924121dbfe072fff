/*
 * Declares kotlinx.serialization models that xmlutil maps onto VAST XML elements, nesting a
 * JavaScript resource and a Linear creative.
 */
package com.valtator.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
public class VastDocument {

    /**
     * The element's text content, written as CDATA, goes into value, and browserOptional falls
     * back to false when absent.
     */
    @Serializable
    public data class JavascriptResource(
        @XmlSerialName("apiFramework")
        val apiFramework: String?,
        val browserOptional: Boolean = false,
        @XmlCData
        @XmlValue
        val value: String?,
    )

    /**
     * The TrackingEvents and MediaFiles elements are non-null with no defaults, so
     * kotlinx.serialization requires them, while Duration and VideoClicks may decode as null.
     */
    @Serializable
    public data class Linear(
        @XmlSerialName("Duration")
        val duration: Duration?,
        @XmlSerialName("TrackingEvents")
        val trackingEvents: TrackingEvents,
        @XmlSerialName("VideoClicks")
        val tracker: VideoClicks?,
        @XmlSerialName("MediaFiles")
        val mediaFiles: MediaFiles,
    )

}

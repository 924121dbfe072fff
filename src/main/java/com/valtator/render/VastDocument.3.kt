/*
 * Maps VAST XML into Kotlin objects using kotlinx.serialization with the xmlutil XML format. The
 * root class holds one optional private field, and the nested companion ad reads CDATA text
 * elements with surrounding whitespace ignored, along with tracking events and a static resource;
 * width and height fall back to 0 when absent.
 */
package com.valtator.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlIgnoreWhitespace
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The generated serializer also covers the private field below, so a decoder fills it even though
 * nothing outside can set it.
 */
@Serializable
class VastDocument {
    /**
     * The null default lets a document without this element still decode instead of failing on a
     * missing field.
     */
    private val ad: Ad? = null

    /** A VAST companion ad with its tracking data and the resource it renders. */
    @Serializable
    data class CompanionAd(
        val id: String? = null,
        @XmlSerialName("TrackingEvents")
        val trackingEvents: TrackingEvents = TrackingEvents(emptyList()),
        @XmlCData
        @XmlIgnoreWhitespace
        @XmlSerialName("CompanionClickThrough")
        val clickThrough: String?,
        @XmlCData
        @XmlIgnoreWhitespace
        @XmlSerialName("CompanionClickTracking")
        val clickTracking: List<String>?,
        @XmlSerialName("StaticResource")
        val staticResource: StaticResource?,
        @XmlCData
        @XmlIgnoreWhitespace
        @XmlSerialName("IFrameResource")
        val iframeResource: String?,
        @XmlCData
        @XmlIgnoreWhitespace
        @XmlSerialName("HTMLResource")
        val htmlResource: String?,
        val width: Int = 0,
        val height: Int = 0,
    )
}

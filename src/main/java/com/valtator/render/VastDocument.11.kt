/*
 * Maps VAST tracking and click XML elements to serializable classes. TrackingEvents gathers
 * repeated Tracking children into a list, and VideoClicks reads two text elements.
 */
package com.valtator.render

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.ExperimentalXmlUtilApi
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlIgnoreWhitespace
import nl.adaptivity.xmlutil.serialization.XmlSerialName

// This file shows the final part of the VastDocument class: its nested classes for tracking events and
// video clicks, with their serialized XML names and formatting. Other members live in other parts.
// Used here, declared in other parts:
//   fun component1(): String
//   class Tracking
@OptIn(ExperimentalXmlUtilApi::class, ExperimentalSerializationApi::class)
@Serializable
class VastDocument {

    /**
     * Each list entry is its own child element named Tracking.
     */
    @Serializable
    data class TrackingEvents(
        @XmlSerialName(value = "Tracking")
        val trackingEvent: List<Tracking>
    )

    /**
     * Both URLs sit in CDATA, so characters like & need no escaping. Neither property has a
     * default, so decoding requires both elements.
     */
    @Serializable
    data class VideoClicks(
        @XmlCData @XmlIgnoreWhitespace @XmlSerialName(value = "ClickThrough")
        val clickThrough: String,
        @XmlCData @XmlIgnoreWhitespace @XmlSerialName(value = "ClickTracking")
        val clickTracking: String
    )
}

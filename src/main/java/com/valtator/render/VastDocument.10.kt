/*
 * Models part of a VAST XML document for kotlinx.serialization through xmlutil. Element text is
 * read as CDATA with surrounding whitespace ignored, and the other fields come from attributes.
 * Tracking keeps its event attribute as raw text and maps it to a TrackingEvent each time it is
 * read.
 */
package com.valtator.render

import java.util.Locale
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlIgnoreWhitespace
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Binds the root element VAST with an empty namespace and prefix.
 */
@Serializable
@XmlSerialName("VAST", "", "")
class VastDocument {
    /**
     * The text content becomes value, while creativeType is read from an attribute, as xmlutil
     * does with primitive fields.
     */
    @Serializable
    data class StaticResource(
        @XmlCData @XmlValue @XmlIgnoreWhitespace val value: String,
        val creativeType: String?,
    )

    /**
     * XmlElement(false) keeps event as an attribute, and its default of null covers an absent
     * attribute, which also makes event null.
     */
    @Serializable
    data class Tracking(
        @XmlCData @XmlIgnoreWhitespace @XmlValue val url: String,
        @XmlSerialName("event")
        @XmlElement(false)
        val eventString: String? = null,
    ) {
        // Case-insensitive match of the event text; unknown values give null
        val event: TrackingEvent?
            get() = when (eventString?.lowercase(Locale.ROOT)) {
                "midpoint" -> TrackingEvent.midpoint
                "thirdquartile" -> TrackingEvent.thirdQuartile
                "loaded" -> TrackingEvent.loaded
                "verificationnotexecuted" -> TrackingEvent.verificationNotExecuted
                "progress" -> TrackingEvent.progress
                "resume" -> TrackingEvent.resume
                "unmute" -> TrackingEvent.unmute
                "complete" -> TrackingEvent.complete
                "mute" -> TrackingEvent.mute
                "close" -> TrackingEvent.close
                "pause" -> TrackingEvent.pause
                "start" -> TrackingEvent.start
                "firstquartile" -> TrackingEvent.firstQuartile
                "closelinear" -> TrackingEvent.closeLinear
                "creativeview" -> TrackingEvent.creativeView
                else -> null
            }
    }

    /**
     * Tracking maps lowercased attribute text onto these constants. For example, "FirstQuartile"
     * becomes "firstquartile" and then firstQuartile.
     */
    @Serializable
    enum class TrackingEvent {
        loaded,
        start,
        firstQuartile,
        midpoint,
        thirdQuartile,
        complete,
        progress,
        close,
        closeLinear,
        mute,
        unmute,
        pause,
        resume,
        creativeView,
        verificationNotExecuted,
    }

}

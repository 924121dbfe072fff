/*
 * Maps VAST XML for xmlutil: a root holding a version and an optional Ad element, which wraps one
 * InLine element.
 *
 * Declares serializable XML models for a VAST document, whose ad defaults to null when absent.
 */
package com.valtator.render

import java.util.Locale
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.ExperimentalXmlUtilApi
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlIgnoreWhitespace
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Binds the root element VAST with an empty namespace and prefix.
 */
@OptIn(ExperimentalXmlUtilApi::class, ExperimentalSerializationApi::class)
@Serializable
@XmlSerialName("VAST", "", "")
@Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
public data class VastDocument(
    var version: String,
    /**
     * The null default lets a document without this element still decode instead of failing on a
     * missing field.
     */
    @XmlSerialName("Ad")
    var ad: Ad? = null,
) {
    @Serializable
    public data class Ad(
        @XmlSerialName("InLine")
        val inlineAd: InlineAd,
    )

    @Serializable
    public data class AdTitle(
        @XmlValue(true)
        val value: String,
    )

    /*
     * Describes the ad verification part of a VAST document as XML-serializable types: an
     * AdVerifications wrapper holds the list of Verification entries, and each entry carries script
     * resources, tracking events, a vendor and parameters.
     */

    // VAST document model; the nested types here describe the ad verification entries.

    /**
     * Gathers the repeated Verification elements into one list.
     */
    @Serializable
    data class AdVerifications(@XmlSerialName("Verification") val adVerification: List<AdVerification>)

    /**
     * Every field is nullable, so each entry holds null where it has no value;
     * VerificationParameters is read as CDATA, so its text stays as written.
     */
    @Serializable
    data class AdVerification(
        @XmlSerialName("JavaScriptResource") val javascriptResource: List<JavascriptResource>?,
        @XmlSerialName("TrackingEvents") val trackingEvents: TrackingEvents?,
        @XmlSerialName("vendor") val vendor: String?,
        @XmlCData @XmlSerialName("VerificationParameters") val verificationParameters: String?,
    )

    /*
     * Maps VAST XML into Kotlin objects using kotlinx.serialization with the xmlutil XML format. The
     * root class holds one optional field, and the nested companion ad reads CDATA text
     * elements with surrounding whitespace ignored, along with tracking events and a static resource;
     * width and height fall back to 0 when absent.
     */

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

    /*
     * Models parts of a VAST XML document as kotlinx.serialization classes mapped through xmlutil
     * names, where a creative holds an optional linear element and companion ads, and getters flatten
     * that nesting for callers.
     */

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

    /*
     * Declares kotlinx.serialization shapes for XML read through xmlutil: Extensions holds a list of
     * Extension entries, each with an optional type and an optional AdVerifications.
     */
    @Serializable
    data class Duration(
        @XmlValue val value: String,
    )

    @Serializable
    data class Extension(
        @XmlSerialName("type") val type: String?,
        @XmlSerialName("AdVerifications") val adVerifications: AdVerifications?,
    )

    @Serializable
    data class Extensions(
        @XmlSerialName("Extension") val extension: List<Extension>?,
    )

    /**
     * Impression text is carried as CDATA element content, and a missing id stays null.
     */
    @Serializable
    data class Impression(@XmlCData @XmlValue val value: String, @XmlSerialName val id: String? = null)

    /*
     * Maps a VAST XML document onto Kotlin classes through kotlinx.serialization and xmlutil. InlineAd
     * binds the child elements of an inline ad to its properties, reads AdSystem as an attribute, and
     * falls back to empty defaults when AdSystem or AdTitle is absent.
     */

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

    /*
     * Declares kotlinx.serialization models that xmlutil maps onto VAST XML elements, nesting a
     * JavaScript resource and a Linear creative.
     */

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

    /*
     * Describes VAST XML for xmlutil's kotlinx.serialization format: each MediaFile reads its CDATA
     * text content, ignoring surrounding whitespace, while its primitive properties map to attributes,
     * and MediaFiles gathers repeated MediaFile child elements into one list.
     * Of the MediaFile attributes, missing height and
     * width default to 0, and missing maintainAspectRatio and scalable default to null.
     */

    /**
     * A single media file entry of the VAST document
     */
    @Serializable
    public data class MediaFile(
        @XmlCData
        @XmlValue
        @XmlIgnoreWhitespace
        public val value: String,
        public val bitrate: Int?,
        public val height: Int = 0,
        public val width: Int = 0,
        public val delivery: String,
        public val maintainAspectRatio: Boolean? = null,
        public val scalable: Boolean? = null,
        public val type: String,
    )

    /**
     * Simple wrapper to properly name the mediafiles: list tag
     */
    @Serializable
    public data class MediaFiles(
        @XmlSerialName("MediaFile")
        public val mediaFiles: List<MediaFile>
    )

    /*
     * Models part of a VAST XML document for kotlinx.serialization through xmlutil. Element text is
     * read as CDATA with surrounding whitespace ignored, and the other fields come from attributes.
     * Tracking keeps its event attribute as raw text and maps it to a TrackingEvent each time it is
     * read.
     */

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

    /*
     * Maps VAST tracking and click XML elements to serializable classes. TrackingEvents gathers
     * repeated Tracking children into a list, and VideoClicks reads two text elements.
     */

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

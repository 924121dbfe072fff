/*
 * Decodes a VAST XML string into a VastDocument and derives what a player needs from it: media
 * creatives and files, companion resources, tracking, click and impression URLs, and OMID
 * verification resources. Most accessors walk the same nullable chain from ad to inlineAd to
 * creatives and return an empty list when any link is missing. parseVast has to run first, and the
 * other functions only read the decoded document. sortFor orders media files for playback, and
 * fireVerificationNotExecutedEvent passes the matching URLs and macros to fireEvents.
 */
package com.valtator.render

import com.valtator.util.Macro
import com.iab.omid.library.adsbynimbus.adsession.VerificationScriptResource
import kotlinx.coroutines.Job
import nl.adaptivity.xmlutil.XmlException
import nl.adaptivity.xmlutil.serialization.XML
import java.net.MalformedURLException
import java.net.URL
import kotlin.math.abs

/**
 * Parses a VAST document with a configuration that skips child elements it does not know.
 */
@Throws(XmlException::class)
public fun parseVast(vast: String): VastDocument {
    val parser = XML { defaultPolicy { ignoreUnknownChildren() } }
    return parser.decodeFromString(VastDocument.serializer(), vast)
}

public val VastDocument.companions: List<VastDocument.CompanionAd>
    get() = ad?.inlineAd?.creatives?.creatives?.flatMap { it.companions } ?: emptyList()

/**
 * Creatives whose media list is null or empty are dropped, so the tracking, click and validity
 * lookups below only see linear creatives that have media files.
 */
public val VastDocument.mediaCreatives: List<VastDocument.Creative>
    get() = ad?.inlineAd?.creatives?.creatives?.filter { !it.media.isNullOrEmpty() } ?: emptyList()

/**
 * Precedence is static, then HTML, then iframe, and an empty string counts as missing. For
 * example, a companion with an empty static value and a non-empty HTML resource yields HTML.
 */
public val VastDocument.CompanionAd.resource: VastCompanionResource?
    get() = staticResource?.value?.takeIf { it.isNotEmpty() }?.let { VastCompanionResource.Static(it, staticResource!!.creativeType) }
        ?: htmlResource?.takeIf { it.isNotEmpty() }?.let { VastCompanionResource.HTML(it) }
        ?: iframeResource?.takeIf { it.isNotEmpty() }?.let { VastCompanionResource.IFrame(it) }

public val List<VastDocument.Creative>.mediaFiles: List<VastDocument.MediaFile>
    get() = flatMap { it.media ?: emptyList() }

/** Streaming files first, then those whose bitrate is closest to [bandwidth]. */
public fun List<VastDocument.MediaFile>.sortFor(bandwidth: Int): List<VastDocument.MediaFile> {
    // Descending on a Boolean puts true first, so streaming files come before all others.
    val streaming = compareByDescending<VastDocument.MediaFile> { it.delivery == "streaming" }
    // Example with bandwidth 1000 and bitrates 800 and 1500: the distances are 200 and 500, so 800
    // comes first. A missing bitrate becomes Int.MAX_VALUE. sortedWith is stable, so ties keep
    // their input order.
    return sortedWith { o1, o2 ->
        streaming.compare(o1, o2).takeIf { it != 0 }
            ?: compareValues(
                abs((o1.bitrate ?: Int.MAX_VALUE) - bandwidth),
                abs((o2.bitrate ?: Int.MAX_VALUE) - bandwidth),
            )
    }
}

/**
 * The verificationNotExecuted event is fired from the verification entries, not from here. Linear
 * events read only media creatives, while creativeView reads the companions of every creative,
 * including creatives without media.
 */
public fun VastDocument.urlsForEvent(event: VastDocument.TrackingEvent): List<String> = when (event) {
    VastDocument.TrackingEvent.verificationNotExecuted -> emptyList()
    VastDocument.TrackingEvent.loaded,
    VastDocument.TrackingEvent.start,
    VastDocument.TrackingEvent.firstQuartile,
    VastDocument.TrackingEvent.midpoint,
    VastDocument.TrackingEvent.thirdQuartile,
    VastDocument.TrackingEvent.complete,
    VastDocument.TrackingEvent.progress,
    VastDocument.TrackingEvent.close,
    VastDocument.TrackingEvent.closeLinear,
    VastDocument.TrackingEvent.mute,
    VastDocument.TrackingEvent.unmute,
    VastDocument.TrackingEvent.pause,
    VastDocument.TrackingEvent.resume,
    -> {
        // mapNotNull skips entries whose event differs and entries whose URL is null.
        mediaCreatives.flatMap { creative ->
            creative.linear?.trackingEvents?.trackingEvent?.mapNotNull { trackingEvent ->
                if (trackingEvent.event == event) trackingEvent.url else null
            } ?: emptyList()
        }
    }
    VastDocument.TrackingEvent.creativeView -> {
        ad?.inlineAd?.creatives?.creatives?.flatMap {
            it.companions.flatMap { companion ->
                companion.trackingEvents.trackingEvent.mapNotNull { trackingEvent ->
                    if (trackingEvent.event == event) trackingEvent.url else null
                }
            }
        } ?: emptyList()
    }
}

/**
 * Returns the first clickThrough found among media creatives, in document order.
 */
public val VastDocument.clickThrough: String?
    get() = mediaCreatives.firstNotNullOfOrNull {
        it.linear?.tracker?.clickThrough
    }

public val VastDocument.clickTracking: List<String>
    get() = mediaCreatives.mapNotNull {
        it.linear?.tracker?.clickTracking
    }

public val VastDocument.impressionTrackers: List<String>
    get() = ad?.inlineAd?.impressions?.map { it.value } ?: emptyList()

/**
 * A document counts as valid only when at least one media file exists.
 */
public val VastDocument.isValid: Boolean
    get() = mediaCreatives
        .flatMap { it.media ?: emptyList() }
        .isNotEmpty()

public val VastDocument.companionClickTracking: List<String>
    get() = ad?.inlineAd?.creatives?.creatives?.flatMap {
        it.companions.flatMap { companion ->
            companion.clickTracking ?: emptyList()
        }
    } ?: emptyList()

/**
 * Inline AdVerifications win. Otherwise the first extension with type "AdVerifications" is used.
 */
public val VastDocument.verifications: VastDocument.AdVerifications?
    get() = ad?.inlineAd?.adVerifications ?: ad?.inlineAd
        ?.extensions
        ?.extension
        ?.firstOrNull { it.type == "AdVerifications" }
        ?.adVerifications

public val VastDocument.verificationProviders: List<VastDocument.AdVerification>
    get() {
        val avList = ad?.inlineAd?.adVerifications ?: ad?.inlineAd
            ?.extensions
            ?.extension
            ?.firstOrNull { it.type == "AdVerifications" }
            ?.adVerifications

        return avList?.adVerification ?: listOf()
    }

/**
 * Only the first javascript resource with apiFramework "omid" is used, and without one the result
 * is null. With a vendor, missing parameters become an empty string. Without a vendor, the
 * parameters are dropped. Both branches throw MalformedURLException for a bad URL.
 */
@Throws(MalformedURLException::class)
public fun VastDocument.AdVerification.asResource(): VerificationScriptResource? {
    val url = javascriptResource
        ?.firstNotNullOfOrNull { it.takeIf { it.apiFramework == "omid" }?.value }
        ?: return null
    val verificationsParams = verificationParameters ?: ""
    return vendor?.let {
        VerificationScriptResource.createVerificationScriptResourceWithParameters(
            it,
            URL(url),
            verificationsParams,
        )
    } ?: VerificationScriptResource.createVerificationScriptResourceWithoutParameters(URL(url))
}

/**
 * A null resource list gives false, but an empty list gives true, because none is true on an empty
 * list.
 */
public val VastDocument.AdVerification.isInvalidFramework: Boolean
    get() = javascriptResource?.let {
        it.none { resource -> resource.apiFramework == "omid" }
    } ?: false

/**
 * Returns null when there are no tracking events. Otherwise it returns whatever fireEvents returns
 * for the verificationNotExecuted URLs, even when that list is empty.
 */
public fun VastDocument.AdVerification.fireVerificationNotExecutedEvent(macros: Map<Macro, String>): Job? {
    val trackingEvents = this.trackingEvents?.trackingEvent ?: return null
    return trackingEvents
        .filter { it.event == VastDocument.TrackingEvent.verificationNotExecuted }
        .map { it.url }
        .fireEvents("verificationNotExecuted", macros)
}

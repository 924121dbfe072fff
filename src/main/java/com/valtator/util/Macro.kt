/*
 * Fills VAST tracker URL tokens. replaceMacros matches each bracketed token against Macro.rawValue
 * after upper-casing it, so "[timestamp]" also matches. It substitutes the URL-encoded value from
 * the caller's map and writes "-1" for unknown, unsupported or unmapped tokens. defaultMacros
 * supplies values for most macros, and the Date and Long extensions format timestamps and playback
 * positions.
 */
package com.valtator.util

import android.net.Uri
import com.valtator.internal.Components
import com.valtator.internal.Platform
import com.valtator.internal.application
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.random.Random

const val ISO_8601_24H_FULL_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

private const val protocols = "2, 3, 5, 6, 7, 8"
private const val unknownValue = "-1"

/** The VAST macros the SDK fills into tracker URLs, by their bracketed, upper-case token. */
enum class Macro(val rawValue: String, val supported: Boolean = true) {
    cacheBusting("[CACHEBUSTING]"),
    timestamp("[TIMESTAMP]"),
    appBundle("[APPBUNDLE]"),
    omidPartner("[OMIDPARTNER]"),
    limitAdTracking("[LIMITADTRACKING]"),
    vastVersions("[VASTVERSIONS]"),
    adCount("[ADCOUNT]"),
    adType("[ADTYPE]"),
    placementType("[PLACEMENTTYPE]"),
    serverSide("[SERVERSIDE]"),
    clickType("[CLICKTYPE]"),
    errorCode("[ERRORCODE]"),
}

// Replaces each bracketed token with its supported macro value, URL-encoded, or "-1" when unknown or missing
internal fun String.replaceMacros(macros: Map<Macro, String> = emptyMap()) = Pattern.compile("\\[(.*?)]").toRegex().replace(this) { match ->
    Macro.values().find { it.rawValue == match.value.uppercase() }?.let { macro ->
        (macro.takeIf { it.supported }?.let { macros[it] }?.let(Uri::encode))
    } ?: unknownValue
}

/**
 * This is a getter, so each read gives a new cache-busting number and timestamp. nextInt excludes
 * its upper bound, so the number always has 8 digits. errorCode has no default, so it becomes "-1"
 * unless the caller adds it.
 */
internal val defaultMacros: Map<Macro, String> get() = mapOf(
    Macro.cacheBusting to Random.nextInt(10000000, 99999999).toString(),
    Macro.timestamp to Date().toIsoString,
    Macro.appBundle to application.packageName,
    Macro.omidPartner to "Valtator/2.30.0",
    Macro.limitAdTracking to if (Platform.adInfo.isLimitAdTrackingEnabled()) "1" else "0",
    Macro.vastVersions to protocols,
    Macro.adCount to "1",
    Macro.adType to "video",
    Macro.placementType to "1",
    Macro.serverSide to "0",
    Macro.clickType to "1",
)

/**
 * Both branches use the system time zone. The older formatter writes the offset as "+0000", while
 * ISO_OFFSET_DATE_TIME writes "+00:00" or "Z".
 */
internal val Date.toIsoString: String
    get() = if (Components.isApi26()) {
        OffsetDateTime.ofInstant(toInstant(), ZoneId.systemDefault())
            .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    } else {
        SimpleDateFormat(ISO_8601_24H_FULL_FORMAT, Locale.US).format(this)
    }

/**
 * Converts milliseconds to HH:MM:SS.mmm with hours not wrapped; for example, 3723456 gives
 * "01:02:03.456".
 */
internal val Long.asVastPositionString: String
    get() {
        val seconds = this / 1000
        val hours: Long = seconds / 3600
        val minutes = seconds / 60 % 60
        val secs = seconds % 60
        val milliseconds = this % 1000
        return String.format("%02d:%02d:%02d.%03d", hours, minutes, secs, milliseconds)
    }

package com.valtator

/** An ad to show: its type, its markup and its size. */
interface NimbusAd {
    fun type(): String

    fun markup(): String

    fun width(): Int

    fun height(): Int

    /** How the ad is to be shown, e.g. "is_rewarded" to "true"; none by default. */
    fun renderInfo(): Map<String, String> = emptyMap()
}

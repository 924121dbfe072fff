package com.dorrotro.mobile_sdk.util

import java.util.Locale

private val RTL_LANGUAGES = setOf("ar", "fa", "he", "iw", "ur", "yi", "ps", "sd", "ug", "dv")

/**
 * True when the language (e.g. "ar" or "he-IL") is written right to left.
 */
fun isRTL(languageCode: String): Boolean =
    languageCode.substringBefore('-').substringBefore('_').lowercase(Locale.ROOT) in RTL_LANGUAGES

@JvmName("isRTLLanguage")
fun String.isRTL(): Boolean = isRTL(this)

/**
 * DefaultCountryCode() gives the device's country, lower-cased like the config's.
 */
object DefaultCountryCode {
    operator fun invoke(): String = Locale.getDefault().country.lowercase(Locale.ROOT)
}

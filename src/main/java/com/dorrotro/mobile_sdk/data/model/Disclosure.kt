/*
 * Describes one disclosed item; only name is required, every other field is nullable.
 */
package com.dorrotro.mobile_sdk.data.model

data class Disclosure(
    val classification: Any?,
    val type: DisclosureType?,
    val expiry: String?,
    val name: String,
    val provider: String?,
    val purpose: String?
)

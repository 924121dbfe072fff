/*
 * Wraps a single Disclosure, not a list, despite the plural field name.
 */
package com.dorrotro.mobile_sdk.data.model

data class DisclosureResponse(
    val disclosures: Disclosure
)

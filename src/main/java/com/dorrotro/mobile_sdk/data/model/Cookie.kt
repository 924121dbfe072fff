/*
 * Holds one cookie's details as four required, non-null strings.
 */
package com.dorrotro.mobile_sdk.data.model

data class Cookie(
    val expiry: String,
    val purpose: String,
    val provider: String,
    val classification: String
)

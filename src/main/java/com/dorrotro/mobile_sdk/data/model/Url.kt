/*
 * Holds a langId with optional privacy and legIntClaim strings.
 */
package com.dorrotro.mobile_sdk.data.model

data class Url(
    val langId: String,
    val privacy: String?,
    val legIntClaim: String?
)

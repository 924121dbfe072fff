/*
 * Holds one vendor's record as an immutable value: its id, name, links, numeric purpose and
 * feature lists, cookie and storage flags, and retention data.
 */
package com.dorrotro.mobile_sdk.data.model

/**
 * Being a data class, equals and hashCode compare every constructor field, including the lists and
 * nested objects.
 */
data class Vendor(
    val id: Int,
    val name: String,
    val urls: List<Url>,
    val features: List<Int>,
    val purposes: List<Int>,
    val policyUrl: String,
    val usesCookies: Boolean,
    val cookieRefresh: Boolean,
    val dataRetention: DataRetention,
    val legIntPurposes: List<Int>,
    val dataDeclaration: List<Int>,
    val specialFeatures: List<Int>,
    val specialPurposes: List<Int>,
    val flexiblePurposes: List<Int>,
    val cookieMaxAgeSeconds: Long,
    val usesNonCookieAccess: Boolean,
    val deviceStorageDisclosureUrl: String
)

/*
 * Pairs two string-to-integer maps with one standard integer retention value.
 */
package com.dorrotro.mobile_sdk.data.model

data class DataRetention(
    val purposes: Map<String, Int>,
    val stdRetention: Int,
    val specialPurposes: Map<String, Int>
)

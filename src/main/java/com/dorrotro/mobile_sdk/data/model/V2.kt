/*
 * Maps vendor keys to Vendor entries in the TCF v2 block.
 */
package com.dorrotro.mobile_sdk.data.model

data class V2(
    val vendors: Map<String, Vendor>
)

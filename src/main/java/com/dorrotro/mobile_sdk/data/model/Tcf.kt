/*
 * Holds the v2 block of the config's TCF settings.
 */
package com.dorrotro.mobile_sdk.data.model

data class Tcf(
    val v2: V2
)

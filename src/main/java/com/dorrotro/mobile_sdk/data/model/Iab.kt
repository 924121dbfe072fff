/*
 * Wraps the TCF settings held in the config's iab field.
 */
package com.dorrotro.mobile_sdk.data.model

data class Iab(
    val tcf: Tcf
)

package com.dorrotro.mobile_sdk.data.model

/**
 * The storage categories a user consents to. OptOut is the US "do not sell or share" choice.
 */
enum class Category {
    Essential,
    Marketing,
    Personalization,
    Analytics,
    OptOut
}

/*
 * Enumerates disclosure kinds, each paired with a lowercase string.
 */
package com.dorrotro.mobile_sdk.data.model

enum class DisclosureType(val typeString: String) {
    COOKIE("cookie"),
    SCRIPT("script"),
    IFRAME("iframe"),
    IMAGE("image"),
    /**
     * Its string uses a hyphen where the constant name uses an underscore.
     */
    THIRD_PARTY("third-party"),
    NO_RESULTS("no-results"),
    TEXT("text")
}

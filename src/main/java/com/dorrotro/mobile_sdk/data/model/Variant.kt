package com.dorrotro.mobile_sdk.data.model

/**
 * Enum class to hold the variant type.
 *
 * @property variantType Value of the variant.
 */
enum class Variant(val variantType: String) {
    ONE("one"),
    TWO("two"),
    THREE("three"),
    SIX("six")
}

/*
 * Maps a config variant name to its ConsentVariantId; null or unknown names, such as "four", fall
 * back to Two.
 */
package com.dorrotro.mobile_sdk.ui.common

import com.dorrotro.mobile_sdk.data.model.ConsentVariantId

internal fun mapConfigVariant(variant: String?): ConsentVariantId = when (variant) {
    "one" -> ConsentVariantId.One
    "two" -> ConsentVariantId.Two
    "three" -> ConsentVariantId.Three
    "six" -> ConsentVariantId.Six
    else -> ConsentVariantId.Two
}

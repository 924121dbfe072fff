/*
 * Classifies an ad by how it must be rendered.
 */
package com.valtator.request.internal

import com.valtator.NimbusAd

internal enum class RenderType {
    Rewarded,
    Static,
    Video,
    Native,
}

internal val NimbusAd.renderType
    get() = when {
        // A rewarded flag takes precedence over the type string. A missing value, or any text
        // other than "true" (ignoring case), counts as false.
        renderInfo()["is_rewarded"].toBoolean() -> RenderType.Rewarded
        type() == "static" -> RenderType.Static
        type() == "video" -> RenderType.Video
        type() == "native" -> RenderType.Native
        else -> RenderType.Static // Custom and Not Nimbus Ad Types
    }

/*
 * Declares kotlinx.serialization shapes for XML read through xmlutil: Extensions holds a list of
 * Extension entries, each with an optional type and an optional AdVerifications.
 */
package com.valtator.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
class VastDocument {
    @Serializable
    data class Duration(
        @XmlValue val value: String,
    )

    @Serializable
    data class Extension(
        @XmlSerialName("type") val type: String?,
        @XmlSerialName("AdVerifications") val adVerifications: AdVerifications?,
    )

    @Serializable
    data class Extensions(
        @XmlSerialName("Extension") val extension: List<Extension>?,
    )
}

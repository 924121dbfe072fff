/*
 * Describes VAST XML for xmlutil's kotlinx.serialization format: each MediaFile reads its CDATA
 * text content, ignoring surrounding whitespace, while its primitive properties map to attributes,
 * and MediaFiles gathers repeated MediaFile child elements into one list.
 */
package com.valtator.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlIgnoreWhitespace
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * VastDocument has no properties of its own and only groups the nested types; missing height and
 * width default to 0, and missing maintainAspectRatio and scalable default to null.
 */
@Serializable
public class VastDocument {

    /**
     * A single media file entry of the VAST document
     */
    @Serializable
    public data class MediaFile(
        @XmlCData
        @XmlValue
        @XmlIgnoreWhitespace
        public val value: String,
        public val bitrate: Int?,
        public val height: Int = 0,
        public val width: Int = 0,
        public val delivery: String,
        public val maintainAspectRatio: Boolean? = null,
        public val scalable: Boolean? = null,
        public val type: String,
    )

    /**
     * Simple wrapper to properly name the mediafiles: list tag
     */
    @Serializable
    public data class MediaFiles(
        @XmlSerialName("MediaFile")
        public val mediaFiles: List<MediaFile>
    )
}

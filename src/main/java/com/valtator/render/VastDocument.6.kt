/*
 * Declares serializable XML models for a VAST document, whose ad defaults to null when absent.
 */
package com.valtator.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
data class VastDocument(val ad: Ad? = null) {

    /**
     * Impression text is carried as CDATA element content, and a missing id stays null.
     */
    @Serializable
    data class Impression(@XmlCData @XmlValue val value: String, @XmlSerialName val id: String? = null)

}

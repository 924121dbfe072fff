/*
 * Describes the ad verification part of a VAST document as XML-serializable types: an
 * AdVerifications wrapper holds the list of Verification entries, and each entry carries script
 * resources, tracking events, a vendor and parameters.
 */
package com.valtator.render

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlSerialName

// VAST document model; the nested types here describe the ad verification entries.
@Serializable
class VastDocument {
    /**
     * Gathers the repeated Verification elements into one list.
     */
    @Serializable
    data class AdVerifications(@XmlSerialName("Verification") val adVerification: List<AdVerification>)

    /**
     * Every field is nullable, so each entry holds null where it has no value;
     * VerificationParameters is read as CDATA, so its text stays as written.
     */
    @Serializable
    data class AdVerification(
        @XmlSerialName("JavaScriptResource") val javascriptResource: List<JavascriptResource>?,
        @XmlSerialName("TrackingEvents") val trackingEvents: TrackingEvents?,
        @XmlSerialName("vendor") val vendor: String?,
        @XmlCData @XmlSerialName("VerificationParameters") val verificationParameters: String?,
    )

}

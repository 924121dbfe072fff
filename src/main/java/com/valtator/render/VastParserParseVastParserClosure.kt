package com.valtator.render

import nl.adaptivity.xmlutil.ExperimentalXmlUtilApi
import nl.adaptivity.xmlutil.XmlUtilInternal
import nl.adaptivity.xmlutil.serialization.XmlConfig

/**
 * Parser configuration for VAST documents that skips child elements it does not know.
 */
@OptIn(ExperimentalXmlUtilApi::class, XmlUtilInternal::class)
internal object VastParserParseVastParserClosure : (XmlConfig.Builder) -> Unit {
    override fun invoke(config: XmlConfig.Builder) {
        val builder = config.policyBuilder()
        builder.ignoreUnknownChildren()
        val policy = builder.build()
        config.policy = policy
        if (config.autoPolymorphic != null) {
            config.autoPolymorphic = policy.autoPolymorphic
        }
    }
}

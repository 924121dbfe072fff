/*
 * Wraps another ad with replacement markup, reporting the type "companion" while keeping the
 * wrapped ad's width and height.
 */
package com.valtator.render

import com.valtator.NimbusAd

class CompanionNimbusAd(
    val originalAd: NimbusAd,
    val markup: String
) : NimbusAd{
   override fun type(): String = "companion"

    override fun markup(): String = markup

    override fun width(): Int = originalAd.width()

    override fun height(): Int = originalAd.height()
}

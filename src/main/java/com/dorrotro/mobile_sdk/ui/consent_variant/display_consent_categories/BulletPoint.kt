/*
 * Prefixes a string with a bullet and a space, so "a" becomes "• a".
 */
package com.dorrotro.mobile_sdk.ui.consent_variant.display_consent_categories

internal object BulletPoint : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return "\u2022 $it"
    }
}

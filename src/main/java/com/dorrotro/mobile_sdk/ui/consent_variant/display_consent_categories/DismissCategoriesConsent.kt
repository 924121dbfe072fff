/*
 * A () -> Unit that calls dismiss on the given BaseCategoriesConsent.
 */
package com.dorrotro.mobile_sdk.ui.consent_variant.display_consent_categories

internal class DismissCategoriesConsent(
    private val consent: BaseCategoriesConsent,
) : () -> Unit {
    override fun invoke() = consent.dismiss()
}

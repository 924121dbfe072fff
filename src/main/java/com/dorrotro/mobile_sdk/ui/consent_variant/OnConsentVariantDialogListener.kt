package com.dorrotro.mobile_sdk.ui.consent_variant

import com.dorrotro.mobile_sdk.data.model.Category

/**
 * What a first-layer banner reports: the categories accepted, a denial, or a request to open the
 * storage preferences, with the function that closes the banner.
 */
interface OnConsentVariantDialogListener {
    fun onAccept(consentedTo: List<Category>)
    fun onDeny()
    fun onManagePreferences(dismiss: (() -> Unit)?)
}

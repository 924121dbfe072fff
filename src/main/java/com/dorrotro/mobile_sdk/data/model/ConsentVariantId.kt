package com.dorrotro.mobile_sdk.data.model

/**
 * The first-layer banners: One is the timer banner with implied consent, Two shows the category
 * toggles, Three asks accept or deny, Six explains the usage of the data.
 */
enum class ConsentVariantId(
    private val showsCategories: Boolean,
    private val hasRejectAll: Boolean,
    private val analyticsAlwaysConsented: Boolean
) {
    One(false, false, false),
    Two(true, true, false),
    Three(false, true, false),
    Six(false, true, true);

    fun displayConsentCategories(): Boolean = showsCategories

    fun rejectAll(): Boolean = hasRejectAll

    fun analyticsAlwaysConsentTo(): Boolean = analyticsAlwaysConsented
}

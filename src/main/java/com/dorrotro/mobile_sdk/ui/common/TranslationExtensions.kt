/*
 * The receiver forms of chooseTranslation and getDynamicPolicyLinkText that the views call: the
 * receiver is the default string, or the policy link type.
 */
package com.dorrotro.mobile_sdk.ui.common

import com.dorrotro.mobile_sdk.TranslatedResourceBundle

internal fun String.chooseTranslation(
    dynamicStringKey: String,
    translatedResourceBundle: TranslatedResourceBundle
): String = chooseTranslation(this, dynamicStringKey, translatedResourceBundle)

internal fun String.getDynamicPolicyLinkText(): String = getDynamicPolicyLinkText(this)

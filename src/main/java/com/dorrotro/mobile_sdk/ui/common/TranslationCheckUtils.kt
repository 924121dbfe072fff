/*
 * Prefers bundle translations over bundled strings and builds the default banner message: it
 * translates the template, turns named placeholders into positional ones and fills them with
 * lower-cased category labels.
 */
package com.dorrotro.mobile_sdk.ui.common

import android.content.Context
import com.dorrotro.mobile_sdk.R
import com.dorrotro.mobile_sdk.TranslatedResourceBundle
import java.util.Locale

internal fun chooseTranslation(
    defaultString: String,
    dynamicStringKey: String,
    translatedResourceBundle: TranslatedResourceBundle
) = if (translatedResourceBundle.containsKey(dynamicStringKey)) {
    translatedResourceBundle.getString(dynamicStringKey)
} else {
    defaultString
}

internal fun getInterpolatedDefaultMessage(
    context: Context,
    translatedResourceBundle: TranslatedResourceBundle
): String {
    val messageBannerDefault =
        context.getString(R.string.dorrotro_messaging_default)
    // Arguments bind by order: the template's first placeholder gets analytics, the second
    // personalization and the third marketing, whatever names the placeholders carry.
    val names =
        String.format(
            convertToAndroidStringFormat(
                chooseTranslation(
                    defaultString = messageBannerDefault,
                    dynamicStringKey = "messaging.default",
                    translatedResourceBundle
                ) ?: ""
            ),
            chooseTranslation(
                defaultString = context.getString(R.string.dorrotro_categories_ANALYTICS_label),
                dynamicStringKey = "categories.ANALYTICS.label",
                translatedResourceBundle
            )?.lowercase(
                Locale.ROOT
            ),
            chooseTranslation(
                defaultString = context.getString(R.string.dorrotro_categories_PERSONALIZATION_label),
                dynamicStringKey = "categories.PERSONALIZATION.label",
                translatedResourceBundle
            )?.lowercase(
                Locale.ROOT
            ),
            chooseTranslation(
                defaultString = context.getString(R.string.dorrotro_categories_MARKETING_label),
                dynamicStringKey = "categories.MARKETING.label",
                translatedResourceBundle
            )?.lowercase(
                Locale.ROOT
            )
        )
    return names
}

internal fun convertToAndroidStringFormat(input: String): String {
    // Placeholders are numbered from 1 in order of appearance, because positional format
    // specifiers count from 1.
    var index = 1

    // Regular expression to match placeholders like %{social_media}, %{functional}, %{advertising}
    val regex = Regex("%\\{[^}]*\\}")

    // For example, "We use %{a} and %{b}" becomes "We use %1$s and %2$s"; a repeated name gets a
    // new number each time.
    return regex.replace(input) { _ ->
        "%$index\$s".also { index++ }
    }
}

/*
 * Looks up a child view and, if it shows text, replaces its layout text with the bundle's
 * translation for a key, keeping the layout text when the key is missing.
 */
package com.dorrotro.mobile_sdk.ui.common

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import com.dorrotro.mobile_sdk.TranslatedResourceBundle

fun <T : View> View.findViewByIdWithTranslation(
    @IdRes id: Int,
    key: String,
    translatedResourceBundle: TranslatedResourceBundle
): T {
    val view = this.findViewById<View>(id)
    if (view is TextView) {
        view.text =
            chooseTranslation(
                defaultString = view.text.toString(),
                dynamicStringKey = key,
                translatedResourceBundle
            )
    }
    if (view is Button) {
        view.text =
            chooseTranslation(
                defaultString = view.text.toString(),
                dynamicStringKey = key,
                translatedResourceBundle
            )
    }

    // T is erased, so this cast is not checked here; a mismatched type fails only where the caller
    // uses the result.
    @Suppress("UNCHECKED_CAST")
    return view as T
}

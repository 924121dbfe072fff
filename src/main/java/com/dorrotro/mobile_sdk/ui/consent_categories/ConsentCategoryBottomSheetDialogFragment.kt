/*
 * Shows the storage preferences in a bottom sheet. A ConsentCategoryManager is built from the
 * inflated view and the constructor's colors, links and translations. On Accept the sheet asks
 * that manager for the chosen categories, passes them to the listener's onSuccess and dismisses
 * itself. Nothing is stored here, so storing is up to the listener.
 */
package com.dorrotro.mobile_sdk.ui.consent_categories

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorrotro.mobile_sdk.ConsentManager
import com.dorrotro.mobile_sdk.R
import com.dorrotro.mobile_sdk.TranslatedResourceBundle
import com.dorrotro.mobile_sdk.data.model.Category
import com.dorrotro.mobile_sdk.ui.common.BottomSheetUtils
import com.dorrotro.mobile_sdk.ui.common.OnDataPrivacyByDorrotroClickListener
import com.dorrotro.mobile_sdk.ui.common.OnPolicyClickListener
import com.dorrotro.mobile_sdk.util.DefaultCountryCode
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The storage preferences (one switch a category) as a bottom sheet, opened fully
 * expanded; Accept hands the switched-on
 * categories to the listener.
 */
internal class ConsentCategoryBottomSheetDialogFragment(
    private val consentedTo: Set<Category>,
    private val backgroundColor: Int,
    private val textColor: Int,
    private val accentColor: Int,
    private val positiveColor: Int,
    private val positiveTextColor: Int,
    private val onDataPrivacyByDorrotroClickListener: OnDataPrivacyByDorrotroClickListener,
    private val onConsentStoredListener: ConsentManager.OnConsentStoredListener,
    private val consentManager: ConsentManager,
    private val hostFragmentManager: FragmentManager,
    private val policyLinkText: String,
    private val additionalPolicyLinkText: String?,
    private val onPolicyClickListener: OnPolicyClickListener,
    private val onAdditionalPolicyClickListener: OnPolicyClickListener,
    private val policyLinkInDrawer: Boolean,
    private val translatedResourceBundle: TranslatedResourceBundle
) : BottomSheetDialogFragment() {

    /**
     * BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds, and the sheet is
     * expanded as it is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { BottomSheetUtils.expandBottomSheet(it) }

    /**
     * attachToRoot is false because the fragment machinery adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dorrotro_consent_categories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The country comes from config, which before loading finishes is the copy in preferences
        // or the defaults. DefaultCountryCode is used only when that country is null.
        val consentCategoryManager = ConsentCategoryManager(
            view, consentedTo, backgroundColor, textColor, accentColor, positiveColor, positiveTextColor,
            consentManager.config.country ?: DefaultCountryCode(), hostFragmentManager, policyLinkText, additionalPolicyLinkText,
            onPolicyClickListener, onAdditionalPolicyClickListener, policyLinkInDrawer, translatedResourceBundle,
            consentManager.languageCode
        )
        view.findViewById<View>(R.id.tv_accept).setOnClickListener {
            // onSuccess is called directly, not through ConsentManager.storeConsent, so the
            // listener decides what becomes of the categories.
            onConsentStoredListener.onSuccess(consentCategoryManager.consentedCategories())
            dismiss()
        }
        // The powered-by link only forwards the tap, and the sheet stays open.
        view.findViewById<View>(R.id.tv_powered_by_dorrotro).setOnClickListener {
            onDataPrivacyByDorrotroClickListener.onClick()
        }
    }
}

package com.dorrotro.mobile_sdk.ui.consent_variant.display_consent_categories

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dorrotro.mobile_sdk.ConsentManager
import com.dorrotro.mobile_sdk.R
import com.dorrotro.mobile_sdk.TranslatedResourceBundle
import com.dorrotro.mobile_sdk.data.model.Category
import com.dorrotro.mobile_sdk.data.model.ConsentVariantId
import com.dorrotro.mobile_sdk.ui.common.OnPolicyClickListener
import com.dorrotro.mobile_sdk.ui.common.chooseTranslation
import com.dorrotro.mobile_sdk.ui.common.findViewByIdWithTranslation
import com.dorrotro.mobile_sdk.ui.common.getDynamicPolicyLinkText
import com.dorrotro.mobile_sdk.ui.common.getInterpolatedDefaultMessage
import com.dorrotro.mobile_sdk.ui.common.getPolicyTextResId
import com.dorrotro.mobile_sdk.ui.consent_variant.OnConsentVariantDialogListener
import com.dorrotro.mobile_sdk.util.isRTL
import com.dorrotro.mobile_sdk.util.setSwitchColor

internal interface BaseCategoriesConsent {
    val forceManagePreferences: Boolean
    val textColor: Int
    val backgroundColor: Int
    val accentColor: Int
    val positiveColor: Int
    val positiveTextColor: Int
    val translatedResourceBundle: TranslatedResourceBundle
    val policyLinkText: String
    val additionalPolicyLinkText: String?
    val showCategories: Boolean
    val hasRejectAll: Boolean
    val variantId: ConsentVariantId
    val analyticsAlwaysConsentedTo: Boolean
    val firstLayerCategoriesEnabled: Boolean
    val onPolicyClickListener: OnPolicyClickListener
    val additionalPolicyClickListener: OnPolicyClickListener?
    val consentManager: ConsentManager
    val onConsentVariantDialogListener: OnConsentVariantDialogListener?
    var constraintLayout: ConstraintLayout
    var tvContent: TextView
    var tvDataStoragePolicy: TextView
    var tvDataStoragePolicy2: TextView
    var tvMarketingLabel: TextView
    var tvPersonalizationLabel: TextView
    var tvAnalyticsLabel: TextView
    var btnSave: Button
    var btnAcceptAll: Button
    var btnRejectAll: Button
    var swMarketing: SwitchCompat
    var swAnalytics: SwitchCompat
    var swPersonalization: SwitchCompat
    var dialogCloseButton: ImageButton
    var tvStoragePreferences: TextView

    /**
     * Sets up the view and event listeners for the consent dialog.
     * This function finds and assigns the UI components, sets their initial states,
     * applies the banner configuration, and sets up the close button's click listener.
     */
    fun setupView(view: View) {
        constraintLayout = view.findViewById(R.id.constraint_layout)
        tvContent = view.findViewById(R.id.tv_content)
        tvDataStoragePolicy = view.findViewByIdWithTranslation(R.id.tv_data_storage_policy, "drawer.dataStoragePolicy", translatedResourceBundle)
        tvDataStoragePolicy2 = view.findViewByIdWithTranslation(R.id.tv_data_storage_policy_2, "drawer.dataStoragePolicy2", translatedResourceBundle)
        tvMarketingLabel = view.findViewByIdWithTranslation(R.id.tv_marketing_label, "categories.MARKETING.label", translatedResourceBundle)
        tvPersonalizationLabel = view.findViewByIdWithTranslation(R.id.tv_personalization_label, "categories.PERSONALIZATION.label", translatedResourceBundle)
        tvAnalyticsLabel = view.findViewByIdWithTranslation(R.id.tv_analytics_label, "categories.ANALYTICS.label", translatedResourceBundle)
        btnSave = view.findViewByIdWithTranslation(R.id.btn_save, "buttons.save", translatedResourceBundle)
        btnAcceptAll = view.findViewByIdWithTranslation(R.id.btn_accept_all, "buttons.acceptAll", translatedResourceBundle)
        btnRejectAll = view.findViewByIdWithTranslation(R.id.btn_reject_all, "buttons.denyAll", translatedResourceBundle)
        swMarketing = view.findViewById(R.id.sw_marketing)
        swAnalytics = view.findViewById(R.id.sw_analytics)
        swPersonalization = view.findViewById(R.id.sw_personalization)
        dialogCloseButton = view.findViewById(R.id.dialogCloseButton)
        tvStoragePreferences = view.findViewByIdWithTranslation(R.id.tv_storage_preferences, "drawer.header", translatedResourceBundle)

        btnSave.setOnClickListener {
            onSaveClicked()
        }

        btnAcceptAll.setOnClickListener {
            onAcceptAllClicked()
        }

        btnRejectAll.setOnClickListener {
            onRejectAllClicked()
        }

        // the close button also rejects all categories
        dialogCloseButton.setOnClickListener {
            onRejectAllClicked()
        }

        tvDataStoragePolicy.setOnClickListener {
            onPolicyClickListener.onClick()
        }

        tvDataStoragePolicy.text =
            tvDataStoragePolicy.context.getString(getPolicyTextResId(policyLinkText))
                .chooseTranslation(getDynamicPolicyLinkText(policyLinkText), translatedResourceBundle)

        tvStoragePreferences.setOnClickListener {
            onConsentVariantDialogListener?.onManagePreferences(DismissCategoriesConsent(this))
        }

        additionalPolicyLinkText?.let { policyLinkText ->
            tvDataStoragePolicy2.visibility = View.VISIBLE
            tvDataStoragePolicy2.text =
                tvDataStoragePolicy2.context.getString(getPolicyTextResId(policyLinkText))
                    .chooseTranslation(getDynamicPolicyLinkText(policyLinkText), translatedResourceBundle)

            tvDataStoragePolicy2.setOnClickListener {
                additionalPolicyClickListener?.onClick()
            }
        } ?: run {
            tvDataStoragePolicy2.visibility = View.GONE
        }

        tvContent.text = getInterpolatedDefaultMessage(view.context, translatedResourceBundle)
        swAnalytics.isChecked = analyticsAlwaysConsentedTo

        // Apply colors to the banner
        if (backgroundColor != 0) {
            constraintLayout.setBackgroundColor(backgroundColor)
        }

        // Apply text color
        if (textColor != 0) {
            tvContent.setTextColor(textColor)
            tvDataStoragePolicy.setTextColor(textColor)
            tvDataStoragePolicy2.setTextColor(textColor)
            tvMarketingLabel.setTextColor(textColor)
            tvPersonalizationLabel.setTextColor(textColor)
            tvAnalyticsLabel.setTextColor(textColor)
            tvStoragePreferences.setTextColor(textColor)
        }

        // Apply accent color to switches
        if (accentColor != 0) {
            setSwitchColor(swMarketing, accentColor)
            setSwitchColor(swPersonalization, accentColor)
            setSwitchColor(swAnalytics, accentColor)
        }

        // Apply colors to buttons
        if (positiveColor != 0) {
            btnSave.backgroundTintList = ColorStateList.valueOf(positiveColor)
            btnAcceptAll.backgroundTintList = ColorStateList.valueOf(positiveColor)
            btnRejectAll.backgroundTintList = ColorStateList.valueOf(positiveColor)
        }

        // Apply text color for buttons
        if (positiveTextColor != 0) {
            btnSave.setTextColor(positiveTextColor)
            btnAcceptAll.setTextColor(positiveTextColor)
            btnRejectAll.setTextColor(positiveTextColor)
        }

        if (variantId == ConsentVariantId.Two) {
            tvContent.append(" ")
            tvContent.append(view.context.getString(R.string.dorrotro_messaging_categories).chooseTranslation("messaging.categories", translatedResourceBundle))
            tvContent.append(" ")
            tvContent.append(view.context.getString(R.string.dorrotro_messaging_closeButton).chooseTranslation("messaging.closeButton", translatedResourceBundle))
        }

        if (!showCategories || !firstLayerCategoriesEnabled) {
            hideToggles()
            convertSaveToManagePreferences(view)
        }

        if (variantId == ConsentVariantId.Three) {
            btnAcceptAll.text = view.context.getString(R.string.dorrotro_buttons_accept).chooseTranslation("buttons.accept", translatedResourceBundle)
            btnRejectAll.text = view.context.getString(R.string.dorrotro_buttons_deny).chooseTranslation("buttons.deny", translatedResourceBundle)

            hideToggles()
            if (!forceManagePreferences) {
                btnSave.visibility = View.GONE
            } else {
                convertSaveToManagePreferences(view)
            }

            dialogCloseButton.visibility = View.GONE
        }

        if (variantId == ConsentVariantId.Six) {
            tvContent.text = view.context.getString(R.string.dorrotro_messaging_usageWhat).chooseTranslation("messaging.usageWhat", translatedResourceBundle)
            tvContent.append("\n\n")
            tvContent.append(view.context.getString(R.string.dorrotro_messaging_usageHow).chooseTranslation("messaging.usageHow", translatedResourceBundle))
            val listItems = view.context.getString(R.string.dorrotro_messaging_usageList).chooseTranslation("messaging.usageListItems", translatedResourceBundle)
                ?.split("%n")?.joinToString("\n\n", transform = BulletPoint)
            tvContent.append("\n\n")
            tvContent.append(listItems)

            btnSave.text = view.context.getString(R.string.dorrotro_buttons_dialog_openDrawer_fr).chooseTranslation("buttons.dialog.openDrawer.fr", translatedResourceBundle)
            btnRejectAll.text = view.context.getString(R.string.dorrotro_buttons_dialog_denyAll_fr).chooseTranslation("buttons.dialog.denyAll.fr", translatedResourceBundle)
            dialogCloseButton.visibility = View.GONE
        }

        setToggleStates()
    }

    fun onSaveClicked() {
        storeToggleStates()
        dismiss()
    }

    /**
     * Converts the "Save" button to a "Manage Preferences" button.
     *
     * This function hides the "Storage Preferences" text view and changes the text of the "Save" button
     * to "Manage Preferences". It also sets up a click listener for the button to invoke the
     * [OnConsentVariantDialogListener.onManagePreferences] callback.
     *
     * @param view The root view of the dialog.
     */
    fun convertSaveToManagePreferences(view: View) {
        tvStoragePreferences.visibility = View.GONE

        btnSave.text = view.context.getString(R.string.dorrotro_buttons_managePreferences).chooseTranslation("buttons.managePreferences", translatedResourceBundle)
        btnSave.setOnClickListener {
            onConsentVariantDialogListener?.onManagePreferences(DismissCategoriesConsent(this))
        }
    }

    /**
     * Hides the visibility of the toggle switches and their corresponding labels for consent categories.
     *
     * This function sets the visibility of the toggle switches for "Marketing", "Personalization", and "Analytics"
     * consent categories, as well as their respective text view labels, to [View.GONE].
     */
    fun hideToggles() {
        tvMarketingLabel.visibility = View.GONE
        tvPersonalizationLabel.visibility = View.GONE
        tvAnalyticsLabel.visibility = View.GONE
        swMarketing.visibility = View.GONE
        swPersonalization.visibility = View.GONE
        swAnalytics.visibility = View.GONE
    }


    fun onAcceptAllClicked() {
        // Accept all categories and dismiss the current dialog
        onConsentVariantDialogListener?.onAccept(listOf(Category.Essential, Category.Marketing, Category.Personalization, Category.Analytics))
        dismiss()
    }

    fun onRejectAllClicked() {
        // Deny all categories and dismiss the current dialog
        onConsentVariantDialogListener?.onDeny()
        dismiss()
    }

    /**
     * Reads the current state of the toggles, and notifies
     * any provided listeners.
     */
    fun storeToggleStates() {
        val categories = arrayListOf<Category>()
        categories.add(Category.Essential)

        if (swMarketing.isChecked) {
            categories.add(Category.Marketing)
        }
        if (swPersonalization.isChecked) {
            categories.add(Category.Personalization)
        }
        if (swAnalytics.isChecked) {
            categories.add(Category.Analytics)
        }

        onConsentVariantDialogListener?.onAccept(categories)
    }

    /**
     * Sets the toggle states based on the current consent state.
     */
    fun setToggleStates() {
        val consentedCategories = consentManager.consentedCategories

        swMarketing.isChecked = consentedCategories.contains(Category.Marketing)
        swPersonalization.isChecked = consentedCategories.contains(Category.Personalization)
        swAnalytics.isChecked = consentedCategories.contains(Category.Analytics)
    }

    /**
     * Sets a key listener on the dialog that consumes the release of the back button,
     * so the back button does not close the dialog.
     */
    fun setupEscapeButtonListener(dialog: Dialog) {
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Consume the back key release
                true
            } else {
                false
            }
        }
    }

    fun setCancelable(cancelable: Boolean)

    /**
     * Dismisses the consent dialog.
     */
    fun dismiss()

    /**
     * Adjusts the layout constraints for RTL languages.
     *
     * This function checks if the current language is a right-to-left (RTL) language. If it is, it adjusts the constraints of the switches and labels in the layout to ensure they are correctly aligned for RTL readers.
     *
     * @param view The view that contains the layout to adjust.
     */
    fun adjustConstraintsForRTL(view: View) {
        if (consentManager.languageCode.isRTL()) {
            // Get references to the switches and labels
            val tvMarketingLabel = view.findViewById<TextView>(R.id.tv_marketing_label)
            val tvPersonalizationLabel = view.findViewById<TextView>(R.id.tv_personalization_label)
            val tvAnalyticsLabel = view.findViewById<TextView>(R.id.tv_analytics_label)
            val swMarketing = view.findViewById<SwitchCompat>(R.id.sw_marketing)
            val swPersonalization = view.findViewById<SwitchCompat>(R.id.sw_personalization)
            val swAnalytics = view.findViewById<SwitchCompat>(R.id.sw_analytics)

            // Adjust ConstraintLayout constraints
            val constraintLayout = view.findViewById<ConstraintLayout>(R.id.constraint_layout)
            val constraintSet = ConstraintSet()

            // Clone the current constraints
            constraintSet.clone(constraintLayout)

            // Anchor the labels to the end guideline
            listOf(
                tvMarketingLabel,
                tvPersonalizationLabel,
                tvAnalyticsLabel
            ).forEach { textView ->
                textView?.let {
                    constraintSet.clear(it.id, ConstraintSet.START)
                    constraintSet.connect(it.id, ConstraintSet.END, R.id.gl_end, ConstraintSet.END)
                }
            }

            // Define margin
            val margin = (swMarketing.layoutParams as ViewGroup.MarginLayoutParams).marginStart

            // Adjust switches
            listOf(
                swMarketing,
                swPersonalization,
                swAnalytics
            ).forEach { sw ->
                sw?.let {
                    constraintSet.clear(it.id, ConstraintSet.START)
                    constraintSet.connect(it.id, ConstraintSet.END, R.id.barrier_start, ConstraintSet.START)
                    constraintSet.setMargin(it.id, ConstraintSet.END, margin)
                }
            }

            // Apply the updated constraints
            constraintSet.applyTo(constraintLayout)
        }
    }
}

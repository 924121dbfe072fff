/*
 * Shows the consent categories banner inside a DialogFragment and passes its constructor arguments
 * to the properties that BaseCategoriesConsent declares. onCreateView inflates the categories
 * layout. onViewCreated then applies the scroll-bar setting, calls setupView, adjusts the
 * constraints for right-to-left text, blocks cancelling and, when a dialog exists, wires the
 * escape button. The widget properties are lateinit and this class never assigns them, so none may
 * be read before they are set.
 */
package com.dorrotro.mobile_sdk.ui.consent_variant.display_consent_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.dorrotro.mobile_sdk.ConsentManager
import com.dorrotro.mobile_sdk.R
import com.dorrotro.mobile_sdk.TranslatedResourceBundle
import com.dorrotro.mobile_sdk.data.model.ConsentVariantId
import com.dorrotro.mobile_sdk.ui.common.OnPolicyClickListener
import com.dorrotro.mobile_sdk.ui.consent_variant.OnConsentVariantDialogListener

/**
 * The categories banner (variants Two, Three and Six) as a dialog that only a decision closes.
 */
internal class DisplayConsentCategoriesDialogFragment(
    override val consentManager: ConsentManager,
    override val translatedResourceBundle: TranslatedResourceBundle,
    alwaysConsentedTo: Boolean,
    override val backgroundColor: Int,
    override val textColor: Int,
    override val accentColor: Int,
    override val positiveColor: Int,
    override val positiveTextColor: Int,
    onPolicyClickListener: OnPolicyClickListener?,
    variantDialogListener: OnConsentVariantDialogListener,
    shouldShowCategories: Boolean,
    override val policyLinkText: String,
    override val additionalPolicyLinkText: String?,
    onAdditionalPolicyClickListener: OnPolicyClickListener?,
    override val hasRejectAll: Boolean,
    private val hideScrollIndicator: Boolean,
    override val forceManagePreferences: Boolean,
    override val variantId: ConsentVariantId
) : DialogFragment(), BaseCategoriesConsent {
    /**
     * Constructor arguments are exposed under the property names the interface expects; the values
     * are not changed.
     */
    override val analyticsAlwaysConsentedTo = alwaysConsentedTo
    override val showCategories = shouldShowCategories
    /**
     * The first layer shows its category switches: this is true for every instance of this class,
     * and callers have no argument to change it.
     */
    override val firstLayerCategoriesEnabled = true
    /**
     * A null listener is replaced by a no-op, so the interface can call this one without a null
     * check; the additional-policy listener on the next line stays nullable.
     */
    override val onPolicyClickListener = onPolicyClickListener ?: OnPolicyClickListener {}
    override val additionalPolicyClickListener = onAdditionalPolicyClickListener
    override val onConsentVariantDialogListener = variantDialogListener

    /**
     * Nothing in this class assigns these views; reading any of them before it is set throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var constraintLayout: ConstraintLayout
    override lateinit var tvContent: TextView
    override lateinit var tvDataStoragePolicy: TextView
    override lateinit var tvDataStoragePolicy2: TextView
    override lateinit var tvMarketingLabel: TextView
    override lateinit var tvPersonalizationLabel: TextView
    override lateinit var tvAnalyticsLabel: TextView
    override lateinit var btnSave: Button
    override lateinit var btnAcceptAll: Button
    override lateinit var btnRejectAll: Button
    override lateinit var swMarketing: SwitchCompat
    override lateinit var swAnalytics: SwitchCompat
    override lateinit var swPersonalization: SwitchCompat
    override lateinit var dialogCloseButton: ImageButton
    override lateinit var tvStoragePreferences: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dorrotro_display_consent_categories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hideScrollIndicator set to true turns the vertical scroll bar off; false leaves it on.
        view.isVerticalScrollBarEnabled = !hideScrollIndicator
        setupView(view)
        // This runs after setupView, so the right-to-left adjustment works on the view that setup
        // has already prepared.
        adjustConstraintsForRTL(view)
        // After this, back presses and touches outside the dialog no longer dismiss it.
        setCancelable(false)
        // dialog is null when the fragment is embedded rather than shown as a dialog; in that case
        // no escape listener is attached.
        dialog?.let { setupEscapeButtonListener(it) }
    }

    companion object {
        const val TAG = "DisplayConsentCategoriesDialogFragment"
    }
}

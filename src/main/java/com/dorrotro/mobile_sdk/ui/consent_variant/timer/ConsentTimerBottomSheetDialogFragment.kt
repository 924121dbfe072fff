/*
 * Shows the timer consent banner in a material bottom sheet that opens fully expanded. The dialog
 * is built in onCreateDialog, the timer layout is inflated in onCreateView, and setupView wires it
 * in onViewCreated. A main-looper Handler is available to the shared timer code for posting
 * delayed work. On dismissal, the fragment's own bookkeeping runs first and then the
 * BaseConsentTimer reaction.
 */
package com.dorrotro.mobile_sdk.ui.consent_variant.timer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrotro.mobile_sdk.R
import com.dorrotro.mobile_sdk.TranslatedResourceBundle
import com.dorrotro.mobile_sdk.ui.common.BottomSheetUtils
import com.dorrotro.mobile_sdk.ui.common.OnPolicyClickListener
import com.dorrotro.mobile_sdk.ui.consent_variant.OnConsentVariantDialogListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The timer banner (variant One) as a bottom sheet, opened fully expanded.
 */
class ConsentTimerBottomSheetDialogFragment(
    override val timeOutInSeconds: Int?,
    override val allowTimeout: Boolean,
    override val backgroundColor: Int,
    override val textColor: Int,
    onPolicyClickListener: OnPolicyClickListener?,
    variantDialogListener: OnConsentVariantDialogListener,
    override val policyLinkText: String,
    additionalPolicyLinkText: String?,
    onAdditionalPolicyClickListener: OnPolicyClickListener?,
    override val forceManagePreferences: Boolean,
    override val positiveColor: Int,
    override val translatedResourceBundle: TranslatedResourceBundle
) : BottomSheetDialogFragment(), BaseConsentTimer {
    /**
     * Posted work runs on the main thread, where the views may be touched.
     */
    override val handler = Handler(Looper.getMainLooper())
    /**
     * A null listener becomes a no-op, so the interface can call it without a check.
     */
    override val onPolicyClickListener = onPolicyClickListener ?: OnPolicyClickListener {}
    override val additionalLinkPolicyText = additionalPolicyLinkText
    override val additionalPolicyClickListener = onAdditionalPolicyClickListener
    override val onConsentVariantDialogListener = variantDialogListener

    /**
     * The super call returns a BottomSheetDialog, so the cast holds. The sheet is expanded before
     * it is shown, so it does not open half-collapsed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { BottomSheetUtils.expandBottomSheet(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dorrotro_consent_timer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Both supertypes declare onDismiss, so Kotlin needs the override to choose; both are
        // called, with the DialogFragment bookkeeping before the timer's own handling.
        super<BottomSheetDialogFragment>.onDismiss(dialog)
        super<BaseConsentTimer>.onDismiss(dialog)
    }

    companion object {
        const val TAG = "ConsentTimerBottomSheetDialogFragment"
    }
}

/*
 * Builds a timed consent prompt and records consent from it. The implementer supplies the view
 * state, the shared Handler and dismiss(). setupView fills the text, colours, policy links and
 * buttons, and decides how consent is stored. With a positive timeout and allowTimeout set, it
 * posts a delayed store-then-dismiss on the handler; otherwise it stores consent at once.
 * onDismiss and restartDismissTimer first clear every pending runnable on that same handler, so
 * they cancel whatever setupView queued.
 */
package com.dorrotro.mobile_sdk.ui.consent_variant.timer

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrotro.mobile_sdk.R
import com.dorrotro.mobile_sdk.TranslatedResourceBundle
import com.dorrotro.mobile_sdk.data.model.Category
import com.dorrotro.mobile_sdk.ui.common.findViewByIdWithTranslation
import com.dorrotro.mobile_sdk.ui.common.OnPolicyClickListener
import com.dorrotro.mobile_sdk.ui.common.getDynamicPolicyLinkText
import com.dorrotro.mobile_sdk.ui.common.getPolicyTextResId
import com.dorrotro.mobile_sdk.ui.common.chooseTranslation
import com.dorrotro.mobile_sdk.ui.common.getInterpolatedDefaultMessage
import com.dorrotro.mobile_sdk.ui.consent_variant.OnConsentVariantDialogListener

/**
 * Used to show the button with link and timer close button on the view
 */
interface BaseConsentTimer {
    /**
     * Only gates whether setupView and restartDismissTimer post delayed work; onDismiss ignores
     * it.
     */
    val allowTimeout: Boolean
    /**
     * Shared by all timers here; removeCallbacksAndMessages(null) drops every callback and message
     * queued on it, not just one timer.
     */
    val handler: Handler
    /**
     * Null or non-positive makes setupView store consent immediately instead of arming a timer.
     */
    val timeOutInSeconds: Int?
    val policyLinkText: String
    val additionalLinkPolicyText: String?
    val forceManagePreferences: Boolean
    /**
     * A value of 0 means the colour is not applied and the layout keeps its default.
     */
    val backgroundColor: Int
    val textColor: Int
    val positiveColor: Int
    val translatedResourceBundle: TranslatedResourceBundle

    val onPolicyClickListener: OnPolicyClickListener

    val additionalPolicyClickListener: OnPolicyClickListener?

    val onConsentVariantDialogListener: OnConsentVariantDialogListener?

    fun onDismiss(dialog: DialogInterface) {
        val showedTime = timeOutInSeconds
        // Cancelling first stops a queued store-and-dismiss from firing after the dialog has gone.
        handler.removeCallbacksAndMessages(null)
        // Stores consent on close whenever a positive timeout is configured, even if allowTimeout
        // is false.
        if (showedTime != null && showedTime > 0) {
            storeConsent()
        }
    }

    fun restartDismissTimer() {
        // Any earlier countdown is discarded, so each call starts a fresh full-length wait.
        handler.removeCallbacksAndMessages(null)
        val timeOutInSeconds = this.timeOutInSeconds

        // This only re-posts dismiss, not storeConsent, and has no positive check. For example, a
        // timeout of 0 dismisses on the next handler turn.
        if (timeOutInSeconds != null && allowTimeout) {
            handler.postDelayed({
                dismiss()
            }, timeOutInSeconds * 1000L)
        }
    }

    fun dismiss()

    fun setupView(view: View) {
        val constraintLayout: ConstraintLayout = view.findViewById(R.id.constraint_layout)
        val description: TextView = view.findViewById(R.id.tv_content)
        val privacyPolicy: TextView = view.findViewById(R.id.tv_data_storage_policy)
        val privacyPolicy2: TextView = view.findViewById(R.id.tv_data_storage_policy_2)
        val dialogCloseButton: ImageButton = view.findViewById(R.id.dialogCloseButton)
        val managePreferences =
            view.findViewByIdWithTranslation<Button>(
                R.id.btn_manage_preferences,
                "buttons.managePreferences",
                translatedResourceBundle
            )

        description.text = getInterpolatedDefaultMessage(
            view.context, translatedResourceBundle
        )
        // A space keeps the timer message from running into the default message.
        description.append(" ")
        val currentMessageTimerFormat =
            view.context.getString(R.string.dorrotro_messaging_timer).chooseTranslation(
                "messaging.timer",
                translatedResourceBundle
            )

        description.append(currentMessageTimerFormat)

        val showedTime = timeOutInSeconds
        // For example, 5 seconds with allowTimeout set stores consent and dismisses after 5 × 1000
        // = 5000 ms. Null, 0 or allowTimeout false stores consent while the view is still being
        // built.
        if (showedTime != null && showedTime > 0 && allowTimeout) {
            handler.postDelayed({
                storeConsent()
                dismiss()
            }, showedTime * 1000L)
        } else {
            storeConsent()
        }

        if (backgroundColor != 0) {
            constraintLayout.setBackgroundColor(backgroundColor)
        }

        if (textColor != 0) {
            description.setTextColor(textColor)
            privacyPolicy.setTextColor(textColor)
            privacyPolicy2.setTextColor(textColor)
        }

        // policyLinkText selects both the fallback string resource and the translation key, so the
        // two stay paired.
        privacyPolicy.text = privacyPolicy.context.getString(getPolicyTextResId(policyLinkText))
            .chooseTranslation(
                policyLinkText.getDynamicPolicyLinkText(),
                translatedResourceBundle
            )

        privacyPolicy.setOnClickListener {
            onPolicyClickListener.onClick()
        }

        dialogCloseButton.setOnClickListener {
            dismiss()
        }

        // The second link is shown and clickable only when extra link text exists; otherwise it is
        // removed from the layout.
        additionalLinkPolicyText?.let {
            privacyPolicy2.visibility = View.VISIBLE
            privacyPolicy2.text = privacyPolicy2.context.getString(getPolicyTextResId(it))
                .chooseTranslation(
                    it.getDynamicPolicyLinkText(),
                    translatedResourceBundle
                )

            privacyPolicy2.setOnClickListener {
                additionalPolicyClickListener?.onClick()
            }
        } ?: run {
            privacyPolicy2.visibility = View.GONE
        }

        if (!forceManagePreferences) {
            managePreferences.visibility = View.GONE
        } else {
            managePreferences.backgroundTintList = ColorStateList.valueOf(positiveColor)

            managePreferences.setOnClickListener {
                // dismiss is handed over as a callback, so the listener decides when the dialog
                // closes.
                onConsentVariantDialogListener?.onManagePreferences {
                    dismiss()
                }
            }
        }
    }

    fun storeConsent() {
        // Accepts every Category entry except OptOut.
        onConsentVariantDialogListener?.onAccept(Category.entries.filter { it != Category.OptOut })
    }
}

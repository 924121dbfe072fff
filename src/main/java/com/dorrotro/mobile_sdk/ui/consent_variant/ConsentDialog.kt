/*
 * Shows a consent prompt and turns the user's choice into stored consent. The Builder collects
 * colors, a policy link, a container id and a result listener. The constructor copies those values
 * and fills any unset color from the stored palette. show() runs on the main thread inside the
 * consent manager's scope and waits for nothing: if config and translations are not ready, it
 * prints a message and returns. Otherwise it records usage, picks the variant, and adds the timer
 * UI or the categories UI as a dialog, fragment or bottom sheet. Each UI gets a listener that
 * stores consent through ConsentManager and then reports to OnConsentResultListener.
 */
package com.dorrotro.mobile_sdk.ui.consent_variant

import android.content.Context
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentManager
import com.dorrotro.mobile_sdk.ConsentManager
import com.dorrotro.mobile_sdk.TranslatedResourceBundle
import com.dorrotro.mobile_sdk.data.model.Category
import com.dorrotro.mobile_sdk.data.model.ConsentVariantId
import com.dorrotro.mobile_sdk.data.preferences.DorrotroPreferences
import com.dorrotro.mobile_sdk.data.remote.service.ServiceGenerator
import com.dorrotro.mobile_sdk.repository.DorrotroRepository
import com.dorrotro.mobile_sdk.ui.DisplayMode
import com.dorrotro.mobile_sdk.ui.common.OnPolicyClickListener
import com.dorrotro.mobile_sdk.ui.common.mapConfigVariant
import com.dorrotro.mobile_sdk.ui.common.openStoragePolicyLink
import com.dorrotro.mobile_sdk.ui.consent_categories.StoragePreferenceDialog
import com.dorrotro.mobile_sdk.ui.consent_variant.display_consent_categories.DisplayConsentCategoriesBottomSheetDialogFragment
import com.dorrotro.mobile_sdk.ui.consent_variant.display_consent_categories.DisplayConsentCategoriesDialogFragment
import com.dorrotro.mobile_sdk.ui.consent_variant.display_consent_categories.DisplayConsentCategoriesFragment
import com.dorrotro.mobile_sdk.ui.consent_variant.timer.ConsentTimerBottomSheetDialogFragment
import com.dorrotro.mobile_sdk.ui.consent_variant.timer.ConsentTimerDialogFragment
import com.dorrotro.mobile_sdk.ui.consent_variant.timer.ConsentTimerFragment
import com.dorrotro.mobile_sdk.util.DefaultCountryCode
import com.dorrotro.mobile_sdk.util.parsePaletteColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Built only through Builder; every value is taken from the builder once here, so changing the
 * builder after build() does not affect an existing dialog.
 */
class ConsentDialog private constructor(builder: Builder) {
    private val context: Context = builder.context
    private val consentManager: ConsentManager = builder.consentManager
    /**
     * Preferences supply the stored variant, the palette fallback and the once-a-day usage flag.
     */
    private val dorrotroPreferences: DorrotroPreferences = DorrotroPreferences.getInstance(context)
    private val onConsentResultListener: OnConsentResultListener? = builder.onConsentResultListener
    /**
     * Each dialog builds its own repository on the shared service instance; it is used only by
     * recordUsage.
     */
    private val dorrotroRepository = DorrotroRepository(ServiceGenerator.getInstance())
    /**
     * Copied from the builder, where it defaults to 0 if setContainer was never called; the
     * FRAGMENT branches treat 0 specially.
     */
    private val container: Int = builder.container
    /**
     * When null, the policy click handler falls back to the config's storagePolicyHref.
     */
    private val policyLink: String? = builder.policyLink
    /**
     * These five colors are set in init and passed unchanged to every variant UI, so 0 reaches the
     * UI when neither builder nor palette gave a value.
     */
    private var backgroundColor: Int = 0
    private var textColor: Int = 0
    private var accentColor: Int = 0
    private var positiveColor: Int = 0
    private var positiveTextColor: Int = 0

    init {
        // Colors not set on the builder fall back to the palette from the stored config; an invalid
        // palette color leaves only that color unset (0)
        backgroundColor = builder.backgroundColor
            ?: parsePaletteColor(DorrotroPreferences.getInstance(context).config?.palette?.dialogBackgroundColor)
        textColor = builder.textColor
            ?: parsePaletteColor(DorrotroPreferences.getInstance(context).config?.palette?.dialogForegroundColor)
        accentColor = builder.accentColor
            ?: parsePaletteColor(DorrotroPreferences.getInstance(context).config?.palette?.buttonForegroundColor)
        positiveColor = builder.positiveColor
            ?: parsePaletteColor(DorrotroPreferences.getInstance(context).config?.palette?.buttonBackgroundColor)
        positiveTextColor = builder.positiveTextColor
            ?: parsePaletteColor(DorrotroPreferences.getInstance(context).config?.palette?.buttonForegroundColor)
    }

    /**
     * Returns at once; the UI is added later by the launched coroutine, so callers must not expect
     * it to be showing when this returns.
     */
    fun show(fragmentManager: FragmentManager, displayMode: DisplayMode) {
        // The coroutine runs on the main dispatcher because fragment transactions and dialog show
        // calls must run on the Android main thread.
        consentManager.scope.launch(Dispatchers.Main) {
            // If the manager is not ready, nothing is shown and nothing retries; the caller has to
            // call show again later.
            if (consentManager.isReady()) {
                // Usage is recorded before the variant is resolved, so it is counted even when the
                // variant maps to no UI.
                recordUsage()

                // A link set on the builder always wins over the config's storagePolicyHref; the
                // consenting domain is passed along with either one.
                val onPolicyClickListener = OnPolicyClickListener {
                    val storagePolicyLink =
                        policyLink ?: consentManager.config.storagePolicyHref
                    openStoragePolicyLink(context, storagePolicyLink, consentManager.consentingDomain)
                }

                val onAdditionalPolicyLinkClickListener = OnPolicyClickListener {
                    // Additional links are read as a list of pairs: index 0 of the first entry is
                    // the label text (see additionalPolicyLinkText below) and index 1 is the link
                    // opened here. Only the first entry is ever used, and an empty or null list
                    // makes the click do nothing.
                    val additionalLinks = consentManager.config.additionalLinks
                    if (!additionalLinks.isNullOrEmpty()) {
                        openStoragePolicyLink(
                            context,
                            consentManager.config.additionalLinks?.get(0)?.get(1), consentManager.consentingDomain
                        )
                    }
                }

                // A non-null override wins and is lowercased from its toString form; otherwise the
                // variant string stored in preferences is used. Both go through mapConfigVariant.
                val variant: String =
                    if (consentManager.getVariantOverride() != null) consentManager.getVariantOverride().toString().lowercase()
                    else dorrotroPreferences.variant

                val variantId = mapConfigVariant(variant)

                // Whether categories show and whether reject-all is offered come from the variant
                // id itself, not from the builder or config.
                val shouldShowCategories = variantId.displayConsentCategories()
                val hasRejectAll = variantId.rejectAll()


                // Only variants One, Two, Three and Six produce a UI; any other id reaches the
                // empty else branch, so nothing is shown even though usage was already recorded.
                when (variantId) {
                    ConsentVariantId.One -> showConsentTimerFragment(
                        fragmentManager,
                        displayMode,
                        onPolicyClickListener,
                        onAdditionalPolicyLinkClickListener
                    )

                    ConsentVariantId.Two,
                    ConsentVariantId.Three,
                    ConsentVariantId.Six ->
                        showDisplayConsentCategoriesFragment(
                            fragmentManager,
                            displayMode,
                            alwaysConsentedTo = variantId.analyticsAlwaysConsentTo(),
                            onPolicyClickListener,
                            onAdditionalPolicyLinkClickListener,
                            shouldShowCategories,
                            hasRejectAll,
                            variantId
                        )

                    else -> {}
                }

            } else
                println("Configuration and translations are not ready")
        }
    }

    /**
     * The manage-preferences path stores the categories chosen in StoragePreferenceDialog, reports
     * them as an accept, and then invokes dismiss so the variant UI that opened it can close.
     * dismiss runs only in onSuccess, so a failure leaves that UI open. Public, so it can also be
     * called on a dialog returned by the Builder's show methods.
     */
    fun showStoragePreferenceDialog(fragmentManager: FragmentManager, dismiss: (() -> Unit)?) {
        StoragePreferenceDialog.Builder(context, consentManager)
            .setOnConsentStoredListener(object : ConsentManager.OnConsentStoredListener() {
                override fun onSuccess(categories: Set<Category>) {
                    // No stored-consent listener is passed, so the result listener below is called
                    // as soon as storeConsent returns, without waiting on any completion callback.
                    consentManager.storeConsent(
                        categoriesToAccept = categories,
                        onConsentStoredListener = null
                    )
                    onConsentResultListener?.onAccept(categories.toList())
                    dismiss?.invoke()
                }

                override fun onFailure(throwable: Throwable) {

                }

            }).showAsDialog(fragmentManager)
    }

    /**
     * Shows the timer variant in the requested display mode. The timer UI gets the timeout in
     * seconds and the allowTimeout flag from the manager, the colors from init, and one shared
     * listener object for all three modes.
     */
    private fun showConsentTimerFragment(
        fragmentManager: FragmentManager,
        displayMode: DisplayMode,
        onPolicyClickListener: OnPolicyClickListener?,
        additionalPolicyLinkClickListener: OnPolicyClickListener? = null
    ) {
        // Accept stores exactly the categories the UI passed, deduplicated through the HashSet,
        // and forwards the same list unchanged to the result listener.
        val variantDialogListener = object : OnConsentVariantDialogListener {
            override fun onAccept(consentedTo: List<Category>) {
                consentManager.storeConsent(HashSet(consentedTo), null)
                onConsentResultListener?.onAccept(consentedTo)
            }

            // Denying stores only the essential and opt-out categories
            override fun onDeny() {
                val categories = listOf(Category.Essential, Category.OptOut)
                consentManager.storeConsent(
                    categoriesToAccept = HashSet(categories),
                    onConsentStoredListener = null
                )
                onConsentResultListener?.onDeny()
            }

            // The UI passes its own dismiss lambda, which is invoked only after the preference
            // dialog reports success.
            override fun onManagePreferences(dismiss: (() -> Unit)?) {
                showStoragePreferenceDialog(fragmentManager, dismiss)
            }
        }

        // getOrNull at both levels means a missing first link or missing label yields null instead
        // of throwing; the click handler above reads index 1 of the same entry.
        val additionalPolicyLinkText =
            consentManager.config.additionalLinks?.getOrNull(0)?.getOrNull(0)

        when (displayMode) {
            DisplayMode.DIALOG -> {
                // forceManagePreferences is passed without a name after named arguments, which
                // Kotlin allows only when it sits in its declared position, so reordering the
                // constructor's parameters would break this call.
                ConsentTimerDialogFragment(
                    consentManager.getTimeoutInSeconds(),
                    consentManager.config.allowTimeout,
                    backgroundColor,
                    textColor,
                    onPolicyClickListener,
                    variantDialogListener,
                    policyLinkText = consentManager.config.policyLinkText,
                    additionalPolicyLinkText = additionalPolicyLinkText,
                    onAdditionalPolicyClickListener = additionalPolicyLinkClickListener,consentManager.config.forceManagePreferences,
                    positiveColor = positiveColor,
                    translatedResourceBundle = TranslatedResourceBundle.getInstance(null, null)
                ).show(fragmentManager, ConsentTimerDialogFragment.TAG)
            }

            // The fragment is added on top of the container rather than replacing it, and
            // addToBackStack(null) lets the back button remove it again.
            DisplayMode.FRAGMENT -> {
                // A container of 0 means none was set, so the activity content view is used
                val transaction = fragmentManager.beginTransaction()
                    .add(
                        if (container == 0) android.R.id.content else container,
                        ConsentTimerFragment(
                            consentManager.getTimeoutInSeconds(),
                            consentManager.config.allowTimeout,
                            backgroundColor,
                            textColor,
                            onPolicyClickListener,
                            variantDialogListener,
                            policyLinkText = consentManager.config.policyLinkText,
                            additionalPolicyLinkText = additionalPolicyLinkText,
                            onAdditionalPolicyClickListener = additionalPolicyLinkClickListener,consentManager.config.forceManagePreferences,
                            positiveColor = positiveColor,
                            translatedResourceBundle = TranslatedResourceBundle.getInstance(null, null)
                        ), ConsentTimerFragment.TAG
                    )
                    .addToBackStack(null)

                // commit schedules the transaction rather than running it at once, and it is
                // called from the main-thread coroutine started in show.
                transaction.commit()
            }

            // Same arguments as the dialog branch; only the host type and tag differ.
            DisplayMode.BOTTOM_SHEET -> {
                ConsentTimerBottomSheetDialogFragment(
                    consentManager.getTimeoutInSeconds(),
                    consentManager.config.allowTimeout,
                    backgroundColor,
                    textColor,
                    onPolicyClickListener,
                    variantDialogListener,
                    policyLinkText = consentManager.config.policyLinkText,
                    additionalPolicyLinkText = additionalPolicyLinkText,
                    onAdditionalPolicyClickListener = additionalPolicyLinkClickListener,consentManager.config.forceManagePreferences,
                    positiveColor = positiveColor,
                    translatedResourceBundle = TranslatedResourceBundle.getInstance(null, null)
                ).show(fragmentManager, ConsentTimerBottomSheetDialogFragment.TAG)
            }

            else -> {}
        }
    }

    /**
     * Shows the categories variant used by Two, Three and Six. alwaysConsentedTo,
     * shouldShowCategories and hasRejectAll all come from the variant id, and the variant id
     * itself is passed on so the UI can vary further. hideScrollIndicator is the inverse of the
     * config's managePreferencesEnabled, so turning manage preferences off hides the indicator.
     */
    private fun showDisplayConsentCategoriesFragment(
        fragmentManager: FragmentManager,
        displayMode: DisplayMode,
        alwaysConsentedTo: Boolean,
        onPolicyClickListener: OnPolicyClickListener?,
        additionalPolicyLinkClickListener: OnPolicyClickListener?,
        shouldShowCategories: Boolean,
        hasRejectAll: Boolean,
        variantId: ConsentVariantId
    ) {
        // Same accept, deny and manage-preferences behavior as the timer variant's listener, so a
        // change to one should be made in both.
        val variantDialogListener = object : OnConsentVariantDialogListener {
            override fun onAccept(consentedTo: List<Category>) {
                consentManager.storeConsent(HashSet(consentedTo), null)
                onConsentResultListener?.onAccept(consentedTo)
            }

            // Denying stores only the essential and opt-out categories
            override fun onDeny() {
                val categories = listOf(Category.Essential, Category.OptOut)
                consentManager.storeConsent(
                    categoriesToAccept = HashSet(categories),
                    onConsentStoredListener = null
                )
                onConsentResultListener?.onDeny()
            }

            override fun onManagePreferences(dismiss: (() -> Unit)?) {
                showStoragePreferenceDialog(fragmentManager, dismiss)
            }
        }

        val additionalPolicyLinkText =
            consentManager.config.additionalLinks?.getOrNull(0)?.getOrNull(0)

        when (displayMode) {
            DisplayMode.DIALOG -> {
                DisplayConsentCategoriesDialogFragment(
                    consentManager,
                    TranslatedResourceBundle.getInstance(null, null),
                    alwaysConsentedTo,
                    backgroundColor,
                    textColor,
                    accentColor,
                    positiveColor = positiveColor,
                    positiveTextColor = positiveTextColor,
                    onPolicyClickListener = onPolicyClickListener,
                    variantDialogListener = variantDialogListener,
                    shouldShowCategories = shouldShowCategories,
                    policyLinkText = consentManager.config.policyLinkText,
                    additionalPolicyLinkText = additionalPolicyLinkText,
                    onAdditionalPolicyClickListener = additionalPolicyLinkClickListener,
                    hasRejectAll = hasRejectAll,
                    hideScrollIndicator = !consentManager.config.managePreferencesEnabled,
                    forceManagePreferences = consentManager.config.forceManagePreferences,
                    variantId = variantId
                ).show(fragmentManager, DisplayConsentCategoriesDialogFragment.TAG)
            }

            // Unlike the dialog and bottom-sheet forms, the plain fragment also receives the
            // fragment manager.
            DisplayMode.FRAGMENT -> {
                // A container of 0 means none was set, so the activity content view is used
                val transaction = fragmentManager.beginTransaction()
                    .add(
                        if (container == 0) android.R.id.content else container,
                        DisplayConsentCategoriesFragment(
                            fragmentManager,
                            consentManager,
                            TranslatedResourceBundle.getInstance(null, null),
                            alwaysConsentedTo,
                            backgroundColor,
                            textColor,
                            accentColor,
                            positiveColor = positiveColor,
                            positiveTextColor = positiveTextColor,
                            onPolicyClickListener = onPolicyClickListener,
                            variantDialogListener = variantDialogListener,
                            shouldShowCategories = shouldShowCategories,
                            policyLinkText = consentManager.config.policyLinkText,
                            additionalPolicyLinkText = additionalPolicyLinkText,
                            onAdditionalPolicyClickListener = additionalPolicyLinkClickListener,
                            hasRejectAll = hasRejectAll,
                            hideScrollIndicator = !consentManager.config.managePreferencesEnabled,
                            forceManagePreferences = consentManager.config.forceManagePreferences,
                            variantId = variantId
                        ), DisplayConsentCategoriesFragment.TAG
                    )
                    .addToBackStack(null)
                transaction.commit()
            }

            DisplayMode.BOTTOM_SHEET -> {
                DisplayConsentCategoriesBottomSheetDialogFragment(
                    consentManager,
                    TranslatedResourceBundle.getInstance(null, null),
                    alwaysConsentedTo,
                    backgroundColor,
                    textColor,
                    accentColor,
                    positiveColor = positiveColor,
                    positiveTextColor = positiveTextColor,
                    onPolicyClickListener = onPolicyClickListener,
                    variantDialogListener = variantDialogListener,
                    shouldShowCategories = shouldShowCategories,
                    policyLinkText = consentManager.config.policyLinkText,
                    additionalPolicyLinkText = additionalPolicyLinkText,
                    onAdditionalPolicyClickListener = additionalPolicyLinkClickListener,
                    hasRejectAll = hasRejectAll,
                    hideScrollIndicator = !consentManager.config.managePreferencesEnabled,
                    forceManagePreferences = consentManager.config.forceManagePreferences,
                    variantId = variantId
                ).show(fragmentManager, DisplayConsentCategoriesBottomSheetDialogFragment.TAG)
            }

            else -> {}
        }
    }

    /**
     * Every field is a private nullable backing value with a read-only getter that ConsentDialog's
     * constructor reads. A null color means the stored palette is used instead, and each setter
     * returns the builder so calls can be chained.
     */
    class Builder(val context: Context, val consentManager: ConsentManager) {

        private var _backgroundColor: Int? = null
        val backgroundColor get() = _backgroundColor

        private var _textColor: Int? = null
        val textColor get() = _textColor

        private var _accentColor: Int? = null
        val accentColor get() = _accentColor

        private var _positiveColor: Int? = null
        val positiveColor get() = _positiveColor

        private var _negativeColor: Int? = null
        val negativeColor get() = _negativeColor

        private var _positiveTextColor: Int? = null
        val positiveTextColor get() = _positiveTextColor

        private var _negativeTextColor: Int? = null
        val negativeTextColor get() = _negativeTextColor

        private var _policyLink: String? = null
        val policyLink get() = _policyLink

        /**
         * 0 is the "not set" value; showing in FRAGMENT mode then adds into android.R.id.content.
         */
        private var _container: Int = 0
        val container get() = _container

        private var _onConsentResultListener: OnConsentResultListener? = null
        val onConsentResultListener get() = _onConsentResultListener

        fun setOnConsentResultListener(onConsentResultListener: OnConsentResultListener?) = apply {
            this._onConsentResultListener = onConsentResultListener
        }

        /**
         * Passing null clears an earlier value and restores the palette fallback.
         */
        fun setBackgroundColor(@ColorInt color: Int?) = apply { this._backgroundColor = color }

        fun setTextColor(@ColorInt color: Int?) = apply { this._textColor = color }

        fun setAccentColor(@ColorInt color: Int?) = apply { this._accentColor = color }

        fun setPositiveColor(@ColorInt color: Int?) = apply { this._positiveColor = color }

        fun setNegativeColor(@ColorInt color: Int?) = apply { this._negativeColor = color }

        fun setPositiveTextColor(@ColorInt color: Int?) =
            apply { this._positiveTextColor = color }

        fun setNegativeTextColor(@ColorInt color: Int?) =
            apply { this._negativeTextColor = color }

        /**
         * Overrides the config's storagePolicyHref for the policy link click; null restores the
         * config value.
         */
        fun setDataStoragePolicyLink(policyLink: String?) = apply { this._policyLink = policyLink }

        /**
         * A view id that must exist in the hierarchy managed by the fragment manager used for
         * FRAGMENT mode.
         */
        fun setContainer(container: Int) = apply { this._container = container }

        /**
         * Building reads the stored palette immediately, so the palette must already be in
         * preferences for the fallbacks to apply.
         */
        fun build(): ConsentDialog {
            return ConsentDialog(this)
        }

        /**
         * The three show methods differ only in display mode; each builds a new dialog on every
         * call and returns it after show has launched its coroutine, before anything is on screen.
         */
        fun showAsDialog(fragmentManager: FragmentManager): ConsentDialog {
            val dialog = build()
            dialog.show(fragmentManager, DisplayMode.DIALOG)
            return dialog
        }


        fun showAsFragment(fragmentManager: FragmentManager): ConsentDialog {
            val dialog = build()
            dialog.show(fragmentManager, DisplayMode.FRAGMENT)
            return dialog
        }

        fun showAsBottomSheet(fragmentManager: FragmentManager): ConsentDialog {
            val dialog = build()
            dialog.show(fragmentManager, DisplayMode.BOTTOM_SHEET)
            return dialog
        }
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string, so the non-null assertion runs
     * only after a non-empty value was confirmed. For example, "" or null yields
     * DefaultCountryCode(), and a non-empty code is returned unchanged.
     */
    private fun ensureCountryCode(countryCode: String?): String {
        return if (TextUtils.isEmpty(countryCode)) DefaultCountryCode() else countryCode!!
    }

    /**
     * Sends one usage record with the manager's customer and config ids, unless preferences report
     * one was already recorded today. The local mark is set only after the repository call
     * returns, so an exception from that call leaves the day unmarked.
     */
    private fun recordUsage() {
        if (!dorrotroPreferences.hasRecordedUsageToday()) {
            dorrotroRepository.recordUsage(
                consentManager.customerId,
                consentManager.configId
            )
            dorrotroPreferences.recordUsage()
        }
    }

    /**
     * Reports the user's final choice. onAccept receives the categories that were stored, whether
     * they came from the variant UI or from the preference dialog. onDeny fires after only
     * Essential and OptOut were stored.
     */
    interface OnConsentResultListener {
        fun onAccept(consentedTo: List<Category>)
        fun onDeny()
    }
}

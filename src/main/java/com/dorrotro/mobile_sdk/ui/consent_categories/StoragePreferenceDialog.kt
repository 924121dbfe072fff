package com.dorrotro.mobile_sdk.ui.consent_categories

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentManager

import com.dorrotro.mobile_sdk.ConsentManager
import com.dorrotro.mobile_sdk.ConsentManager.OnConsentStoredListener
import com.dorrotro.mobile_sdk.TranslatedResourceBundle
import com.dorrotro.mobile_sdk.data.model.Category
import com.dorrotro.mobile_sdk.data.preferences.DorrotroPreferences
import com.dorrotro.mobile_sdk.ui.DisplayMode
import com.dorrotro.mobile_sdk.ui.common.OnDataPrivacyByDorrotroClickListener
import com.dorrotro.mobile_sdk.ui.common.OnPolicyClickListener
import com.dorrotro.mobile_sdk.ui.common.openStoragePolicyLink

import com.dorrotro.mobile_sdk.util.parsePaletteColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Class responsible for showing the storage preference dialog.
 * Allows providing more information on for instance background color of the buttons.
 */
class StoragePreferenceDialog private constructor(builder: Builder) {

    private val context: Context = builder.getContext()
    internal val consentManager: ConsentManager = builder.getConsentManager()
    internal val onConsentStoredListener: OnConsentStoredListener? = builder.getOnConsentStoredListener()
    private val container: Int = builder.getContainer()
    private val overridePolicyLink: String? = builder.getPolicyLink()

    @ColorInt
    private var backgroundColor = 0

    @ColorInt
    private var textColor = 0

    @ColorInt
    private var accentColor = 0

    @ColorInt
    private var positiveColor = 0

    @ColorInt
    private var positiveTextColor = 0

    init {
        // An invalid palette color leaves only that color unset (0)
        backgroundColor = builder.getBackgroundColor()
            ?: parsePaletteColor(DorrotroPreferences.getInstance(context).config?.palette?.dialogBackgroundColor)
        textColor = builder.getTextColor()
            ?: parsePaletteColor(DorrotroPreferences.getInstance(context).config?.palette?.dialogForegroundColor)
        accentColor = builder.getAccentColor()
            ?: parsePaletteColor(DorrotroPreferences.getInstance(context).config?.palette?.buttonForegroundColor)
        positiveColor = builder.getPositiveColor()
            ?: parsePaletteColor(DorrotroPreferences.getInstance(context).config?.palette?.buttonBackgroundColor)
        positiveTextColor = builder.getPositiveTextColor()
            ?: parsePaletteColor(DorrotroPreferences.getInstance(context).config?.palette?.buttonForegroundColor)
    }

    /**
     * Show the dialog using the provided fragment manager
     *
     * @param fragmentManager the fragment manager to use
     */
    fun show(fragmentManager: FragmentManager, displayMode: DisplayMode) {
        consentManager.scope.launch(Dispatchers.Main) {
            if (consentManager.isReady()) {
                val onDataPrivacyByDorrotroClickListener = OnDataPrivacyByDorrotroClickListener {
                    openDataPrivacyByDorrotroLink(context)
                }
                val callback = object : OnConsentStoredListener() {
                    override fun onSuccess(categories: Set<Category>) {
                        val consentedCategories = HashSet(categories)
                        consentManager.storeConsent(consentedCategories, null)
                        onConsentStoredListener?.onSuccess(consentedCategories)
                    }

                    override fun onFailure(throwable: Throwable) {
                        onConsentStoredListener?.onFailure(throwable)
                    }
                }
                val onPolicyClickListener = OnPolicyClickListener {
                    overridePolicyLink?.let { link ->
                        openStoragePolicyLink(context, link, consentManager.consentingDomain)
                    } ?: run {
                        openStoragePolicyLink(context, consentManager.config.storagePolicyHref, consentManager.consentingDomain)
                    }
                }
                val onAdditionalPolicyClickListener = OnPolicyClickListener {
                    consentManager.config.additionalLinks?.let {
                        if (it.isNotEmpty()) {
                            openStoragePolicyLink(context, consentManager.config.additionalLinks?.get(0)?.get(1), consentManager.consentingDomain)
                        }
                    }
                }
                val additionalLinkText: String? = consentManager.config.additionalLinks?.getOrNull(0)?.getOrNull(0)
                when (displayMode) {
                    DisplayMode.DIALOG -> {
                        ConsentCategoryDialogFragment(
                            consentManager.consentedCategories,
                            backgroundColor,
                            textColor,
                            accentColor,
                            positiveColor,
                            positiveTextColor,
                            onDataPrivacyByDorrotroClickListener,
                            callback,
                            consentManager,
                            fragmentManager,
                            consentManager.config.policyLinkText,
                            additionalLinkText,
                            onPolicyClickListener,
                            onAdditionalPolicyClickListener,
                            consentManager.config.policyLinkInDrawer,
                            TranslatedResourceBundle.getInstance(null, null)
                        ).show(fragmentManager, "ConsentCategoryDialogFragment")
                    }

                    DisplayMode.FRAGMENT -> {
                        fragmentManager.beginTransaction()
                            .add(
                                if (container != 0) container else android.R.id.content,
                                ConsentCategoryFragment(
                                    fragmentManager,
                                    consentManager.consentedCategories,
                                    backgroundColor,
                                    textColor,
                                    accentColor,
                                    positiveColor,
                                    positiveTextColor,
                                    onDataPrivacyByDorrotroClickListener,
                                    callback,
                                    consentManager,
                                    consentManager.config.policyLinkText,
                                    additionalLinkText,
                                    onPolicyClickListener,
                                    onAdditionalPolicyClickListener,
                                    consentManager.config.policyLinkInDrawer,
                                    TranslatedResourceBundle.getInstance(null, null)
                                ),
                                "ConsentCategoryFragment"
                            )
                            .addToBackStack(null).commit()
                    }

                    DisplayMode.BOTTOM_SHEET -> {
                        ConsentCategoryBottomSheetDialogFragment(
                            consentManager.consentedCategories,
                            backgroundColor,
                            textColor,
                            accentColor,
                            positiveColor,
                            positiveTextColor,
                            onDataPrivacyByDorrotroClickListener,
                            callback,
                            consentManager,
                            fragmentManager,
                            consentManager.config.policyLinkText,
                            additionalLinkText,
                            onPolicyClickListener,
                            onAdditionalPolicyClickListener,
                            consentManager.config.policyLinkInDrawer,
                            TranslatedResourceBundle.getInstance(null, null)
                        ).show(fragmentManager, "ConsentCategoryBottomSheetDialogFragment")
                    }
                }
            } else {
                println("Configuration and translations are not ready")
            }
        }
    }

    private fun openDataPrivacyByDorrotroLink(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(DATA_PRIVACY_BY_DORROTRO_LINK)
        context.startActivity(intent)
    }

    /**
     * Builder for the class [StoragePreferenceDialog]
     */
    class Builder(
        private val context: Context,
        private val consentManager: ConsentManager
    ) {
        private var policyLink: String? = null
        private var onConsentStoredListener: OnConsentStoredListener? = null

        @ColorInt
        private var backgroundColor: Int? = null

        @ColorInt
        private var textColor: Int? = null

        @ColorInt
        private var accentColor: Int? = null

        @ColorInt
        private var positiveColor: Int? = null

        @ColorInt
        private var positiveTextColor: Int? = null
        private var container = 0

        /**
         * Sets a listener to be notified when consent has been stored
         *
         * @param listener The listener to be notified
         * @return This builder for further operations
         */
        fun setOnConsentStoredListener(listener: OnConsentStoredListener?): Builder {
            onConsentStoredListener = listener
            return this
        }

        /**
         * Sets the background color of the dialog
         *
         * @param backgroundColor the new color
         * @return This builder for further operations
         */
        fun setBackgroundColor(@ColorInt backgroundColor: Int?): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * Sets the text color for text
         *
         * @param textColor the new color
         * @return This builder for further operations
         */
        fun setTextColor(@ColorInt textColor: Int?): Builder {
            this.textColor = textColor
            return this
        }

        /**
         * Sets the accent color
         *
         * @param accentColor the new color
         * @return This builder for further operations
         */
        fun setAccentColor(@ColorInt accentColor: Int?): Builder {
            this.accentColor = accentColor
            return this
        }

        /**
         * Sets the background color of the positive buttons in dialog
         *
         * @param positiveColor the new color
         * @return This builder for further operations
         */
        fun setPositiveColor(@ColorInt positiveColor: Int?): Builder {
            this.positiveColor = positiveColor
            return this
        }

        /**
         * Sets the text color for the positive buttons in dialog
         *
         * @param positiveTextColor the new color
         * @return This builder for further operations
         */
        fun setPositiveTextColor(@ColorInt positiveTextColor: Int?): Builder {
            this.positiveTextColor = positiveTextColor
            return this
        }

        /**
         * Sets the container to use if the dialog will be shown as a fragment.
         * If not set, android.R.id.content is used
         *
         * @param container the container resource
         * @return This builder for further operations
         */
        fun setContainer(container: Int): Builder {
            this.container = container
            return this
        }

        /**
         * @return The constructed [StoragePreferenceDialog]
         */
        fun build(): StoragePreferenceDialog {
            return StoragePreferenceDialog(this)
        }

        /**
         * Show the dialog using the provided [FragmentManager]
         *
         * @param fragmentManager to add the [androidx.fragment.app.DialogFragment]
         * @return The constructed [StoragePreferenceDialog]
         */
        fun showAsDialog(fragmentManager: FragmentManager): StoragePreferenceDialog {
            val storagePreferenceDialog: StoragePreferenceDialog = build()
            storagePreferenceDialog.show(fragmentManager, DisplayMode.DIALOG)
            return storagePreferenceDialog
        }

        /**
         * Show the dialog using the provided [FragmentManager]
         *
         * @param fragmentManager to add the dialog [androidx.fragment.app.Fragment]
         * @return The constructed [StoragePreferenceDialog]
         */
        fun showAsFragment(fragmentManager: FragmentManager): StoragePreferenceDialog {
            val storagePreferenceDialog: StoragePreferenceDialog = build()
            storagePreferenceDialog.show(fragmentManager, DisplayMode.FRAGMENT)
            return storagePreferenceDialog
        }

        /**
         * Show the dialog using the provided [FragmentManager]
         *
         * @param fragmentManager to add the UI to
         * @return The constructed [StoragePreferenceDialog]
         */
        fun showAsBottomSheet(fragmentManager: FragmentManager): StoragePreferenceDialog {
            val storagePreferenceDialog: StoragePreferenceDialog = build()
            storagePreferenceDialog.show(fragmentManager, DisplayMode.BOTTOM_SHEET)
            return storagePreferenceDialog
        }

        /**
         * @return The [Context] provided to this instance
         */
        public fun getContext(): Context {
            return context
        }

        /**
         * @return The [ConsentManager] provided to this instance
         */
        public fun getConsentManager(): ConsentManager {
            return consentManager
        }

        /**
         * @return The policy link provided to this instance
         */
        fun getPolicyLink(): String? {
            return policyLink
        }

        /**
         * @return The on consent stored listener set to this instance
         */
        fun getOnConsentStoredListener(): OnConsentStoredListener? {
            return onConsentStoredListener
        }

        /**
         * @return The background color set to this instance
         */
        fun getBackgroundColor(): Int? {
            return backgroundColor
        }

        /**
         * @return The text color set to this instance
         */
        fun getTextColor(): Int? {
            return textColor
        }

        /**
         * @return The accent color set to this instance
         */
        fun getAccentColor(): Int? {
            return accentColor
        }

        /**
         * @return The positive color set to this instance
         */
        fun getPositiveColor(): Int? {
            return positiveColor
        }

        /**
         * @return The positive text color set to this instance
         */
        fun getPositiveTextColor(): Int? {
            return positiveTextColor
        }

        /**
         * @return The container set to this instance
         */
        public fun getContainer(): Int {
            return container
        }
    }

    companion object {
        private const val DATA_PRIVACY_BY_DORROTRO_LINK = "https://www.cmp-vendor.example/in/cmp/mobile"
    }
}

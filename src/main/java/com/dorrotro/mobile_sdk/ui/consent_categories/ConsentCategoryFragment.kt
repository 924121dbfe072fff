/*
 * Shows the storage preferences as an ordinary fragment in a container. The layout is wired up by
 * a ConsentCategoryManager, and Accept passes that manager's categories to the listener's
 * onSuccess. A plain fragment cannot dismiss itself, so it leaves by popping hostFragmentManager's
 * back stack, which must therefore hold the transaction that added it.
 */
package com.dorrotro.mobile_sdk.ui.consent_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrotro.mobile_sdk.ConsentManager
import com.dorrotro.mobile_sdk.R
import com.dorrotro.mobile_sdk.TranslatedResourceBundle
import com.dorrotro.mobile_sdk.data.model.Category
import com.dorrotro.mobile_sdk.ui.common.OnDataPrivacyByDorrotroClickListener
import com.dorrotro.mobile_sdk.ui.common.OnPolicyClickListener
import com.dorrotro.mobile_sdk.util.DefaultCountryCode

/**
 * The storage preferences (one switch a category) as a fragment; Accept hands the switched-on
 * categories to the listener and pops the fragment off the back stack it was added to.
 */
internal class ConsentCategoryFragment(
    private val hostFragmentManager: FragmentManager,
    private val consentedTo: Set<Category>,
    private val backgroundColor: Int,
    private val textColor: Int,
    private val accentColor: Int,
    private val positiveColor: Int,
    private val positiveTextColor: Int,
    private val onDataPrivacyByDorrotroClickListener: OnDataPrivacyByDorrotroClickListener,
    private val onConsentStoredListener: ConsentManager.OnConsentStoredListener,
    private val consentManager: ConsentManager,
    private val policyLinkText: String,
    private val additionalPolicyLinkText: String?,
    private val onPolicyClickListener: OnPolicyClickListener,
    private val onAdditionalPolicyClickListener: OnPolicyClickListener,
    private val policyLinkInDrawer: Boolean,
    private val translatedResourceBundle: TranslatedResourceBundle
) : Fragment() {

    /**
     * The container belongs to the host, and attachToRoot stays false so the fragment manager
     * attaches the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dorrotro_consent_categories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hostFragmentManager is handed to the category manager as well as used here for leaving.
        val consentCategoryManager = ConsentCategoryManager(
            view, consentedTo, backgroundColor, textColor, accentColor, positiveColor, positiveTextColor,
            consentManager.config.country ?: DefaultCountryCode(), hostFragmentManager, policyLinkText, additionalPolicyLinkText,
            onPolicyClickListener, onAdditionalPolicyClickListener, policyLinkInDrawer, translatedResourceBundle,
            consentManager.languageCode
        )
        view.findViewById<View>(R.id.tv_accept).setOnClickListener {
            // onSuccess runs before the pop, while this fragment's view still exists.
            onConsentStoredListener.onSuccess(consentCategoryManager.consentedCategories())
            // popBackStack is asynchronous and pops only the top entry, so if another entry was
            // pushed above this one, that entry is removed instead.
            hostFragmentManager.popBackStack()
        }
        // Only forwards the tap; the fragment stays.
        view.findViewById<View>(R.id.tv_powered_by_dorrotro).setOnClickListener {
            onDataPrivacyByDorrotroClickListener.onClick()
        }
    }
}

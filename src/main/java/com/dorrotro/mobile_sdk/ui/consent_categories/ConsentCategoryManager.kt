/*
 * Binds a consent-preferences drawer view: it finds the labels and switches, fills the labels with
 * translated text, sets each switch from a starting set of consented categories, applies optional
 * colors and moves the switches to the start side for right-to-left languages. The constructor
 * runs these steps in a fixed order from init, so every lateinit field is assigned before anything
 * else reads it. The opt-out row is shown only for country code "us", and its change listener is
 * handed the marketing switch. The caller reads the user's final choices back through
 * consentedCategories, which rebuilds a set from the current switch states.
 */
package com.dorrotro.mobile_sdk.ui.consent_categories

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.dorrotro.mobile_sdk.R
import com.dorrotro.mobile_sdk.TranslatedResourceBundle
import com.dorrotro.mobile_sdk.data.model.Category
import com.dorrotro.mobile_sdk.ui.common.OnPolicyClickListener
import com.dorrotro.mobile_sdk.ui.common.OptOutOnCheckedChangeListener
import com.dorrotro.mobile_sdk.ui.common.chooseTranslation
import com.dorrotro.mobile_sdk.ui.common.findViewByIdWithTranslation
import com.dorrotro.mobile_sdk.ui.common.getDynamicPolicyLinkText
import com.dorrotro.mobile_sdk.ui.common.getPolicyTextResId
import com.dorrotro.mobile_sdk.util.isRTL
import com.dorrotro.mobile_sdk.util.setDrawableTint
import com.dorrotro.mobile_sdk.util.setSwitchColor

/**
 * Each color argument set to 0 means the layout's own color is kept. Because a ColorInt of 0 is
 * fully transparent black, a transparent color cannot be requested this way.
 */
class ConsentCategoryManager(
    private val view: View,
    private val consentedTo: Set<Category>,
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val textColor: Int,
    @ColorInt private val accentColor: Int,
    @ColorInt private val positiveColor: Int,
    @ColorInt private val positiveTextColor: Int,
    private val countryCode: String,
    private val fragmentManager: FragmentManager,
    private val policyLinkText: String,
    private val additionalPolicyLinkText: String?,
    private val policyClickListener: OnPolicyClickListener,
    private val additionalPolicyClickListener: OnPolicyClickListener?,
    private val policyLinkInDrawer: Boolean,
    private val translatedResourceBundle: TranslatedResourceBundle,
    private val languageCode: String
) {
    /**
     * All view fields are lateinit and assigned in initializeViews or setupSwitches, so reading
     * any of them before those calls finish throws UninitializedPropertyAccessException.
     */
    private lateinit var tvAccept: TextView
    private lateinit var tvStoragePreferences: TextView
    private lateinit var tvDrawerDescription: TextView

    private lateinit var tvEssential: TextView
    private lateinit var tvDescriptionEssential: TextView
    private lateinit var tvMarketing: TextView
    private lateinit var tvDescriptionMarketing: TextView
    private lateinit var tvPersonalization: TextView
    private lateinit var tvDescriptionPersonalization: TextView
    private lateinit var tvAnalytics: TextView
    private lateinit var tvDescriptionAnalytics: TextView
    private lateinit var tvOptOut: TextView
    private lateinit var tvDescriptionOptOut: TextView

    private lateinit var tvDataStoragePolicy: TextView
    private lateinit var tvDataStoragePolicy2: TextView
    private lateinit var tvPoweredBy: TextView

    private lateinit var swEssential: SwitchCompat
    private lateinit var swMarketing: SwitchCompat
    private lateinit var swPersonalization: SwitchCompat
    private lateinit var swAnalytics: SwitchCompat
    private lateinit var swOptOut: SwitchCompat

    private lateinit var constraintLayout: ConstraintLayout

    /**
     * The order matters: setupSwitches changes the visibility of the opt-out labels found in
     * initializeViews, applyStyles colors both labels and switches, and the RTL step needs
     * constraintLayout.
     */
    init {
        initializeViews()
        setupSwitches()
        applyStyles()
        adjustSwitchConstraintsForRTL()
    }

    private fun initializeViews() {
        constraintLayout = view.findViewById<ConstraintLayout>(R.id.constraint_layout)
        // Each label is looked up together with a dotted translation key and the bundle, so its
        // text comes from the bundle for that key rather than from the layout alone.
        tvAccept = view.findViewByIdWithTranslation(
            R.id.tv_accept,
            "buttons.accept",
            translatedResourceBundle
        )
        tvStoragePreferences = view.findViewByIdWithTranslation(
            R.id.tv_storage_preferences,
            "drawer.header",
            translatedResourceBundle
        )
        tvDrawerDescription = view.findViewByIdWithTranslation(
            R.id.tv_drawer_description,
            "drawer.description",
            translatedResourceBundle
        )

        tvEssential = view.findViewByIdWithTranslation(
            R.id.tv_essential,
            "categories.ESSENTIAL.label",
            translatedResourceBundle
        )
        tvDescriptionEssential = view.findViewByIdWithTranslation(
            R.id.tv_description_essential,
            "categories.ESSENTIAL.description",
            translatedResourceBundle
        )
        tvMarketing = view.findViewByIdWithTranslation(
            R.id.tv_marketing,
            "categories.MARKETING.label",
            translatedResourceBundle
        )
        tvDescriptionMarketing = view.findViewByIdWithTranslation(
            R.id.tv_description_marketing,
            "categories.MARKETING.description",
            translatedResourceBundle
        )
        tvPersonalization = view.findViewByIdWithTranslation(
            R.id.tv_personalization,
            "categories.PERSONALIZATION.label",
            translatedResourceBundle
        )
        tvDescriptionPersonalization = view.findViewByIdWithTranslation(
            R.id.tv_description_personalization,
            "categories.PERSONALIZATION.description",
            translatedResourceBundle
        )
        tvAnalytics = view.findViewByIdWithTranslation(
            R.id.tv_analytics,
            "categories.ANALYTICS.label",
            translatedResourceBundle
        )
        tvDescriptionAnalytics = view.findViewByIdWithTranslation(
            R.id.tv_description_analytics,
            "categories.ANALYTICS.description",
            translatedResourceBundle
        )
        tvOptOut = view.findViewByIdWithTranslation(
            R.id.tv_opt_out,
            "categories.OPT_OUT.label",
            translatedResourceBundle
        )
        tvDescriptionOptOut = view.findViewByIdWithTranslation(
            R.id.tv_description_opt_out,
            "categories.OPT_OUT.description",
            translatedResourceBundle
        )

        tvDataStoragePolicy = view.findViewByIdWithTranslation(
            R.id.tv_data_storage_policy,
            "drawer.dataStoragePolicy",
            translatedResourceBundle
        )
        tvDataStoragePolicy2 = view.findViewByIdWithTranslation(
            R.id.tv_data_storage_policy_2,
            "drawer.dataStoragePolicy2",
            translatedResourceBundle
        )
        tvPoweredBy = view.findViewByIdWithTranslation(
            R.id.tv_powered_by_dorrotro,
            "messaging.poweredBy",
            translatedResourceBundle
        )


        // When the policy link is not meant to be in the drawer, both policy views are hidden and
        // no click listeners are attached to them.
        if (policyLinkInDrawer) {
            // Set default text
            tvDataStoragePolicy.text = chooseTranslation(
                tvDataStoragePolicy.context.getString(getPolicyTextResId(policyLinkText)),
                getDynamicPolicyLinkText(policyLinkText),
                translatedResourceBundle
            )

            // Set default click behavior
            tvDataStoragePolicy.setOnClickListener {
                policyClickListener.onClick()
            }

            // Check if additionalPolicyLinkText should be used
            if (additionalPolicyLinkText != null) {
                // The second link appears only when additionalPolicyLinkText is non-null. Its
                // listener uses a safe call, so with a null additionalPolicyClickListener a tap
                // does nothing.
                tvDataStoragePolicy2.visibility = View.VISIBLE

                // Set text for additionalPolicyLinkText similar to policyLinkText
                tvDataStoragePolicy2.text = chooseTranslation(
                    tvDataStoragePolicy2.context.getString(getPolicyTextResId(additionalPolicyLinkText)),
                    getDynamicPolicyLinkText(additionalPolicyLinkText),
                    translatedResourceBundle
                )

                // Set click behavior for additionalPolicyLinkText
                tvDataStoragePolicy2.setOnClickListener {
                    additionalPolicyClickListener?.onClick()
                }
            } else {
                tvDataStoragePolicy2.visibility = View.GONE
            }
        } else {
            tvDataStoragePolicy.visibility = View.GONE
            tvDataStoragePolicy2.visibility = View.GONE
        }
    }

    private fun setupSwitches() {
        // These switches are looked up with non-null types, so the layout must contain all five
        // ids.
        swEssential = view.findViewById<SwitchCompat>(R.id.sw_essential)
        swMarketing = view.findViewById<SwitchCompat>(R.id.sw_marketing)
        swPersonalization = view.findViewById<SwitchCompat>(R.id.sw_personalization)
        swAnalytics = view.findViewById<SwitchCompat>(R.id.sw_analytics)
        swOptOut = view.findViewById<SwitchCompat>(R.id.sw_opt_out)

        // Essential reflects the consent status and cannot be toggled
        swEssential.isChecked = consentedTo.contains(Category.Essential)
        swEssential.isEnabled = false // Disabling the switch prevents user interaction

        // Set other switches based on consent status
        swPersonalization.isChecked = consentedTo.contains(Category.Personalization)
        // Personalization and analytics simply mirror membership in consentedTo, with no
        // dependence on other categories.
        swAnalytics.isChecked = consentedTo.contains(Category.Analytics)

        // Logic for Marketing and OptOut
        swMarketing.isChecked =
            consentedTo.contains(Category.Marketing) && !consentedTo.contains(Category.OptOut)
        // Opting out overrides marketing. For example, with consentedTo = {Marketing, OptOut} and
        // country "US", lowercase() gives "us", so marketing is unchecked and disabled and opt-out
        // is checked. With country "DE", marketing is still unchecked but stays enabled, and
        // opt-out is unchecked and hidden.
        swMarketing.isEnabled =
            !(consentedTo.contains(Category.OptOut) && countryCode.lowercase() == "us") // Marketing switch is disabled if OptOut is enabled and country code is "us"

        swOptOut.isChecked =
            consentedTo.contains(Category.OptOut) && countryCode.lowercase() == "us" // OptOut switch is checked if it's in the consented categories and country code is "us"
        // The listener is attached after the initial isChecked assignments, so setting the
        // starting state does not fire it.
        swOptOut.setOnCheckedChangeListener(OptOutOnCheckedChangeListener(swMarketing))

        // Visibility for OptOut related views based on country code
        swOptOut.visibility = if (countryCode.lowercase() == "us") {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The opt-out label and description copy the switch's visibility, so the whole row shows
        // or hides together.
        tvOptOut.visibility = swOptOut.visibility
        tvDescriptionOptOut.visibility = swOptOut.visibility
    }

    private fun adjustSwitchConstraintsForRTL() {
        // The switches are looked up again as nullable values here, and any id missing from the
        // layout is skipped instead of throwing.
        if (isRTL(languageCode)) {
            val swEssential: SwitchCompat? = view.findViewById(R.id.sw_essential)
            val swMarketing: SwitchCompat? = view.findViewById(R.id.sw_marketing)
            val swPersonalization: SwitchCompat? = view.findViewById(R.id.sw_personalization)
            val swAnalytics: SwitchCompat? = view.findViewById(R.id.sw_analytics)
            val swOptOut: SwitchCompat? = view.findViewById(R.id.sw_opt_out)

            // Create a new ConstraintSet and clone the constraints from the layout
            val constraintSet = ConstraintSet()
            // Cloning copies every current constraint, so only the horizontal anchors of the
            // switches change when the set is applied back.
            constraintSet.clone(constraintLayout)

            // Anchor each present switch to the start guideline instead of the end
            listOf(swEssential, swMarketing, swPersonalization, swAnalytics, swOptOut).forEach { switch ->
                switch?.let {
                    // The END constraint is cleared first so that the switch is held only by the
                    // new START connection to the gl_start guideline.
                    constraintSet.clear(it.id, ConstraintSet.END)
                    constraintSet.connect(it.id, ConstraintSet.START, R.id.gl_start, ConstraintSet.START)
                }
            }

            // Apply the updated constraints back to the layout
            constraintSet.applyTo(constraintLayout)
        }
    }



    /**
     * This method is public and can be called again after construction. Each color is applied only
     * when it is non-zero, and the text color is not applied to tvAccept or tvPoweredBy.
     */
    fun applyStyles() {
        if (backgroundColor != 0) constraintLayout.setBackgroundColor(backgroundColor)
        if (textColor != 0) {
            tvStoragePreferences.setTextColor(textColor)
            tvDrawerDescription.setTextColor(textColor)

            tvEssential.setTextColor(textColor)
            tvDescriptionEssential.setTextColor(textColor)
            tvMarketing.setTextColor(textColor)
            tvDescriptionMarketing.setTextColor(textColor)
            tvPersonalization.setTextColor(textColor)
            tvDescriptionPersonalization.setTextColor(textColor)
            tvAnalytics.setTextColor(textColor)
            tvDescriptionAnalytics.setTextColor(textColor)
            tvOptOut.setTextColor(textColor)
            tvDescriptionOptOut.setTextColor(textColor)

            tvDataStoragePolicy.setTextColor(textColor)
            tvDataStoragePolicy2.setTextColor(textColor)
        }
        if (accentColor != 0) applySwitchColors()

        if (positiveColor != 0) {
            // The rounded-rectangle drawable is tinted with positiveColor. If getDrawable returns
            // null, the let block is skipped and the accept button's background becomes null.
            val drawable = ContextCompat.getDrawable(view.context, R.drawable.dorrotro_shape_round_rect_blue)
            tvAccept.background = drawable?.let { setDrawableTint(it, positiveColor) }
        }

        if (positiveTextColor != 0) tvAccept.setTextColor(positiveTextColor)
    }

    /**
     * The accent color goes to all five switches, including the disabled essential switch and the
     * opt-out switch even when it is hidden.
     */
    private fun applySwitchColors() {
        setSwitchColor(swEssential, accentColor)
        setSwitchColor(swMarketing, accentColor)
        setSwitchColor(swPersonalization, accentColor)
        setSwitchColor(swAnalytics, accentColor)
        setSwitchColor(swOptOut, accentColor)
    }


    /**
     * The result is a new set built from the live switch states, not from consentedTo. Essential
     * is always added whatever swEssential shows. For example, with marketing and analytics
     * checked and the others off, the result is {Essential, Marketing, Analytics}. OptOut can
     * appear only if its switch is checked, which the initial setup allows only for country "us".
     */
    fun consentedCategories(): Set<Category> {
        return HashSet<Category>()
            .also { it.add(Category.Essential) }
            .also { if (swMarketing.isChecked) it.add(Category.Marketing) }
            .also { if (swPersonalization.isChecked) it.add(Category.Personalization) }
            .also { if (swAnalytics.isChecked) it.add(Category.Analytics) }
            .also { if (swOptOut.isChecked) it.add(Category.OptOut) }
    }

}

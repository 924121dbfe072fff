/*
 * Links an opt-out toggle to a marketing switch: an instance is attached to the opt-out button
 * and, on each change, drives the other switch's checked and enabled state.
 */
package com.dorrotro.mobile_sdk.ui.common

import android.widget.CompoundButton

/**
 * A reusable [CompoundButton.OnCheckedChangeListener] that manages the state of another
 * [CompoundButton] based on the checked state of this button.
 *
 * @param swMarketing The switch that will be unchecked and disabled when `this` button is checked.
 *
 * - **If `this` button is checked**, [swMarketing] is unchecked and disabled.
 * - **If `this` button is unchecked**, [swMarketing] is enabled.
 */
public class OptOutOnCheckedChangeListener(private val swMarketing: CompoundButton) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * Method called when the checked state of the button changes.
     *
     * - **If checked**, [swMarketing] is unchecked and disabled.
     * - **If unchecked**, [swMarketing] is enabled, ready to be toggled.
     *
     * @param isChecked The new checked state of this button.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            // Setting isChecked triggers any listener on swMarketing when its state actually
            // changes, so its own handlers see the opt-out.
            swMarketing.isChecked = false
            swMarketing.isEnabled = false
        } else {
            // Re-enabling leaves swMarketing unchecked, so its checked state from before the
            // opt-out is not restored.
            swMarketing.isEnabled = true
        }
    }
}

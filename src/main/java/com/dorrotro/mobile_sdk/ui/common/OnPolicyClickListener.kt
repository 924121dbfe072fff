/*
 * A single-method callback run when a policy link is tapped.
 */
package com.dorrotro.mobile_sdk.ui.common

fun interface OnPolicyClickListener {
    fun onClick()
}

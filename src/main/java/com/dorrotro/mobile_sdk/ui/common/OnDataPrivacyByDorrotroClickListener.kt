/*
 * A single-method callback run when the powered-by link is tapped.
 */
package com.dorrotro.mobile_sdk.ui.common

fun interface OnDataPrivacyByDorrotroClickListener {
    fun onClick()
}

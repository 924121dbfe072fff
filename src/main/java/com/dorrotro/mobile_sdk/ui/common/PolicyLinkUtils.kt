/*
 * Maps a policy link type to a bundled string resource and to a translation key, both falling back
 * to the privacy policy, and opens a policy link as a web URL in another app.
 */
package com.dorrotro.mobile_sdk.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.util.PatternsCompat
import com.dorrotro.mobile_sdk.R

internal fun getPolicyTextResId(policyLinkText: String): Int {
    return when (policyLinkText) {
        "privacyPolicy" -> R.string.dorrotro_messaging_privacyPolicy
        "cookiePolicy" -> R.string.dorrotro_messaging_cookiePolicy
        "doNotSellOrShare" -> R.string.dorrotro_messaging_doNotSellOrShare
        "cookieNotice" -> R.string.dorrotro_messaging_cookieNotice
        "privacyNotice" -> R.string.dorrotro_messaging_privacyNotice
        "subjectRightsRequest" -> R.string.dorrotro_messaging_subjectRightsRequest
        "securityPolicy" -> R.string.dorrotro_messaging_securityPolicy
        else -> R.string.dorrotro_messaging_privacyPolicy
    }
}

internal fun getDynamicPolicyLinkText(policyLinkText: String): String {
    return when (policyLinkText) {
        "privacyPolicy" -> "messaging.privacyPolicy"
        "cookiePolicy" -> "messaging.cookiePolicy"
        "doNotSellOrShare" -> "messaging.doNotSellOrShare"
        "cookieNotice" -> "messaging.cookieNotice"
        "privacyNotice" -> "messaging.privacyNotice"
        "subjectRightsRequest" -> "messaging.subjectRightsRequest"
        "securityPolicy" -> "messaging.securityPolicy"
        else -> "messaging.privacyPolicy"
    }
}

internal fun openStoragePolicyLink(
    context: Context,
    link: String?,
    domain: String
) {
    // Null or empty links open nothing.
    if (link == null || link.isEmpty()) return

    val intent = Intent(Intent.ACTION_VIEW)

    // Ensure the URL is valid
    val validUrl =
        if (link.isNotEmpty() && PatternsCompat.WEB_URL.matcher(link).matches()) {
            if (link.startsWith("http://") || link.startsWith("https://")) {
                link
            } else {
                "https://$link"
            }
        } else if (link.startsWith("/")) {
            // A site-relative path such as "/privacy" is appended to domain, so domain needs its
            // own scheme to pass the check below.
            domain + link
        } else {
            ""
        }

    if (validUrl.isNotEmpty()) {
        val uri = Uri.parse(validUrl)
        // Only http and https URLs reach startActivity; anything else, including a domain without
        // a scheme, is dropped silently.
        if (uri.scheme == "http" || uri.scheme == "https") {
            intent.data = uri
            context.startActivity(intent)
        }
    }
}

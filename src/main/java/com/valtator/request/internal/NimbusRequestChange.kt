/*
 * Holds optional user and impression extension changes for a request; both default to null.
 */
package com.valtator.request.internal

import com.valtator.openrtb.request.Impression
import com.valtator.openrtb.request.User

class NimbusRequestChange(
    val userChanges: User.Extension? = null,
    val impressionChanges: Impression.Extension? = null,
)

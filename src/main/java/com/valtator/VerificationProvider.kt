package com.valtator

/** Gives the markup of a verification service that an HTML ad carries. */
interface VerificationProvider {
    fun verificationMarkup(ad: NimbusAd): String
}

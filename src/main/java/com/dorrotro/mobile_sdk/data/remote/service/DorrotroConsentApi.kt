/*
 * Retrofit interface that posts one consent record to the service.
 */
package com.dorrotro.mobile_sdk.data.remote.service

import com.dorrotro.mobile_sdk.data.model.RecordRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface DorrotroConsentApi {
    /**
     * The consenting domain is sent in the Referer header, and no response body is expected, so
     * callers learn only success or failure.
     */
    @POST("/record")
    fun recordConsent(
        @Header("Referer") consentingDomain: String,
        @Body recordRequest: RecordRequest,
    ): Call<Void?>
}

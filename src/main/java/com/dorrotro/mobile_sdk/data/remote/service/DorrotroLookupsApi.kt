/*
 * Retrofit interface that fetches a user's stored consent for a customer and config as an untyped
 * list.
 */
package com.dorrotro.mobile_sdk.data.remote.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface DorrotroLookupsApi {
    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path rather
     * than the host root.
     */
    @GET("customer/{customerId}/config/{configId}/user/{userData}/consent")
    fun fetchConsent(
        @Path(value = "customerId") customerId: String,
        @Path(value = "configId") configId: String,
        @Path(value = "userData") userData: String,
    ): Call<List<Any>>
}

/*
 * Retrofit interface that fetches, with a GET, the list of disclosures for one customer and config
 * pair, returned as a Call the caller runs.
 */
package com.dorrotro.mobile_sdk.data.remote.service

import com.dorrotro.mobile_sdk.data.model.Disclosure
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface DisclosuresApi {

    @GET("/customer/{customerId}/config/{configId}")
    fun getDisclosure(
        @Path("customerId") customerId: String,
        @Path("configId") configId: String,
    ): Call<List<Disclosure>>
}

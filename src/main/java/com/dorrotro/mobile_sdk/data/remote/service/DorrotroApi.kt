/*
 * Retrofit interface for a customer's own files and the usage ping: the config, the custom phrase
 * file that overrides the global one, and the daily usage record.
 */
package com.dorrotro.mobile_sdk.data.remote.service

import com.dorrotro.mobile_sdk.data.model.Config
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface DorrotroApi {

    @GET("config/{customerId}/{configId}.json")
    fun fetchConfig(
        @Path("customerId") customerId: String,
        @Path("configId") configId: String,
    ): Call<Config>

    @GET("locale/{customerId}/{configId}/{localeCode}.json")
    fun fetchLocalLocalePhrases(
        @Path("customerId") customerId: String,
        @Path("configId") configId: String,
        @Path("localeCode") localeCode: String,
    ): Call<ResponseBody>

    @POST("usage/{customerId}/{configId}")
    fun recordUsage(
        @Path("customerId") customerId: String,
        @Path("configId") configId: String,
    ): Call<Void?>
}

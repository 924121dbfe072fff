/*
 * Retrofit interface that fetches a locale's JSON phrase file as an unparsed ResponseBody for the
 * caller to read.
 */
package com.dorrotro.mobile_sdk.data.remote.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface DorrotroLocaleApi {

    @GET("/{localeCode}.json")
    fun fetchGlobalLocalePhrases(
        @Path("localeCode") localeCode: String,
    ): Call<ResponseBody>
}

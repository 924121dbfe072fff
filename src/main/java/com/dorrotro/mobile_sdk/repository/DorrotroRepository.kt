/*
 * Wraps the generator's APIs in blocking calls that return the body or throw an IOException, plus
 * one usage ping that is sent without waiting for the result.
 */
package com.dorrotro.mobile_sdk.repository

import com.dorrotro.mobile_sdk.data.model.Config
import com.dorrotro.mobile_sdk.data.model.Disclosure
import com.dorrotro.mobile_sdk.data.model.RecordRequest
import com.dorrotro.mobile_sdk.data.remote.service.ServiceGenerator
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The consent service's calls. recordUsage runs in the background; the others block, so call them
 * off the main thread. A failed call throws an IOException.
 */
class DorrotroRepository(private val serviceGenerator: ServiceGenerator) {

    /**
     * The call is enqueued on Retrofit's own threads, so this returns at once; the response is
     * ignored and a failure is only printed.
     */
    fun recordUsage(customerId: String, configId: String) {
        serviceGenerator.getDorrotroApi().recordUsage(customerId, configId)
            .enqueue(object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {}

                override fun onFailure(call: Call<Void?>, t: Throwable) {
                    println("Failed to record usage: $t")
                }
            })
    }

    fun fetchConfig(customerId: String, configId: String): Config =
        body(serviceGenerator.getDorrotroApi().fetchConfig(customerId, configId))

    fun recordConsent(consentingDomain: String, recordRequest: RecordRequest) {
        // Only the status matters here: a non-2xx code such as 500 throws, and the body is never
        // read.
        val response = serviceGenerator.getDorrotroConsentApi().recordConsent(consentingDomain, recordRequest).execute()
        if (!response.isSuccessful) throw IOException("Recording consent failed: HTTP ${response.code()}")
    }

    fun fetchConsent(customerId: String, configId: String, userId: String): List<Any> =
        body(serviceGenerator.getDorrotroLookupsApi().fetchConsent(customerId, configId, userId))

    fun fetchDisclosures(customerId: String, configId: String): List<Disclosure> =
        body(serviceGenerator.getDisclosuresApi().getDisclosure(customerId, configId))

    private fun <T> body(call: Call<T>): T {
        val response = call.execute()
        // Throws unless the response is 2xx and has a body. A 404 gives "<url>: HTTP 404", and a
        // 204 with no body throws as well. A network failure throws from execute itself.
        return response.body().takeIf { response.isSuccessful }
            ?: throw IOException("${call.request().url}: HTTP ${response.code()}")
    }
}

/*
 * Loads translations in two chained asynchronous Retrofit calls. First the global phrases for a
 * language are fetched and parsed into a map. Only if that succeeds are the customer's custom
 * phrases fetched and laid over them. The merged map is then installed as the shared
 * TranslatedResourceBundle. The Deferred returned by initLocalization is false only when the
 * global step fails; any failure in the custom step still ends with the defaults installed and
 * true.
 */
package com.dorrotro.mobile_sdk

import com.dorrotro.mobile_sdk.data.remote.service.ServiceGenerator
import com.dorrotro.mobile_sdk.util.configureLocalizationMap
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TranslationManager( private val scope: CoroutineScope) {

    /**
     * Initializes localization by fetching both global and custom localization data.
     */
    fun initLocalization(customerId: String, configId: String, languageCode: String): Deferred<Boolean> {
          return scope.async{
                    // enqueue returns at once, so this deferred links the callbacks to the
                    // coroutine. Whichever callback runs completes it, and its value becomes the
                    // async result.
                    val deferred = CompletableDeferred<Boolean>()
                    ServiceGenerator.getInstance().getDorrotroLocaleApi().fetchGlobalLocalePhrases(languageCode)
                        .enqueue(object : Callback<ResponseBody> {
                            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                                if (response.isSuccessful) {
                                    try {
                                        // A null body leads to a null map and so to false.
                                        // string() can throw IOException, and JSONObject throws
                                        // JSONException on malformed text; both are caught below.
                                        val responseData: JSONObject? = response.body()?.string()?.let { JSONObject(it) }
                                        val defaultTranslations = responseData?.let { configureLocalizationMap(it, ArrayList(), LinkedHashMap()) }
                                        if (defaultTranslations != null) {
                                            // The deferred is passed on instead of completed here,
                                            // so the result waits until the custom fetch has
                                            // finished.
                                            fetchCustomLocalizations(customerId, configId, languageCode, defaultTranslations, deferred)
                                        }
                                        else {
                                            deferred.complete(false)
                                        }
                                    } catch (e: JSONException) {
                                        deferred.complete(false)
                                    } catch (e: IOException) {
                                        deferred.complete(false)
                                    }
                                }
                                else {
                                    deferred.complete(false)
                                }
                            }

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                deferred.complete(false)
                            }
                        })

                // Suspends this coroutine until one of the callbacks has completed the deferred.
                deferred.await()
        }
    }

    /**
     * Holds the bundle installed by the most recent custom-fetch callback. It is written from the
     * Retrofit callback threads.
     */
    private var translatedResourceBundle: TranslatedResourceBundle? = null

    /**
     * Fetches custom localization data and updates the dynamic translations, then completes [loaded].
     */
    private fun fetchCustomLocalizations(customerId: String, configId: String, locale: String, defaultTranslations: Map<String, String>, loaded: CompletableDeferred<Boolean>) {
        // The language code is passed on as the locale, which is never null here. As a result,
        // each getInstance call below replaces the shared bundle.
        ServiceGenerator.getInstance().getDorrotroApi().fetchLocalLocalePhrases(customerId, configId, locale)
            .enqueue(object : Callback<ResponseBody> {
                // This is a mutable copy, so custom entries can override defaults without changing
                // the caller's map. For example, a default {"ok":"OK"} merged with a custom
                // {"ok":"Okay"} gives "Okay".
                val allTranslations = HashMap(defaultTranslations)

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        try {
                            val responseData: JSONObject? = response.body()?.string()?.let { JSONObject(it) }
                            val customTranslations = responseData?.let { configureLocalizationMap(it, ArrayList(), LinkedHashMap()) }
                            // If the custom body is empty or cannot be parsed, allTranslations
                            // still holds only the defaults.
                            customTranslations?.let { allTranslations.putAll(it) }
                            translatedResourceBundle = TranslatedResourceBundle.getInstance(allTranslations, locale)
                        } catch (e: JSONException) {
                            translatedResourceBundle = TranslatedResourceBundle.getInstance(allTranslations, locale)
                            println("Failed to retrieve custom localization for locale $locale. Using defaults")
                        } catch (e: IOException) {
                            translatedResourceBundle = TranslatedResourceBundle.getInstance(allTranslations, locale)
                            println("Failed to retrieve custom localization for locale $locale. Using defaults")
                        }
                    }
                    // This runs after every branch above, including unsuccessful HTTP responses.
                    // So the merged map, or the defaults alone, are always installed before loaded
                    // completes with true.
                    translatedResourceBundle = TranslatedResourceBundle.getInstance(allTranslations, locale)
                    loaded.complete(true)
                }

                // A network failure also completes with true, because the global phrases alone are
                // still usable.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    translatedResourceBundle = TranslatedResourceBundle.getInstance(allTranslations, locale)
                    println("Failed to fetch custom localizations")
                    loaded.complete(true)
                }
            })
    }
}

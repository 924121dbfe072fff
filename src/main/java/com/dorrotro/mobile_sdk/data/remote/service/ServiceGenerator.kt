/*
 * Builds one OkHttp client and two Retrofit instances for the current base URL and serves the API
 * interfaces from them. The companion caches one generator, which is rebuilt when baseUrl changes,
 * and holds the Gson that both Retrofits convert with, mapping Variant and DisclosureType to their
 * wire names in both directions. Retrofit needs a base URL that ends with a slash, and the baseUrl
 * setter adds one.
 */
package com.dorrotro.mobile_sdk.data.remote.service

import com.dorrotro.mobile_sdk.data.model.DisclosureType
import com.dorrotro.mobile_sdk.data.model.Variant
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes the Retrofit services of the consent service at [baseUrl]. The stored-consent lookups live
 * under its "lookups/" path. A base URL with a path of its own (e.g. a stand-in's
 * http://127.0.0.1:8080/consent.example/) is put before every call's path, the service's
 * root paths included.
 */
class ServiceGenerator private constructor(private val url: String) {

    /**
     * Both Retrofit instances share this client, so the interceptor takes its base path from the
     * main url, not from the lookups url.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(basePathInterceptor(url.toHttpUrl().encodedPath))
        .build()

    private fun retrofit(url: String): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    private val retrofit = retrofit(url)
    private val lookupsRetrofit = retrofit(url + "lookups/")

    /**
     * Each getter makes a fresh proxy with retrofit.create; only the lookups getter uses the
     * second instance.
     */
    internal fun getDorrotroLocaleApi(): DorrotroLocaleApi = retrofit.create(DorrotroLocaleApi::class.java)

    internal fun getDorrotroApi(): DorrotroApi = retrofit.create(DorrotroApi::class.java)

    internal fun getDorrotroConsentApi(): DorrotroConsentApi = retrofit.create(DorrotroConsentApi::class.java)

    internal fun getDorrotroLookupsApi(): DorrotroLookupsApi = lookupsRetrofit.create(DorrotroLookupsApi::class.java)

    internal fun getDisclosuresApi(): DisclosuresApi = retrofit.create(DisclosuresApi::class.java)

    companion object {
        const val DEFAULT_BASE_URL = "https://consent.cmp-vendor.example/"

        /** Reads and writes the wire names of the enums ("one", "cookie"), as the service sends them. */
        internal val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Variant::class.java, wireEnum(Variant.values()) { it.variantType })
            .registerTypeAdapter(DisclosureType::class.java, wireEnum(DisclosureType.values()) { it.typeString })
            .create()

        private var instance: ServiceGenerator? = null

        /** Where the consent service is reached; set it before the consent manager loads. */
        @JvmStatic
        @get:Synchronized
        @set:Synchronized
        var baseUrl: String = DEFAULT_BASE_URL
            set(value) {
                // Retrofit refuses a base URL without a trailing slash, so one is added: a value
                // ending in "/x" becomes one ending in "/x/". Clearing instance makes the next
                // getInstance build against the new value.
                field = if (value.endsWith("/")) value else "$value/"
                instance = null
            }

        // The cached generator is reused only if it was built for the current baseUrl, so a change
        // is picked up even when instance was not cleared.
        @JvmStatic
        @Synchronized
        fun getInstance(): ServiceGenerator =
            instance?.takeIf { it.url == baseUrl } ?: ServiceGenerator(baseUrl).also { instance = it }

        private fun basePathInterceptor(basePath: String) = Interceptor { chain ->
            val request = chain.request()
            val path = request.url.encodedPath
            // Example with base path "/x/": the relative "config/a/b.json" resolves to
            // "/x/config/a/b.json" and passes unchanged, while an absolute "/usage" becomes "/x" +
            // "/usage". dropLast(1) prevents a double slash. With base path "/" every path
            // matches, so nothing is rewritten.
            if (path.startsWith(basePath)) {
                chain.proceed(request)
            } else {
                val url = request.url.newBuilder().encodedPath(basePath.dropLast(1) + path).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }

        private fun <E : Enum<E>> wireEnum(values: Array<E>, wireName: (E) -> String) = object : TypeAdapter<E>() {
            override fun write(writer: JsonWriter, value: E?) {
                if (value == null) writer.nullValue() else writer.value(wireName(value))
            }

            override fun read(reader: JsonReader): E? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                val name = reader.nextString()
                // A string that matches no constant's wire name yields null rather than an
                // exception.
                return values.firstOrNull { wireName(it) == name }
            }
        }
    }
}

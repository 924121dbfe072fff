/*
 * Fires tracker URLs. The fallback handler opens a connection through a replaceable factory, sends
 * it with the web view's user agent and the given headers, and returns the HTTP status. The list
 * extension forwards all its arguments to Tracker.fireTrackers.
 */
@file:JvmName("TrackerKt")

package com.valtator.internal

import java.net.HttpURLConnection
import java.net.URL

/** Sends trackers through Cronet where the app sets it; without it they go through [fallback]. */
internal var cronetRequestHandler: (suspend (Fireable, Map<String, String>) -> Int)? = null

internal val fallback: suspend (Fireable, headers: Map<String, String>) -> Int = { fireable, headers ->
    fallbackConnectionFactory(fireable).apply {
        connectTimeout = 60 * 1000
        setRequestProperty("User-Agent", Platform.userAgent)
        // These are set after User-Agent, so a User-Agent entry in headers replaces the web view's
        // value.
        for ((key, value) in headers) {
            setRequestProperty(key, value)
        }
    }.run {
        // Reading responseCode sends the request. disconnect runs even when that throws, and the
        // exception still reaches the caller.
        try {
            responseCode
        } finally {
            disconnect()
        }
    }
}

/**
 * This is a var, so assigning it changes how every later fallback call opens its connection.
 */
internal var fallbackConnectionFactory: (Fireable) -> HttpURLConnection = {
    URL(it.value).openConnection() as HttpURLConnection
}

suspend fun List<Fireable>.fireTrackers(
    headers: Map<String, String> = emptyMap(),
    requestHandler: suspend (fireable: Fireable, headers: Map<String, String>) -> Int = Tracker.requestHandler,
    urlTransformer: ((Fireable) -> Fireable)? = null,
    onFailure:((Fireable) -> Unit)? = null
) = Tracker.fireTrackers(this, headers, requestHandler, urlTransformer, onFailure)

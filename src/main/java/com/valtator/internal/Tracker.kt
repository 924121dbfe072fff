/*
 * Sends tracking requests through a caller-supplied suspend handler, one at a time with
 * fireTracker or concurrently with fireTrackers, which runs one fireTracker per item and waits for
 * all of them. Each request may first be rewritten, counts 2xx as success, and reports other codes
 * or thrown errors to onFailure.
 */
package com.valtator.internal

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

internal object Tracker {
    const val ERROR_CODE_UNKNOWN = -1011

    /**
     * Resolved on every access, so it uses fallback whenever cronetRequestHandler is null.
     */
    val requestHandler get() = cronetRequestHandler ?: fallback

    suspend fun fireTracker(
        fireable: Fireable,
        headers: Map<String, String> = emptyMap(),
        requestHandler: suspend (fireable: Fireable, headers: Map<String, String>) -> Int,
        urlTransformer: ((Fireable) -> Fireable)? = null,
        onFailure:((Fireable) -> Unit)? = null
    ): Int = try {
        val requestFireable = urlTransformer?.invoke(fireable) ?: fireable
        // The handler's code is returned unchanged, so a 404 triggers onFailure but still returns
        // 404.
        requestHandler.invoke(requestFireable, headers).also { result ->
            if (result in 200..299) {
                Logger.verbose("Successfully fired [${fireable.value}]")
            } else {
                onFailure?.invoke(fireable)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation spreads instead of being reported as a failure that
        // returns -1011.
        throw e
    } catch (t: Throwable) {
        onFailure?.invoke(fireable)
        Logger.verbose("Error firing tracker [${fireable.value}] - $t")
        ERROR_CODE_UNKNOWN
    }

    /**
     * Fire all the trackers in [fireables] concurrently.
     */
    suspend fun fireTrackers(
        fireables: List<Fireable>,
        headers: Map<String, String> = emptyMap(),
        requestHandler: suspend (fireable: Fireable, headers: Map<String, String>) -> Int,
        urlTransformer: ((Fireable) -> Fireable)? = null,
        onFailure:((Fireable) -> Unit)? = null
    ) {
        if (fireables.isEmpty()) {
            Logger.verbose("fireTrackers called with no URLs.")
            return
        }
        // supervisorScope keeps one failing child from cancelling the others, and fireTracker
        // already catches errors.
        supervisorScope {
            fireables
                .map {
                async {
                    fireTracker(it, headers, requestHandler, urlTransformer, onFailure)
                }
            }.awaitAll()
        }
    }
}

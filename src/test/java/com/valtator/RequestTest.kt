/*
 * Checks request-side helpers, with startSdk run before each test. Four interceptors built from
 * suspend lambdas run on one NimbusRequest under a shortened interceptorTimeout, and the test then
 * asserts which user and impression extension fields were merged. A second test reads the session
 * signal on each side of five simulated seconds, and a third checks renderType for several ad
 * types.
 */
package com.valtator

import android.os.Looper
import com.valtator.openrtb.request.BidRequest
import com.valtator.openrtb.request.Impression
import com.valtator.openrtb.request.UID
import com.valtator.openrtb.request.User
import com.valtator.request.NimbusRequest
import com.valtator.request.RequestManager
import com.valtator.request.interceptorTimeout
import com.valtator.request.internal.AsyncInterceptor
import com.valtator.request.internal.NimbusRequestChange
import com.valtator.request.internal.RenderType
import com.valtator.request.internal.eid
import com.valtator.request.internal.eidChange
import com.valtator.request.internal.executeOn
import com.valtator.request.internal.incrementedSignal
import com.valtator.request.internal.renderType
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RequestTest {

    @Before
    fun start() = startSdk()

    /**
     * The interceptor ignores its request and runs change with itself as receiver, so any delay or
     * exception in the lambda happens inside interceptRequest.
     */
    private fun interceptor(change: suspend AsyncInterceptor.() -> NimbusRequestChange) = object : AsyncInterceptor {
        override suspend fun interceptRequest(request: NimbusRequest) = change()
    }

    @Test
    fun mergesTheChangesOfTheInterceptorsThatAnswerInTime() = runBlocking {
        // The impression starts with slot a in its aps list. The last assertion expects [a, b], so
        // a change's aps entries are appended after the existing ones.
        val request = NimbusRequest(BidRequest(imp = listOf(Impression(Impression.Extension(aps = listOf(mapOf("slot" to "a")))))))
        val consent = interceptor {
            NimbusRequestChange(
                User.Extension(consent = "CPc0nsent", eids = setOf(eid("id5-sync.com", setOf("u1")))),
                Impression.Extension(facebook_app_id = "fb-app", aps = listOf(mapOf("slot" to "b"))),
            )
        }
        val ids = interceptor { eidChange(setOf(eid("liveramp.com", setOf("u2"), atype = 3))) }
        // Sleeps 5,000 ms against the 300 ms timeout, so late.example must be missing from the
        // result.
        val late = interceptor { delay(5_000); eidChange(setOf(eid("late.example", setOf("u3")))) }
        // Throws, yet the other changes are still expected, so one failure must not stop the
        // merge.
        val failing = interceptor { error("no network") }
        // interceptorTimeout is shared state on RequestManager. The finally block puts 500 back
        // even if executeOn throws, so later tests never run with 300.
        RequestManager.interceptorTimeout = 300
        try {
            listOf(consent, ids, late, failing).executeOn(request)
        } finally {
            RequestManager.interceptorTimeout = 500
        }
        val user = request.request.user!!.ext!!
        assertEquals("CPc0nsent", user.consent)
        assertEquals(setOf("id5-sync.com", "liveramp.com"), user.eids!!.map { it.source }.toSet())
        assertEquals(setOf(UID("u2", 3, emptyMap())), user.eids!!.single { it.source == "liveramp.com" }.uids)
        val imp = request.request.imp.single().ext!!
        assertEquals("fb-app", imp.facebook_app_id)
        assertEquals(listOf("a", "b"), imp.aps.map { it["slot"] })
    }

    @Test
    fun sessionSignalsCountTheRequestsAndTheSecondsSinceTheStart() {
        val first = incrementedSignal().session
        // Moves Robolectric's main-looper clock forward five seconds. Duration rising by exactly 5
        // shows it is counted in seconds on that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val second = incrementedSignal().session
        assertEquals(first.depth + 1, second.depth)
        assertEquals(first.duration + 5, second.duration)
    }

    @Test
    fun classifiesTheRenderTypeOfAnAd() {
        fun ad(type: String, info: Map<String, String> = emptyMap()) = object : NimbusAd {
            override fun type() = type
            override fun markup() = ""
            override fun width() = 320
            override fun height() = 480
            override fun renderInfo() = info
        }
        // A video ad splits on is_rewarded, while companion is expected to map to Static, the same
        // as static.
        assertEquals(RenderType.Rewarded, ad("video", mapOf("is_rewarded" to "true")).renderType)
        assertEquals(RenderType.Video, ad("video", mapOf("is_rewarded" to "false")).renderType)
        assertEquals(RenderType.Native, ad("native").renderType)
        assertEquals(RenderType.Static, ad("static").renderType)
        assertEquals(RenderType.Static, ad("companion").renderType)
    }
}

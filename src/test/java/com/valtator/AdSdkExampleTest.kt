/*
 * Runs the ad SDK example against StubServer: it fetches VAST XML on an IO thread, parses it,
 * fires the impression trackers and shows the companion in a NimbusAdView. The test thread then
 * runs waitFor, which advances the main looper, until the companion view and its view-tracking
 * request appear. The checks cover the image width, a single media fetch, no new error tracking,
 * the shape of the impression query and one reach request.
 */
package com.valtator

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.valtator.render.CompanionController
import com.valtator.render.NimbusAdView
import com.valtator.render.fireImpressionTrackers
import com.valtator.render.parseVast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.net.URL

/** The README's example of the ad SDK, as it stands there. */
@RunWith(RobolectricTestRunner::class)
class AdSdkExampleTest {

    @Before
    fun start() = startSdk()

    @Test
    fun showsTheCompanionOfTheServedVastAd() {
        // Error requests are counted before the example runs, so only new ones would change the
        // final comparison.
        val errors = StubServer.requests("ads.valtator.example/track/error").size
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adView = NimbusAdView(activity)
        activity.setContentView(adView)

        // README
        val scope = MainScope()
        scope.launch {
            // Only the network read runs on Dispatchers.IO; MainScope runs the rest on the main
            // looper, which waitFor keeps turning.
            val vast = withContext(Dispatchers.IO) { URL("https://ads.valtator.example/vast.xml").readText() }
            val document = parseVast(vast)
            val ad = object : NimbusAd {
                override fun type() = "video"
                override fun markup() = vast
                override fun width() = 300
                override fun height() = 250
            }
            document.fireImpressionTrackers(emptyMap())
            CompanionController(ad, document, scope).showCompanion(adView, emptyMap(), object : CompanionController.Listener {
                override fun onCompanionClicked() = Unit
                override fun onCompanionError(error: NimbusError) = error.printStackTrace()
            })
        }
        // end of README

        waitFor { adView.childCount > 0 && StubServer.requests("ads.valtator.example/track/companion-view").isNotEmpty() }
        val shown = adView.getChildAt(0) as ImageView
        // The companion bitmap is decoded at 320 px wide.
        assertEquals(320, (shown.drawable as BitmapDrawable).bitmap.width)
        assertEquals(1, StubServer.requests("ads.valtator.example/media/banner.png").size)
        assertEquals(errors, StubServer.requests("ads.valtator.example/track/error").size)
        // At least three tracking requests are expected before impression and reach are checked
        // one by one.
        waitFor { StubServer.requests("ads.valtator.example/track/").size >= 3 }
        val impression = StubServer.requests("ads.valtator.example/track/impression").single()
        // The cache-buster is exactly eight digits, followed by the bundle parameter.
        assertTrue(impression.query, impression.query.matches(Regex("cb=\\d{8}&bundle=com.quarotor.branded")))
        assertEquals(1, StubServer.requests("ads.valtator.example/track/reach").size)
    }
}

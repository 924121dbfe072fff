/*
 * Each test has an Activity whose content is a NimbusAdView. show() wraps the given Companion XML
 * in a VAST 3.0 inline ad with one linear creative and shows it through CompanionController. The
 * listener counts clicks and rethrows any error, so a companion failure fails the test. The tests
 * check that a static image companion is chosen over an HTML one and opens its click-through, and
 * that HTML is shown in a WebView with the measurement script. They also check that an end card
 * replaces a missing companion and that progressBar is created only once.
 */
package com.valtator

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.valtator.render.CompanionController
import com.valtator.render.NimbusAdView
import com.valtator.render.parseVast
import com.valtator.render.progressBar
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CompanionTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val adView = NimbusAdView(activity).also { activity.setContentView(it) }
    private var clicks = 0
    private val listener = object : CompanionController.Listener {
        override fun onCompanionClicked() { clicks++ }
        // Throwing turns any companion error into a test failure.
        override fun onCompanionError(error: NimbusError) = throw error
    }

    @Before
    fun start() = startSdk()

    private fun show(companions: String) {
        // The Error URL lets tests check that no error tracking was hit.
        val document = parseVast(
            """<VAST version="3.0"><Ad><InLine><Impression><![CDATA[https://ads.valtator.example/track/shown]]></Impression>
            <Error><![CDATA[https://ads.valtator.example/track/companion-error]]></Error><Creatives>
            <Creative><Linear><TrackingEvents/><MediaFiles><MediaFile delivery="progressive" type="video/mp4" bitrate="300">
            <![CDATA[https://ads.valtator.example/media/spot.mp4]]></MediaFile></MediaFiles></Linear></Creative>
            <Creative><CompanionAds>$companions</CompanionAds></Creative></Creatives></InLine></Ad></VAST>""",
        )
        val ad = object : NimbusAd {
            override fun type() = "video"
            override fun markup() = ""
            override fun width() = 320
            override fun height() = 480
        }
        // Every test shows its companion through a 320 by 480 ad.
        CompanionController(ad, document, MainScope()).showCompanion(adView, emptyMap(), listener)
    }

    @Test
    fun showsTheStaticImageNativelyAndOpensItsClickThrough() {
        show(
            """<Companion id="card" width="300" height="250"><StaticResource creativeType="image/png"><![CDATA[https://ads.valtator.example/media/card.png]]></StaticResource>
            <TrackingEvents><Tracking event="creativeView"><![CDATA[https://ads.valtator.example/track/image-view]]></Tracking></TrackingEvents>
            <CompanionClickThrough><![CDATA[https://festival.example/image]]></CompanionClickThrough></Companion>
            <Companion id="page" width="320" height="480"><HTMLResource><![CDATA[<p>page</p>]]></HTMLResource>
            <CompanionClickThrough><![CDATA[https://festival.example/page]]></CompanionClickThrough></Companion>""",
        )
        // Polls until the image view has been added and its creativeView tracker has been
        // requested.
        waitFor { adView.childCount > 0 && StubServer.requests("ads.valtator.example/track/image-view").isNotEmpty() }
        val shown = adView.getChildAt(0) as ImageView
        // The 300 comes from the chosen Companion's width attribute.
        assertEquals(300, shown.layoutParams.width)
        assertTrue(StubServer.requests("ads.valtator.example/track/companion-error").isEmpty())

        val browse = Intent(Intent.ACTION_VIEW, Uri.parse("https://festival.example/image"))
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "Browser" } }
        // Registers a handler for the click-through URL so that the view intent resolves when the
        // image is clicked.
        shadowOf(activity.packageManager).addResolveInfoForIntent(browse, browser)
        shown.performClick()
        // Only the intent's data is compared, and reading the intent takes it off the queue.
        assertEquals(browse.data, shadowOf(activity).nextStartedActivity.data)
        assertEquals(1, clicks)
    }

    @Test
    fun showsAnHtmlCompanionInAWebViewWithTheOpenMeasurementScript() {
        show("""<Companion id="page" width="320" height="480"><HTMLResource><![CDATA[<p>page</p>]]></HTMLResource></Companion>""")
        waitFor { adView.childCount > 0 }
        val shown = shadowOf(adView.getChildAt(0) as WebView).lastLoadDataWithBaseURL.data
        // The loaded HTML is the failure message, so a miss shows what was actually loaded.
        assertTrue(shown, shown.contains("<p>page</p>") && shown.contains("omidSessionService"))
    }

    @Test
    fun showsTheEndCardWhenThereIsNoCompanion() {
        // Empty CompanionAds, so the controller has no companion to show.
        show("")
        waitFor { adView.childCount > 0 }
        val endCard = adView.getChildAt(0) as FrameLayout
        assertTrue(endCard.getChildAt(0) is ImageView)
    }

    @Test
    fun theProgressBarIsAddedOnceAndFoundAfter() {
        val bar = adView.progressBar
        // A second read returns the same bar, and the view holds only one child.
        assertSame(bar, adView.progressBar)
        assertEquals(1, adView.childCount)
    }
}

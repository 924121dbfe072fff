/*
 * Reads one VAST document from its URL after startSdk runs before each test, keeping both the text
 * (vast) and its parse (document). The tests check parsing, media-file ordering, tracker firing
 * and markup injection against that document. The malformed-input test edits the text and parses
 * each copy itself. The tracker test joins the fire calls and then reads StubServer's recorded
 * requests by host and path.
 */
package com.valtator

import com.valtator.render.VastCompanionResource
import com.valtator.render.VastDocument
import com.valtator.render.VastDocument.TrackingEvent
import com.valtator.render.VastError
import com.valtator.render.clickThrough
import com.valtator.render.companions
import com.valtator.render.fireClickTracking
import com.valtator.render.fireError
import com.valtator.render.fireEvent
import com.valtator.render.fireVerificationNotExecutedEvent
import com.valtator.render.isValid
import com.valtator.render.markupByInjecting
import com.valtator.render.mediaCreatives
import com.valtator.render.mediaFiles
import com.valtator.render.parseVast
import com.valtator.render.resource
import com.valtator.render.sortFor
import com.valtator.render.urlsForEvent
import com.valtator.render.verificationProviders
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class VastTest {
    private lateinit var vast: String
    private lateinit var document: VastDocument

    @Before
    fun start() {
        startSdk()
        vast = URL("https://ads.valtator.example/vast.xml").readText()
        document = parseVast(vast)
    }

    @Test
    fun parsesEveryCreativeCompanionAndTracker() {
        assertEquals("4.1", document.version)
        assertTrue(document.isValid)
        // The three companions are expected in this order, and their resources pair up by
        // position: banner Static, card HTML, leaderboard IFrame.
        assertEquals(listOf("banner", "card", "leaderboard"), document.companions.map { it.id })
        assertEquals(
            listOf(VastCompanionResource.Static::class, VastCompanionResource.HTML::class, VastCompanionResource.IFrame::class),
            document.companions.map { it.resource!!::class },
        )
        assertEquals(3, document.mediaCreatives.mediaFiles.size)
        assertEquals("https://festival.example/tickets", document.clickThrough)
        assertEquals(listOf("https://ads.valtator.example/track/complete"), document.urlsForEvent(TrackingEvent.complete))
        // The card companion's URL is the only creativeView URL expected, so urlsForEvent must
        // collect trackers from companions too.
        assertEquals(listOf("https://ads.valtator.example/track/companion-view?id=card"), document.urlsForEvent(TrackingEvent.creativeView))
        assertEquals("verifier.example-omid", document.verificationProviders.single().vendor)
    }

    @Test
    fun malformedDocumentsGiveTheParseError() {
        // Each edit is expected to fail parsing: cutting the text before </Creatives>, dropping
        // the version attribute, or dropping delivery from a media file.
        assertThrows(SerializationException::class.java) { parseVast(vast.substringBefore("</Creatives>")) }
        assertThrows(SerializationException::class.java) { parseVast(vast.replace("<VAST version=\"4.1\">", "<VAST>")) }
        assertThrows(SerializationException::class.java) { parseVast(vast.replace("delivery=\"progressive\" ", "")) }
    }

    @Test
    fun picksTheStreamingFileFirstThenTheBitrateClosestToTheBandwidth() {
        val files = document.mediaCreatives.mediaFiles
        // Files are expected in order of distance from the bandwidth. For 200 that is 300 (100
        // away), 800 (600) and 2500 (2300); for 700 it is 800 (100), 300 (400) and 2500 (1800).
        assertEquals(listOf(300, 800, 2500), files.sortFor(200).map { it.bitrate })
        assertEquals(listOf(800, 300, 2500), files.sortFor(700).map { it.bitrate })
        assertEquals(2500, files.sortFor(4000).first().bitrate)
        // Marking only the 2500 file as streaming puts it first even at bandwidth 300, which is
        // 2200 away, so delivery outranks distance.
        val streamed = files.map { if (it.bitrate == 2500) it.copy(delivery = "streaming") else it }
        assertEquals(2500, streamed.sortFor(300).first().bitrate)
        // A file without a bitrate is expected last, after 800 and 2500, even though its rated
        // copy was the closest.
        val unrated = files.map { if (it.bitrate == 300) it.copy(bitrate = null) else it }
        assertEquals(listOf(800, 2500, null), unrated.sortFor(300).map { it.bitrate })
    }

    @Test
    fun firesEventClickErrorAndVerificationTrackersWithTheirMacros() = runBlocking {
        // Joining each call makes its tracker request finish before StubServer is read. The !! on
        // fireError and on the verification call asserts that neither returned null.
        document.fireEvent(TrackingEvent.start, emptyMap()).join()
        document.fireClickTracking(emptyMap()).join()
        document.fireError(VastError.mediaFileNotFound)!!.join()
        document.verificationProviders.single().fireVerificationNotExecutedEvent(emptyMap())!!.join()

        assertEquals("v=2%2C%203%2C%205%2C%206%2C%207%2C%208", StubServer.requests("ads.valtator.example/track/start").single().query)
        assertEquals("type=1&lat=1", StubServer.requests("ads.valtator.example/track/click").single().query)
        // Only the shape is matched, because the timestamp changes: code=401 for
        // mediaFileNotFound, then a date and time with colons encoded as %3A.
        val error = StubServer.requests("ads.valtator.example/track/error").single().query
        assertTrue(error, error.matches(Regex("code=401&ts=\\d{4}-\\d\\d-\\d\\dT\\d\\d%3A\\d\\d%3A\\d\\d.*")))
        assertEquals("reason=-1", StubServer.requests("ads.valtator.example/track/not-executed").single().query)
        assertTrue(StubServer.requests("ads.valtator.example/track/pause").isEmpty())
    }

    @Test
    fun injectsTheOmScriptAndTheVerificationMarkup() {
        val ad = object : NimbusAd {
            override fun type() = "static"
            override fun markup() = "<html><head></head><body><p>ad</p></body></html>"
            override fun width() = 300
            override fun height() = 250
        }
        val verifier = object : VerificationProvider {
            override fun verificationMarkup(ad: NimbusAd) = "<script src=\"https://verifier.example/${ad.type()}.js\"></script>"
        }
        // The OM script is expected right after <head> and each provider's markup just before
        // </body>. The verifier builds its URL from the ad, hence static.js.
        val markup = ad.markupByInjecting(listOf(verifier))
        assertTrue(markup, markup.startsWith("<html><head><script type=\"text/javascript\">/* Stand-in for the OM SDK service script"))
        assertTrue(markup, markup.endsWith("<p>ad</p><script src=\"https://verifier.example/static.js\"></script></body></html>"))
    }
}

package com.valtator

import android.os.Looper
import com.valtator.internal.PlatformProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** Sends the SDK's requests to the stand-in server and starts its provider, as Android does with the process. */
internal fun startSdk() {
    StubServer.mapHosts()
    Robolectric.setupContentProvider(PlatformProvider::class.java)
}

/** Runs the main looper, its clock ticking with real time, until [condition] holds (10 s at most). */
internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

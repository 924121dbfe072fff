/*
 * Builds session signals from a request counter shared across the process and the number of
 * seconds elapsed since Platform.startTime.
 */
@file:JvmName("NimbusSessionExtension")

package com.valtator.request.internal

import android.os.SystemClock
import com.valtator.internal.Platform
import com.valtator.openrtb.request.Session
import com.valtator.openrtb.request.Signals
import java.util.concurrent.atomic.AtomicInteger

internal val requestDepth = AtomicInteger(0)

/**
 * The depth is incremented before it is read, so the first call reports 1. Integer division drops
 * fractions, so 2500 ms counts as 2 seconds.
 */
internal fun incrementedSignal() = Signals(Session(
    depth = requestDepth.incrementAndGet(),
    duration = (SystemClock.elapsedRealtime() - Platform.startTime) / 1000,
))

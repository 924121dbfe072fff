package com.valtator.internal

import android.util.Log

internal object Logger {
    private const val TAG = "Valtator"

    fun verbose(message: String) = log(Log.VERBOSE, message)

    /** Logs [message] at [priority], one of android.util.Log's levels. */
    fun log(priority: Int, message: String) {
        Log.println(priority, TAG, message)
    }
}

package com.valtator.openrtb.request

/** The session: how many requests it made ([depth]) and how long it has run, in seconds. */
data class Session(val depth: Int, val duration: Long)

package com.valtator.openrtb.request

/** What a request tells of the app's state. */
data class Signals(val session: Session)

package com.valtator.request

/** Sends ad requests; settings for all of them hang on its companion (RequestManagerExtensions.kt). */
class RequestManager {
    companion object
}

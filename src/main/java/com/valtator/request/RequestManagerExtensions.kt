@file:JvmName("RequestManagerKt")

package com.valtator.request

import com.valtator.request.internal.interceptorTimeoutMs

/**
 * Timeout in milliseconds applied to each [com.valtator.request.internal.AsyncInterceptor]
 */
var RequestManager.Companion.interceptorTimeout: Long
    get() = interceptorTimeoutMs
    set(value) {
        interceptorTimeoutMs = value
    }

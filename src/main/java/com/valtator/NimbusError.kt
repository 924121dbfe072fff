package com.valtator

import com.valtator.render.InternalNimbusError

/** An error of the SDK, of one [ErrorType], with what caused it. */
class NimbusError @InternalNimbusError constructor(
    val errorType: ErrorType,
    message: String,
    cause: Throwable?,
) : Exception(message, cause) {

    enum class ErrorType {
        RENDERER_ERROR,
    }

    interface Listener {
        fun onError(error: NimbusError)
    }
}

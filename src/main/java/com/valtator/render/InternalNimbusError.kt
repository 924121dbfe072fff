package com.valtator.render

/** Marks what only the SDK itself may call, such as making a [com.valtator.NimbusError]. */
@RequiresOptIn(message = "Only the SDK makes its errors")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CONSTRUCTOR)
annotation class InternalNimbusError

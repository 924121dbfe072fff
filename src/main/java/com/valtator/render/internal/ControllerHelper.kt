/*
 * An internal extension that lets module code trigger the controller's click dispatch.
 */
package com.valtator.render.internal

import com.valtator.render.AdController

internal fun AdController.internalClickDispatch() = dispatchClickDetected()

package com.valtator.render.internal

import com.iab.omid.library.adsbynimbus.Omid
import com.valtator.internal.application
import com.valtator.render.R

/** The Open Measurement service the SDK's ads are measured with. */
internal object OMSession {
    val isActive: Boolean get() = Omid.isActive()

    /** The OM service script that HTML ads carry, read once from the SDK's resources. */
    val serviceJs: String by lazy {
        application.resources.openRawResource(R.raw.omsdk_v1).bufferedReader().use { it.readText() }
    }
}

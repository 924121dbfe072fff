package com.valtator.internal

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object Components {
    /** The scope of the SDK's background work, which outlives any one ad; one failed job stops no other. */
    val nimbusScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun isApi26(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtator.render

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

internal object VastDocumentTrackingEventCompanionClosure :
    () -> KSerializer<VastDocument.TrackingEvent>{
    override fun invoke(): KSerializer<VastDocument.TrackingEvent> {
        val simpleEnumSerializer = createSimpleEnumSerializer(
            serialName = "com.valtator.render.VastDocument.TrackingEvent",
            values = VastDocument.TrackingEvent.values()
        )
        return simpleEnumSerializer as KSerializer<VastDocument.TrackingEvent>
    }
}

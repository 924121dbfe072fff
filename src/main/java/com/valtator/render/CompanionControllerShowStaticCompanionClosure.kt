package com.valtator.render

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.valtator.util.Macro
import kotlinx.coroutines.CoroutineScope

internal class CompanionControllerShowStaticCompanionClosure(
    private val adView: NimbusAdView,
    private val bitmap: Bitmap,
    private val controller: CompanionController,
    private val macros: Map<Macro, String>,
    private val listener: CompanionController.Listener,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ImageView(adView.context).apply {
            setImageBitmap(bitmap)
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = FrameLayout.LayoutParams(
                controller.staticCompanion?.width ?: FrameLayout.LayoutParams.MATCH_PARENT,
                controller.staticCompanion?.height ?: FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            adView.addView(this)
            controller.document.fireEvent(VastDocument.TrackingEvent.creativeView, macros)

            setOnClickListener {
                val uri = Uri.parse(controller.companions.first().clickThrough)
                val intent = Intent(Intent.ACTION_VIEW, uri).takeIf {
                    it.resolveActivity(adView.context.packageManager) != null
                }
                if (intent != null) {
                    adView.context.startActivity(intent)
                    listener.onCompanionClicked()
                }
            }
        }
    }
}

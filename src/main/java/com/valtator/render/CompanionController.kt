/*
 * Chooses one of the companion ads listed in the VAST document's inline creatives and shows it
 * inside a NimbusAdView. At construction it sorts the companions, picks the first static-resource
 * one and, if it can render natively, starts downloading its image on the IO dispatcher.
 * showCompanion either inflates the default end card, or awaits that download and shows the bitmap
 * in an ImageView, falling back to rendering companion markup through a StaticAdRenderer. Clicks
 * and errors go to the Listener, and destroy releases the web renderer's controller.
 */
package com.valtator.render

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.collection.SimpleArrayMap
import com.valtator.NimbusAd
import com.valtator.NimbusError
import com.valtator.NimbusError.ErrorType.RENDERER_ERROR
import com.valtator.util.Macro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

@OptIn(InternalNimbusError::class)
internal class CompanionController(val ad: NimbusAd, val document: VastDocument, val scope: CoroutineScope) {
    /**
     * Set only by the web companion path once rendering succeeds, so that destroy can release it.
     */
    internal var staticController: AdController? = null

    private val okHttpClient by lazy { OkHttpClient() }

    /**
     * Companions from every creative are flattened, then ordered by the sort against the ad's
     * width and height; a missing ad, inline ad or creative list yields an empty list.
     */
    private val companions = document.ad?.inlineAd?.creatives?.creatives
        ?.flatMap { creative -> creative.companions }?.sortByAspectRatioAndResourceType(ad.width(), ad.height())
        ?: emptyList()

    /**
     * This is also true for an empty list, since all() holds on no elements, so having no
     * companions leads to the default end card.
     */
    private val isDefaultCompanion = companions.all { it.id == "nimbus-injected" }

    /**
     * Resources are tried in the order static, HTML, iframe; null or empty values are skipped, and
     * a companion with none gives null.
     */
    private val VastDocument.CompanionAd.resource get() =
        when {
            !staticResource?.value.isNullOrEmpty() -> VastCompanionResource.Static(staticResource!!.value, staticResource.creativeType)
            !htmlResource.isNullOrEmpty() -> VastCompanionResource.HTML(htmlResource!!)
            !iframeResource.isNullOrEmpty() -> VastCompanionResource.IFrame(iframeResource!!)
            else -> null
        }

    /**
     * Uses the sorted order, so the best-ranked static companion wins.
     */
    private val staticCompanion = companions.firstOrNull { companion -> companion.resource is VastCompanionResource.Static }

    /**
     * Must stay below companions and staticCompanion, because it reads them during construction
     * and would see null if declared earlier.
     */
    private val staticPreload = preloadStatic()

    internal fun renderWebViewCompanion(adView: NimbusAdView, macros: Map<Macro, String>, listener: Listener) = scope.launch(Dispatchers.Main) {
        companions.firstNotNullOfOrNull { companion -> companion.markup }?.let { markup ->
            val statics = Renderer.INLINE.firstValueOrNull { it is StaticAdRenderer } as? StaticAdRenderer
                ?: StaticAdRenderer()

            statics.render(CompanionNimbusAd(ad, markup), adView, false, object : Renderer.Listener, NimbusError.Listener {
                override fun onAdRendered(controller: AdController) {
                    // creativeView is fired only after the markup has rendered.
                    document.fireEvent(VastDocument.TrackingEvent.creativeView, macros)
                    staticController = controller
                    controller.listeners.add(object : AdController.Listener {
                        override fun onAdEvent(adEvent: AdEvent) {
                            if (adEvent == AdEvent.CLICKED) listener.onCompanionClicked()
                        }
                        // Errors reported after a successful render are also counted as companion
                        // fetch failures.
                        override fun onError(error: NimbusError) {
                            document.fireError(VastError.cantFetchCompanionResource)
                            listener.onCompanionError(NimbusError(RENDERER_ERROR, "Error rendering static web companion", error))
                        }
                    })
                }
                override fun onError(error: NimbusError) {
                    document.fireError(VastError.cantFetchCompanionResource)
                    listener.onCompanionError(NimbusError(RENDERER_ERROR, "Error rendering web companion ad", error))
                }
            })
        } ?: showDefaultCompanion(adView)
    }

    /**
     * Scans values in index order and returns the first match, or null when nothing matches or the
     * map is empty.
     */
    private inline fun <K, T> SimpleArrayMap<K, T>.firstValueOrNull(predicate: (T) -> Boolean): T? {
        for (i in 0 until size()) {
            val value = valueAt(i)
            if (predicate(value)) return value
        }
        return null
    }

    /**
     * Returns null when there is no static companion or it cannot render natively; otherwise it
     * returns a download already started on IO.
     */
    private fun preloadStatic(): Deferred<Result<Bitmap?>>? = (staticCompanion?.resource as? VastCompanionResource.Static)?.let { resource ->
        if (resource.canRenderNative) scope.async(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url(resource.url).get().build()
                val response = okHttpClient.newCall(request).execute()
                // A missing body or undecodable bytes give a successful null bitmap, which fires
                // no VAST error but still sends showCompanion to the web path.
                response.use { it.body?.byteStream()?.let(BitmapFactory::decodeStream) }
            }.also {
                if (it.isFailure) document.fireError(VastError.cantFetchCompanionResource)
            }
        } else null
    }

    internal fun showStaticCompanion(
        bitmap: Bitmap,
        adView: NimbusAdView,
        macros: Map<Macro, String>,
        listener: Listener,
    ) = scope.launch(Dispatchers.Main) {
        ImageView(adView.context).apply {
            setImageBitmap(bitmap)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Uses the companion's declared size when present, otherwise fills the parent; the
            // view is centred in either case.
            layoutParams = FrameLayout.LayoutParams(
                staticCompanion?.width ?: FrameLayout.LayoutParams.MATCH_PARENT,
                staticCompanion?.height ?: FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            adView.addView(this)
            document.fireEvent(VastDocument.TrackingEvent.creativeView, macros)

            setOnClickListener {
                val uri = Uri.parse(staticCompanion?.clickThrough)
                // When no activity can handle the click-through, the tap is ignored and the
                // listener is not told.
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

    internal fun showCompanion(
        adView: NimbusAdView,
        macros: Map<Macro, String>,
        listener: Listener,
    ): Result<*> = runCatching {
        if (isDefaultCompanion) {
            showDefaultCompanion(adView)
        } else {
            // Runs on IO because await suspends; both display paths switch to Main on their own. A
            // failed download and a null bitmap both fall back to the web companion.
            scope.launch(Dispatchers.IO) {
                staticPreload?.await()?.getOrNull()?.let { bitmap ->
                    showStaticCompanion(bitmap, adView, macros, listener)
                } ?: renderWebViewCompanion(adView, macros, listener)
            }
        }
    }.onFailure { listener.onCompanionError(NimbusError(RENDERER_ERROR, "Error rendering companion ad", it)) }

    private fun showDefaultCompanion(adView: NimbusAdView) {
        // attachToRoot is true, so the end card is added straight into the ad view.
        LayoutInflater.from(adView.context).inflate(R.layout.nimbus_endcard, adView, true)
    }

    internal fun destroy() {
        staticController?.destroy()
        staticController = null
    }

    interface Listener {
        fun onCompanionClicked()
        fun onCompanionError(error: NimbusError)
    }
}

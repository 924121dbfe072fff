/*
 * Shows HTML ad markup in a WebView after injecting the Open Measurement service script and any
 * verification markup. StaticAdRenderer creates the WebView and sizes it either to the container
 * or to the ad's pixel size. It then loads the injected markup and hands a StaticAdController to
 * the listener. The controller turns user-initiated navigation into an external view intent plus a
 * click event, and reports main-frame load errors to its listeners.
 */
package com.valtator.render

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.valtator.NimbusAd
import com.valtator.NimbusError
import com.valtator.NimbusError.ErrorType.RENDERER_ERROR
import com.valtator.VerificationProvider
import com.valtator.internal.application
import com.valtator.render.internal.OMSession
import com.iab.omid.library.adsbynimbus.Omid
import com.iab.omid.library.adsbynimbus.ScriptInjector

/**
 * If OMID is inactive, it tries once to activate it and returns the plain markup if that fails.
 * Otherwise it injects the service script, then inserts each provider's verification markup before
 * the last </body>, or at index 0 if there is none. Since every insert uses the same index, later
 * providers end up before earlier ones.
 */
fun NimbusAd.markupByInjecting(providers: List<VerificationProvider> = emptyList()): String {
    if (!OMSession.isActive) {
        Omid.activate(application)
        // Return the original markup if OMID could not be activated
        if (!OMSession.isActive) return markup()
    }
    return StringBuilder().apply {
        append(ScriptInjector.injectScriptContentIntoHtml(OMSession.serviceJs, markup()))
        val startIndex = lastIndexOf(InjectionPattern).coerceAtLeast(0)
        providers.forEach {
            insert(startIndex, it.verificationMarkup(this@markupByInjecting))
        }
    }.toString()
}

private const val InjectionPattern = "</body>"

/** Shows HTML ad markup, with the OM service script, in a web view. */
class StaticAdRenderer : Renderer {

    @OptIn(InternalNimbusError::class)
    override fun <T> render(ad: NimbusAd, container: NimbusAdView, fullscreen: Boolean, listener: T)
        where T : Renderer.Listener, T : NimbusError.Listener {
        // Any exception while building or loading the view is reported as a renderer error, and
        // onAdRendered is then skipped.
        runCatching {
            val webView = WebView(container.context)
            webView.settings.javaScriptEnabled = true
            // The controller is created before loading so its WebViewClient is installed before
            // any navigation happens.
            val controller = StaticAdController(webView)
            container.addView(webView, if (fullscreen) {
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            } else {
                // In non-fullscreen mode, the ad's size is converted through getPx and the view is
                // centred in the container.
                FrameLayout.LayoutParams(container.getPx(ad.width()), container.getPx(ad.height()), Gravity.CENTER)
            })
            // Loading is asynchronous, so onAdRendered fires before the page finishes; later
            // main-frame failures arrive through the controller's onReceivedError.
            webView.loadDataWithBaseURL(null, ad.markupByInjecting(), "text/html", "UTF-8", null)
            listener.onAdRendered(controller)
        }.onFailure { listener.onError(NimbusError(RENDERER_ERROR, "Error rendering static ad", it)) }
    }
}

/** The controller of an ad in a web view: a tap that opens a link is the ad's click. */
internal class StaticAdController(private val webView: WebView) : AdController() {
    init {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Navigation without a user gesture, such as a script redirect, stays inside the
                // WebView and counts as no click.
                if (!request.hasGesture()) return false
                // If no activity can be started, the failure is ignored, but the click is still
                // dispatched and the WebView navigation is still cancelled.
                runCatching {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                dispatchClickDetected()
                return true
            }

            @OptIn(InternalNimbusError::class)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Sub-resource failures such as a missing image are ignored; only main-frame
                // failures become a renderer error.
                if (!request.isForMainFrame) return
                val nimbusError = NimbusError(RENDERER_ERROR, error.description.toString(), null)
                listeners.forEach { it.onError(nimbusError) }
            }
        }
    }

    /**
     * Removes the WebView from any parent first, then releases it with destroy.
     */
    override fun destroy() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}

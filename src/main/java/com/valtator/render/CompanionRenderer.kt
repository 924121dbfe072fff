/*
 * Ranks VAST companion ads for a container and turns a companion into HTML markup. Each companion
 * is reduced to one resource, checked in the order static, HTML, then iframe. That resource sets
 * both its display priority and its markup. The sort drops unsupported companions, then orders the
 * rest by aspect-ratio gap plus relative size gap, with ties broken by priority, where lower is
 * preferred.
 */
package com.valtator.render

import android.webkit.URLUtil
import com.valtator.render.VastCompanionResource.IFrame
import com.valtator.render.VastCompanionResource.Static
import com.valtator.render.VastDocument.CompanionAd
import kotlin.math.abs

private const val jpeg = "image/jpeg"
private const val png = "image/png"
private const val webp = "image/webp"
private const val gif = "image/gif"
private const val svg = "image/svg+xml"
internal val nativeRenderResourceTypes = listOf(jpeg, png, webp)
/**
 * GIF and SVG join only the web-view list, so a static resource of those types ranks as WEB_VIEW
 * rather than NATIVE.
 */
internal val supportedStaticResourceTypes = nativeRenderResourceTypes + listOf(gif, svg)

/**
 * Sort by aspect ratio, size and priority
 *
 * @param containerWidth the width of the companion container
 * @param containerHeight the height of the companion container
 */
internal fun List<CompanionAd>.sortByAspectRatioAndResourceType(
    containerWidth: Int,
    containerHeight: Int
): List<CompanionAd> {
    // For a 320x50 container the ratio is 6.4; a zero height gives an infinite or NaN float rather
    // than an exception.
    val containerAspectRatio = containerWidth.toFloat() / containerHeight
    return filter { it.displayPriority != NOT_SUPPORTED }
        .sortedWith(
            compareBy<CompanionAd> {
                // Example: a 300x50 companion in a 320x50 container scores |6.0 - 6.4| + 20/320 +
                // 0 = 0.4625. Equal scores fall back to display priority.
                abs(it.aspectRatio - containerAspectRatio) + it.sizeDiff(containerWidth, containerHeight)
            }.thenBy { it.displayPriority }
        )
}

internal val CompanionAd.aspectRatio: Float
    get() = width.toFloat() / height

/**
 * Each side's gap is relative to the container side, so a 640x100 companion in a 320x50 container
 * scores 320/320 + 50/50 = 2.
 */
internal fun CompanionAd.sizeDiff(containerWidth: Int, containerHeight: Int) =
    abs(width - containerWidth).toFloat() / containerWidth +
        abs(height - containerHeight).toFloat() / containerHeight

/**
 * Only the first non-empty resource counts. A static resource with an unsupported type becomes
 * NOT_SUPPORTED without falling back to its HTML or iframe resource.
 */
internal val CompanionAd.displayPriority: Int
    get() = when (val resource = when {
        // The non-null assertion is reached only when value is non-empty, which already implies
        // staticResource is non-null.
        !staticResource?.value.isNullOrEmpty() -> Static(staticResource!!.value, staticResource.creativeType)
        !htmlResource.isNullOrEmpty() -> VastCompanionResource.HTML(htmlResource!!)
        !iframeResource.isNullOrEmpty() -> IFrame(iframeResource!!)
        else -> null
    }) {
        is Static -> when {
            resource.canRenderNative -> NATIVE
            resource.canRender -> WEB_VIEW
            else -> NOT_SUPPORTED
        }
        is VastCompanionResource.HTML -> HTML
        is IFrame -> when {
            // An iframe URL that URLUtil rejects makes the whole companion unsupported, so the
            // sort removes it.
            URLUtil.isValidUrl(resource.url) -> IFRAME
            else -> NOT_SUPPORTED
        }
        null -> NOT_SUPPORTED
    }

internal val Static.canRender: Boolean
    get() = supportedStaticResourceTypes.contains(fileType?.lowercase())

internal val Static.canRenderNative: Boolean
    get() = nativeRenderResourceTypes.contains(fileType?.lowercase())

/**
 * Uses the same resource order as displayPriority, so the markup comes from the resource that was
 * ranked. An iframe is wrapped in a full-page document that stretches it to fill the view.
 */
internal val CompanionAd.markup: String?
    get() = when (val resource = when {
        !staticResource?.value.isNullOrEmpty() -> Static(staticResource!!.value, staticResource.creativeType)
        !htmlResource.isNullOrEmpty() -> VastCompanionResource.HTML(htmlResource!!)
        !iframeResource.isNullOrEmpty() -> IFrame(iframeResource!!)
        else -> null
    }) {
        is Static -> resource.markup(clickThrough)
        is VastCompanionResource.HTML -> resource.value
        is IFrame -> """
            <!DOCTYPE html>
            <html>
                <head>
                    <style>
                        html, body {height: 100%;width: 100%;margin: 0;padding: 0;}
                        iframe { height: 100%; width: 100%; border: none;}
                    </style>
                </head>
                <body>
                <iframe src="${resource.url}"></iframe>
                </body>
            </html>
        """.trimIndent()
        else -> null
    }


/**
 * An explicit creativeType wins over the URL extension. Without one, only jpg, jpeg, png and webp
 * are recognised, case-insensitively, so "a.JPG" gives image/jpeg while a .gif URL gives null.
 */
internal val Static.fileType: String?
    get() = creativeType?.lowercase() ?: when (url.substringAfterLast(".").lowercase()) {
        "jpg", "jpeg" -> jpeg
        "png" -> png
        "webp" -> webp
        else -> null
    }

/**
 * Puts the image inside a link when a click-through is given. The image is centred in a full-size
 * flex box, fills the width, and keeps its ratio through auto height.
 */
internal fun Static.markup(clickThrough: String?): String {
    var tag = "<img src=\"$url\">"
    if (clickThrough != null) {
        tag = "<a href=\"$clickThrough\">$tag</a>"
    }

    return """
        <html>
          <head>
            <meta name="viewport" content="width=device-width,initial-scale=1.0,user-scalable=no">
            <style>
              html,body{overflow:hidden;margin:0;padding:0;height:100%;width:100%}
              div{width: 100%; height: 100%;display:flex;justify-content:center;align-items:center;}
              img{width:100%;height:auto}
            </style>
          </head>
          <body>
            <div>$tag</div>
          </body>
        </html>
    """
}

// Display priorities, lower values are preferred
private const val NATIVE = 1
private const val WEB_VIEW = 2
private const val HTML = 3
private const val IFRAME = 4
/**
 * Companions with this priority are filtered out before sorting, so they are never chosen.
 */
private const val NOT_SUPPORTED = 5

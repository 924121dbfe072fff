/*
 * Models three forms a companion creative takes: inline HTML, an iframe URL, or a static URL with
 * optional type.
 */
package com.valtator.render

sealed class VastCompanionResource {
    class HTML(val value: String) : VastCompanionResource()

    class IFrame(val url: String) : VastCompanionResource()

    class Static(
        val url: String,
        val creativeType: String?
    ) : VastCompanionResource()
}

package com.valtator.openrtb.request

/** One impression of an OpenRTB request, with the SDK's extension. */
class Impression(var ext: Extension? = null) {

    /** The mediated networks' settings for the impression. */
    class Extension(
        var facebook_app_id: String? = null,
        var facebook_test_ad_type: String? = null,
        var aps: List<Map<String, String>> = emptyList(),
    )
}

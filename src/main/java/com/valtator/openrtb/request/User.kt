package com.valtator.openrtb.request

/** The user of an OpenRTB request, with the SDK's extension. */
class User(var ext: Extension? = null) {

    /** The user's consent string, the buyer ids of the mediated networks and the extended ids. */
    class Extension(
        var consent: String? = null,
        var admob_gde_signals: String? = null,
        var facebook_buyeruid: String? = null,
        var unity_buyeruid: String? = null,
        var vungle_buyeruid: String? = null,
        var mfx_buyerdata: String? = null,
        var mintegral_sdk: String? = null,
        var eids: Set<EID>? = null,
    )
}

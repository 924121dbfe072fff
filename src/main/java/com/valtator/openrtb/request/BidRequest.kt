package com.valtator.openrtb.request

/** An OpenRTB bid request: its impressions and the user it is for. */
class BidRequest(
    val imp: List<Impression> = emptyList(),
    var user: User? = null,
)

package com.valtator.request

import com.valtator.openrtb.request.BidRequest

/** An ad request: the OpenRTB bid request that is sent. */
class NimbusRequest(val request: BidRequest) {

    /** Changes a request before it is sent. */
    interface Interceptor {
        fun modifyRequest(request: NimbusRequest)
    }
}

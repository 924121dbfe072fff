package com.valtator.request.internal

import com.valtator.request.NimbusRequest

/**
 * An Interceptor designed for asynchronous task completion before a request is sent
 *
 * An AsyncInterceptor has an additional function interceptRequest that should be implemented
 * if any asynchronous work needs to be done to modify a request before it is sent
 */
interface AsyncInterceptor : NimbusRequest.Interceptor {
    /**
     * Does nothing by default; asynchronous changes to the request belong in [interceptRequest]
     */
    override fun modifyRequest(request: NimbusRequest) = Unit

    /**
     * This method is safe to perform asynchronous work that may take time.
     *
     * This function is called on a background thread and can suspend safely
     *
     * If this function takes longer than 500ms to complete then it will be cancelled.
     * You can update the timeout with RequestManager.interceptorTimeout
     *
     * @return a [NimbusRequestChange] describing the modifications to make for this request.
     * This value is nullable
     */
    suspend fun interceptRequest(request: NimbusRequest): NimbusRequestChange?
}

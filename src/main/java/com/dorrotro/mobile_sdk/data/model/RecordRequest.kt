package com.dorrotro.mobile_sdk.data.model

/**
 * One consent decision as it is recorded by the service.
 */
data class RecordRequest(
    val customerId: String,
    val configId: String,
    val userId: String,
    val categories: Set<Category>,
    val timestamp: Long
)

/*
 * Runs asynchronous interceptors against a request and folds their results into it. executeOn
 * starts every interceptor concurrently on the IO dispatcher under a shared timeout and drops any
 * that fail, time out or return null. mergeInto then copies the remaining changes into the
 * request's user extension and its first impression's extension. The eid helpers build the change
 * objects that interceptors return.
 */
@file:JvmName("AsyncInterceptorKt")

package com.valtator.request.internal

import com.valtator.internal.Components
import com.valtator.openrtb.request.EID
import com.valtator.openrtb.request.Impression
import com.valtator.openrtb.request.UID
import com.valtator.openrtb.request.User
import com.valtator.request.NimbusRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

/**
 * This value is read by each executeOn call, so an update applies to the next batch of
 * interceptors.
 */
internal var interceptorTimeoutMs = 500L

/**
 * Make NimbusRequest changes for a given AsyncInterceptor
 */
public fun AsyncInterceptor.eidChange(eids: Set<EID>): NimbusRequestChange = NimbusRequestChange(
    User.Extension(eids = eids)
)

/**
 * Creates an Extended Identifier based on the provided data
 */
public fun AsyncInterceptor.eid(
    source: String,
    ids: Set<String>,
    atype: Int = 0,
    ext: Map<String, String> = mapOf()
): EID = EID(source, ids.map { uid -> UID(uid, atype, ext) }.toSet())

internal suspend fun Collection<AsyncInterceptor>.executeOn(
    request: NimbusRequest
): NimbusRequest = map { interceptor ->
    Components.nimbusScope.async(Dispatchers.IO) {
        // A thrown exception becomes null, as does a timeout, so one bad interceptor cannot fail
        // awaitAll and discard the other changes.
        runCatching {
            withTimeoutOrNull(interceptorTimeoutMs) {
                interceptor.interceptRequest(request)
            }
        }.getOrNull()
    }
}.awaitAll().filterNotNull().mergeInto(request)

/**
 * Applies the changes in `this` to the provided [NimbusRequest]
 *
 * @return the provided [NimbusRequest] with its contents modified
 */
internal fun Collection<NimbusRequestChange>.mergeInto(request: NimbusRequest): NimbusRequest {
    // Creating user and ext first guarantees the ext block below runs. Even with no changes, the
    // request leaves with a freshly built User.Extension.
    if (request.request.user == null) {
        request.request.user = User(ext = User.Extension())
    } else if (request.request.user?.ext == null) {
        request.request.user?.ext = User.Extension()
    }

    // Changes apply in list order, so for each scalar field the last non-null value wins.
    forEach { change ->
        change.userChanges?.let { userChanges ->
            // Set all changed fields if they're not null
            request.request.user?.ext?.apply {
                userChanges.consent?.let { consent -> this.consent = consent }
                userChanges.admob_gde_signals?.let { signals -> admob_gde_signals = signals }
                userChanges.facebook_buyeruid?.let { uid -> facebook_buyeruid = uid }
                userChanges.unity_buyeruid?.let { uid -> unity_buyeruid = uid }
                userChanges.vungle_buyeruid?.let { uid -> vungle_buyeruid = uid }
                userChanges.mfx_buyerdata?.let { buyerdata -> mfx_buyerdata = buyerdata }
                userChanges.mintegral_sdk?.let { mintegral -> mintegral_sdk = mintegral }
                // EIDs accumulate rather than being replaced; for example, an existing {a} merged
                // with changes {b} and then {c} gives {a, b, c}.
                userChanges.eids?.let { eids ->
                    this.eids = this.eids?.plus(eids) ?: eids
                }
            }
        }

        change.impressionChanges?.let { impChanges ->
            request.request.imp.firstOrNull()?.ext?.apply {
                impChanges.facebook_app_id?.let { fbAppId -> facebook_app_id = fbAppId }
                impChanges.facebook_test_ad_type?.let { type -> facebook_test_ad_type = type }
                impChanges.aps.takeIf { it.isNotEmpty() }?.let { aps ->
                    this.aps = this.aps.plus(aps)
                }
            }
        }
    }

    return request
}

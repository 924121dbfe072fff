package com.dorrotro.mobile_sdk

import android.content.Context
import com.dorrotro.mobile_sdk.data.model.Category
import com.dorrotro.mobile_sdk.data.model.Config
import com.dorrotro.mobile_sdk.data.model.Cookie
import com.dorrotro.mobile_sdk.data.model.DEFAULT_CONFIG
import com.dorrotro.mobile_sdk.data.model.DisclosureType
import com.dorrotro.mobile_sdk.data.model.RecordRequest
import com.dorrotro.mobile_sdk.data.model.Variant
import com.dorrotro.mobile_sdk.data.model.mergeConfigs
import com.dorrotro.mobile_sdk.data.preferences.DorrotroPreferences
import com.dorrotro.mobile_sdk.data.remote.service.ServiceGenerator
import com.dorrotro.mobile_sdk.repository.DorrotroRepository
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's consent manager for one customer and config. On first use (the first banner or
 * storage-preference dialog) it loads the config, merged over the defaults, with the disclosed
 * cookies, the phrase files of [languageCode], and the decision the service holds for this user
 * when the device holds none. Decisions are stored on the device and recorded by the service,
 * with [consentingDomain] (scheme and host of the app's site) as referrer; relative policy links
 * open on that domain. A [variantOverride] shows that banner whatever the config says.
 */
class ConsentManager @JvmOverloads constructor(
    context: Context,
    val customerId: String,
    val configId: String,
    val consentingDomain: String,
    val languageCode: String = Locale.getDefault().language,
    private val variantOverride: Variant? = null
) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val preferences = DorrotroPreferences.getInstance(context)

    private val ready: Deferred<Boolean> by lazy { scope.async { load() } }

    @Volatile
    private var loadedConfig: Config? = null

    val config: Config
        get() = loadedConfig ?: preferences.config

    /** The categories of the user's last decision; empty before any. */
    val consentedCategories: Set<Category>
        get() = preferences.consentedCategories ?: emptySet()

    /** True once the config and the translations are loaded. */
    suspend fun isReady(): Boolean = ready.await()

    fun getVariantOverride(): Variant? = variantOverride

    fun getTimeoutInSeconds(): Int = config.timeoutSeconds

    fun hasUserConsented(): Boolean = preferences.consentedCategories != null

    /**
     * Stores the decision on the device at once, then records it with the service and tells the
     * listener, on the main thread, whether that worked.
     */
    fun storeConsent(categoriesToAccept: Set<Category>, onConsentStoredListener: OnConsentStoredListener?) {
        preferences.consentedCategories = categoriesToAccept
        val request = RecordRequest(customerId, configId, preferences.userId, categoriesToAccept, System.currentTimeMillis())
        scope.launch {
            val result = runCatching {
                DorrotroRepository(ServiceGenerator.getInstance()).recordConsent(consentingDomain, request)
            }
            withContext(Dispatchers.Main) {
                result.onSuccess { onConsentStoredListener?.onSuccess(categoriesToAccept) }
                    .onFailure { onConsentStoredListener?.onFailure(it) }
            }
        }
    }

    private suspend fun load(): Boolean {
        val translations = TranslationManager(scope).initLocalization(customerId, configId, languageCode)
        val repository = DorrotroRepository(ServiceGenerator.getInstance())
        val configLoaded = try {
            val merged = mergeConfigs(DEFAULT_CONFIG.copy(palette = DEFAULT_CONFIG.palette.copy()),
                repository.fetchConfig(customerId, configId))
            val withCookies = merged.copy(cookies = merged.cookies + disclosedCookies(repository))
            preferences.config = withCookies
            loadedConfig = withCookies
            true
        } catch (e: Exception) {
            println("Failed to load the consent config: $e")
            false
        }
        if (!hasUserConsented()) {
            restoreConsent(repository)
        }
        return configLoaded && translations.await()
    }

    private fun disclosedCookies(repository: DorrotroRepository): Map<String, Cookie> = try {
        repository.fetchDisclosures(customerId, configId)
            .filter { it.type == DisclosureType.COOKIE }
            .associate {
                it.name to Cookie(it.expiry.orEmpty(), it.purpose.orEmpty(), it.provider.orEmpty(),
                    it.classification?.toString().orEmpty())
            }
    } catch (e: Exception) {
        println("Failed to fetch the disclosures: $e")
        emptyMap()
    }

    // The service's records of this user, oldest first; the latest decision is taken.
    private fun restoreConsent(repository: DorrotroRepository) {
        try {
            val latest = repository.fetchConsent(customerId, configId, preferences.userId).lastOrNull() as? Map<*, *>
            val categories = (latest?.get("categories") as? List<*>)?.map { Category.valueOf(it.toString()) }
            if (categories != null) {
                preferences.consentedCategories = categories.toSet()
            }
        } catch (e: Exception) {
            println("Failed to look up the stored consent: $e")
        }
    }

    /**
     * Told whether a decision was recorded by the service.
     */
    abstract class OnConsentStoredListener {
        open fun onSuccess(categories: Set<Category>) {}

        open fun onFailure(throwable: Throwable) {}
    }
}

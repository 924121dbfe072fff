package com.dorrotro.mobile_sdk.data.preferences

import android.content.Context
import android.content.SharedPreferences
import com.dorrotro.mobile_sdk.data.model.Category
import com.dorrotro.mobile_sdk.data.model.Config
import com.dorrotro.mobile_sdk.data.model.DEFAULT_CONFIG
import com.dorrotro.mobile_sdk.data.remote.service.ServiceGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * What the SDK keeps on the device: the merged config, the user's id and consent decision, and
 * the day the usage was last recorded.
 */
class DorrotroPreferences private constructor(private val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The merged config last loaded, or the defaults before the first load. */
    var config: Config
        get() = preferences.getString(KEY_CONFIG, null)?.let { ServiceGenerator.gson.fromJson(it, Config::class.java) }
            ?: DEFAULT_CONFIG
        set(value) = preferences.edit().putString(KEY_CONFIG, ServiceGenerator.gson.toJson(value)).apply()

    /** The config's variant as the banners name it ("one", "two", ...). */
    val variant: String
        get() = config.variant?.variantType.orEmpty()

    /** This installation's id, made on first use. */
    val userId: String
        get() = preferences.getString(KEY_USER_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_USER_ID, it).apply() }

    /** The categories of the last decision, or null when the user has not decided yet. */
    var consentedCategories: Set<Category>?
        get() = preferences.getStringSet(KEY_CATEGORIES, null)?.map { Category.valueOf(it) }?.toSet()
        set(value) = preferences.edit().putStringSet(KEY_CATEGORIES, value?.map { it.name }?.toSet()).apply()

    fun hasRecordedUsageToday(): Boolean = preferences.getString(KEY_USAGE_DAY, null) == today()

    fun recordUsage() {
        preferences.edit().putString(KEY_USAGE_DAY, today()).apply()
    }

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    companion object {
        private const val PREFERENCES_NAME = "com.dorrotro.mobile_sdk"
        private const val KEY_CONFIG = "config"
        private const val KEY_USER_ID = "userId"
        private const val KEY_CATEGORIES = "consentedCategories"
        private const val KEY_USAGE_DAY = "usageRecordedOn"

        @Volatile
        private var instance: DorrotroPreferences? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DorrotroPreferences {
            val applicationContext = context.applicationContext ?: context
            return instance?.takeIf { it.context === applicationContext }
                ?: DorrotroPreferences(applicationContext).also { instance = it }
        }
    }
}

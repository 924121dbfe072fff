package com.valtator.internal

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import android.webkit.WebSettings

/** The application the SDK runs in, kept by [PlatformProvider] as the process starts. */
internal lateinit var application: Application

internal object Platform {
    /** When the SDK started, in ms of SystemClock.elapsedRealtime(). */
    var startTime: Long = SystemClock.elapsedRealtime()

    /** The web view's user agent, which trackers are sent with. */
    val userAgent: String by lazy { WebSettings.getDefaultUserAgent(application) }

    /** The advertising-id settings; no advertising-id service answers here, so tracking counts as limited. */
    var adInfo: AdInfo = AdInfo(limitAdTracking = true)
}

internal class AdInfo(private val limitAdTracking: Boolean) {
    fun isLimitAdTrackingEnabled(): Boolean = limitAdTracking
}

/** Started by Android with the process (see the manifest): keeps the application and the SDK's start time. */
internal class PlatformProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        application = context!!.applicationContext as Application
        Platform.startTime = SystemClock.elapsedRealtime()
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}

package com.tencent.news.ads.personalized

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.tad.common.util.AdLoggerHolder
import com.tencent.news.utils.AppUtil
import kotlin.jvm.JvmStatic

/**
 * Shared preferences wrapper for personalized ad switch state.
 *
 * Call [getDeviceStatus] to read the device switch (defaults to `true` when
 * nothing is stored). Use the setter helpers to update the underlying
 * device/user values.
 */
object AdPersonalizedSwitch {

    private const val TAG = "AdPersonalizedSwitch"
    private const val PREFS_NAME = "ad_personalized_switch"
    private const val KEY_DEVICE = "device"
    private const val KEY_USER = "user"

    private var status = 0
    private var prefs: SharedPreferences? = null

    /**
     * The status is set to 1 here, so getDeviceStatus defaults to true when no device value is
     * stored.
     */
    init {
        prefs = AppUtil.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        status = 1
    }

    @JvmStatic
    fun setDeviceStatus(enabled: Boolean) {
        // The write is applied asynchronously; an immediate read in this process still sees the
        // new value.
        prefs!!.edit().putBoolean(KEY_DEVICE, enabled).apply()
        AdLoggerHolder.getLogger().d(TAG, "setDeviceStatus: $enabled")
    }

    @JvmStatic
    fun setUserStatus(enabled: Boolean) {
        prefs!!.edit().putBoolean(KEY_USER, enabled).apply()
        AdLoggerHolder.getLogger().d(TAG, "setUserStatus: $enabled")
    }

    @JvmStatic
    fun getDeviceStatus(): Boolean {
        // A null prefs reads as enabled, matching the default for a missing key.
        val prefs = prefs ?: return true
        return prefs.getBoolean(KEY_DEVICE, status == 1)
    }
}

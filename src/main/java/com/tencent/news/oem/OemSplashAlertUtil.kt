/*
 * Decides whether a one-time splash alert may be shown on OEM channel builds, and records that it
 * was shown. canShowSplashAlert needs an OEM channel, no shown-flag in the multi-process
 * sp_splash_alert preferences, and no suppression from the app config. markSplashAlertShown sets
 * that flag, after which canShowSplashAlert returns false.
 */
package com.tencent.news.oem

import android.content.Context
import com.tencent.news.extension.isNotFalse
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.SharedPreferencesFactory

object OemSplashAlertUtil {

    @JvmStatic
    val isOemChannel: Boolean
        get() {
            // A null channel name counts as not OEM; otherwise any name that contains oem anywhere
            // counts as OEM.
            val channel = AppEnv.getConfig().getChannelName() ?: return false
            return channel.contains("oem")
        }

    @JvmStatic
    fun canShowSplashAlert(context: Context): Boolean {
        if (!isOemChannel) {
            return false
        }
        val sharedPreferences = SharedPreferencesFactory.openRawPreferences(context, "sp_splash_alert", Context.MODE_MULTI_PROCESS)
        val isShowedAlert = sharedPreferences?.getBoolean("key_alert_exists", false).isNotFalse()

        if (isShowedAlert) {
            return false
        }

        return !AppEnv.getConfig().isSplashAlertSuppressed()
    }

    @JvmStatic
    fun markSplashAlertShown() {
        val sharedPreferences = SharedPreferencesFactory.openRawPreferences(AppUtil.getGlobalApplication(), "sp_splash_alert", Context.MODE_MULTI_PROCESS)
        // commit writes synchronously, so the flag is saved before this returns.
        sharedPreferences?.edit()?.putBoolean("key_alert_exists", true)?.commit()
    }

}

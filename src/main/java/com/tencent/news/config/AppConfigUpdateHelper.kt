/*
 * Watches the AppConfigUpdateVer config and calls onUpdate with a tip showing the old and new
 * numbers, but only when its shiply_ver rises above the value last saved in a private preferences
 * file.
 */
package com.tencent.news.config

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.config.wuwei.WuWeiConfigs
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.config.ConfigCallback

/**
 * The getter asks AppUtil for the preferences on every access instead of holding one instance.
 */
private val configUpdatePrefs: SharedPreferences
    get() = AppUtil.getSharedPreferences("app_config_update_ver", Context.MODE_PRIVATE);

fun registerShiplyVersionListener(onUpdate: (tip: String) -> Unit) {
    WuWeiConfigs.setListener(AppConfigUpdateVer::class.java, object : ConfigCallback<AppConfigUpdateVer> {
        override fun onConfigLoaded(config: AppConfigUpdateVer?) {
            // Only the first data entry counts. A null config, an empty list or a missing field
            // becomes 0, and the check below skips it.
            val newShiplyVer = config?.data?.firstOrNull()?.shiply_ver ?: 0
            if (newShiplyVer > 0) {
                val oldShiplyVer = configUpdatePrefs.getInt("shiply_ver", 0)
                if (newShiplyVer > oldShiplyVer) {
                    // The new version is saved before the callback runs. So a later load of the
                    // same version, such as 5 after 5, is not reported again, and a lower one,
                    // such as 3 after 5, is ignored.
                    configUpdatePrefs.edit().putInt("shiply_ver", newShiplyVer).apply()
                    onUpdate("shiply配置版本更新：${oldShiplyVer}->${newShiplyVer}")
                }
            }
        }
    })
}

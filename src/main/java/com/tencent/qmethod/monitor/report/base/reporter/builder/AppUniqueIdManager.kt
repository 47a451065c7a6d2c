/*
 * Keeps one app-wide unique id, cached in the field and persisted in MonitorPrefs under a fixed
 * key. Reads fall back to the stored value, then to a new random UUID that is saved for later
 * runs, while setting a different non-empty id replaces both copies.
 */
package com.tencent.qmethod.monitor.report.base.reporter.builder

import android.text.TextUtils
import com.tencent.qmethod.monitor.base.util.MonitorPrefs
import java.util.UUID

class AppUniqueIdManager {

    @JvmField
    var appUniqueId: String? = null

    /**
     * 获取app唯一id
     */
    fun getAppUniqueId(): String {
        if (TextUtils.isEmpty(appUniqueId)) {
            appUniqueId = loadOrCreateAppUniqueId()
        }
        return appUniqueId!!
    }

    /**
     * 从文件中找，如果找不到那么自动生成并保存
     */
    fun loadOrCreateAppUniqueId(): String {
        var id = MonitorPrefs.getString(KEY_LAST_SAVE_APP_UNIQUE_ID)
        // An empty stored string counts as missing, so it is replaced rather than returned.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString()
            MonitorPrefs.putString(KEY_LAST_SAVE_APP_UNIQUE_ID, id)
        }
        return id!!
    }

    fun setAppUniqueId(appUniqueID: String) {
        // Empty input is ignored, and an unchanged id skips the prefs write.
        if (!TextUtils.isEmpty(appUniqueID) && !TextUtils.equals(appUniqueId, appUniqueID)) {
            appUniqueId = appUniqueID
            MonitorPrefs.putString(KEY_LAST_SAVE_APP_UNIQUE_ID, appUniqueID)
        }
    }

    companion object {

        private const val KEY_LAST_SAVE_APP_UNIQUE_ID = "last_save_app_unique_id"
    }

}

/*
 * Builds a comma-separated "resId:versionCode" string for the monitored resource ids and keeps it
 * in a cache. Before the first build, it merges ids from the remote config into the shared list.
 */
package com.tencent.news.hippy.utils

import androidx.annotation.VisibleForTesting
import com.tencent.news.hippy.config.wuwei.HippyWuweiConfig
import com.tencent.news.hippy.framework.utils.HippyUrlUtils
import com.tencent.news.utils.AppEnv

object HippyMonitorHelper {

    @JvmField
    var monitorIdsCache = ""

    @JvmStatic
    fun getMonitorIds(): String {
        // A non-empty cache is returned as is, so config ids added after the first build are not
        // merged in.
        if (monitorIdsCache.isNotEmpty()) return monitorIdsCache
        var hippyWuweiConfig = AppEnv.getConfig().configManager.getConfig(HippyWuweiConfig::class.java)
        hippyWuweiConfig?.let {
            addMonitorResIds(it)
        }
        // 拼接为 resId:versionCode，逗号分隔
        var monitorIds = ""
        HippyMonitorResIds.monitorResIds.forEach {
            monitorIds += it + ":" + HippyUrlUtils.getVersionCode(it) + ","
        }
        // dropLast(1) removes the trailing comma, so "a:1,b:2," becomes "a:1,b:2". An empty list
        // gives an empty string.
        monitorIdsCache = monitorIds.dropLast(1)
        return monitorIdsCache
    }

    @VisibleForTesting
    @Synchronized
    fun addMonitorResIds(hippyWuweiConfig: HippyWuweiConfig) {
        hippyWuweiConfig.getMonitorResIds()?.let { monitorResIds ->
            monitorResIds.forEach {
                // The contains check keeps ids unique. @Synchronized makes the check and the add
                // atomic for callers of this method.
                if (!HippyMonitorResIds.monitorResIds.contains(it)) {
                    HippyMonitorResIds.monitorResIds.add(it)
                }
            }
        }
    }
}

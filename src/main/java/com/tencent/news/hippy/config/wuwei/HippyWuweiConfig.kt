/*
 * Reads rows of key/value strings from the base config's data and answers three lookups from them:
 * a page background by article type, a list of resource ids to monitor, and whether a resource id
 * and version are disabled. The two list lookups read their raw value through
 * tryGetRdValueInDebug, so in debug builds an RDConfig value can replace the stored row.
 */
package com.tencent.news.hippy.config.wuwei

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey(value = "wuwei_ww_app_hippy_configs", batchLoad = true)
@SaveConfig
class HippyWuweiConfig : BaseWuWeiConfig<HippyWuweiConfig.Data>() {

    /**
     * 取 key 以 page_bg_ 开头且包含 articleType 的配置值
     */
    fun getPageBg(articleType: String?): String? {
        if (articleType.isNullOrEmpty()) {
            return ""
        }
        var bg: String? = null
        // The first row whose key starts with page_bg_ and also contains articleType wins. With no
        // match the result is null, but an empty or null articleType gives an empty string.
        this.data?.find {
            var key = it.key ?: ""
            if (key.startsWith("page_bg_") && key.contains(articleType)) {
                bg = it.value
                return@find true
            }
            return@find false
        }
        return bg
    }

    companion object {
        private const val serialVersionUID = 760976481044654729L
    }

    class Data : BaseWuWeiConfig.WuWeiConfigRow() {
        var key: String? = null
        var value: String? = null

        companion object {
            private const val serialVersionUID = -4218284653525502416L
        }
    }

    /**
     * 获取需要监控的 resId 列表
     */
    fun getMonitorResIds(): List<String>? {
        val resIds = mutableListOf<String>()
        kotlin.runCatching {
            try {
                // The value is split on commas and empty pieces are skipped, so "1001,,1002" gives
                // [1001, 1002]. On any failure the list is cleared and comes back empty.
                tryGetRdValueInDebug("monitor_res_ids", this.data?.find { "monitor_res_ids" == it.key }?.value)
                    ?.split(",")?.forEach {
                        if (it.isNotEmpty()) {
                            resIds.add(it)
                        }
                    }
            } catch (e: Exception) {
                resIds.clear()
                if (AppUtil.isDebugMode()) {
                    throw IllegalArgumentException("monitor_res_ids 配置规格不对，请检查！！！")
                }
            }
        }
        return resIds
    }

    /**
     * 指定 resId 以及版本是否被禁用
     */
    fun isResDisable(resId: String, version: String): Boolean {
        try {
            // The value holds resId:versions entries joined by |, with versions joined by commas.
            // For "a:1.0,1.1|b:2.0", resId a with version 1.1 gives true. Only the first entry for
            // a resId is checked. An entry without a colon throws, which is rethrown as
            // IllegalArgumentException in debug builds and otherwise yields false.
            tryGetRdValueInDebug("disable_version_android", this.data?.find {
                "disable_version_android" == it.key
            }?.value)?.split("|")?.forEach {
                val subArr = it.split(":")
                if (subArr[0] == resId) {
                    return subArr[1].split(",").contains(version)
                }
            }
        } catch (e: Exception) {
            if (AppUtil.isDebugMode()) {
                throw IllegalArgumentException("wuwei_ww_app_hippy_configs 配置规格不对，请检查！！！")
            }
        }
        return false
    }

    /**
     * 调试模式下优先取 RDConfig 中的值
     */
    private fun tryGetRdValueInDebug(configKey: String, def: String?) =
            if (AppUtil.isDebugMode()) {
                RDConfig.findValue("app_hippy_configs", configKey) ?: def
            } else {
                def
            }
}

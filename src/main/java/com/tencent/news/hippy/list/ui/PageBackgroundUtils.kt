/*
 * Resolves a page's background by first reading a remote JSON object keyed by page name, then
 * falling back to the local HippyWuweiConfig when the remote result is null or empty.
 */
package com.tencent.news.hippy.list.ui

import com.tencent.news.hippy.config.wuwei.HippyWuweiConfig
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.remotevalue.RemoteValues
import org.json.JSONObject

@Suppress("SpellCheckingInspection")
object PageBackgroundUtils {
    /**
     * 获取对应 page 的背景图，优先使用远程数据
     */
    private fun resolvePageBackground(pageName: String?): String? {
        val remoteBackground = readRemotePageBackground(pageName)
        if (!remoteBackground.isNullOrEmpty()) {
            return remoteBackground
        }

        // 从本地配置中获取
        AppEnv.getConfig().configManager?.getConfig(HippyWuweiConfig::class.java)?.let {
            // Returns null if the config manager or config is missing; otherwise it returns
            // whatever getPageBg gives.
            return it.getPageBg(pageName)
        }
        return null
    }

    /**
     * 获取 page 对应的背景图
     */
    fun getPageBackground(pageName: String?): String? {
        return resolvePageBackground(pageName)
    }


    /**
     * 远程数据中获取 page 对应的背景图
     */
    private fun readRemotePageBackground(pageName: String?): String? {
        if (pageName.isNullOrEmpty()) {
            // Returns an empty string rather than null, and the caller's isNullOrEmpty check
            // treats both the same way, falling through to local config.
            return ""
        }
        val json = RemoteValues.getResReplaceHippyBg()
        if (json.isNullOrEmpty()) {
            return ""
        }
        return try {
            // optString returns an empty string for an absent key, and malformed JSON also ends in
            // an empty string through the catch.
            JSONObject(json).optString(pageName)
        } catch (e: Exception) {
            ""
        }
    }
}

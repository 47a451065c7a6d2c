/*
 * Debug-only switches read from the default preferences on every call. Each returns false unless
 * AppUtil.isDebugMode() is true, so outside debug mode the stored values have no effect.
 */
package com.tencent.news.hippy.framework.utils

import android.text.TextUtils
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil

/**
 * Hippy调试开关
 */
object HippyDebugFlags {

    /**
     * debug模式下，Hippy使用本地资源
     */
    @JvmStatic
    fun isHippyLocalDebugEnabled(): Boolean {
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("hippy_local_debug", false)
    }

    /**
     * 只调试具体的某个页面
     *
     * @param pageId: 页面ID
     */
    @JvmStatic
    fun isDebugHippyPage(pageId: String): Boolean {
        // An empty stored ID means no filter. With local debug on and "" stored,
        // isDebugHippyPage("a") is true. With "p1" stored, only "p1" passes.
        val page = AppEnv.getDefaultPrefs().getString("debug_hippy_page_id", "")
        // Also requires isHippyLocalDebugEnabled, so the page filter has no effect while local
        // debug is off.
        return AppUtil.isDebugMode() && isHippyLocalDebugEnabled() && (pageId == page || TextUtils.isEmpty(page))
    }

    /**
     * 使用本地sdcard目录的Hippy资源
     */
    @JvmStatic
    fun isHippySdcardDebugEnabled(): Boolean {
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("enable_hippy_sdcard_debug", false)
    }

    /**
     * 是否开启Hippy耗时调试
     */
    @JvmStatic
    fun isHippyCostDebugEnabled(): Boolean {
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("enable_hippy_cost_debug", false)
    }

    /**
     * debug模式下，是否关闭Hippy Cell
     */
    @JvmStatic
    fun isHippyCellDisabled(): Boolean {
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("disable_hippy_cell", false)
    }

}

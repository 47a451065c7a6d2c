/*
 * Reads short-video tab startup switches from a key/value list under the remote config key
 * "tab2_startup_optimize_options_2", built lazily and logged on creation and on change. Every
 * public getter goes through getConfigValue, which returns the value of the entry matching a key,
 * or the getter's own default when the list, entry or value is absent. Boolean switches are on
 * only when that string equals "1"; numeric settings are parsed and then floored at a minimum.
 */
package com.tencent.news.kkvideo.shortvideo.config

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.utils.LogUtils

object Tab2OptimizeOptions2 {

    private val rdConfig by lazy {
        RDeliveryConfigItem(
            Tab2OptimizeOptionConfigList2::class.java,
            "tab2_startup_optimize_options_2",
            onChange = {
                LogUtils.logWarn("Tab2OptimizeOptions", "${getConfigList()}")
            }
        ).apply {
            // Logs the whole list as loaded at creation, under the same tag Tab2OptimizeOptions
            // uses.
            LogUtils.logWarn("Tab2OptimizeOptions", "$value")
        }
    }

    fun isEnableSmallPicUseVideoView(): Boolean {
        // Any value other than exactly "1", such as "true" or "01", reads as disabled.
        return getConfigValue("enableSmallPicUseVideoView", "1") == "1"
    }

    fun isVideoVideoOutOfScreen(): Boolean {
        return getConfigValue("videoVideoOutOfScreen", "1") == "1"
    }

    fun isEnableSmallPicPreRender(): Boolean {
        return getConfigValue("enableSmallPicPreRender", "0") == "1"
    }

    /**
     * 插入数据时是否延迟刷新列表，延迟量见 [getDelayRefreshListTime]
     */
    @JvmStatic
    fun isDelayRefreshListWhenInsert(): Boolean {
        return getConfigValue("delay_refresh_list_when_insert", "1") == "1"
    }

    fun getDelayRefreshListTime(): Int {
        // A non-numeric value falls back to 2 and smaller values are raised to 2, so "0" gives 2
        // and "5" gives 5.
        return (getConfigValue("delay_refresh_list_time", "2")?.toIntOrNull() ?: 2).coerceAtLeast(2)
    }

    /**
     * 是否启用回调 Looper
     */
    fun isEnableCallbackLooper(): Boolean {
        return getConfigValue("enableCallbackLooper", "0") == "1"
    }

    // ============= 大图预启动 ===============
    /**
     * 大图预加载是否启用
     */
    @JvmStatic
    fun isEnableBigPicPreStart(): Boolean {
        return getConfigValue("enableBigPicPreStart", "0") == "1"
    }

    /**
     * 大图预加载到详情页
     */
    @JvmStatic
    fun isEnableBigPicPreStart2Detail(): Boolean {
        return getConfigValue("enableBigPicPreStart2Detail", "0") == "1"
    }

    // ============= 小图预启动 ===============
    /**
     * 小图视频提前启动
     */
    fun isEnableSmallPicPreStart(): Boolean {
        return getConfigValue("enableSmallPicPreStart", "1") == "1"
    }

    /**
     * 小图到详情页预加载
     */
    fun isEnableSmallPicPreStart2Detail(): Boolean {
        return getConfigValue("enableSmallPicPreStart2Detail", "1") == "1"
    }

    /**
     * 小图预启动等待超时
     */
    fun getSmallPicPreStartWaitingTimeOut(): Long {
        // A non-numeric value falls back to 0; an absent key yields "0", which the floor raises
        // to 500 ms, so the result is never under 500.
        return (getConfigValue("smallPicPreStartWaitingTimeOut", "0")?.toLongOrNull() ?: 0L)
            .coerceAtLeast(500L)
    }

    internal fun getConfigList(): Tab2OptimizeOptionConfigList2? {
        return rdConfig.value
    }

    /**
     * Returns null only for a null key; otherwise the caller's default stands in for a missing
     * list, an unmatched key or a null value.
     */
    private fun getConfigValue(key: String?, default: String): String? {
        if (null == key) return null
        val list = getConfigList() ?: return default
        // When keys repeat, the earliest matching entry wins.
        val item = list.firstOrNull {
            it.getKey() == key
        } ?: return default
        return item.getValue() ?: default
    }

    // ============= 小图预启动时机 ===============
    fun isSmallPicPreStartWhenOpen(): Boolean {
        // When unconfigured, pre-start on open is enabled while pre-start on render is not.
        return getConfigValue("smallPicPreStartWhenOpen", "1") == "1"
    }

    fun isSmallPicPreStartWhenRender(): Boolean {
        return getConfigValue("smallPicPreStartWhenRender", "0") == "1"
    }
}

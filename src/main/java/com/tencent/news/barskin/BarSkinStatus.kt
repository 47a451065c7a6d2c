/*
 * Decides whether a bar skin applies and which config or resource name to use, weighing an
 * instance or current config against the global skin state held by BarSkinManager. All three
 * public methods follow one order: a present config that fails isValidForChannel wins first, then
 * an active global skin, then a config that passes it.
 */
package com.tencent.news.barskin

import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.barskin.model.BarSkinResPath

/**
 * 栏目皮肤统一状态判断
 */
object BarSkinStatus {

    /**
     * 统一判断应使用的 BarSkinConfig
     *
     * 判断顺序：
     * 1. config 非空且 [isValidForChannel] 为 false → 使用实例自带配置
     * 2. 全局皮肤已生效 → 使用全局配置
     * 3. config 满足 [isValidForChannel] → 使用实例自带配置，否则 → null
     */
    @JvmStatic
    fun resolveConfig(config: BarSkinConfig?): BarSkinConfig? {
        val configValid = config != null && isValidForChannel(config)
        // 优先级 1：实例级皮肤
        if (config != null && !configValid) {
            return config
        }
        // 优先级 2：全局皮肤已生效
        if (BarSkinManager.isSkinActive()) {
            return BarSkinManager.getConfig()
        }
        // 优先级 3：实例级皮肤
        return if (configValid) config else null
    }

    /**
     * 获取皮肤资源名称
     */
    @JvmStatic
    fun getSkinName(): String? {
        val hasConfig = BarSkinManager.hasCurrentConfig()
        val configValid = hasConfig
            && isValidForChannel(BarSkinManager.getCurrentConfig())
        if (hasConfig && !configValid) {
            return BarSkinManager.getCurrentResId()
        }
        // 全局皮肤已生效
        if (BarSkinManager.isSkinActive()) {
            return BarSkinResPath.getDefaultSkinDir()
        }
        // When no case applies, an empty string is returned, not null.
        return if (configValid) BarSkinManager.getCurrentResId() else ""
    }

    /**
     * 是否有皮肤生效
     */
    @JvmStatic
    @Suppress("RedundantIfStatement")
    fun isSkinActive(): Boolean {
        val hasConfig = BarSkinManager.hasCurrentConfig()
        val configValid = hasConfig
            && isValidForChannel(BarSkinManager.getCurrentConfig())
        if (hasConfig && !configValid) {
            return true
        }
        // Reached only when there is no current config or it passes isValidForChannel, so the
        // earlier return skips this refresh.
        val refreshed = BarSkinManager.refreshShowState()
        // 全局皮肤已生效
        if (refreshed || configValid) {
            return true
        }
        return false
    }

    /**
     * False when isConfigHigherWhenFirstCalled reports true; otherwise true only for channel
     * "news_news_top" while isNewsTopManualModeEnabled is true, so a null config gives false.
     */
    private fun isValidForChannel(config: BarSkinConfig?): Boolean {
        if (BarSkinManager.isConfigHigherWhenFirstCalled(config)) return false
        return "news_news_top" == config?.channel && BarSkinManager.isNewsTopManualModeEnabled()
    }
}

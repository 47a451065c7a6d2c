/*
 * Decides, from two remote switches that are each read once on first use, whether a channel may
 * show an embedded bar skin, and resolves that channel's skin config. getBarSkinConfig maps the
 * channel to its local channel or to itself and looks up its skin package. With forceFetch it
 * starts a download whose callback re-parses the cache; otherwise it only checks whether the
 * package loads. It then reads BarSkinCache, re-parses when the resource id has changed, and drops
 * the config if skins are disabled.
 */
package com.tencent.news.barskin

import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.reshub.api.resolveHub
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.navigation.ChannelTabMapper

/**
 * 频道内嵌皮肤管理器
 *
 * 使用 ChannelSkinRes 获取并管理频道皮肤资源
 */
object ChannelEmbeddedSkinManager {

    /**
     * 频道 ID 事件，用于频道内嵌皮肤更新通知
     */
    class ChannelIdEvent(val channelId: String)

    /**
     * Tab1 频道是否启用"频道内嵌预览"功能
     */
    private val enableTab1SkinEmbedded by lazy { RDConfig.getSwitch("enable_tab1_skin_embedded", false) }

    /**
     * 是否启用 Tab1 频道 Pager 的 Margin 配置
     */
    private val enableChannelPagerMarginConfig by lazy { RDConfig.getSwitch("enable_tab1_pager_margin", false) }

    /**
     * 判断是否应该展示频道内嵌皮肤
     *
     * 展示条件（满足任一）：
     * 1. 未开启 Tab1 皮肤内嵌（enableTab1SkinEmbedded = false）
     * 2. 启用了 Pager Margin（enableChannelPagerMarginConfig = true）
     */
    @JvmStatic
    fun shouldShowEmbeddedSkin(): Boolean {
        // With embedding off this is true; with embedding on, it is true only when the pager
        // margin switch is also on.
        return !isTab1SkinEmbedded() || isChannelPagerMarginEnabled
    }

    /**
     * Tab1 频道是否启用"频道内嵌预览"功能
     */
    @JvmStatic
    fun isTab1SkinEmbedded(): Boolean = enableTab1SkinEmbedded

    /**
     * 判断频道或父频道是否允许启用内嵌皮肤预览
     *
     * @param rootParentId 一级父频道 ID
     * @param channelId 频道 ID
     * @return true 表示允许启用内嵌皮肤
     */
    @JvmStatic
    fun isEmbeddedSkinAllowed(rootParentId: String?, channelId: String): Boolean {
        // 本地频道：允许内嵌皮肤
        if (LocalChannelUtil.isLocalChannel(channelId)) {
            // This check runs before the tab check, so local channels are allowed whatever the
            // switches say.
            return true
        }

        // Tab1（常规频道）：受配置控制；其他频道：不支持频道内嵌
        return if ("normal_channels" == ChannelTabMapper.toTabId(rootParentId)) {
            // Only a root parent that maps to the normal_channels tab follows the switch; a null
            // rootParentId goes through the same mapping.
            isTab1SkinEmbedded()
        } else {
            false
        }
    }

    /**
     * 是否启用了 Pager Margin 配置
     */
    val isChannelPagerMarginEnabled: Boolean
        get() = enableChannelPagerMarginConfig

    /**
     * 使用 ChannelSkinRes 获取频道皮肤配置
     *
     * @param channelId 频道 ID
     * @param forceFetch 是否拉取资源包（默认为 false，仅检查本地资源）
     * @return 皮肤配置，可能为 null
     */
    fun getBarSkinConfig(channelId: String?, forceFetch: Boolean = false): BarSkinConfig? {
        // Null or blank ids return before any lookup, so resolveConfig is not called for them.
        if (channelId.isNullOrBlank()) {
            return null
        }

        val actualChannelId = LocalChannelUtil.getLocalChannelOrSelf(channelId)

        //  1. 获取 channelId 对应新资源包，是否有命中
        val localChannelId = LocalChannelUtil.getLocalChannelOrEmpty(channelId)
        // resId may be null, in which case the non-forced branch yields false.
        val resId = ChannelSkinRes.findSkinPackage(actualChannelId)
        val nextConfigSet = if (forceFetch) {
            ChannelSkinRes.launchSkinRes(resId) {
                // The callback re-parses under actualChannelId, but the event it posts carries the
                // caller's original channelId.
                if (it) {
                    //  3. 下载资源包，成功后，尝试解析config
                    val bean = BarSkinCache.refreshChannel(actualChannelId)
                    val configLegal = bean != null
                    SkinChannelReporter.reportSkinChannel(
                        actualChannelId, "【内嵌频道皮肤】频道皮肤下载完成: $channelId, " +
                                "config is legal: $configLegal"
                    )
                    if (configLegal) {
                        // 通知频道皮肤更新（内嵌预览）
                        RxBus.getDefault().post(ChannelIdEvent(channelId))
                    }
                } else {
                    //  3. 下载资源包，失败
                    SkinChannelReporter.reportSkinChannel(
                        actualChannelId, "【内嵌频道皮肤】频道皮肤下载失败: $channelId"
                    )
                }
            }
        } else {
            // This loads the resource synchronously, only to learn whether it exists.
            resId?.let { resolveHub().loadResource(it) } != null
        }
        //  2. 读取缓存配置，必要时重新解析或使用本地频道 id 解析
        val cache = BarSkinCache
        var config = cache.getConfig(actualChannelId)

        // Example: a cache parsed from package A while the lookup now returns B is re-parsed; a
        // null resId against a cached config also triggers this.
        if (config != null && config.resId != resId) {
            //  缓存配置的资源 id 与当前资源 id 不一致时，重新解析
            SkinChannelReporter.reportSkinChannel(
                actualChannelId, "【内嵌频道皮肤】资源id变化：${config.resId} -> $resId，重新解析"
            )
            config = cache.refreshChannel(actualChannelId)
        }
        if (config == null && nextConfigSet) {
            //  无缓存配置但资源存在时，重新解析
            config = cache.refreshChannel(actualChannelId)
            SkinChannelReporter.reportSkinChannel(
                actualChannelId, "【内嵌频道皮肤】重新解析config：$config"
            )
        } else if (config == null && localChannelId.isNotBlank()) {
            //  否则尝试使用本地频道 id 解析
            config = cache.refreshChannel(localChannelId)
        }

        // 检查是否禁用皮肤
        val resultConfig = if (BarSkinManager.isSkinDisabled(config)) {
            SkinChannelReporter.reportSkinChannel(
                actualChannelId,
                "【频道皮肤】当前处于要闻频道且为非人工精选模式，禁用皮肤"
            )
            null
        } else {
            config
        }
        // A null config is still passed through resolveConfig.
        return BarSkinStatus.resolveConfig(resultConfig)
    }
}

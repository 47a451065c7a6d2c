/*
 * Decides whether a match video on the player shows the extra entry or falls back to the bottom
 * layer. It reads remote and experiment values lazily and caches them in this object's fields,
 * which only this object writes and never clears, so later config changes are not seen once a
 * value is stored. isEligibleForBottomLayer wants a live match that passes neither the duration
 * gate nor the IP-strategy gate. Both gates reject IP content items and require
 * isMatchTypeOnPlayer.
 */
package com.tencent.news.ui.listitem.view.videoextra

import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.remotevalue.RemoteValues

/**
 * 视频播放页 IP 入口的判断工具类。
 * 用于判断是否可以展示底部的 IP 视频详情入口。
 */
object IpEntryHelper {
    // 远程配置：新入口样式开关
    private var enabledFlag: Boolean? = null
    // IP 策略标识
    var ipStrategyValue: Long? = null
        private set
    // 最小视频时长限制
    var minDurationMs: Long? = null
        private set
    // 最大视频时长限制
    var maxDurationMs: Long? = null
        private set

    /**
     * 是否满足底部层触发条件（赛事视频且不满足时长或 IP 策略入口条件）
     */
    @JvmStatic
    fun isEligibleForBottomLayer(item: Item?): Boolean {
        return ItemClassifier.isLiveMatch(item) && !isIpOrDurationEligible(item)
    }

    /**
     * 满足时长或 IP 策略的条件之一即可展示入口
     */
    @JvmStatic
    fun isIpOrDurationEligible(item: Item?) =
        isEligibleForDurationGate(item) || isEligibleForIpEntry(item)

    /**
     * 仅基于时长的资格判断
     */
    fun isEligibleForDurationGate(item: Item?): Boolean {
        // 读取最小时长（s → ms）
        if (minDurationMs == null) {
            val minDuration = ClientExpHelper.getVideoExtraMinDuration()
            // A negative value returns false without caching, so the experiment is queried again
            // on the next call; e.g. 30 s is stored as 30000 ms.
            if (minDuration < 0) return false
            minDurationMs = minDuration * 1000L
        }
        // 读取最大时长（s → ms）
        if (maxDurationMs == null) {
            val maxDuration = ClientExpHelper.getVideoExtraMaxDuration()
            if (maxDuration < 0) return false
            maxDurationMs = maxDuration * 1000L
        }

        // 非 IP 内容 && 赛事视频 && 时长限制已设置，则可展示
        return !isIpContentItem(item)
            && ItemClassifier.isMatchTypeOnPlayer(item)
            && minDurationMs != null
            && maxDurationMs != null
    }

    /**
     * 基于 IP 策略的资格判断
     */
    fun isEligibleForIpEntry(item: Item?): Boolean {
        if (ipStrategyValue == null) {
            // Stays null when the remote string is missing or not a valid Long, so the lookup
            // repeats on every call.
            ipStrategyValue = RemoteValues.getVideoTvEntryLayerInfoV2()?.toLongOrNull()
        }
        return !isIpContentItem(item)
            && ItemClassifier.isMatchTypeOnPlayer(item)
            && ipStrategyValue != null
    }

    /**
     * 判断是否为 IP 内容
     */
    fun isIpContentItem(item: Item?): Boolean {
        // With the remote switch at its default of 1, a live match whose contentType is "ip"
        // counts as IP content; any other switch value makes this false for every item.
        return RemoteValueConfig.getRemoteInt("force_show_ip_entry", 1) == 1
            && ItemClassifier.isLiveMatch(item)
            && item?.matchInfo?.contentType == "ip"
    }

    /**
     * IP 入口总开关（远程配置）
     */
    fun isIpEntryEnabled(): Boolean = isFeatureSwitchOn()

    /**
     * 是否开启了新入口样式的功能开关
     */
    fun isFeatureSwitchOn(): Boolean {
        if (enabledFlag == null) {
            enabledFlag = RemoteValues.isFeatureMovieEntranceNewStyle()
        }
        return enabledFlag.isTrue
    }
}

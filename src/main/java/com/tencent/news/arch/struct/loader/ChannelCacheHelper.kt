/*
 * Decides which cache type a channel model loads with, and prepares the model when that type
 * becomes 99. resolveCacheType checks shouldBypassCache first. Its branches that return 99 call
 * prepareChannelForLoad, which writes setInt30, may replace the model's channel widget and ends
 * with resetChannelFlags. All state lives on the passed model and its channel widget, so these
 * functions change their argument.
 */
@file:JvmName("ChannelCacheHelper")

package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.struct.StructChannelRegistry
import com.tencent.news.arch.struct.widget.channelWidgetOf
import com.tencent.news.arch.struct.widget.findChannelWidget
import com.tencent.news.arch.struct.widget.setChannelWidget
import com.tencent.news.core.page.model.findRefreshRequest
import com.tencent.news.core.page.model.findResetRequest
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.newslist.entry.CacheType
import com.tencent.news.qnchannel.api.ChannelInfoUtils
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setInt29
import com.tencent.news.qnchannel.api.setBoolean161
import com.tencent.news.qnchannel.api.setBoolean137
import com.tencent.news.qnchannel.api.isFlag170Set
import com.tencent.news.qnchannel.api.channelInfo
import com.tencent.news.utils.AppFeatureFlags

/**
 * 频道缓存类型处理
 *
 * 负责频道的缓存类型解析和频道标志管理。
 */

/**
 * 特殊返回类型集合，这些返回类型的频道跳过原有缓存类型的判断
 */
@JvmField
val SPECIAL_SHOW_TYPES = setOf(6, 2)

/**
 * 解析频道的实际缓存类型
 *
 * @param model 频道模型
 * @param cacheType 原始缓存类型
 * @return 解析后的实际缓存类型
 */
fun resolveCacheType(model: IChannelModel, @CacheType cacheType: Int): Int {
    // Computed from the incoming cacheType, and used only on the bypass branch.
    val isValidChannel = StructChannelRegistry.isStructChannel(cacheType)

    // Branches are tried in order, so a bypassed model never reaches the 0/999 branch. Example:
    // show type 6 with a struct cacheType saves that cacheType via setInt29 and returns 99. Show
    // type 999 without bypass saves 99 and returns 99. With show type 2, cacheType 0 is returned
    // unchanged whenever isStructChannel(0) is false.
    return when {
        // 需要跳过缓存的情况
        shouldBypassCache(model) -> {
            if (isValidChannel) {
                // 保存原始缓存类型
                model.setInt29(cacheType)
                prepareChannelForLoad(model)
                99
            } else {
                // 保持原始缓存类型
                cacheType
            }
        }

        // 默认缓存类型或返回类型为 999：切换为 99
        cacheType == 0 || model.channelShowType == 999 -> {
            // Unlike the bypass branch, the value saved with setInt29 here is 99 itself, not the
            // incoming cacheType.
            model.setInt29(99)
            prepareChannelForLoad(model)
            99
        }

        // 其他情况返回原缓存类型
        else -> cacheType
    }
}

/**
 * 判断是否需要跳过本地缓存
 *
 * @param model 频道模型
 * @return 满足任一条件时返回 true
 */
fun shouldBypassCache(model: IChannelModel): Boolean {
    // Any one condition is enough. The first needs both the feature flag and channel info that
    // ChannelInfoUtils rejects.
    return when {
        AppFeatureFlags.isStructChannelForbidden() &&
            !ChannelInfoUtils.isValid(model.channelInfo) -> true

        // 特殊返回类型的频道
        SPECIAL_SHOW_TYPES.contains(model.channelShowType) -> true

        model.isFlag170Set() -> true

        else -> false
    }
}

/**
 * 频道数据加载前的准备
 *
 * - 写入类型 99
 * - 没有重置请求时使用刷新部件
 * - 清除之前的标志位
 *
 * @param model 频道模型
 */
fun prepareChannelForLoad(model: IChannelModel) {
    model.setInt30(99)
    // If the current widget carries a reset request, it is kept. Otherwise a widget built from the
    // model replaces it.
    if (findResetRequest(findChannelWidget(model)) == null) {
        setChannelWidget(model, channelWidgetOf(model))
    }

    // Runs after the possible replacement, so the refresh-request check sees the widget the model
    // now holds.
    resetChannelFlags(model)
}

/**
 * 重置频道标志位
 *
 * 如果没有刷新请求，清除两个标志位
 *
 * @param model 频道模型
 */
fun resetChannelFlags(model: IChannelModel) {
    // Both flags are cleared together, and only when the current widget has no refresh request;
    // otherwise they are left as they were.
    if (findRefreshRequest(findChannelWidget(model)) == null) {
        model.setBoolean137(false)
        model.setBoolean161(false)
    }
}

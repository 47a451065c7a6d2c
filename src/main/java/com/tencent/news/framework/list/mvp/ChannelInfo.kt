/*
 * Helpers that classify a channel by the channelStatus of its channelInfo: 1 active, 2 paused, 0
 * unstarted. Each accepts a nullable model, and a null model or missing info yields null or false.
 * hasActiveOrPausedChannel and needResetOnEmpty are built on the getters, so changing a status
 * code here changes them too.
 */
package com.tencent.news.framework.list.mvp

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnchannel.api.channelInfo

/**
 * 取得处于活跃状态（频道状态为 1）的频道信息
 */
internal fun getActiveChannelInfo(channelModel: IChannelModel?): IChannelInfo? {
    val redirector = PatchRedirectCenter.getRedirector(26098, 1)
    return if (redirector != null) {
        redirector.redirect(
            /* redirectCode = */ 1,
            /* channelModel = */ channelModel
        ) as IChannelInfo?
    } else {
        // channelInfo is an extension that accepts a null model; takeIf turns any status other
        // than 1 into null.
        channelModel.channelInfo?.takeIf { it.channelStatus == 1 }
    }
}

internal fun isUnstartedChannel(channelModel: IChannelModel?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(26098, 2)
    return if (redirector != null) {
        redirector.redirect(
            /* redirectCode = */ 2,
            /* channelModel = */ channelModel
        ) as Boolean
    } else {
        // True only for status 0; a null model or missing info gives false.
        channelModel.channelInfo?.takeIf { it.channelStatus == 0 } != null
    }
}

/**
 * 取得处于暂停状态（频道状态为 2）的频道信息
 */
internal fun getPausedChannelInfo(channelModel: IChannelModel?): IChannelInfo? {
    val redirector = PatchRedirectCenter.getRedirector(26098, 3)
    return if (redirector != null) {
        redirector.redirect(
            /* redirectCode = */ 3,
            /* channelModel = */ channelModel
        ) as IChannelInfo?
    } else {
        channelModel.channelInfo?.takeIf { it.channelStatus == 2 }
    }
}

internal fun hasActiveOrPausedChannel(channelModel: IChannelModel?): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(26098, 4)
    return if (redirector != null) {
        redirector.redirect(
            /* redirectCode = */ 4,
            /* channelModel = */ channelModel
        ) as Boolean
    } else {
        // Example: status 1 or 2 gives true; status 0, a null model or missing info gives false.
        getActiveChannelInfo(channelModel) != null || getPausedChannelInfo(channelModel) != null
    }
}

/**
 * 空的 reset 结果是否按失败处理：暂停状态（频道状态为 2）的频道本就没有数据，不算
 */
internal fun needResetOnEmpty(channelModel: IChannelModel?): Boolean {
    // Example: status 2 gives false, so an empty reset is not treated as failure; status 1, 0 or
    // no info gives true. Unlike the others, this function has no redirector check of its own,
    // though the getter it calls does.
    return getPausedChannelInfo(channelModel) == null
}

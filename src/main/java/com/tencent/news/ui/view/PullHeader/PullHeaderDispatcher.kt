/*
 * Picks which pull-to-refresh tip the controller shows, based on the cache's channel model and
 * then its cache type. The checks in the when block run top to bottom and the first match wins, so
 * the 724-family and follow-channel checks beat the show-type checks, which in turn beat the plain
 * list-cache case.
 */
package com.tencent.news.ui.view.PullHeader

import com.tencent.news.qnchannel.api.isChannel724Family
import com.tencent.news.cache.item.AbsNewsCache
import com.tencent.news.cache.item.CacheKeyHolder
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.qnchannel.api.isFollowChannel
import com.tencent.news.qnchannel.api.isShowType400
import com.tencent.news.qnchannel.api.isShowType401
import com.tencent.news.qnchannel.api.isShowType403

fun dispatchCacheTips(
    cache: AbsNewsCache<*, *>?, tipsController: PullHeaderTipsController?,
    status: Int, cacheKeyHolder: CacheKeyHolder?,
    hashData: Boolean, showing_type: Int, tipsCode: Int
) {
    // A missing holder or key becomes an empty string, which is still passed on to the controller.
    val key = cacheKeyHolder?.key ?: ""
    if (tipsController == null) {
        return
    }
    when {
        // 724 特殊处理
        cache?.channelModel.isChannel724Family() -> tipsController.showRefreshCountTips(key, tipsCode)
        // 关注频道特殊处理
        cache?.channelModel.isFollowChannel() -> tipsController.showRefreshResult(status, key)
        cache?.channelModel.isShowType400() -> tipsController.showRefreshTips(status, key, hashData, showing_type, tipsCode, true)
        // type 401 提示形式与 type400一样
        cache?.channelModel.isShowType401() -> tipsController.showRefreshTips(status, key, hashData, showing_type, tipsCode, true)
        // type 403 提示形式与 type400一样
        cache?.channelModel.isShowType403() -> tipsController.showRefreshTips(status, key, hashData, showing_type, tipsCode, true)
        // Reached only when no show-type check matched; it makes the same call but omits the
        // trailing true flag.
        cache is ChannelListCache -> tipsController.showRefreshTips(status, key, hashData, showing_type, tipsCode)
        // 使用刷新结果弹出tips
        else -> tipsController.showRefreshResult(status, key)
    }
}

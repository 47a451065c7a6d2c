/*
 * Data class that groups the page view, channel model, list page, item cache, debug adapter and an
 * optional video logic into one value. It gets generated equality and copy.
 */
package com.tencent.news.list.framework

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.video.playlogic.VideoPlayLogic

data class PresenterCreatorContext(
    val pageStatus: ListPageView,
    val channelModel: IChannelModel,
    val adapter: ListPage,
    val cache: AbsNewItemCache,
    val contractView: ListDebugAdapter,
    val videoLogic: VideoPlayLogic?,
)

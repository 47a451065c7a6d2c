/*
 * Builds the tab list for a channel page. Pinned related channels come first, then the main
 * channel, then the remaining related channels after VerticalSubChannelDataManager filters them.
 * Each tab is a GlobalListModel linked to the page model and keyed to the main channel. The full
 * order before filtering is stored back in the data manager, then ChannelFilter prunes the result
 * before the sink receives it.
 */
package com.tencent.news.channel.loader

import com.tencent.news.channel.controller.VerticalSubChannelDataManager
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.PagePresenter
import com.tencent.news.qnchannel.api.IChannelInfo

import com.tencent.news.qnchannel.api.getOverrideKey
import com.tencent.news.qnchannel.api.ChannelPageHelper.getPageModel
import com.tencent.news.qnchannel.api.isPinned
import com.tencent.news.qnchannel.api.ChannelPageHelper.markFixedChannel
import com.tencent.news.qnchannel.api.ChannelPageHelper.markTopChannel
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.view.ChannelFilter
import com.tencent.news.utils.remotevalue.getString

/**
 * 频道页 Presenter
 * 构建一个 tabs 列表，显示频道页以及相关的子频道。
 */
open class ChannelPageLoader(@JvmField var pageModel: IPageModel) : PagePresenter {

    override fun start() {
    }

    /**
     * All work happens when a sink attaches. It reports success first, then builds the tabs, and
     * it throws if the page model yields no main channel info.
     */
    override fun addEventSink(sink: DataCallback) {
        sink.onResult(true, null)

        val mainChannelInfo = getMainChannelInfo() ?: throw RuntimeException("empty mainChannelInfo")

        // 主频道
        val mainChannel = createChannelModel(mainChannelInfo)
        // 主频道名称
        mainChannel.channelName = getChannelName(mainChannelInfo)
        // fixed 频道
        markFixedChannel(mainChannel)

        // 相关频道列表
        val relatedChannelList = mainChannelInfo.subChannels?.toMutableList() ?: mutableListOf()
        // 相关频道的 tabs 列表
        val allTabs = relatedChannelList.toMutableList().map { createChannelModel(it) }

        // 需要置顶的频道
        val topChannels = allTabs.filter { it.channelInfo.isPinned() }
        // 常规的 tabs 列表
        val normalChannels = allTabs.filterNot { it.channelInfo.isPinned() }

        val result = ArrayList<IChannelModel>()
        result.addAll(topChannels)
        result.add(mainChannel)
        // Only the normal channels go through the manager's filter here; pinned channels and the
        // main channel are added without it.
        result.addAll(VerticalSubChannelDataManager.instance.filterChannels(mainChannelInfo.channelKey, normalChannels))

        topChannels.forEach { markTopChannel(it) }
        markTopChannel(mainChannel)

        // 设置 related pageModel
        result.forEach { ChannelPageHelper.setRelatedChannel(it, pageModel) }
        // 设置该频道的 channelPageKey
        result.forEach {
            if (it is GlobalListModel) {
                it.channelPageKey = mainChannelInfo.channelKey
            }
        }

        // The manager gets the order before filtering. For example, with pinned A, main M and
        // normal B and C, it stores A, M, B, C even if the filter dropped C from the result.
        VerticalSubChannelDataManager.instance.setChannels(mainChannelInfo.channelKey, topChannels + mainChannel + normalChannels)

        ChannelFilter.filterChannels(result)

        // 数据更新
        sink.onDataLoaded(result, mainChannelInfo.getOverrideKey()?.takeIf { it.isNotBlank() } ?: mainChannelInfo.channelKey)
    }

    override fun removeEventSink(sink: DataCallback) {
        sink.onResult(true, null)
    }

    // 169 为竖向展示类型
    open fun isVerticalShowType(model: GlobalListModel): Boolean {
        return model.channelShowType == 169
    }

    fun createChannelModel(channelInfo: IChannelInfo): GlobalListModel {
        return GlobalListModel(channelInfo, channelInfo.channelKey).also {
            // A model that the check reports as vertical is shown with type 1 on this page.
            // Subclasses can change which models the check matches.
            if (isVerticalShowType(it)) {
                it.channelShowType = 1
            }
        }
    }

    open fun getMainChannelInfo(): IChannelInfo? {
        // Subclasses can override this to supply the main channel; here it comes from the
        // ChannelPageDataHolder attached to the page model.
        return getPageModel(pageModel, ChannelPageDataHolder::class.java)?.channelInfo
    }

    fun getChannelName(channelInfo: IChannelInfo): String {
        val name = channelInfo.channelName
        // A null or empty name falls back to the remote string keyed by the channel key plus
        // "_default_name", and then to the literal default.
        if (!name.isNullOrEmpty()) return name

        return getString(channelInfo.channelKey + "_default_name", "综合")
    }
}

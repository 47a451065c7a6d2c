/*
 * Drives a list page of audio entries. On construction it binds the page's channel to a TingTing
 * channel that is found or created. Clicking a list cell either stops playback or builds a
 * playlist from cached entries. Loaded results are tagged by type before display.
 */
package com.tencent.news.likeradio.page

import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.audio.tingting.utils.TingTingChannelManager
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.mvp.ChannelPresenter
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.mvp.ListPageView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.getInt30

class LikeRadioPresenter(
    pageView: ListPageView,
    channelModel: IChannelModel,
    page: ListPage,
    cache: AbsNewItemCache,
    adapter: ListDebugAdapter
) : ChannelPresenter(pageView, channelModel, page, cache, adapter) {

    /**
     * Stays null if findOrCreateChannel returns null, and is then passed to the playback calls as
     * null.
     */
    private var tingTingChannel:TingTingChannel? = null
    init {
        tingTingChannel = TingTingChannelManager.findOrCreateChannel(channelModel.channelKey)?.apply {
            // The channel's cache type and scene are set on each construction, including when an
            // existing channel is found.
            this.cacheType = channelModel.getInt30()
            this.scene = 5
        }
    }

    override fun onCellClick(viewHolder: BaseViewHolder<*>?, itemHolder: ListItemHolder?) {
        if (itemHolder !is NewsListItem) return
        // A tap on the entry whose id is loading, while this channel is playing, stops playback
        // instead of rebuilding the playlist.
        if (TingTingChannelManager.isCurrentlyPlaying(tingTingChannel) && PlayListManager.getInstance().isCurrentIdLoading(itemHolder.item?.id)) {
            PlayListManager.getInstance().stopPlayback()
            return
        }
        // 632 is the picShowType of like-radio audio entries
        val dataList = itemCache.itemsCopy.filter { item ->
            item.picShowType == 632
        }
        AudioPlayUtils.setPlayList(dataList, itemHolder.item?.id, tingTingChannel)
    }

    override fun onResult(response: QueryResponse?) {
        // The base class handles the response first; a null response skips the tagging.
        super.onResult(response)
        response?.allDataList?.forEach {
            if (it.picShowType == 632) {
                ItemClassifier.setLikeRadioArticleType(it)
            }
        }
    }

}

/*
 * Implements PosterProvider for the Tag724 pages and is registered through the @Service
 * annotation. Channels in either the Tag724 channel family or the tag-bottom family support
 * posters. createLifecycle returns a lifecycle only for those two families and null for any other
 * channel. The two create methods supply the full poster view and the preview card.
 */
package com.tencent.news.biz.tag724.controller

import android.content.Context
import com.tencent.news.biz.tag724.view.Tag724ShareCardView
import com.tencent.news.biz_724.api.PosterProvider
import com.tencent.news.biz_724.view.PosterShare724PostCardView
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnchannel.api.isTagBottomFamily
import com.tencent.news.qnchannel.api.isChannel724Family
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.view.poster.PosterShareContent

@Service
class Tag724ServiceImpl : PosterProvider {
    override fun isPosterSupported(channelModel: IChannelModel?): Boolean {
        return channelModel.isChannel724Family() || channelModel.isTagBottomFamily()
    }

    override fun createLifecycle(
        channelModel: IChannelModel,
        listView: AbsPullRefreshRecyclerView,
        biz: () -> Boolean
    ): PageLifecycle? {
        // Tag-bottom is checked first, so a model that matches both families gets the detail
        // logic.
        if (channelModel.isTagBottomFamily()) {
            return attainTag724DetailLogic(channelModel, listView, biz)
        } else if (channelModel.isChannel724Family()) {
            return attainTag724ChannelLogic(channelModel, listView, biz)
        }
        return null
    }

    override fun createPoster(context: Context): PosterShareContent {
        return PosterShare724PostCardView(context)
    }

    override fun createPosterPreview(context: Context): PosterShareContent {
        return Tag724ShareCardView(context)
    }
}

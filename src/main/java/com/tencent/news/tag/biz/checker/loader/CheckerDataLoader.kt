/*
 * Supplies list data for the checker page. It creates a CheckerPageDataHolder and hands
 * NewsCacheDataFetcher two lambdas. The first builds the main list model from a hardcoded channel
 * info. The second copies the holder's resource id and topic, plus fixed display flags, onto
 * whichever channel model the fetcher passes in. The main model is also bound once when it is
 * created, so it carries these fields even before the fetcher calls the second lambda.
 */
package com.tencent.news.tag.biz.checker.loader

import com.tencent.news.qnchannel.api.getResId140
import com.tencent.news.qnchannel.api.setResId140
import com.tencent.news.qnchannel.api.setTopicItem
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setInt31
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IOnlyListDataLoader
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.preloader.PreloadInterceptor
import com.tencent.news.qnchannel.api.getTopicItem
import com.tencent.news.qnchannel.api.isKeepPageIndicatorUnderFrontView
import com.tencent.news.qnchannel.api.openLightMode
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.createGlobalListModel

/**
 * 查证家页面的列表数据加载器
 */
class CheckerDataLoader : PreloadInterceptor(), IOnlyListDataLoader {
    override fun onCreateDataHolder(): DetailPageDataHolder {
        return CheckerPageDataHolder()
    }

    /**
     * The 48 passed to fetchListData is the same value the binder writes through setInt30.
     */
    override fun loadListData(data: DetailPageDataHolder, callBack: DataCallback): AbsNewItemCache {
        return NewsCacheDataFetcher(
            data,
            { it.createCheckerMainListModel() },
            { bindCheckerSubTabDataWith(it, data) },
            callBack
        ).fetchListData(48)
    }

    /**
     * 为查证家创建主频道的数据Model
     */
    fun IPageModel.createCheckerMainListModel(): GlobalListModel {
        val channelInfo = ChannelInfo().apply {
            channel_id = "news_news_checker"
            channel_name = "查证家"
            show_type = 152
        }
        val listChannelModel = createGlobalListModel(channelInfo, this)
        // The page model itself is the source here, so the main list model gets the same topic and
        // resource id as the page.
        bindCheckerSubTabDataWith(listChannelModel, this)
        return listChannelModel
    }

    /**
     * 将当前 page data holder 的extra字段信息set给 [targetChannelModel]
     */
    private fun bindCheckerSubTabDataWith(
        targetChannelModel: IChannelModel,
        sourceChannelModel: IChannelModel
    ) {
        // The topic is read before run on purpose: inside the block an unqualified getTopicItem
        // would resolve against the target receiver, not the source.
        val topicItem = sourceChannelModel.getTopicItem()
        targetChannelModel.run {
            setResId140(sourceChannelModel.getResId140())
            setTopicItem(topicItem)
            isKeepPageIndicatorUnderFrontView = true
            openLightMode = false
            setInt30(48)
            setInt31(13)
        }
    }
}

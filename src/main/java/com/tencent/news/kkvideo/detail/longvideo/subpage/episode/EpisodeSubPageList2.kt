/*
 * Builds the episode selection list as an adapter: each row is a PlayStatusVariantNewsModel
 * wrapping the row's Item, created through the "episode" cell factory and bound to the page's
 * channel. Auto exposure goes through a DelegatingAutoExposureBehavior, and the page always
 * reports itself as visible.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.episode

import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.framework.list.model.news.PlayStatusVariantNewsModel
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.subpage.ModuleCellFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.auto.DelegatingAutoExposureBehavior

/**
 * 剧集选择
 */
class EpisodeSubPageList2(pageContext: LongVideoPageParams)
    : ListDebugAdapter(pageContext.channel, null, ModuleCellFactory("episode")) {

    init {
        setAutoExposureBehavior(DelegatingAutoExposureBehavior())
    }

    override fun createDisplayItem(index: Int, data: IModuleArticles): ListItemHolder {
        // The data must be an Item or null; any other IModuleArticles type throws
        // ClassCastException here.
        return createItemFromCache(index, data as Item?)
    }

    override fun createItemFromCache(index: Int, item: Item?): ListItemHolder {
        return PlayStatusVariantNewsModel(item)
    }

    override fun isPageVisible(): Boolean {
        return true
    }
}

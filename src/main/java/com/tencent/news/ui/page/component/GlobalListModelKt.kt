package com.tencent.news.ui.page.component

import com.tencent.news.list.protocol.ChannelPageKeyHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnchannel.api.ChannelModelExtras

/**
 * The child model takes its news channel from the page model, then copies the shared channel
 * fields and links to that page.
 */
fun createGlobalListModel(info: IChannelInfo, model: IPageModel): GlobalListModel {
    return GlobalListModel(info, model.getNewsChannel()).also {
        copyChannelFields(model, it)
        ChannelPageHelper.setPage(it, model)
    }
}

/**
 * Copies detail item, extra string, tag info, performance info and, if the child can hold it, the
 * page key; null values are copied as they are.
 */
fun copyChannelFields(model: IChannelModel, child: IChannelModel) {
    ChannelModelExtras.setDetailItem(child, ChannelModelExtras.getDetailItem(model))
    ChannelModelExtras.setDetailChannelId(child, ChannelModelExtras.getDetailChannelId(model))
    ChannelModelExtras.setTagInfoItem(child, ChannelModelExtras.getTagInfoItem(model))
    ChannelModelExtras.setPagePerformanceInfo(child, ChannelModelExtras.getPagePerformanceInfo(model))
    (child as? ChannelPageKeyHolder)?.setChannelPageKey(model.getChannelPageKey())
}

/*
 * Builds a GlobalListModel for a channel and carries per-page fields over from an existing page
 * model. createGlobalListModel creates the model, fills it through copyChannelFields, then links
 * it to the page.
 */
package com.tencent.news.ui.page.component

import com.tencent.news.list.protocol.ChannelPageKeyHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getPagePerformanceInfo
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setPagePerformanceInfo
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.setDetailChannelId

fun createGlobalListModel(info: IChannelInfo, model: IPageModel): GlobalListModel {
    // The new model pairs the given channel info with the source model's news channel.
    return GlobalListModel(info, model.getNewsChannel()).also {
        copyChannelFields(model, it)
        // Runs after the copy, so the page is linked to a model that already holds the copied
        // fields.
        ChannelPageHelper.setPage(it, model)
    }
}

/**
 * The four detail fields are always copied. The channel page key is copied only when child
 * implements ChannelPageKeyHolder and is skipped otherwise.
 */
fun copyChannelFields(model: IChannelModel, child: IChannelModel) {
    child.setDetailItem(model.getDetailItem())
    child.setDetailChannelId(model.getDetailChannelId())
    child.setTagInfoItem(model.getTagInfoItem())
    child.setPagePerformanceInfo(model.getPagePerformanceInfo())
    (child as? ChannelPageKeyHolder)?.setChannelPageKey(model.getChannelPageKey())
}

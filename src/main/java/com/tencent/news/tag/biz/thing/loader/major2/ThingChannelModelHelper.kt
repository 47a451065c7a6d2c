/*
 * Builds and binds list models for the thing page. createThingModel makes the fixed channel model
 * from a page model, and bindSubTabData copies section and hot event data onto any channel model.
 * Both delegate to private helpers. These use 52 for setInt30, where EventVideoPageDataLoader uses
 * 56, and they set no refresh, load-more or String7 values.
 */
package com.tencent.news.tag.biz.thing.loader.major2

import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getSelectedSectionId
import com.tencent.news.qnchannel.api.setHotEventCmsId
import com.tencent.news.qnchannel.api.setInt31
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setInt59
import com.tencent.news.qnchannel.api.setSelectedSectionId
import com.tencent.news.qnchannel.api.setString60
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.ui.page.component.createGlobalListModel

object ThingChannelModelHelper {

    fun createThingModel(pageModel: IPageModel): IChannelModel {
        return createThingMainListModel(pageModel)
    }

    fun bindSubTabData(channelModel: IChannelModel, pageModel: IChannelModel) {
        bindSubTabDataWith(channelModel, pageModel)
    }

    private fun bindSubTabDataWith(channelModel: IChannelModel, pageModel: IChannelModel) {
        channelModel.setString60("bottom")
        channelModel.setInt31(13)
        channelModel.setInt59(1)
        channelModel.setInt30(52)
        channelModel.setSelectedSectionId(pageModel.getSelectedSectionId())
        // The cms id is read from the page model's detail item, so every model bound to one page
        // gets the same id.
        channelModel.setHotEventCmsId(ItemClassifier.getHotEventCmsId(pageModel.getDetailItem()))
    }

    private fun createThingMainListModel(pageModel: IPageModel): IChannelModel {
        val channelInfo = ChannelInfo()
        channelInfo.channel_id = "all"
        channelInfo.channel_name = "热门"
        channelInfo.show_type = 143
        val listModel = createGlobalListModel(channelInfo, pageModel)
        // The new model is bound against the same page model it was created from.
        bindSubTabDataWith(listModel, pageModel)
        return listModel
    }
}

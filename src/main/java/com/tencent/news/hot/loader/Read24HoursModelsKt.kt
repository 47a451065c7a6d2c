package com.tencent.news.hot.loader

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.ChannelModelExtras
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.createGlobalListModel

fun getHotSelectionModel(pageModel: IPageModel): GlobalListModel {
    return createHotSelectionModel(pageModel)
}

fun copyChannelSettings(chModel: IChannelModel, pageModel: IChannelModel) {
    applyChannelSettings(chModel, pageModel)
}

/**
 * Values copied from pageModel are only copied for show type 400, and show type 401 only gets the
 * int setting.
 */
fun applyChannelSettings(chModel: IChannelModel, pageModel: IChannelModel) {
    ChannelModelExtras.setFlag187(chModel)
    chModel.setExtraData(14,"em_item_subnav")
    if (ChannelModelExtras.isShowType401(chModel)) {
        ChannelModelExtras.setInt32(chModel, 12)
    }
    if (ChannelModelExtras.isShowType400(chModel)) {
        ChannelModelExtras.setInt32(chModel, 13)
        ChannelModelExtras.setString151(chModel, ChannelModelExtras.getString151(pageModel))
        ChannelModelExtras.setBoolean156(chModel, ChannelModelExtras.getBoolean156(pageModel))
        ChannelModelExtras.setInt157(chModel, ChannelModelExtras.getInt157(pageModel))
    }
}

fun createHotSelectionModel(pageModel: IPageModel): GlobalListModel {
    // The channel is built with show type 400, so applyChannelSettings copies the page's string,
    // boolean and int extras into it.
    val channelInfo = ChannelInfo().apply {
        channel_id = "hot_selection"
        channel_name = "热点精选"
        show_type = 400
    }
    return createGlobalListModel(channelInfo, pageModel).apply {
        // This runs after createGlobalListModel so the copied settings are applied to the finished
        // model.
        applyChannelSettings(this, pageModel)
    }
}

/*
 * Builds and configures the channel model for the hot-selection list. createHotSelectionModel
 * wraps a fixed ChannelInfo with createGlobalListModel, then runs applyChannelSettings on the
 * result. The loader calls applyChannelSettings again through copyChannelSettings, with the page
 * data holder as the source. getHotSelectionModel and copyChannelSettings only delegate.
 */
package com.tencent.news.hot.loader

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.getString151
import com.tencent.news.qnchannel.api.getInt157
import com.tencent.news.qnchannel.api.getBoolean156
import com.tencent.news.qnchannel.api.setString151
import com.tencent.news.qnchannel.api.setInt32
import com.tencent.news.qnchannel.api.setInt157
import com.tencent.news.qnchannel.api.setFlag187
import com.tencent.news.qnchannel.api.setBoolean156
import com.tencent.news.qnchannel.api.isShowType401
import com.tencent.news.qnchannel.api.isShowType400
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
 * Flag 187 and extra 14 are always set. The two show-type checks are separate if blocks, so a
 * model matching both ends with setInt32(13). Only the 400 branch copies string151, boolean156 and
 * int157 from pageModel.
 */
fun applyChannelSettings(chModel: IChannelModel, pageModel: IChannelModel) {
    chModel.setFlag187()
    chModel.setExtraData(14,"em_item_subnav")
    if (chModel.isShowType401()) {
        chModel.setInt32(12)
    }
    if (chModel.isShowType400()) {
        chModel.setInt32(13)
        chModel.setString151(pageModel.getString151())
        chModel.setBoolean156(pageModel.getBoolean156())
        chModel.setInt157(pageModel.getInt157())
    }
}

fun createHotSelectionModel(pageModel: IPageModel): GlobalListModel {
    // The ChannelInfo has the fixed id hot_selection and show_type 400.
    val channelInfo = ChannelInfo().apply {
        channel_id = "hot_selection"
        channel_name = "热点精选"
        show_type = 400
    }
    return createGlobalListModel(channelInfo, pageModel).apply {
        // The source for the copied values is pageModel, the same object passed to
        // createGlobalListModel.
        applyChannelSettings(this, pageModel)
    }
}

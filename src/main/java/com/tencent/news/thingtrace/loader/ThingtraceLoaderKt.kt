/*
 * Builds the list model for the event-trace page from a fixed ChannelInfo and applies one shared
 * pair of channel settings to it. buildThingtraceListModel creates a GlobalListModel bound to the
 * page model, then runs configureChannelModel on that new model; the other two functions are thin
 * entry points onto these steps.
 */
package com.tencent.news.thingtrace.loader

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setCheckLocalContent
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.createGlobalListModel

fun IChannelModel.applyChannelModelConfig(channelModel: IChannelModel) {
    configureChannelModel(channelModel)
}

fun IPageModel.getChannelListModel(): GlobalListModel = buildThingtraceListModel()

/**
 * The settings are written to the receiver, not to the channelModel argument, so callers must
 * invoke this on the model they want changed.
 */
fun IChannelModel.configureChannelModel(channelModel: IChannelModel) {
    this.setCheckLocalContent(false)
    this.setInt30(61)
}

fun IPageModel.buildThingtraceListModel(): GlobalListModel {
    val channelInfo = ChannelInfo().apply {
        channel_id = "chupin_program_video" // 频道 id
        channel_name = "频道名字" // 频道名字
        show_type = 1 // 类型
    }
    return createGlobalListModel(channelInfo, this@buildThingtraceListModel).apply {
        configureChannelModel(this@buildThingtraceListModel)
    }
}

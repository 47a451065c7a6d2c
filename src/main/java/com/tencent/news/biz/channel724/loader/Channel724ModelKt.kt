/*
 * Turns a page's key and name into a ChannelInfo, wraps it in a global list model, and then sets
 * fixed channel options on that model.
 */
package com.tencent.news.biz.channel724.loader

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.qnchannel.api.setSupportExpand
import com.tencent.news.qnchannel.api.setResId140
import com.tencent.news.qnchannel.api.setPubMedia
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setClientGlobalModuleManager
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.createGlobalListModel

/**
 * 设置频道数据
 */
fun IChannelModel.configureChannelModel(pageModel: IChannelModel) {
    // Every call writes the same constants onto the receiver.
    this.setPubMedia(false)
    this.setInt30(53)
    this.setResId140(AttrRes2.attrGroup4Sub16)
    this.setClientGlobalModuleManager(true)
    this.setSupportExpand(true)
}

/**
 * 创建频道数据
 */
fun IPageModel.createChannel724ListModel(): GlobalListModel {
    val channelInfo = ChannelInfo().apply {
        channel_id = channelKey
        channel_name = channelName
        show_type = 152
    }
    return createGlobalListModel(channelInfo, this).apply {
        // Within apply the receiver is the new list model, which gets configured, and the
        // enclosing page model is passed as the argument.
        configureChannelModel(this@createChannel724ListModel)
    }
}

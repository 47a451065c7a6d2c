/*
 * Builds a ChannelWidget from a channel model's channel info, then stores it on that model as
 * extra data under one shared key, or reads it back from there.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.core.page.model.ChannelWidget
import com.tencent.news.core.page.model.ChannelWidgetAction
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getChannelExtra
import com.tencent.news.qnchannel.api.channelInfo

/** 根据频道信息生成频道 Widget 方案。 */
internal fun channelWidgetOf(model: IChannelModel?): ChannelWidget {
    return ChannelWidgetAction.buildWidget(model.channelInfo)
}

/** 将频道 Widget 方案缓存到频道模型的 extra 数据（key 98）上。 */
internal fun setChannelWidget(model: IChannelModel?, channelWidget: ChannelWidget) {
    // With a null model this does nothing, so nothing is cached.
    model?.setExtraData(98, channelWidget)
}

/** 读取缓存在频道模型 extra 数据（key 98）上的频道 Widget 方案。 */
internal fun findChannelWidget(model: IChannelModel?): ChannelWidget? {
    return model.getChannelExtra(98, ChannelWidget::class.java)
}

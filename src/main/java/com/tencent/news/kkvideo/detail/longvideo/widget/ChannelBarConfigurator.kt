/*
 * Attaches text highlighting to a ChannelBar and gives it a config that sizes items and text from
 * dimension resources and colors text from the current skin.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.channelbar.service.ChannelBarTextHighlighter

/**
 * 为 ChannelBar 注册服务并设置统一的样式配置。
 */
fun configureChannelBar(channelBar: ChannelBar) {
    channelBar.registerService(ChannelBarTextHighlighter())
    // Item width and end padding read the same dimension resource, so changing it moves both.
    channelBar.setChannelBarConfig(object : DefaultChannelBarConfig() {
        override fun getItemWidth(): Int = getDimenInt(ResourceIds.channelItemDimen)
        override fun getPaddingEnd(): Int = getDimenInt(ResourceIds.channelItemDimen)
        override fun getTextTopOffset(): Int = getDimenPixels(ResourceIds.channelTextOffsetDimen)
        // The key is ignored, so every key gets the same theme color.
        override fun getColorForKey(key: String?): Int = SkinHelper.getThemeColor(AttrRes2.channelTextColor)
    })
}

/*
 * Channel bar configuration for the video detail page that keeps the default behaviour but sizes
 * both the item width and the end padding from the one channelBarSpacing dimension.
 */
package com.tencent.news.videodetail

import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

class VideoDetailChannelBarConfig : DefaultChannelBarConfig() {
    override fun getItemWidth(): Int {
        return DimenUtils.getDimensionPixelSize(ResourceIds.channelBarSpacing)
    }

    override fun getPaddingEnd(): Int {
        return DimenUtils.getDimensionPixelSize(ResourceIds.channelBarSpacing)
    }
}

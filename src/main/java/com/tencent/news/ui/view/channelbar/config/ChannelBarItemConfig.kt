/*
 * Channel bar configuration that turns on animation and builds item views through
 * UserPageChannelBarViewFactory, which adds live and Lottie item types.
 */
package com.tencent.news.ui.view.channelbar.config

import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory

class ChannelBarItemConfig : DefaultChannelBarConfig() {
    override fun isAnimating(): Boolean = true

    override fun createItemView(): ChannelBarItemFactory? =
        UserPageChannelBarViewFactory()
}

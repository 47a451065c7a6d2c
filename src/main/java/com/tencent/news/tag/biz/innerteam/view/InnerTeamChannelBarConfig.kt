/*
 * Configures the inner team channel bar so that its items come from InnerTeamChannelBarItemFactory
 * and swiping is off; other settings come from DefaultChannelBarConfig.
 */
package com.tencent.news.tag.biz.innerteam.view

import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.tag.biz.innerteam.cell.InnerTeamChannelBarItemFactory

class InnerTeamChannelBarConfig: DefaultChannelBarConfig() {
    override fun createItemView(): ChannelBarItemFactory {
        return InnerTeamChannelBarItemFactory()
    }

    /**
     * Returning false here turns off swiping for this bar in place of the inherited setting.
     */
    override fun isSwipeEnabled(): Boolean {
        return false
    }
}

/*
 * Configures a channel bar with underline and swipe turned off and item views built by
 * Read24HoursChannelItemViewFactory, with colors resolved through the skin. getColorForKey gives
 * the highlight color for every key, while setStyle decides which default text color is used.
 */
package com.tencent.news.hot.view

import android.content.Context
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinUtil

class HotChannelBarConfig(var context: Context) : DefaultChannelBarConfig() {
    override fun isUnderlineEnabled(): Boolean = false
    override fun isSwipeEnabled(): Boolean = false

    override fun createItemView(): ChannelBarItemFactory {
        return Read24HoursChannelItemViewFactory()
    }

    /**
     * Starts at -1, so the normal text color applies until setStyle(1) switches it to the
     * alternate color.
     */
    private var style = -1
    override fun getColorForKey(key: String?): Int {
        return SkinUtil.getColor(context, ResColors.highlightTextColor)
    }

    override fun getDefaultTextColor(key: String?): Int {
        return if (style == 1) {
            SkinUtil.getColor(context, ResColors.alternateTextColor)
        } else {
            SkinUtil.getColor(context, ResColors.normalTextColor)
        }
    }

    fun setStyle(style: Int) {
        this.style = style
    }
}

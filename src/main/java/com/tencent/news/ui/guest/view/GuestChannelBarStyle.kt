/*
 * Styles the guest page's channel bar by overriding the default config with a themed background
 * attribute, padding and text offset read from dimension resources, resolved theme text colors and
 * no underline.
 */
package com.tencent.news.ui.guest.view

import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.DimenUtils

class GuestChannelBarStyle : DefaultChannelBarConfig() {
    /**
     * Returns the attribute id itself, while the two color methods below resolve their attributes
     * to color values through SkinHelper.
     */
    override fun getBackgroundColorRes(): Int {
        return AttrRes2.attrGroup1Sub8
    }

    override fun getPaddingStart(): Int {
        return DimenUtils.getDimensionPixelSize(ResourceIds.channelPaddingStart)
    }

    override fun getTextTopOffset(): Int {
        return DimenUtils.getDimensionPixelSize(ResourceIds.channel_text_top_offset)
    }

    /**
     * The fontFamily argument is ignored, so every key gets the same color.
     */
    override fun getColorForKey(fontFamily: String?): Int {
        return SkinHelper.getThemeColor(AttrRes2.attrGroup1Sub6)
    }

    /**
     * The default text color uses the same attribute as the indicator (getBackgroundColorRes).
     */
    override fun getDefaultTextColor(fontFamily: String?): Int {
        return SkinHelper.getThemeColor(AttrRes2.attrGroup1Sub8)
    }

    override fun isUnderlineEnabled(): Boolean {
        return false
    }
}

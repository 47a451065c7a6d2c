/*
 * Text item that adds an icon font glyph, used for navigable channels with a non-empty iconUrl,
 * whose string becomes the glyph text. The icon view is found lazily on first access, and its
 * padding and text size come from the bar config.
 */
package com.tencent.news.channelbar.itemview

import android.view.View
import com.tencent.news.channelbar.ChannelBarHost
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.component.ViewIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class ChannelBarTextWithFontViewHolder(view: View) : ChannelBarItemViewHolder(view) {
    companion object {
        fun isFontItem(data: ChannelItem): Boolean = data.isNavigable && !data.iconUrl.isNullOrEmpty()
    }

    private val iconFont = lazy { view.findViewById<IconFontView>(ViewIds.iconFont) }
    val iconFontView: IconFontView get() = iconFont.value

    override fun bindHandler(bar: ChannelBarHost?) {
        super.bindHandler(bar)
        config?.let { config ->
            iconFontView.setPadding(DimenUtils.getPixelSize(ResourceIds.iconFontPaddingLeft), config.itemHeight, config.paddingEnd, config.marginStart)
            ViewUtils.setTextSizePx(iconFontView, config.paddingStart)
        }
    }

    override fun bindData(data: ChannelItem) {
        super.bindData(data)

        iconFontView.text = data.iconUrl
        ViewUtils.setPaddingRight(redDotTextView, 0)
    }

    override fun getIconOffsetX(): Float {
        // Before layout either width is 0, so the offset is 0. With a text width of 80, an item
        // width of 120 and paddingEnd 10, the result is 40 - 60 + 5 = -15.
        return if (redDotTextView.width == 0 || itemView.width == 0)
            0f
        else
            (redDotTextView.width / 2f) - (itemView.width / 2f) + (config?.paddingEnd ?: 0) / 2f
    }
}

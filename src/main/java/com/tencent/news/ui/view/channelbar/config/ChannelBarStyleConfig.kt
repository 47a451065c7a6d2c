/*
 * Skinned channel bar style that takes item height, end margin and selected width in pixels from
 * dimension resources, and uses the same red-line drawable for both the indicator and the selected
 * state.
 */
package com.tencent.news.ui.view.channelbar.config

import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import com.tencent.news.barskin.BarSkinColorHelper
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.component.LayoutIds

class ChannelBarStyleConfig : SkinChannelBarConfig() {
    override fun getItemHeight(): Int = getDimenPixels(ResourceIds.channel_item_height)

    override fun getMarginEnd(): Int = getDimenPixels(ResourceIds.channel_bar_margin)

    @DimenRes
    override fun getCornerRadiusRes(): Int = ResourceIds.channel_bar_corner_radius

    override fun getIndicatorDrawable(): Drawable = SkinHelper.getDrawableRes(LayoutIds.channel_bar_redline)

    override fun getSelectedDrawable(): Drawable = SkinHelper.getDrawableRes(LayoutIds.channel_bar_redline)

    override fun getSelectedWidth(): Int = getDimenPixels(ResourceIds.channel_selected_width)

    /**
     * Uses the bar skin's "top_red_dot" theme color, falling back to defaultColor.
     */
    override fun getSkinColor(defaultColor: Int ): Int = BarSkinColorHelper.getThemeColor("top_red_dot", defaultColor)
}

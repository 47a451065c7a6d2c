/*
 * Measures the longest channel name at the tag text size, adds both horizontal tag paddings, then
 * pads the pager equally left and right so one page of that width sits centered. The measurement
 * uses the same text size and padding as the TextViews that FmTagPagerAdapter builds.
 */
package com.tencent.news.biz.oppofold.view.channel

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.tencent.news.biz_724.Biz724DimenRes
import com.tencent.news.extension.TextViewHelper
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.utils.view.DimenUtils

class FmChannelViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /** 设置正确的padding */
    fun fixPadding(channelItems: List<TagInfoItem>) {
        // 取最长的频道名来计算宽度
        var s = ""
        // Picks the longest name by character count; on ties the first one wins.
        for (channelItem in channelItems) {
            if (channelItem.name.length > s.length) {
                s = channelItem.name
            }
        }
        val textSize = DimenUtils.getDimens(Biz724DimenRes.tagTextSize).toFloat()

        val widthPx = TextViewHelper.measureTextWidth(s, textSize)
                .toInt() + 2 * DimenUtils.getDimens(Biz724DimenRes.tagHorizontalPadding)


        // Uses the pager's current width, so this must run after layout; e.g. width 1080 and
        // widthPx 280 give 400 px on each side.
        setPadding((width - widthPx) / 2, 0, (width - widthPx) / 2, 0)

    }

}

/*
 * Fills each row of a text marquee. Each item is shown as text in a TextView, with a hot-trace
 * icon drawn on its left and padding set around the icon and the text.
 */
package com.tencent.news.hotspot.list.hottrace

import android.util.Pair
import android.widget.TextView
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.adapter.MarqueeAdapter

/**
 *  "足迹"的轮播Adapter，负责数据的装载
 */
class HotTraceAdapter : MarqueeAdapter<String>() {
    override fun bindItemView(lowerTextView: TextView?, index: Int) {
        ViewUtils.setTextValue(lowerTextView, StringUtil.nullToEmpty(getItem(index)))

        SkinHelper.setTextLeftDrawable(lowerTextView, ResIdsPrimary.ic_hot_trace)

        // The same pixel margin fills both values of the pair. The third argument is passed as a
        // raw resource id and is not converted to pixels.
        val iconTextMargin = ResourceIds.cell_margin_7
        SkinHelper.setTextPaddingPair(
            lowerTextView,
            Pair(DimenUtils.getDimensionPixelSize(iconTextMargin), DimenUtils.getDimensionPixelSize(iconTextMargin)),
            ResourceIds.cell_margin_2
        )
    }
}

/*
 * Second video timeline layout, with the 7x24 font-size experiment turned off.
 */
package com.tencent.news.biz.tag724.cell

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.biz_724.cell.TagList724VideoTimelineView

class TagList724VideoTimelineViewV2 constructor(context: Context, attrs: AttributeSet? = null) : TagList724VideoTimelineView(context, attrs) {

    override fun getLayoutId() = Cell724Ids.videoTimelineV2Layout

    /**
     * Ignores the remote font-size switch for this cell.
     */
    override fun enableFontSize7x24Config() = false
}

/*
 * A video cell variant that inflates a timeline layout. After the base class binds the item, it
 * hides leftLine3 for the first entry. INVISIBLE keeps the line's space in the layout.
 */
package com.tencent.news.biz_724.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

open class TagList724VideoTimelineView : TagList724VideoView {

    /**
     * Looked up on first use, which happens in setItem after the layout exists.
     */
    private val leftLine3 by lazy { findViewById<View>(ResIds.leftLine3) }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun getLayoutId() = Cell724Ids.tagList724VideoTimelineLayout

    override fun setItem(item: Item?, channel: String?, index: Int) {
        super.setItem(item, channel, index)
        // Comparing to 0 gives false for a null item or a missing extra, so only an explicit
        // position 0 counts as first.
        val isFirst = item?.getExtraData("event_timeline_pos_in_module") == 0
        ViewUtils.setVisibilityValue(leftLine3, if (isFirst || index == 0) View.INVISIBLE else View.VISIBLE)
    }
}

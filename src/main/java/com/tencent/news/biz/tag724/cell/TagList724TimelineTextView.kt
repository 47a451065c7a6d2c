/*
 * Text cell in timeline style; it hides the top connecting line for the first list row or the
 * first group in a module.
 */
package com.tencent.news.biz.tag724.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

/**
 * 时间轴文本类型
 */
open class TagList724TimelineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TagList724TextView(context, attrs) {
    private val leftLine3: View by lazy { findViewById(ResIds.left_line3) }

    override fun getLayoutId() = Cell724Ids.timelineTextLayout

    override fun setItem(item: Item?, tagName: String?, position: Int) {
        super.setItem(item, tagName, position)
        // The safe cast makes a missing or non-Int value count as false. Only an Int 0 marks the
        // first group.
        val isFirstTimeGroup = item?.getExtraData("event_timeline_pos_in_module") as? Int == 0
        // The line is hidden if either check holds, e.g. position 3 with module position 0 is
        // still INVISIBLE.
        ViewUtils.setVisibilityValue(leftLine3, if (isFirstTimeGroup || position == 0) View.INVISIBLE else View.VISIBLE)
    }
}

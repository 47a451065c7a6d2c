/*
 * Image cell in timeline style that hides the connecting line above the first row.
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
 * 时间轴单图类型
 */
class TagList724TimelineImageView constructor(context: Context, attrs: AttributeSet? = null) : TagList724ImageView(context, attrs) {
    /**
     * Looked up lazily, on first use in setItem, once the layout is inflated.
     */
    private val leftLine3: View by lazy { findViewById(ResIds.left_line3) }

    override fun getLayoutId() = Cell724Ids.timelineImageLayout

    override fun setItem(item: Item?, tagName: String?, position: Int) {
        super.setItem(item, tagName, position)
        // INVISIBLE keeps the line's space so rows stay aligned. For example, position 0 hides the
        // line and position 1 shows it.
        ViewUtils.setVisibilityValue(leftLine3, if (position == 0) View.INVISIBLE else View.VISIBLE)
    }
}

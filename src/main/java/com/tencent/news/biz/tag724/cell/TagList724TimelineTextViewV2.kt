/*
 * Second timeline text layout, without the font-size experiment, with a shorter untitled
 * description.
 */
package com.tencent.news.biz.tag724.cell

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.isNotTrue
import com.tencent.news.model.pojo.Item

class TagList724TimelineTextViewV2 constructor(context: Context, attrs: AttributeSet? = null) : TagList724TimelineTextView(context, attrs) {
    override fun getLayoutId() = Cell724Ids.timelineTextV2Layout

    /**
     * Opts this cell out of the 7x24 font-size experiment, whatever the remote switch says.
     */
    override fun enableFontSize7x24Config() = false

    override fun attainNoTitleDescMaxLine() = 3

    /**
     * The abstract is also hidden unless isWeiBo reports true.
     */
    override fun needHideAbstract(itemData: Item?) = super.needHideAbstract(itemData) || itemData?.isWeiBo().isNotTrue()
}

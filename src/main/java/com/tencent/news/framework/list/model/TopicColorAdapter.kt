/*
 * Feeds Items to a marquee adapter, writing the current topic color into each item's extra data
 * under topicColor before the base adapter gets the list. The color has to be set before setData,
 * because setTopicColor does not update items that were already passed in.
 */
package com.tencent.news.framework.list.model

import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.widget.nb.adapter.MarqueeAdapter

class TopicColorAdapter : MarqueeAdapter<Item>() {
    @JvmField
    var mTopicColor: String? = ""

    fun setTopicColor(topicColor: String?){
        mTopicColor = topicColor
    }

    override fun setData(items: List<Item>?) {
        if (items != null){
            for(item in items){
                // A null color is stored as it is.
                item.putExtraData("topicColor", mTopicColor)
            }
        }
        super.setData(items)
    }

    /**
     * TextView binding does nothing, and items are drawn through bindCalendarItemView instead.
     */
    override fun bindItemView(view: TextView?, position: Int) {

    }

    fun bindCalendarItemView(techCalendarItemView: TechCalendarItemView, position: Int){
        // Returns without binding when the position has no item.
        val item = getItem(position) ?: return
        techCalendarItemView.setData(item, false, true)
        techCalendarItemView.requestLayout()
    }
}

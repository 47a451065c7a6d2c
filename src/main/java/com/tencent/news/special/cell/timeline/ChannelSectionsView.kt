package com.tencent.news.special.cell.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.adapt.AdaptStrategy

/**
 * The section list of a special page (分区列表): one tab a section of the timeline item's module,
 * each opening its section's page.
 */
class ChannelSectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var timeline: EventTimelineItem? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setData(timeline: EventTimelineItem?) {
        this.timeline = timeline
        removeAllViews()
        val sections: List<Item> = timeline?.item?.getNewsModule()?.newslist?.filterNotNull().orEmpty()
        // At most the item's own count of sections are shown.
        sections.take(timeline?.getMaxCount() ?: sections.size).forEach { addView(createSectionView(it)) }
        visibility = if (childCount > 0) VISIBLE else GONE
    }

    private fun createSectionView(section: Item): TextView {
        val padding = AdaptStrategy.DensityUtils.dpToPx(8)
        return TextView(context).apply {
            text = section.title
            textSize = 14f
            setTextColor(SkinUtil.getColor(context, AttrRes2.primaryTextColor))
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                // The section keeps the context of the page it is listed on.
                section.setContextInfo(timeline?.item?.getContextInfo())
                RouterFacade.requestForItem(context, section).navigate()
            }
        }
    }
}

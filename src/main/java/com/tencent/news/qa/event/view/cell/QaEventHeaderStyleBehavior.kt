/*
 * Styles a list item as an inset card with rounded corners when the item passes isQaItem.
 * applyStyle decides whether the style applies. applyViewHolder then adds horizontal margins,
 * scales the background and installs a rounded outline with clipping. resetStyle reverts the
 * margins, the outline and the clipping, but it leaves the scaled background in place.
 */
package com.tencent.news.qa.event.view.cell

import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig
import com.tencent.news.newslist.behavior.style.ItemStyleBehavior
import com.tencent.news.qa.api.QaNavigatorApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleBackground
import com.tencent.news.widget.nb.view.SingleSideOutlineProvider
import com.tencent.news.widget.nb.view.SingleSideRoundedCorners

class QaEventHeaderStyleBehavior : ItemStyleBehavior<ListItemStyleConfig> {

    override fun applyStyle(itemView: View, data: NewsListItem): Boolean {
        // The safe call yields null when no QaNavigatorApi service is found, and isTrue turns that
        // result into the Boolean returned here.
        return Services.get(QaNavigatorApi::class.java)?.isQaItem(data.item).isTrue()
    }

    override fun applyViewHolder(itemView: View, data: NewsListItem) {
        ViewUtils.setLeftMargin(itemView, getDimenPixels(ResourceIds.horizontalSpacing))
        ViewUtils.setRightMargin(itemView, getDimenPixels(ResourceIds.horizontalSpacing))

        itemView.scaleBackground()

        val radius = getDimenPixels(ResourceIds.cornerRadius).toFloat()
        // Rounds all four corners and clips the item to its measured bounds
        itemView.outlineProvider = SingleSideOutlineProvider(
            { SingleSideRoundedCorners.calculateCornerMask(radius, radius, radius, radius) },
            { radius },
            { radius },
            { radius },
            { radius },
            {
                // The provider runs this lambda later, not during the bind, so the rectangle uses
                // the measured size at that time, which is 0 by 0 before the first measure.
                Rect().apply {
                    set(0, 0, itemView.measuredWidth, itemView.measuredHeight)
                }
            },
        )
        // Without this flag the outline only shapes the shadow; set to true, the background and
        // children are drawn inside the rounded shape.
        itemView.clipToOutline = true
    }

    override fun resetStyle(itemView: View, data: NewsListItem) {
        // Undoes applyViewHolder: no side margins, the background's outline, no clipping.
        ViewUtils.setLeftMargin(itemView, 0)
        ViewUtils.setRightMargin(itemView, 0)
        // BACKGROUND is the View default, which takes the outline from the background drawable.
        itemView.outlineProvider = ViewOutlineProvider.BACKGROUND
        itemView.clipToOutline = false
    }
}

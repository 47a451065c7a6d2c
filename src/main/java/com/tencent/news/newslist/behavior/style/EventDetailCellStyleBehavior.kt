/*
 * Gives event-detail list cells rounded corners, top and bottom margins and a skin background.
 * createDefaultConfig rounds the top corners of a section head and the bottom corners of a section
 * tail. applyConfig turns those radii into an outline the view is clipped to, then picks each
 * margin from a radius and what ListItemHolder resolves from the view. isApplicable accepts every
 * item, while createConfig returns a fresh config without the section radii.
 */
package com.tencent.news.newslist.behavior.style

import android.graphics.Rect
import android.view.View
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.config.ListItemCornerStyleConfig
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.SingleSideOutlineProvider
import com.tencent.news.widget.nb.view.SingleSideRoundedCorners

class EventDetailCellStyleBehavior : ListItemStyleBehavior<ListItemCornerStyleConfig>() {
    override fun applyConfig(view: View, config: ListItemCornerStyleConfig, item: Item?, title: String?): Boolean {
        // Each radius and the corner mask are passed as lambdas over config, so any later change
        // to the config's fields is seen whenever the provider invokes them.
        view.outlineProvider = SingleSideOutlineProvider(
            {
                SingleSideRoundedCorners.calculateCornerMask(
                    config.ltRadius,
                    config.rtRadius,
                    config.lbRadius,
                    config.rbRadius
                )
            },
            { config.ltRadius },
            { config.rtRadius },
            { config.lbRadius },
            { config.rbRadius },
            {
                Rect().apply {
                    // The bounds come from the measured size, so before the first measure pass the
                    // rect is zero by zero.
                    this[0, 0, view.measuredWidth] = view.measuredHeight
                }
            }
        )
        // Without clipping, the outline only shapes the shadow and the cell content would still
        // draw square corners.
        view.clipToOutline = true

        // The larger bottom margin needs a rounded bottom-left corner, no item from
        // resolveItemFromView, and no multiple items; a view whose item is absent or not a
        // NewsListItem counts as single, since the test is != true.
        if (config.lbRadius != 0.0f && ListItemHolder.resolveItemFromView(view) == null &&
            (ListItemHolder.getItemFromView(view) as? NewsListItem)?.let { hasMultipleItems(it) } != true
        ) {
            ViewUtils.setBottomMarginFromDimen(view, ResourceIds.resId096)
        } else {
            ViewUtils.setBottomMarginFromDimen(view, ResourceIds.resId001)
        }

        // The top margin mirrors the bottom one, using the top-left radius, resolveItemFromViewAlt
        // and the catalogue check on the bound item.
        if (config.ltRadius != 0.0f && ListItemHolder.resolveItemFromViewAlt(view) == null &&
            ItemClassifier.isEventDetailHasCatelogue(
                item
            )
        ) {
            ViewUtils.setTopMarginFromDimen(view, ResourceIds.resId096)
        } else {
            ViewUtils.setTopMarginFromDimen(view, ResourceIds.resId001)
        }

        SkinHelper.setViewBackgroundRes(view, config.bgColor)
        return true
    }

    /**
     * Every item, null included, gets this style.
     */
    override fun isApplicable(item: Item?): Boolean {
        return true
    }

    override fun createConfig(newsListItem: NewsListItem): ListItemCornerStyleConfig {
        return ListItemCornerStyleConfig()
    }

    override fun createDefaultConfig(newsListItem: NewsListItem): ListItemCornerStyleConfig {
        return ListItemCornerStyleConfig().also { config ->
            val item = newsListItem.item
            // An item that is both section head and tail gets all four corners rounded with the
            // same dimension.
            if (ItemClassifier.isEventDetailSectionHead(item)) {
                config.ltRadius =
                    DimenUtils.getDimen(ResourceIds.resId068).toFloat()
                config.rtRadius =
                    DimenUtils.getDimen(ResourceIds.resId068).toFloat()
            }
            if (ItemClassifier.isEventDetailSectionTail(item)) {
                config.lbRadius =
                    DimenUtils.getDimen(ResourceIds.resId068).toFloat()
                config.rbRadius =
                    DimenUtils.getDimen(ResourceIds.resId068).toFloat()
            }
        }
    }

    @Suppress("RedundantIf")
    fun hasMultipleItems(newsListItem: NewsListItem): Boolean {
        // A disabled item never counts as having multiple items.
        if (!newsListItem.isEnabled) {
            return false
        }

        // Either value above 1 is enough: priority 1 with spacing 2 returns true, while both at 1
        // returns false.
        return if (newsListItem.secondaryBehavior.getPriority() > 1) {
            true
        } else if (newsListItem.secondaryBehavior.getSpacing(AppUtil.getGlobalApplication()) > 1) {
            true
        } else {
            false
        }
    }
}

/*
 * Sets up a channel bar that cannot be swiped and has no underline and no extra view. On selection
 * it swaps each item's background between two skinned resources. Start padding, start margin and
 * item height come from dimension resources, and item views come from a new QaEventItemViewFactory
 * on each createItemView call.
 */
package com.tencent.news.qa.event.view.channelbar

import android.view.View
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper

/**
 * QA样式频道栏Config
 */
class QaEventChannelBarConfig : DefaultChannelBarConfig() {
    override fun isSwipeEnabled(): Boolean {
        return false
    }

    override fun isUnderlineEnabled(): Boolean {
        return false
    }

    fun createExtraView(): Nothing? {
        return null
    }

    override fun getExtraView(): View? {
        return createExtraView()
    }

    /**
     * Each call sets the background outright through SkinHelper, so the same view can switch back
     * and forth between the selected and unselected resource.
     */
    override fun updateView(view: View, isSelected: Boolean) {
        if (isSelected) {
            SkinHelper.setViewBackgroundRes(view, ResIdsPrimary.resId2130905560)
        } else {
            SkinHelper.setViewBackgroundRes(view, ResIdsPrimary.resId2130903558)
        }
    }

    override fun getPaddingStart(): Int {
        return getDimenPixels(ResourceIds.resId074)
    }

    /**
     * This uses the same dimension resource as getItemHeight, so changing resId083 changes the
     * start margin and the item height together.
     */
    override fun getMarginStart(): Int {
        return getDimenPixels(ResourceIds.resId083)
    }

    override fun createItemView(): ChannelBarItemFactory {
        return createItemViewFactory()
    }

    fun createItemViewFactory(): QaEventItemViewFactory = QaEventItemViewFactory()

    override fun getItemHeight(): Int {
        return getDimenPixels(ResourceIds.resId083)
    }
}

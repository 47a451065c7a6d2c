/*
 * Switches this cell between a text mode, chosen when the label list has no non-empty text tag,
 * and its normal layout. setItemData compares the wanted mode with the mode last recorded as a
 * Boolean tag on cellContentContainer, and calls applyItemState only when they differ.
 * applyItemState then adjusts children, title minimum height and label bar height, and records the
 * new mode.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.tencent.ViewTagKeys
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

open class NewsListItemSingleImageMiddleWithTextMode(context: Context) : TextSizeListItem(context) {

    val cellContentContainer: ViewGroup by lazy {
        container.findViewById(ResIds.cellContentContainerId)
    }

    val leftBottomLabelBar: ViewGroup by lazy {
        container.findViewById(ResIds.leftBottomLabelBarId)
    }

    override fun setItemData(item: Item?, channelKey: String?, position: Int) {
        super.setItemData(item, channelKey, position)
        // Skips the work when the recorded mode already matches, e.g. a recycled cell rebound to
        // another item that also lacks a text tag.
        if (!needsStateUpdate()) return
        applyItemState(!hasTextTag())
    }

    fun applyItemState(isTextMode: Boolean) {
        updateContentChildrenVisibility(isTextMode)
        updateTitleMarginByState(isTextMode)
        applyLeftBottomLabelBarStyle(isTextMode)
        // Written last so the next needsStateUpdate compares against the mode just applied.
        cellContentContainer.setTag(ListResourceIds.cellContentContainerId, isTextMode)
    }

    fun updateContentChildrenVisibility(isTextMode: Boolean) {
        if (isTextMode) {
            // Only the keepVisibleId child and the label bar keep their visibility; every other
            // direct child becomes GONE.
            cellContentContainer.children.forEach { child ->
                if (child.id != ResIds.keepVisibleId &&
                    child.id != ResIds.leftBottomLabelBarId
                ) {
                    child.visibility = View.GONE
                }
            }
        } else {
            // Outside text mode only labelListView is made visible.
            labelListView.visibility = View.VISIBLE
        }
    }

    fun updateTitleMarginByState(isTextMode: Boolean) {
        val minHeight = if (isTextMode) 0 else DimenUtils.getDimensionPixelSize(ResourceIds.titleMinHeight)
        ViewUtils.setMinHeight(titleText, minHeight)
    }

    fun applyLeftBottomLabelBarStyle(isTextMode: Boolean) {
        val height = if (isTextMode) ResourceIds.labelBarHeightTextMode else ResourceIds.labelBarHeight
        ViewUtils.setHeightFromDimen(leftBottomLabelBar, height)
    }

    fun hasTextTag(): Boolean {
        val textTag = labelListView.getTag(ViewTagKeys.textTagKey) as? String
        return !textTag.isNullOrEmpty()
    }

    // 上次应用到容器上的文字模式状态
    fun isCellFlagSet(): Boolean {
        // A missing or non-Boolean tag counts as false, i.e. not text mode.
        return cellContentContainer.getTag(ListResourceIds.cellContentContainerId) as? Boolean ?: false
    }

    fun needsStateUpdate(): Boolean {
        val hasTextTag = hasTextTag()
        // Example: tag unset (false) and no text tag, so the wanted mode is true; false != true
        // returns true, and text mode is applied.
        return isCellFlagSet() != !hasTextTag
    }
}

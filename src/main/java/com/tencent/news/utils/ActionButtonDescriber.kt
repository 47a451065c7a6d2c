/*
 * Builds accessibility descriptions for the comment, collect and like (zan) action buttons. Each
 * setter derives a text from the button's state and writes it straight onto the view, so callers
 * must call it again whenever that state changes.
 */
package com.tencent.news.utils

import android.view.View
import com.tencent.news.actionbar.collect.CollectActionButton
import com.tencent.news.actionbar.zan.ZanActionButton
import com.tencent.news.extension.getStringById
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.other.setAccessibilityDescription
import com.tencent.news.utils.view.ViewUtils

object ActionButtonDescriber {
    @JvmStatic
    fun setCommentDescription(ancor: View, title: String) {
        // The title is put in front of a fixed escaped suffix; an empty title leaves only the
        // suffix.
        ViewUtils.setContentDescription(ancor, title + "\u8bc4\u8bba")
    }

    /**
     * 设置收藏按钮的描述
     */
    fun setCollectDescription(collectButton: CollectActionButton, isCollected: Boolean) {
        collectButton.contentDescription = getStringById(
            if (isCollected) ResourceIdTable.collectedDesc else ResourceIdTable.uncollectedDesc
        )
    }

    /**
     * 设置赞按钮的描述
     */
    fun setZanDescription(zanButton: ZanActionButton, hasZanned: Boolean, name: String) {
        // A liked button gets one fixed string; otherwise the name is joined with a suffix string.
        zanButton.setAccessibilityDescription(
            if (hasZanned) getStringById(ResourceIdTable.zannedDesc) else name + getStringById(ResourceIdTable.zanSuffixDesc)
        )
    }
}

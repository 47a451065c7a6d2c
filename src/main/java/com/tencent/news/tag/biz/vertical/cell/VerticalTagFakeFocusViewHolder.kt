/*
 * Reuses the focus cell holder and changes only how its trailing more entry is built, marking that
 * entry with the before-focus status.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class VerticalTagFakeFocusViewHolder(itemView: View) : VerticalTagFocusCellViewHolder(itemView) {
    // Builds a placeholder "more" cell; its title depends on whether any tags are already followed
    override fun buildMoreItem(total: Int): NewsListItem {
        // A fixed id, so every more entry built here carries the same id.
        val fakeId = "vertical_tag_fake_id"
        val item = Item().apply {
            setId(fakeId)
            title = if (total > 0) {
                "关注更多"
            } else {
                "关注球队和运动员"
            }
            // VerticalTagMoreModel copies this extra into its focus_status report parameter.
            putExtraData("focus_status", "focus_before")
        }
        return VerticalTagMoreModel(item).apply {
            // The cast holds for both focus models because VerticalTagFocusBeforeModel extends
            // VerticalTagFocusAfterModel.
            title = (currentData as VerticalTagFocusAfterModel).title
        }
    }
}

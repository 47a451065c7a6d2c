/*
 * List item over an Item whose view type and visibility are fixed, whatever the entity holds.
 */
package com.tencent.news.qa.view.cell.extra.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.QaDimenIds

class CommentHeaderItem(entity: Item): NewsListItem(entity) {

    override fun getViewType(): Int {
        // Same id the comment-header creator registers for this item and its holder.
        return QaDimenIds.qaDetailCommentHeader
    }

    override fun isVisible(): Boolean {
        return false
    }
}

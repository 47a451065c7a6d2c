/*
 * Follows the same path as the ad comment holder but asks for getStreamItemType instead of
 * getStreamItemStyle, and is marked NoPreloadCell; the first comment's ad object is passed when it
 * is an IStreamItem.
 */
package com.tencent.news.module.comment.dataholder

import com.tencent.news.list.framework.NoPreloadCell
import com.tencent.news.module.comment.pojo.CommentGroup
import com.tencent.news.commentlist.CommentListService2
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.utils.lang.CollectionUtils

class AdEmoticonCommentDataHolder(item: CommentGroup?) : CommentDataHolder(item), NoPreloadCell {

    override fun getViewType(): Int {
        commentItem?.let {
            val comment = CollectionUtils.safeGet(it.comments, 0)
            comment?.adPoJo?.let { item ->
                if (item is IStreamItem) {
                    return Services.call(CommentListService2::class.java).getStreamItemType(item)
                }
            }
        }
        // Reached when there is no group, no first comment, or an ad object that is not an
        // IStreamItem.
        return Services.call(CommentListService2::class.java).getStreamItemType(null)
    }

    override fun getMaxCount(): Int {
        return 16
    }
}

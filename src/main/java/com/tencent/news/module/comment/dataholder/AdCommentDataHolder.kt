/*
 * Picks the list view type for an ad comment row from CommentListService2's stream item style,
 * passing the group's first comment's ad object when it is an IStreamItem and null otherwise.
 */
package com.tencent.news.module.comment.dataholder

import com.tencent.news.module.comment.pojo.CommentGroup
import com.tencent.news.commentlist.CommentListService2
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.utils.lang.CollectionUtils

class AdCommentDataHolder(item: CommentGroup?) : CommentDataHolder(item) {

    override fun getViewType(): Int {
        commentItem?.let {
            // A missing or empty comments list gives null here, which falls through to the null
            // style below.
            val comment = CollectionUtils.safeGet(it.comments, 0)
            comment?.adPoJo?.let { item ->
                if (item is IStreamItem) {
                    return Services.call(CommentListService2::class.java).getStreamItemStyle(item)
                }
            }
        }
        return Services.call(CommentListService2::class.java).getStreamItemStyle(null)
    }

    override fun getMaxCount(): Int {
        return 16
    }
}

/*
 * Keeps a running comment count for an action-bar comment button tied to a hot-spot widget and
 * shows it on the button. The first setCommentNum call seeds the count once from the widget's
 * hotspot_num plus getHotSpotCount, and every call then adds its delta. List write-back events
 * whose key matches the widget's cmsId change the count by +1 for code 62, which also scrolls the
 * host to its discussion section, or by -1 for code 63. The total goes to a
 * CommentButtonPresenter2 when presenter2 is one; otherwise it is set as plain text.
 */
package com.tencent.news.tag.actionbar.operator

import android.view.View
import com.tencent.news.actionbar.commentButton.CommentButtonPresenter2
import com.tencent.news.core.page.model.HotSpotBtnWidget
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.module.comment.cache.CommentCache
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.superbutton.operator.common.CommentButtonOperator
import com.tencent.news.tag.api.TagDetailHost
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil

class CommentOperator(params: ActionBarParams) : CommentButtonOperator(params) {

    /**
     * Only meaningful after the first setCommentNum call; countInitialized makes the seeding
     * happen once, so later deltas add to the seeded value instead of replacing it.
     */
    var commentCount = 0

    var countInitialized = false

    override fun onClick(view: View) {
        (buttonContext as? TagDetailHost)?.scrollToNetDiscussionSection()
    }

    override fun onListWriteBack(event: ListWriteBackEvent) {
        val cmsId = (widget as? HotSpotBtnWidget)?.data?.hot_event?.cmsId
        // Events for other items are ignored; an event counts only when its key equals the
        // widget's cmsId or StringUtil treats both as empty.
        if (!StringUtil.isSameOrBothEmpty(cmsId, event.key)) {
            return
        }
        if (event.code == 62) {
            setCommentNum(1)
            (buttonContext as? TagDetailHost)?.scrollToNetDiscussionSection()
        }
        if (event.code == 63) {
            setCommentNum(-1)
        }
    }

    override fun setCommentNum(num: Int) {
        if (!countInitialized) {
            // Example: hotspot_num 5 plus two cached single-reply arrays gives 7; with num = 1 the
            // shown count becomes 8.
            commentCount = ((widget as? HotSpotBtnWidget)?.data?.hotspot_num ?: 0) + getHotSpotCount()
            countInitialized = true
        }

        commentCount += num

        // Copied to a local so the smart cast to CommentButtonPresenter2 holds; that presenter
        // gets the count as a Long and the text path is skipped.
        val presenter = presenter2
        if (presenter is CommentButtonPresenter2<*>) {
            presenter.setCommentNum(commentCount.toLong())
            return
        }

        // Zero or negative totals show the fixed label instead of a number.
        if (commentCount > 0) {
            presenter2?.setText(StringUtil.formatInt(commentCount))
        } else {
            presenter2?.setText("评论")
        }
    }

    fun getHotSpotCount(): Int {
        val commentId = (widget as? HotSpotBtnWidget)?.data?.comment_id ?: return 0
        // With no user id, cached replies are not counted.
        if (UserInfoManager.getUserInfo().userId == null) {
            return 0
        }
        var count = 0
        val replyIterator = CommentCache.getInstance().getCachedReplies(commentId)
        if (replyIterator != null) {
            @Suppress("UNCHECKED_CAST")
            for (replys in replyIterator as Iterable<Array<Comment>>) {
                // Only reply arrays of exactly one comment are counted; longer or empty arrays add
                // nothing.
                if (CollectionUtils.lengthOf(replys) == 1) {
                    count++
                }
            }
        }
        return count
    }
}

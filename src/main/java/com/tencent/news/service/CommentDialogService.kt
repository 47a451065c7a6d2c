/*
 * Registered with the router's @Service annotation as the CommentNavigator implementation, this
 * class turns each navigation request into a call on an existing comment screen helper. The entry
 * and list pages go through PublishDialogFragment, comment detail goes through
 * CommentActionHandler, and reply detail builds an Intent from CommentDialogActivity before
 * starting it. The class keeps no state, so the methods can be called in any order.
 */
package com.tencent.news.service

import android.content.Context
import android.os.Bundle
import com.tencent.news.comment.api.CommentNavigator
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.CommentDialogActivity
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.utils.CommentActionHandler
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.utils.RouterBundleHelper
import com.tencent.news.ui.PublishDialogFragment

/**
 * 评论对话框服务
 * 打开评论入口页/列表页/评论详情页，调用 CommentActionHandler/CommentDialogActivity/PublishDialogFragment
 */
@Service(service = CommentNavigator::class)
class CommentDialogService : CommentNavigator {

    /**
     * The caller's Bundle is passed through unchanged as the page's parameters.
     */
    override fun openCommentPage(context: Context, extParams: Bundle) {
        PublishDialogFragment.show(context, extParams)
    }

    override fun openCommentList(context: Context, item: Item, from: String, scrollToFirstComment: Boolean) {
        // The two trailing arguments are always empty strings here. Only the item, source and
        // scroll flag come from the caller.
        PublishDialogFragment.showForItem(context, item, from, scrollToFirstComment, "", "")
    }

    override fun openCommentDetail(
        context: Context,
        comment: Comment,
        from: String,
        enterReplyList: Boolean,
        scrollToReplyList: Boolean,
        showNormalAnim: Boolean,
        showActionFeedback: Boolean
    ) {
        // The third argument is always null and the eighth is always false. The other caller flags
        // are passed through in their declared order.
        CommentActionHandler.launchCommentPage(
            context, comment, null, from,
            enterReplyList, scrollToReplyList, showNormalAnim, false, showActionFeedback
        )
    }

    override fun openReplyDetail(
        context: Context,
        comment: Comment,
        from: String,
        isVideoChannel: Boolean,
        showPause: Boolean
    ) {
        // The intent is built first and then handed to RouterBundleHelper.startActivitySafely
        // instead of context.startActivity.
        RouterBundleHelper.startActivitySafely(
            context,
            CommentDialogActivity.getGotoCommentDialogIntent(
                context, comment, from, isVideoChannel, showPause
            )
        )
    }
}

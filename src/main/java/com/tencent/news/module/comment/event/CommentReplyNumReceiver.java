/*
 * Receives reply-count refresh broadcasts and forwards them to a CommentListView held through a
 * weak reference. The constructor stores the view unless a patch redirector takes over, and
 * onReceive reads the comment id, reply id and count extras. It then calls
 * adapterRefreshCommentReplyCount on the view if the view is still reachable. Both methods first
 * consult PatchRedirectCenter and return early when a redirector is present.
 */
package com.tencent.news.module.comment.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.utils.SLog;

import java.lang.ref.WeakReference;

/**
 * 评论回复数广播接收器
 *
 */

public class CommentReplyNumReceiver extends BroadcastReceiver {
    /**
     * Weak so a registered receiver does not keep the list view alive; stays null if the
     * constructor was redirected.
     */
    public WeakReference<CommentListView> commentListViewRef;

    public CommentReplyNumReceiver(CommentListView commentListView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18518, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentListView);
            return;
        }
        commentListViewRef = new WeakReference<>(commentListView);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18518, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
            return;
        }
        try {
          /*
            如果收到刷新评论回复数的广播，回调CommentListView中刷新评论回复数的方法
           */
            String commentId = null;
            String replyId = null;
            // Absent extras leave both ids null and the count 0, and these defaults are still
            // passed on.
            int replyCount = 0;
            //主评论id
            if (intent.hasExtra("refresh_comment_id")) {
                commentId = intent.getStringExtra("refresh_comment_id");
            }

            //回复评论id
            if (intent.hasExtra("refresh_comment_reply_id")) {
                replyId = intent.getStringExtra("refresh_comment_reply_id");
            }
            if (intent.hasExtra("refresh_comment_number")) {
                replyCount = intent.getIntExtra("refresh_comment_number", 0);
            }
            if (commentListViewRef != null && commentListViewRef.get() != null) {
                commentListViewRef.get().adapterRefreshCommentReplyCount(commentId, replyId, replyCount);
            }
        } catch (Exception e) {
            // Failures are logged, not rethrown, so a malformed intent does not escape onReceive.
            SLog.logException(e);
        }
    }
}

/*
 * Removes a comment from both the cached and the local stores of CommentCache, keyed by a comment
 * id and a reply id. A comment whose status equals errorPublish is first removed under the
 * errorPublish constant and its request id. It is then removed again under its real comment id
 * when that id is non-empty.
 */
package com.tencent.news.module.comment.manager;

import android.text.TextUtils;

import com.tencent.news.module.comment.cache.CommentCache;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.module.comment.pojo.Comment;

public class CommentCacheHelper {
    public CommentCacheHelper() {
    }

    /**
     * A null comment is ignored. getStatus() is compared without a null check, so the comment must
     * have a status.
     */
    public void clearCommentCache(Comment comment) {
        if (comment == null) {
            return;
        }
        // Example: for an errorPublish comment with request id R and comment id C, the first
        // deletion uses (errorPublish, R) and the second uses (C, R). For any other comment both
        // deletions use (C, replyId).
        String commentId = PublishErrorConstants.errorPublish;
        String replyId = comment.getRequestId();

        if (!comment.getStatus().equals(PublishErrorConstants.errorPublish)) {
            commentId = comment.getCommentID();
            replyId = comment.getReplyId();
        }

        CommentCache.getInstance().deleteCachedComment(commentId, replyId);
        CommentCache.getInstance().deleteLocalComment(commentId, replyId);

        commentId = comment.getCommentID();
        if (!TextUtils.isEmpty(commentId)) {
            CommentCache.getInstance().deleteCachedComment(commentId, replyId);
            CommentCache.getInstance().deleteLocalComment(commentId, replyId);
        }
    }
}

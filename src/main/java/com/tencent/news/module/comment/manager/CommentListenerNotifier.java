/*
 * Static entry points to which EmptyCommentListener and SimpleCommentListener forward their
 * item-comment and thumb-down callbacks, passing themselves as the first argument.
 */
package com.tencent.news.module.comment.manager;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;

public final class CommentListenerNotifier {

    public static void notifyItemComment(CommentListener commentListener, Item item,
                                         Comment comment, boolean isCommentDetail) {

    }

    public static void notifyThumbDownComment(CommentListener commentListener,
                                              String topicId, boolean isThumbDown) {

    }
}

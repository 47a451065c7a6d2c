/*
 * Behaves the same as EmptyCommentListener. Every callback is empty except the item-comment and
 * thumb-down ones, which forward to CommentListenerNotifier with this listener as the first
 * argument. acceptsId returns true for any id, null included. Once registered with
 * CommentListenerManager, an instance therefore gets every event unless a subclass overrides
 * acceptsId.
 */
package com.tencent.news.module.comment.manager;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;

public class SimpleCommentListener implements CommentListener {

    @Override
    public void onCommentsLoaded(Comment[] data, boolean hasMore) {

    }

    @Override
    public void onItemComment(Item item, Comment comment, boolean isCommentDetail) {
        CommentListenerNotifier.notifyItemComment(this, item, comment, isCommentDetail);
    }

    @Override
    public void onDownComment(String pullDownId, String status) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onUpComment(String pullDownId, String status) {

    }

    @Override
    public void onThumbDownComment(String topicId, boolean isThumbDown) {
        CommentListenerNotifier.notifyThumbDownComment(this, topicId, isThumbDown);
    }

    @Override
    public void onCommentChanged(Comment comment, boolean status) {

    }

    @Override
    public boolean acceptsId(String pullDownId) {
        return true;
    }
}

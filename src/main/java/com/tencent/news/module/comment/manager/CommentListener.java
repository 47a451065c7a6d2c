package com.tencent.news.module.comment.manager;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;

/**
 * Receiver of comment events from CommentListenerManager; acceptsId decides per event whether the
 * other callbacks run.
 */
public interface CommentListener {

    /**
     * Called when a batch of comments has been loaded.
     *
     * @param comments loaded comments
     * @param hasMore hasMoreCmts
     */
    void onCommentsLoaded(Comment[] comments, boolean hasMore);

    void onItemComment(Item item, Comment comment, boolean isCommentDetail);

    void onDownComment(String pullDownId, String status);

    /**
     * 刷新
     */
    void onRefresh();

    void onUpComment(String pullDownId, String status);

    void onThumbDownComment(String topicId, boolean isThumbDown);

    void onCommentChanged(Comment comment, boolean status);

    /**
     * Receives a comment id or article id depending on which dispatch method calls it, and may
     * receive null.
     */
    boolean acceptsId(String pullDownId);
}

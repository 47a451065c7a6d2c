package com.tencent.news.module.comment.contract;

/**
 * 评论区的合约
 */
public interface CommentViewContract {

    /**
     * 隐藏评论区视图
     */
    void hideCommentView(boolean isContentEmpty);
}

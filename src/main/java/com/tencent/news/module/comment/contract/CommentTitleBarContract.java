package com.tencent.news.module.comment.contract;

/**
 * 评论标题栏的合约
 */
public interface CommentTitleBarContract {

    /**
     * 显示或隐藏标题栏下划线
     */
    void showCommentTitleBarUnderline(int alpha);

    /**
     * 修改标题
     */
    void changeTitle(String title, String commentNum, String newsTitle, int currentOrderType);

    /**
     * 恢复标题栏
     */
    void resumeTitleBar();
}

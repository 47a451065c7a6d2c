package com.tencent.news.module.comment.constant;

/**
 * 评论页 (列表) 类型: 0 文章评论列表, 10 微博页评论列表, 6 回复 (二级评论) 列表
 */
public class CommentPageTypes {

    public static boolean isArticleCommentPage(int pageType) {
        return pageType == 0 || pageType == 10;
    }

    public static boolean isReplyPage(int pageType) {
        return pageType == 6;
    }
}

/*
 * Reads the reply, article or comment id of an item's first comment. For a null item, an item that
 * is not a comment post, or one with no first comment, it returns an empty string instead.
 */
package com.tencent.news.ui.utils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;

public class CommentFieldUtils {
    public static String getFirstCommentReplyId(Item item) {
        if (item == null || !item.isCommentWeiBo()) {
            return "";
        }
        Comment comment = item.getFirstComment();
        return comment == null ? "" : comment.getReplyId();
    }

    public static String getFirstCommentArticleId(Item item) {
        if (item == null || !item.isCommentWeiBo()) {
            return "";
        }
        Comment comment = item.getFirstComment();
        return comment == null ? "" : comment.getArticleID();
    }

    public static String getFirstCommentId(Item item) {
        if (item == null || !item.isCommentWeiBo()) {
            return "";
        }
        Comment comment = item.getFirstComment();
        return comment == null ? "" : comment.getCommentID();
    }
}

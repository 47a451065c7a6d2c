/*
 * Callbacks for comment row actions, all returning nothing; the click methods pass a position, the
 * comment or comment array involved and the view it came from.
 */
package com.tencent.news.module.comment.adapter;

import android.view.View;

import com.tencent.news.module.comment.pojo.Comment;

/**
 * 评论点击事件接口类
 */
public interface CommentActionListener {
    void commentTextFold();
    void downComment();
    void getQQNewsCommentThird(String articalId, String id);
    void moreClick(int posicion, Comment[] items, View fView);
    void popWritingCommentWindow();
    void setClickedItemData(int selectPos, Comment toCmt, View fromLoc);
    void setClickedReplyItemData(int x, Comment item, View v);
    void shareComment();
    void upComment();
}

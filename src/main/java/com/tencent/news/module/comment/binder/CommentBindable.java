/*
 * Contract a comment binder exposes to the list: a layout id, binding a CommentGroup with its view
 * type, a reply id, an operator handler, text size, count updates and release.
 */
package com.tencent.news.module.comment.binder;

import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.pojo.CommentGroup;

public interface CommentBindable {
    int getLayoutId();

    void bindData(CommentGroup data, int viewType, String type);

    String getReplyId();

    void setOperatorHandler(CommentItemInfo operatorHandler);

    void release();

    void setTextSize(int textSizeType);

    void updateCount(String type, int count, int viewType);
}

/*
 * Lets a presenter set a comment bar's count, its enabled state and whether writing is offered.
 */
package com.tencent.news.module.comment.view;

public interface CommentBarView {
    void setCommentNum(int num);
    void setEnabled(boolean enable);
    void canWrite(boolean showCommentWrite);
}

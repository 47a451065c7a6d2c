/*
 * Presenter contract: load data, register the origin-comment callback, release, and also receive
 * activity results.
 */
package com.tencent.news.module.comment.view;

public interface CommentPresenter extends ActivityResultHandler {
    void loadData();
    void setOriginCommentCallback(CommentLoadCallback callback);
    void release();
}

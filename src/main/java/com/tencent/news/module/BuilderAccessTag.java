package com.tencent.news.module;

/**
 * The view side of a presenter/view pair whose presenter is handed over untyped: views cast it to
 * their presenter type T (CommentView: CommentPageCallback).
 */
public interface BuilderAccessTag<T> {
    void setPresenter(Object presenter);
}

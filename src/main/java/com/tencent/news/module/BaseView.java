package com.tencent.news.module;

/**
 * 持有 presenter 的视图 (presenter/view 拆分中的 view 一侧)
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}

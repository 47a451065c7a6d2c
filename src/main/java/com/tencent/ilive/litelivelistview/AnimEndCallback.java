package com.tencent.ilive.litelivelistview;

/**
 * Told when the lite live list is pulled to refresh or scrolled to its end to load more.
 */
public interface AnimEndCallback {
    void onRefresh();

    void onLoadMore();
}

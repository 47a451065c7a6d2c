/*
 * Outcomes of a refresh or load-more, with isRefresh separating first-page data from appended
 * pages.
 */
package com.tencent.news.ui.my.msg.notifymsg.data;

/**
 * 系统消息的刷新/加载更多的数据回调
 */

public interface SysNotifyMsgCallback<T> {
    void onDataLoaded(T response, boolean isRefresh);

    void onRefreshFailed();

    void onRefreshEmpty();

    void onLoadMoreFailed();

    void onLoadCompleted();
}

/*
 * Declares the view side of a list screen: replacing, appending and reading adapter rows, footer
 * more or no-more state, refresh completion, and loading, empty, error, retry and list displays.
 */
package com.tencent.news.topic.topic.weibo;

import com.tencent.news.list.framework.ListItemHolder;

import java.util.List;

public interface CommonListView {
    void addAdapterData(List<ListItemHolder> list);

    List<ListItemHolder> getAdapterData();

    void onRefreshComplete(boolean z);

    void setAdapterData(List<ListItemHolder> list);

    void setFooterHaveMore();

    void setFooterNoMore();

    void showEmpty();

    void showError();

    void showErrorCode(int i, String str);

    void showList();

    void showLoading();

    void showManualMessage();

    void showRetry();
}

/*
 * Operations a topic article list screen offers so a caller can switch it between loading, empty,
 * error and content states. A caller can also replace or extend its adapter rows, mark the footer,
 * and set the channel list.
 */
package com.tencent.news.topic.topic.article;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.topic.TopicChannel;

import java.util.List;

public interface TopicArticleListView {
    void showLoading();

    void showEmpty();

    void showManualMessage();

    void showRetry();

    void showErrorCode(int networkCode, String requestMsg);

    void showError();

    void showList();

    void setAdapterData(List<ListItemHolder> list);

    void addAdapterData(List<ListItemHolder> list);

    void setFooterHaveMore();

    void setFooterNoMore();

    void onRefreshComplete(boolean isLoadMore);

    void setChannels(List<TopicChannel> list);
}

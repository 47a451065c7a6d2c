/*
 * Declares the view side of a topic choice list: replacing or appending item holders in the
 * adapter, marking whether the footer has more, exposing the topic item, and switching among
 * loading, list, empty, error and retry displays.
 */
package com.tencent.news.topic.topic.choice;

import android.view.View;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.topic.TopicItem;

import java.util.List;

public interface TopicChoiceView {
    void addAdapterData(List<ListItemHolder> list);

    TopicItem getTopicItem();

    void onRefreshComplete(boolean z);

    void onRefresh();

    void setAdapterData(List<ListItemHolder> list);

    void setFooterHaveMore();

    void setFooterNoMore();

    void setHeaderView(View view);

    void showEmpty();

    void showError();

    void showErrorCode(int i, String str);

    void showList();

    void showLoading();

    void showManualMessage();

    void showRetry();
}

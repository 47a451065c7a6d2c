/*
 * List page view contract for the attention page that also exposes its underlying
 * PullRefreshRecyclerView.
 */
package com.tencent.news.topic.recommend.ui.fragment.attention;

import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

public interface AttentionListView extends ListPageView {

    PullRefreshRecyclerView getContentView();
}

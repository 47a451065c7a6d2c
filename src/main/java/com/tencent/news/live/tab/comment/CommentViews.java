/*
 * Holds the root view, pull-refresh list and footer tips that the fragment passes to the comment
 * view.
 */
package com.tencent.news.live.tab.comment;

import android.view.View;

import com.tencent.news.live.widget.LiveCommentTabFootTips;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;

public class CommentViews {
    public View rootView;
    public PullRefreshRecyclerFrameLayout refreshLayout;
    public LiveCommentTabFootTips footTips;
}

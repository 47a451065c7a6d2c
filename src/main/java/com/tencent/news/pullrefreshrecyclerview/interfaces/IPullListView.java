/*
 * Declares what a pull-to-refresh list offers beyond header count and selection. It sets up its
 * header and footer, and it expands and shrinks a search header with a settable height. It handles
 * touch events given the current refreshing state. It controls footer load-more state and footer
 * visibility, and it fires callbacks on pull move and pull up.
 */
package com.tencent.news.pullrefreshrecyclerview.interfaces;

import android.view.MotionEvent;
import android.view.View;

/**
 * IPullToRefreshListView 接口
 */
public interface IPullListView extends IBaseListViewHelper {
    /**
     * 判断是否是PullRefreshListView的头
     *
     * @param v View
     * @return true/false
     */
    boolean isPullHeadView(View v);

    boolean searchBoxNotExpanded();

    /**
     * 初始化Footer
     */
    void initFooter();

    void initHeader();

    void setSearchHeaderHeight(int height);

    int getDefaultFooterType();

    IPullFooter getIPullFooter();

    void shrinkSearchHead(boolean direct);

    /**
     * The dispatch and intercept hooks both receive the raw event together with whether a refresh
     * is in progress.
     */
    boolean doOnDispatchTouchEvent(MotionEvent ev, boolean isRefreshing);

    void setFootViewAddMore(boolean hasMore, boolean showShortView, boolean showFullWidth);

    void expandSearchHead();

    void onRefreshComplete(boolean isDownRefresh);

    void doExpandImmediate();

    boolean doOnInterceptTouchEvent(MotionEvent ev, boolean isRefreshing);

    void setFootVisibility(boolean isNeedFootView);

    /**
     * 返回Footer的高度
     *
     * @return 高度
     */
    int getPrimaryFooterHeight();

    void doCallbackOnPullMove();

    void doCallbackOnPullUp();

    boolean isPullLoadAndRetryBar(View v);

    boolean searchBoxNotShrinked();
}

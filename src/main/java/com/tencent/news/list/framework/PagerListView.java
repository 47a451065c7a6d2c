/*
 * Contract for a paged list view built on ListDataSource. It exposes the pager View, switches
 * pages with or without smooth scrolling, and reports page changes through a ChannelPageCallbacks
 * and ViewPager.OnPageChangeListener instances.
 */
package com.tencent.news.list.framework;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public interface PagerListView<D, V> extends ListDataSource<D, V> {

    /**
     * 设置当前页面
     */
    void setCurrentPage(int index, boolean smoothScroller);

    /**
     * 返回 Pager 的 View
     */
    View getPagerView();

    /**
     * 页面切换监听回调
     */
    void setPageSwitchCallback(ChannelPageCallbacks callback);

    /**
     * 监听页面切换
     */
    void addOnPageChangeListener(@NonNull ViewPager.OnPageChangeListener pageChangeListener);
}

/*
 * Scroll callbacks shared by list and recycler views: visible item range, scroll state changes,
 * and pixel deltas.
 */
package com.tencent.news.pullrefreshrecyclerview.interfaces;

import android.view.ViewGroup;

/**
 * 可替换AbsListView.OnScrollListener
 */
public interface IListScrollListener {
    void onScroll(ViewGroup listView, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onScrollStateChanged(ViewGroup listView, int scrollState);

    void onScrolled(ViewGroup listView, int dx, int dy);
}

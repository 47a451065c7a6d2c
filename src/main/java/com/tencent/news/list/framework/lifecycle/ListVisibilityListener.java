package com.tencent.news.list.framework.lifecycle;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.ListItemHolder;

/**
 * Callbacks of one list item's life on screen: bound to data, attached to and detached from the
 * window, and found idle at the bottom or fully in the screen after a scroll.
 */
public interface ListVisibilityListener {

    void onCheckAndBindData(RecyclerView.ViewHolder holder, ListItemHolder item, int position,
            BaseRecyclerAdapter.OperatorCallback operatorCallback);

    void onAttachedToWindow(RecyclerView.ViewHolder holder);

    void onDetachedFromWindow(RecyclerView.ViewHolder holder);

    /**
     * The item was scrolled out of the window (as against the list being hidden).
     */
    void onScrollDetachedFromWindow(RecyclerView.ViewHolder holder);

    void onBottomIdleInScreen(RecyclerView.ViewHolder holder, String channel, int firstVisibleItem,
            int lastVisibleItem, int firstFullyVisibleItem, int lastFullyVisibleItem);

    void onFullIdleInScreen(RecyclerView.ViewHolder holder, String channel, int firstVisibleItem,
            int lastVisibleItem, int firstFullyVisibleItem, int lastFullyVisibleItem);
}

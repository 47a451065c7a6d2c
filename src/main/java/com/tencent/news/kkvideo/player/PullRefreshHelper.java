/*
 * Static helpers let callers query either a PullRefreshListView or a PullRefreshRecyclerView
 * through a plain ViewGroup. Each checks the concrete type and gives 0 or null for any other view.
 * They also post a guarded single-item refresh to a recycler adapter and find the top of the row
 * that holds a player container.
 */
package com.tencent.news.kkvideo.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.news.kkvideo.widget.animaddlistview.AnimateAdditionAdapter;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.ui.listitem.common.ListItemUnderline;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.recyclerview.RecyclerViewExKt;
import com.tencent.news.utils.lang.CollectionUtils;

public class PullRefreshHelper {
    public static int getItemCount(ViewGroup view) {
        int count = 0;

        if (view instanceof PullRefreshListView) {
            count = ((PullRefreshListView) view).getCount();
        } else if (view instanceof PullRefreshRecyclerView) {
            count = ((PullRefreshRecyclerView) view).getCount();
        }
        return count;
    }

    /**
     * For the list view, only the items of the adapter inside an AnimateAdditionAdapter, itself
     * wrapped in a HeaderViewListAdapter, are counted. Any other adapter layout, or a null inner
     * adapter, yields 0. The recycler branch returns the same value as getItemCount.
     */
    public static int getDataCount(ViewGroup view) {
        int count = 0;

        if (view instanceof PullRefreshListView) {
            ListView listView = (ListView) view;
            if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();
                ListAdapter listAdapter = headerViewListAdapter.getWrappedAdapter();

                if (listAdapter instanceof AnimateAdditionAdapter) {
                    AnimateAdditionAdapter adapter = (AnimateAdditionAdapter) listAdapter;
                    Adapter snapshotAdapter = adapter.getInnerAdapter();
                    count = (snapshotAdapter == null) ? 0 : snapshotAdapter.getCount();
                }

            }
        } else if (view instanceof PullRefreshRecyclerView) {
            count = ((PullRefreshRecyclerView) view).getCount();
        }
        return count;
    }

    /**
     * The two branches measure different things: the list view gives its last partly visible
     * position, while the recycler gives its last completely visible one.
     */
    public static int getLastVisiblePosition2(ViewGroup view) {
        int count = 0;

        if (view instanceof PullRefreshListView) {
            PullRefreshListView pullRefreshListView = (PullRefreshListView) view;
            count = pullRefreshListView.getLastVisiblePosition();
        } else if (view instanceof PullRefreshRecyclerView) {
            PullRefreshRecyclerView pullRefreshRecyclerView = (PullRefreshRecyclerView) view;
            count = pullRefreshRecyclerView.getLastCompleteVisiblePosition();
        }
        return count;
    }

    public static int getHeaderCount(ViewGroup view) {
        int count = 0;
        if (view instanceof PullRefreshListView) {
            PullRefreshListView pullRefreshListView = (PullRefreshListView) view;
            count = pullRefreshListView.getHeaderViewsCount();
        } else if (view instanceof PullRefreshRecyclerView) {
            PullRefreshRecyclerView pullRefreshRecyclerView = (PullRefreshRecyclerView) view;
            count = pullRefreshRecyclerView.getHeaderViewsCount();
        }
        return count;
    }

    public static Object getAdapter2(ViewGroup view) {
        Object adapter = null;

        if (view instanceof PullRefreshListView) {
            adapter = ((PullRefreshListView) view).getAdapter();
        } else if (view instanceof PullRefreshRecyclerView) {
            adapter = ((PullRefreshRecyclerView) view).getAdapter();
        }
        return adapter;
    }

    /**
     * Returns without posting when the adapter is null or position is not an index of the list
     * from cloneListData, so position is a data index that does not count headers. The notify goes
     * through postIfNotComputingLayout on the adapter's RecyclerView.
     */
    public static void postItemChanged(final RecyclerViewAdapterEx adapter, final int position) {
        if (adapter == null || !CollectionUtils.hasIndex(adapter.cloneListData(), position)) {
            return;
        }
        RecyclerViewExKt.postIfNotComputingLayout(adapter.getRecyclerView(), () -> notifyItemChangedAt(adapter, position));
    }

    public static void notifyItemChangedAt(final RecyclerViewAdapterEx adapter, final int position) {
        // Adding the header count turns a data index into an adapter position: data index 2 with 1
        // header notifies position 3.
        adapter.notifyItemChanged(position + adapter.getHeaderViewsCount());
    }

    /**
     * The container's parent is the row, unless that parent sits directly inside a
     * ListItemUnderline, whose top is used instead, so the result is the whole item's top. A null
     * container or one with no parent gives 0.
     */
    public static int getItemTop(ViewGroup playerContainer) {
        int top = 0;
        if (playerContainer != null) {
            View parent = (View) playerContainer.getParent();
            if (parent == null) return 0;
            if (parent.getParent() != null && parent.getParent() instanceof ListItemUnderline) {
                top = ((ListItemUnderline) parent.getParent()).getTop();
            } else {
                top = parent.getTop();
            }
        }
        return top;
    }
}

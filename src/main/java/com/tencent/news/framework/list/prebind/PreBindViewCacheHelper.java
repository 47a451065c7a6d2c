package com.tencent.news.framework.list.prebind;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.prebind.api.PreBinder;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;

/**
 * Hands a list adapter's pre-binder to the RecyclerView it is attached to: as the view cache
 * extension (so pre-bound views are used) and as a data change observer (so they are dropped when
 * the data changes).
 */
public final class PreBindViewCacheHelper {

    private PreBindViewCacheHelper() {
    }

    public static void attachCacheExtension(RecyclerView recyclerView, NewsListView adapter) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        PreBinder binder = adapter.getPreBinder();
        if (binder instanceof RecyclerView.ViewCacheExtension) {
            recyclerView.setViewCacheExtension((RecyclerView.ViewCacheExtension) binder);
        }
        if (recyclerView instanceof RecyclerViewEx && binder instanceof RecyclerViewEx.DataChangeObserver) {
            ((RecyclerViewEx) recyclerView).addDataChangeObserver((RecyclerViewEx.DataChangeObserver) binder);
        }
    }

    /**
     * Detaches the pre-binder from the list and drops what it pre-bound.
     */
    public static void resetCacheExtension(RecyclerView recyclerView, NewsListView adapter) {
        if (adapter == null) {
            return;
        }
        PreBinder binder = adapter.getPreBinder();
        if (recyclerView != null) {
            recyclerView.setViewCacheExtension(null);
            if (recyclerView instanceof RecyclerViewEx && binder instanceof RecyclerViewEx.DataChangeObserver) {
                ((RecyclerViewEx) recyclerView).removeDataChangeObserver((RecyclerViewEx.DataChangeObserver) binder);
            }
        }
        adapter.resetPreBinder();
    }
}

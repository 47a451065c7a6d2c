/*
 * Drives automatic preloading for a pull-refresh video list. Scroll events, list data changes,
 * active() and preloadAt() each push a code into rangeSubject, which is debounced for 200 ms on
 * the main thread. The surviving emission calls insertPreloadRange, which queues the items from
 * startIndex through startIndex plus preloadRange and reconciles them through
 * notifyDataSetChanged, capped by maxCount. Emissions are ignored while active is false, which
 * holds until active() is called.
 */
package com.tencent.news.video.preload;

import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 视频列表的自动预加载
 */
public class ListPreloadManager extends CountedPreloadManager implements VideoPreloader {

    public NewsListView listData;
    public PullRefreshRecyclerView recyclerView;
    public int startIndex = 0;
    /**
     * Overwritten with maxCount in the constructor and recomputed from the visible window on each
     * scroll trigger.
     */
    public int preloadRange = 3;

    /**
     * Each trigger pushes a code here; the value only appears in the log of the debounced handler.
     */
    public PublishSubject<Integer> rangeSubject = PublishSubject.create();

    /**
     * Gates scroll handling, data-change triggers and the debounced insert.
     */
    public boolean active = false;

    public ListPreloadManager(PullRefreshRecyclerView recyclerView
            , NewsListView listData
            , String pageName
            , int maxCount) {
        super(pageName, maxCount);
        preloadRange = maxCount;
        // The subscription to rangeSubject is made in bindRecyclerView, so it must come first; a
        // PublishSubject drops values emitted before anyone subscribes.
        bindRecyclerView(recyclerView);
        bindDataList(listData);
    }

    public final void bindDataList(final NewsListView listData) {
        this.listData = listData;
        this.listData.addDataChangeObserver(new RecyclerViewEx.DataChangeObserver() {
            @Override
            public void onChanged() {
                if (active) {
                    PreloadLog.logWarn("[PreloadPage] range insert on data %s", pageName);
                    rangeSubject.onNext(3);
                }
            }
        });
    }


    @Override
    public void active() {
        active = true;
        rangeSubject.onNext(2);
    }

    @Override
    public void onDestroy() {
        // Cleared before teardown so a debounced emission still in flight is ignored.
        active = false;
        super.onDestroy();
        if(recyclerView != null) {
            recyclerView.removeOnScrollPositionListener(scrollListener);
        }
        // Completing the subject ends the debounced subscription, so no inserts follow
        // destruction.
        rangeSubject.onCompleted();
    }

    @Override
    public void stop() {
        // Leaves the subscription and listeners in place, so active() can resume preloading.
        active = false;
        stopAll();
    }

    @Override
    public void preloadAt(int position) {
        // Example: preloadAt(5) sets startIndex 4, so the range starts one item earlier.
        startIndex = position - 1;
        rangeSubject.onNext(2);
    }

    public void insertPreloadRange() {
        if (null == listData || null == recyclerView) {
            PreloadLog.logWarn("[PreloadPage] no bind ignore");
            return;
        }

        PreloadLog.logWarn("[PreloadPage] range insert");
        // The range is inclusive: start 2 with preloadRange 3 queues indices 2 to 5, four items,
        // with negative starts clamped to 0.
        int start = startIndex >= 0 ? startIndex : 0;
        int end = start + preloadRange;
        List<Item> itemList = listData.getOriginalItems();
        if (!CollectionUtils.isEmpty(itemList)) {
            // Clips to the last index; a start past the end leaves the loop empty.
            if (end > itemList.size() - 1) {
                end = itemList.size() - 1;
            }
            for (int i = start; i <= end; i++) {
                Item item = itemList.get(i);
                preload(item);
            }
        }
        // Runs even when nothing was queued, which then only trims taskMap down to maxCount.
        notifyDataSetChanged();
    }


    public AbsPullRefreshRecyclerView.OnScrollPositionListener scrollListener = new AbsPullRefreshRecyclerView.OnScrollPositionListener() {
        @Override
        public void onScroll(RecyclerViewEx recyclerView, int firstVisibleItemPosition, int visibleItemCount, int totalItemCount) {
            // Continuous scrolling triggers preloads only when idle-only triggering is turned off.
            if (ListPreloadEx.isTriggerWhenIdleDisabled()) {
                scrollPreload(recyclerView, firstVisibleItemPosition, visibleItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerViewEx recyclerView, int scrollState) {
            switch (scrollState) {
                // State 0 is RecyclerView's idle state; the window comes from the first and last
                // visible positions.
                case 0:
                    if (!ListPreloadEx.isTriggerWhenIdleEnabled()) {
                        return;
                    }
                    final int firstVisibleItemPosition = recyclerView.getFirstVisiblePosition();
                    scrollPreload(recyclerView, firstVisibleItemPosition, recyclerView.getLastVisiblePosition() - firstVisibleItemPosition + 1);
                    break;
                default:
                    break;
            }
        }

        public final void scrollPreload(RecyclerViewEx recyclerView, int firstVisibleItemPosition, int visibleItemCount) {
            if (!active) {
                return;
            }
            // Header rows are excluded; example: 2 headers, first visible 1 and 6 visible give
            // preloadRange 5 from startIndex 0, while first visible 10 gives startIndex 8.
            if (firstVisibleItemPosition < recyclerView.getHeaderViewsCount()) {
                preloadRange = visibleItemCount - recyclerView.getHeaderViewsCount() + firstVisibleItemPosition;
                startIndex = 0;
            } else {
                startIndex = firstVisibleItemPosition - recyclerView.getHeaderViewsCount();
                preloadRange = visibleItemCount;
            }

            rangeSubject.onNext(1);
        }
    };

    public final void bindRecyclerView(PullRefreshRecyclerView recyclerViewEx) {
        this.recyclerView = recyclerViewEx;
        // Installs the scroll listener that onDestroy removes.
        recyclerViewEx.setOnScrollPositionListener(scrollListener);
        // 过滤快速滚动时，开启，关闭预加载
        rangeSubject.debounce(
                200, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer type) {
                        onRangeInsertAt(type);
                    }

                    public void onRangeInsertAt(Integer position) {
                        // Checked again because stop() may run during the debounce window.
                        if (!active) {
                            return;
                        }
                        PreloadLog.logWarn("[PreloadPage-%s] range insert at %d", pageName, position);
                        insertPreloadRange();
                    }
                });
    }


    /**
     * Replaced by the next scroll recalculation.
     */
    public void setPreloadRange(int preloadRange) {
        this.preloadRange = preloadRange;
    }
}

/*
 * Listens for scroll events from either pull-refresh view type and, once scrolling settles,
 * unregisters itself from target and posts a jump to a stored position. The callbacks of both
 * interfaces funnel into two shared handlers, so the list and recycler paths act the same. It
 * removes itself at the first idle state, so it fires once per registration.
 */
package com.tencent.news.kkvideo.player;

import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshListView;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

public class PushOption implements AbsPullRefreshRecyclerView.OnScrollPositionListener,
        AbsPullRefreshListView.OnScrollPositionListener {

    /**
     * The view this listener is removed from once scrolling stops.
     */
    public ViewGroup target;
    /**
     * Passed unchanged to setSelection on the view that went idle.
     */
    public int position;

    public PushOption(ViewGroup target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public void onScrollStateChanged(RecyclerViewEx view, int scrollState) {
        handleScrollState(view, scrollState);
    }

    @Override
    public void onScroll(RecyclerViewEx view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        handleScrollState(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public final void handleScroll(ViewGroup view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing to do while scrolling
    }

    /**
     * Only the idle state acts, and recycler events are compared against the same AbsListView
     * constant.
     */
    public final void handleScrollState(final ViewGroup view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (target instanceof PullRefreshListView) {
                ((PullRefreshListView) target).removeOnScrollPositionListener(this);
            } else if (target instanceof PullRefreshRecyclerView) {
                ((PullRefreshRecyclerView)target).removeOnScrollPositionListener(this);
            }
            // setSelection is posted rather than called inline, so it runs after the current
            // scroll callback returns. It goes to the view that sent the event, which need not be
            // target.
            TaskBridge.getDispatcher().post(new Runnable() {
                public void run() {
                    if(view instanceof PullRefreshListView) {
                        ((PullRefreshListView)view).setSelection(position);
                    } else if (view instanceof PullRefreshRecyclerView) {
                        ((PullRefreshRecyclerView)view).setSelection(position);
                    }
                }
            });
        }
    }
}

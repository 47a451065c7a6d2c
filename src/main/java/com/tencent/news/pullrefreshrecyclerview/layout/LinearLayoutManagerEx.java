/*
 * A LinearLayoutManager with a switch that can turn vertical scrolling off and helpers that put a
 * position at a set offset from the top. It also guards layout and prefetch against exceptions.
 * Smooth offset scrolls are handed to LinearSmoothScrollerEx, which carries the offset and the
 * duration.
 */
package com.tencent.news.pullrefreshrecyclerview.layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection;

/**
 * 能独立控制是否可以滚动
 */
public class LinearLayoutManagerEx extends LinearLayoutManager {
    /**
     * Public and directly writable; while false, vertical scrolling is blocked even in a vertical
     * orientation.
     */
    public boolean isCanScrollVertically = true;

    public LinearLayoutManagerEx(Context context) {
        super(context);
    }

    public void setCanScrollVertically(boolean canScroll) {
        isCanScrollVertically = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a horizontal manager stays vertically unscrollable
        // whatever the flag says.
        return isCanScrollVertically && super.canScrollVertically();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * 滑动到指定位置并从顶部偏移指定距离
     *
     * @param position 指定位置
     * @param offset   顶部偏移量
     */
    public void scrollToPositionFromTop(RecyclerView recyclerView, int position, int offset) {
        // With no children attached, the request is dropped rather than saved for a later layout.
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        scrollToPositionWithOffset(position, offset);
    }

    /**
     * 滑动到指定位置并从顶部偏移指定距离
     *
     * @param position 指定位置
     * @param offset   顶部偏移量
     */
    public void smoothScrollToPositionFromTop(RecyclerView recyclerView, int position, int offset, int duration) {
        // A duration of 0 or less makes the scroller fall back to time derived from the distance.
        LinearSmoothScrollerEx linearSmoothScrollerEx = new LinearSmoothScrollerEx(recyclerView.getContext());
        linearSmoothScrollerEx.setTargetPosition(position);
        linearSmoothScrollerEx.setOffset(offset);
        linearSmoothScrollerEx.setDuration(duration);
        startSmoothScroll(linearSmoothScrollerEx);
    }

    /**
     * 布局异常时仅在调试模式下抛出
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Outside debug mode the exception is swallowed, so a failed layout pass does not
            // crash the app.
            if (PullRefreshInjection.getIns().getConfig().isDebugMode()) {
                throw e;
            }
        }
    }

    // 预加载出错时只上报，不崩溃
    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state,
            LayoutPrefetchRegistry layoutPrefetchRegistry) {
        try {
            // Only IllegalStateException is caught; it is logged through the injected logger and
            // printed, and no further prefetch positions are collected in this pass.
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (IllegalStateException e) {
            PullRefreshInjection.getIns().getLog().uploadE("LinearLayoutManagerEx", "prefetch error" + e.getMessage());
            e.printStackTrace();
        }
    }
}

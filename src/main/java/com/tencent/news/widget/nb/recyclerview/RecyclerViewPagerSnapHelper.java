package com.tencent.news.widget.nb.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import rx.functions.Action2;
import rx.functions.Action8;

/**
 * Turns a list into a pager: after a drag or fling one item comes to rest at the snap point (the
 * list's start plus an offset, or its centre), at most one item away from the current one. It
 * tells its listeners when another item becomes the current one (page select), while the list
 * scrolls (page scroll) and when it comes to rest on an item (page select idle).
 */
public class RecyclerViewPagerSnapHelper extends SnapHelper {

    /** Where the current item rests. */
    public enum PagerGravity {
        START,
        CENTER
    }

    private PagerGravity mGravity = PagerGravity.START;
    private int mPagerOffset;
    private int mCurrentPosition = RecyclerView.NO_POSITION;
    /** Pixels scrolled since the list last rested. */
    private int mScrolledOffset;
    private RecyclerView mRecyclerView;
    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;

    private Action2<Integer, View> mOnPageSelect;
    private Action2<Integer, View> mOnPageSelectIdle;
    private Action8<RecyclerView, Integer, Integer, Integer, Integer, Integer, Integer, Float> mOnPageScroll;

    private final RecyclerView.OnScrollListener mPageListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            onListScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onListIdle(recyclerView);
            }
        }
    };

    public RecyclerViewPagerSnapHelper setPagerGravity(PagerGravity gravity) {
        mGravity = gravity != null ? gravity : PagerGravity.START;
        return this;
    }

    public PagerGravity getPagerGravity() {
        return mGravity;
    }

    /** Pixels the snap point lies after the list's start (or centre). */
    public RecyclerViewPagerSnapHelper setPagerOffset(int offset) {
        mPagerOffset = offset;
        return this;
    }

    public RecyclerViewPagerSnapHelper setOnPageSelect(Action2<Integer, View> action) {
        mOnPageSelect = action;
        return this;
    }

    public RecyclerViewPagerSnapHelper setOnPageSelectIdle(Action2<Integer, View> action) {
        mOnPageSelectIdle = action;
        return this;
    }

    /**
     * The action gets (list, from position, from item's left, from item's top, to item's left, to
     * position, item count, share of the way from the one to the other 0..1).
     */
    public RecyclerViewPagerSnapHelper setOnPageScroll(
            Action8<RecyclerView, Integer, Integer, Integer, Integer, Integer, Integer, Float> action) {
        mOnPageScroll = action;
        return this;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mPageListener);
        }
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mPageListener);
        }
    }

    /** The position of the current item; before the first layout, the item nearest the snap point. */
    public int getCurrentPosition() {
        if (mCurrentPosition == RecyclerView.NO_POSITION && mRecyclerView != null
                && mRecyclerView.getLayoutManager() != null) {
            View view = findSnapView(mRecyclerView.getLayoutManager());
            if (view != null) {
                mCurrentPosition = mRecyclerView.getLayoutManager().getPosition(view);
            }
        }
        return mCurrentPosition;
    }

    /** Forgets the distance scrolled since the list last rested. */
    public void resetOffset() {
        mScrolledOffset = 0;
    }

    /** Brings the item nearest the snap point to rest there and makes it the current item. */
    public void snapToCurrentPosition() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        View view = findSnapView(manager);
        if (view == null) {
            return;
        }
        selectPage(manager.getPosition(view), view);
        int[] distance = calculateDistanceToFinalSnap(manager, view);
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            mRecyclerView.smoothScrollBy(distance[0], distance[1]);
        }
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return calculateSnapDistance(layoutManager, targetView);
    }

    /** x and y pixels that bring the view to the snap point. */
    public int[] calculateSnapDistance(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToSnapPoint(targetView, getHelper(layoutManager, true));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToSnapPoint(targetView, getHelper(layoutManager, false));
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return null;
        }
        OrientationHelper helper = getHelper(layoutManager, layoutManager.canScrollHorizontally());
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int distance = Math.abs(distanceToSnapPoint(child, helper));
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    /** One item on from the current one in the fling's direction, within the list. */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int current = getCurrentPosition();
        if (current == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        int target = velocity > 0 ? current + 1 : velocity < 0 ? current - 1 : current;
        return Math.max(0, Math.min(itemCount - 1, target));
    }

    private void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null || (dx == 0 && dy == 0)) {
            return;
        }
        boolean horizontal = manager.canScrollHorizontally();
        int delta = horizontal ? dx : dy;
        mScrolledOffset += delta;
        int from = getCurrentPosition();
        View fromView = from != RecyclerView.NO_POSITION ? manager.findViewByPosition(from) : null;
        if (mOnPageScroll != null && fromView != null) {
            int to = mScrolledOffset >= 0 ? from + 1 : from - 1;
            View toView = manager.findViewByPosition(to);
            int size = horizontal ? fromView.getWidth() : fromView.getHeight();
            float ratio = size > 0 ? Math.min(1f, Math.abs(distanceToSnapPoint(fromView, getHelper(manager, horizontal))) / (float) size) : 0f;
            mOnPageScroll.call(recyclerView, from, fromView.getLeft(), fromView.getTop(),
                    toView != null ? toView.getLeft() : 0, to, manager.getItemCount(), ratio);
        }
        View nearest = findSnapView(manager);
        if (nearest != null) {
            selectPage(manager.getPosition(nearest), nearest);
        }
    }

    private void onListIdle(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        View view = findSnapView(manager);
        if (view == null) {
            return;
        }
        int[] distance = calculateDistanceToFinalSnap(manager, view);
        // Still between two items: the snap scroll that follows ends in another idle state.
        if (distance != null && ((Math.abs(distance[0]) > 1 && recyclerView.canScrollHorizontally(distance[0]))
                || (Math.abs(distance[1]) > 1 && recyclerView.canScrollVertically(distance[1])))) {
            return;
        }
        mScrolledOffset = 0;
        int position = manager.getPosition(view);
        selectPage(position, view);
        if (mOnPageSelectIdle != null) {
            mOnPageSelectIdle.call(position, view);
        }
    }

    private void selectPage(int position, View view) {
        if (position == RecyclerView.NO_POSITION || position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        if (mOnPageSelect != null) {
            mOnPageSelect.call(position, view);
        }
    }

    private int distanceToSnapPoint(View view, OrientationHelper helper) {
        if (mGravity == PagerGravity.CENTER) {
            int childCenter = helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2;
            int containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
            return childCenter - containerCenter - mPagerOffset;
        }
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding() - mPagerOffset;
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager manager, boolean horizontal) {
        if (horizontal) {
            if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != manager) {
                mHorizontalHelper = OrientationHelper.createHorizontalHelper(manager);
            }
            return mHorizontalHelper;
        }
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != manager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(manager);
        }
        return mVerticalHelper;
    }
}

/*
 * Keeps headers, footers and item-click listeners in this view's own lists and copies them into a
 * RecyclerViewAdapterEx whenever one is set, and turns adapter data changes into plain
 * DataChangeObserver callbacks. setAdapter, onAttachedToWindow and onDetachedFromWindow share the
 * hasReg flag, so the single DataChangeDispatcher is registered with the current adapter at most
 * once, and detaching drops every observer it held. Each constructor installs a
 * LinearLayoutManagerEx, an item animator with change animations off and a new RecycledViewPoolEx.
 * The visible-position and scroll helpers choose their call by the layout manager's type, and an
 * IFindPosition manager is asked first.
 */
package com.tencent.news.pullrefreshrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.news.pullrefreshrecyclerview.animator.DefaultItemAnimatorEx;
import com.tencent.news.pullrefreshrecyclerview.layout.LinearLayoutManagerEx;
import com.tencent.news.pullrefreshrecyclerview.util.SLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 增强的RecyclerView
 * 1、提供了header/footer接口，设置Adapter后会同步到RecyclerViewAdapterEx中
 * 2、使用DefaultItemAnimatorEx处理item增删改的动画
 * 3、提供了滚动到指定位置(setSelectionFromTop / smoothScrollToPositionFromTop)
 * 4、提供自定义的DataChangeObserver，在Adapter数据变化时回调
 */
public class RecyclerViewEx extends RecyclerView {

    public static final int DEFAULT_ENABLE_PREFETCH = 1;
    public static final String TAG = "RecyclerViewEx";
    public Context         mContext;
    /**
     * Only read by the attach and detach log lines.
     */
    public String tagName = "";
    private OnItemClickListener    mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * These lists outlive any one adapter: setAdapter copies them into each new adapter, so views
     * added before an adapter exists still show up.
     */
    private List<View> mHeaderViews = new ArrayList<View>();
    private List<View> mFooterViews = new ArrayList<View>();
    private DefaultItemAnimatorEx mAnimator;
    /**
     * Set only when setAdapter receives a RecyclerViewAdapterEx. The header, footer, listener and
     * item helpers go through it, and while it is null they do nothing or return null, false or 0.
     */
    private RecyclerViewAdapterEx mAdapter;
    /**
     * One dispatcher lives for the whole view and is registered and unregistered with successive
     * adapters. addDataChangeObserver and removeDataChangeObserver change its observer list.
     */
    private DataChangeDispatcher mCustomAdapterDataOberver = new DataChangeDispatcher();
    /**
     * True only while the dispatcher is registered with mAdapter; registerObserver checks it so
     * the dispatcher is never registered twice.
     */
    private boolean hasReg = false;

    public RecyclerViewEx(Context context) {
        super(context);
        init(context);
    }

    public RecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public static void logObserver(String msg) {
    }

    /**
     * Runs from every constructor after super, so it replaces any layout manager the superclass
     * set with a LinearLayoutManagerEx. Going through setLayoutManager also applies the prefetch
     * setting, and going through setCustomItemAnimator turns off change animations.
     */
    public void init(Context context) {
        mContext = context;
        setLayoutManager(new LinearLayoutManagerEx(context));
        setCustomItemAnimator(new DefaultItemAnimatorEx.Builder().bindRecyclerView(this).buildDefault());
        bindRecycledViewPool();
    }

    /**
     * 设置Adapter并记录所属频道
     */
    public final void setAdapter(RecyclerView.Adapter adapter, String channel) {
        // Goes through the overridden single-argument setAdapter, so header, footer, listener and
        // observer syncing all finish before the channel is recorded.
        setAdapter(adapter);
        mChannel = channel;
    }

    @Override
    public final void setAdapter(Adapter adapter) {
        // super runs for every adapter, but the rest runs only for RecyclerViewAdapterEx, so an
        // adapter of any other type is shown without headers, footers, listeners or data-change
        // callbacks.
        super.setAdapter(adapter);
        if (adapter instanceof RecyclerViewAdapterEx) {
            // Switching to a different adapter unregisters the dispatcher from the old one and
            // clears hasReg, so registerObserver below can register it with the new one; the
            // observer list is kept. Setting the same adapter again skips this step.
            if (hasReg && mAdapter != null && mAdapter != adapter) {
                try {
                    mAdapter.unregisterAdapterDataObserver(mCustomAdapterDataOberver);
                } catch (Exception ignored) {
                }
                hasReg = false;
            }
            mAdapter = (RecyclerViewAdapterEx) adapter;
            mAdapter.setRecyclerView(this);
            // Clearing and then re-adding from mHeaderViews and mFooterViews makes these lists the
            // only source: any headers or footers the adapter held before are dropped, and the
            // order follows the addHeaderView and addFooterView calls.
            mAdapter.clearHeaderFooterViews();
            for (View headerView : mHeaderViews) {
                mAdapter.addHeaderView(headerView);
            }
            for (View footerView : mFooterViews) {
                mAdapter.addFooterView(footerView);
            }

            //add item click listeners.
            if (null != mOnItemClickListener) {
                // A null listener is never pushed, so an adapter that already has its own listener
                // keeps it.
                mAdapter.setOnItemClickListener(mOnItemClickListener);
            }

            if (null != mOnItemLongClickListener) {
                mAdapter.setOnItemLongClickListener(mOnItemLongClickListener);
            }

            // Observers queued in the adapter's to-register list are added to the dispatcher
            // before it is registered, so they receive every change from here on.
            mCustomAdapterDataOberver.addAllObservers(mAdapter.getmTodoRegisterList());
            //注册数据源变化的监听器
            registerObserver("setAdapter");
            mAdapter.setMaxRecycledViews();
        }
    }

    /**
     * Does nothing if already registered or if there is no adapter. hasReg is set only after
     * registration succeeds, so if it throws, hasReg stays false and a later attach can try again.
     */
    private void registerObserver(String from) {
        if (!hasReg && mAdapter != null) {
            try {
                mAdapter.registerAdapterDataObserver(mCustomAdapterDataOberver);
                hasReg = true;
                logObserver("registerAdapterDataObserver " + from + mCustomAdapterDataOberver.hashCode());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Besides unregistering, this empties the dispatcher's observer list. Observers added with
     * addDataChangeObserver or taken from the adapter must therefore be added again after a
     * detach, because re-attaching only registers the now empty dispatcher.
     */
    private void unregisterObserver(String from) {
        if (hasReg && mAdapter != null) {
            try {
                mAdapter.unregisterAdapterDataObserver(mCustomAdapterDataOberver);
                hasReg = false;
                mCustomAdapterDataOberver.clearObservers();
                logObserver("unregisterAdapterDataObserver " + from + mCustomAdapterDataOberver.hashCode());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Each view gets its own new RecycledViewPoolEx, so holders are shared with other lists only
     * if a caller sets a different pool.
     */
    public void bindRecycledViewPool() {
        setRecycledViewPool(new RecycledViewPoolEx());
    }

    @Override
    public void onAttachedToWindow() {
        SLog.w(TAG, "SimpleNewsListModuleView RecyclerViewEx onAttachedToWindow name:" + tagName);
        super.onAttachedToWindow();
        // Registers the dispatcher again when the view returns after a detach unregistered it. On
        // the first attach after setAdapter, hasReg is already true and this call does nothing.
        registerObserver("onAttachedToWindow");
        if (getAdapter() instanceof RecyclerViewAdapterEx) {
            ((RecyclerViewAdapterEx) getAdapter()).onRecyclerViewAttachToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        SLog.w(TAG, "SimpleNewsListModuleView RecyclerViewEx onDetachedFromWindow name:" + tagName);
        super.onDetachedFromWindow();
        unregisterObserver("onDetachedFromWindow");
        if (getAdapter() instanceof RecyclerViewAdapterEx) {
            ((RecyclerViewAdapterEx) getAdapter()).onRecyclerViewDetachFromWindow();
        }
    }

    /**
     * Both null and duplicates are accepted. Null entries are skipped on dispatch, and an observer
     * added twice is called twice for each change.
     */
    public final void addDataChangeObserver(DataChangeObserver dataChangeObserver) {
        mCustomAdapterDataOberver.addObserver(dataChangeObserver);
    }

    public final void removeDataChangeObserver(DataChangeObserver dataChangeObserver) {
        mCustomAdapterDataOberver.removeObserver(dataChangeObserver);
    }

    /**
     * Ignores null and any view already in the list. Without an adapter the view is only stored
     * here, and setAdapter adds it later.
     */
    public final void addHeaderView(View view) {
        if (null == view) {
            return;
        }
        if (!mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
            if (mAdapter != null) {
                mAdapter.addHeaderView(view);
            }
        }
    }

    /**
     * Returns the adapter's result, so it returns false when no adapter is set even though the
     * view is still dropped from mHeaderViews. It also returns false for null or when no header
     * exists.
     */
    public final boolean removeHeaderView(View view) {
        if (view != null && mHeaderViews.size() > 0) {
            mHeaderViews.remove(view);
            if (mAdapter != null) {
                return mAdapter.removeHeaderView(view);
            }
        }
        return false;
    }

    /**
     * Same rules as removeHeaderView, but with no result.
     */
    public final void removeFooterView(View footer) {
        if (footer != null && mFooterViews.size() > 0) {
            mFooterViews.remove(footer);
            if (mAdapter != null) {
                mAdapter.removeFooterView(footer);
            }
        }
    }

    /**
     * Same rules as addHeaderView, applied to the footer list.
     */
    public final void addFooterView(View view) {
        if (null == view) {
            return;
        }
        if (!mFooterViews.contains(view)) {
            mFooterViews.add(view);
            if (mAdapter != null) {
                mAdapter.addFooterView(view);
            }
        }
    }

    /**
     * A null animator is replaced by a new default one bound to this view. Whichever animator is
     * used is kept in mAnimator so the range-animation methods below can reach it.
     */
    public void setCustomItemAnimator(DefaultItemAnimatorEx animator) {
        if (animator == null) {
            mAnimator = new DefaultItemAnimatorEx.Builder().bindRecyclerView(this).buildDefault();
        } else {
            mAnimator = animator;
        }

        /*
         * item内容变化时不做闪烁动画处理
         */
        mAnimator.setSupportsChangeAnimations(false);
        setItemAnimator(mAnimator);
    }

    private boolean isInChangeProcess = false;

    /**
     * The range-animation methods pass through to mAnimator and do nothing, or return false, when
     * it is null.
     */
    public void setRangeAnimation(boolean animation) {
        if (mAnimator != null) {
            mAnimator.setRangeAnimation(animation);
        }
    }

    public boolean isRangeAnimation() {
        return mAnimator != null && mAnimator.isRangeAnimation();
    }

    public boolean isResetRangeAnim() {
        return mAnimator != null && mAnimator.isResetRangeAnim();
    }

    public void endRangeAnimation() {
        if (mAnimator != null) {
            mAnimator.endRangeAnimation();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Prefetch is applied right after super, so every layout manager set here, including the
        // one from init, gets the value of isEnablePrefetch. A subclass can override that method
        // to turn prefetch off.
        super.setLayoutManager(layout);
        /*数据预加载，支持指定条目的预取*/
        boolean isEnablePrefetch = isEnablePrefetch();
        layout.setItemPrefetchEnabled(isEnablePrefetch);
        SLog.d(TAG, "isEnablePrefetch " + isEnablePrefetch);
    }

    public boolean isEnablePrefetch() {
        return true;
    }


    public final boolean isHeaderExist(View view) {
        if (mHeaderViews != null) {
            for (View mHeaderView : mHeaderViews) {
                // Compares by reference.
                if (mHeaderView == view) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断mHeaderViews中是否含有指定类
     */
    public final boolean isHeaderExistType(Class<?> headerClass) {
        // Matches only the exact runtime class: a subclass of headerClass does not count, and null
        // entries are skipped.
        if (mHeaderViews != null) {
            for (View mHeaderView : mHeaderViews) {
                if (mHeaderView != null) {
                    if (mHeaderView.getClass() == headerClass) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy. Changing it directly skips the adapter sync that
     * addHeaderView and removeHeaderView perform.
     */
    public List<View> getHeaderViews() {
        return mHeaderViews;
    }

    public List<View> getFooterViews() {
        return mFooterViews;
    }

    /**
     * Clears the local list and the adapter's headers together, so a later setAdapter does not
     * bring them back.
     */
    public final void removeAllHeaderView() {
        if (mHeaderViews != null) {
            mHeaderViews.clear();
        }
        if (mAdapter != null) {
            mAdapter.removeAllHeaderView();
        }
    }

    public final void removeAllFooterView() {
        if (mFooterViews != null) {
            mFooterViews.clear();
        }
        if (mAdapter != null) {
            mAdapter.removeAllFooterView();
        }
    }

    /**
     * Asks, in order, an IFindPosition manager, then LinearLayoutManager (which also covers
     * GridLayoutManager), then StaggeredGridLayoutManager, whose first span's value is used. Any
     * other manager or any exception gives 0, and an empty linear list gives
     * RecyclerView.NO_POSITION (-1).
     */
    public final int getFirstVisiblePosition() {
        int firstVisibleItemPosition = 0;
        try {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof IFindPosition) {
                return ((IFindPosition) layoutManager).getFirstVisiblePosition();
            }
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] first = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                if (first.length > 0) {
                    return first[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return firstVisibleItemPosition;
    }

    /**
     * Same order and fallbacks as getFirstVisiblePosition. For a staggered grid it returns the
     * first span's value: spans whose last visible items are 7 and 9 give 7, not 9.
     */
    public final int getLastVisiblePosition() {
        int lastVisibleItemPosition = 0;
        try {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof IFindPosition) {
                return ((IFindPosition) layoutManager).getLastVisiblePosition();
            }
            if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                if (last.length > 0) {
                    return last[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastVisibleItemPosition;
    }

    /**
     * Same order and fallbacks, for the last item that is completely visible.
     */
    public final int getLastCompleteVisiblePosition() {
        int lastCompletelyVisibleItemPosition = 0;
        try {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof IFindPosition) {
                return ((IFindPosition) layoutManager).getLastCompleteVisiblePosition();
            }
            if (layoutManager instanceof LinearLayoutManager) {
                lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
                if (last.length > 0) {
                    return last[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastCompletelyVisibleItemPosition;
    }


    /**
     * 只有设置了RecyclerViewAdapterEx才会响应
     */
    public final Object getItem(int position) {
        return mAdapter == null ? null : mAdapter.getItem(position);
    }

    public final int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    /**
     * Counts the local lists, so the result is valid even before an adapter is set.
     */
    public final int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public final int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public void smoothScrollToPositionFromTop(int position, int offset, int duration) {
        // Only LinearLayoutManagerEx uses offset and duration; any other manager falls back to a
        // plain smooth scroll that ignores both.
        if (getLayoutManager() instanceof LinearLayoutManagerEx) {
            ((LinearLayoutManagerEx) getLayoutManager()).smoothScrollToPositionFromTop(this, position, offset, duration);
        } else {
            smoothScrollToPosition(position);
        }
    }

    public final void setSelectionFromTop(int position, int offset) {
        LayoutManager layoutManager = getLayoutManager();
        // Places the item at offset pixels from the start edge. Layout managers of other types are
        // not scrolled.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        }
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        }
    }

    public final void setSelection(int position) {
        // Assumes a layout manager is present, which init provides.
        getLayoutManager().scrollToPosition(position);
    }

    /**
     * 点击监听
     */
    public final void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    /**
     * 长按事件监听
     */
    public final void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnItemLongClickListener(listener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A finger down during a fling (SCROLL_STATE_SETTLING) stops the fling. The list takes the
        // touch only if consumeSettlingTouch returns true; otherwise the event goes to
        // RecyclerView's own interception, which now sees an idle state.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (stopScrollWhenTouchDown() && getScrollState() == SCROLL_STATE_SETTLING) {
                stopScroll();
                if (consumeSettlingTouch()) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * 惯性滚动中按下并停止滚动后，是否由列表拦截此次事件
     */
    public boolean consumeSettlingTouch() {
        return false;
    }

    /**
     * 按下时是否停止惯性滚动
     */
    public boolean stopScrollWhenTouchDown() {
        return true;
    }

    public final void setOrientation(int orientation) {
        LayoutManager layoutManager = getLayoutManager();
        // Orientation is set only on linear, grid or staggered managers; other managers are left
        // as they are.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setOrientation(orientation);
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).setOrientation(orientation);
        }
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setOrientation(orientation);
        }
    }

    private String mChannel;

    public String getChannel() {
        return mChannel;
    }

    /**
     * True only when position 0 is the first visible item and its view sits exactly at the top
     * edge: first position 0 with a top of -12 px gives false. A missing first child also counts
     * as the top.
     */
    public boolean isAtListTop() {
        final int firstPos = getFirstVisiblePosition();
        if (firstPos != 0) {
            return false;
        }
        final View firstChild = getChildAt(0);
        return firstChild == null || firstChild.getTop() == 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    /**
     * Adapter数据变化时的回调
     */
    public interface DataChangeObserver {
        /**
         * Carries no details: every kind of change, including inserts, moves and removals, arrives
         * as this single call.
         */
        void onChanged();
    }

    /*由LayoutManager实现，自行提供可见位置*/
    public interface IFindPosition {
        int getFirstVisiblePosition();

        int getLastVisiblePosition();

        int getLastCompleteVisiblePosition();
    }

    /**
     * 把Adapter的数据变化分发给所有DataChangeObserver
     */
    public class DataChangeDispatcher extends AdapterDataObserver {

        /**
         * Kept in the order added, and dispatchChanged calls observers in that order.
         */
        public List<DataChangeObserver> observers = new ArrayList<>();

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            isInChangeProcess = true;
            // Each callback first runs the base AdapterDataObserver method and then calls
            // dispatchChanged, so observers learn that something changed but not where.
            super.onItemRangeChanged(positionStart, itemCount, payload);
            dispatchChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            isInChangeProcess = true;
            super.onItemRangeChanged(positionStart, itemCount);
            dispatchChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            dispatchChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            dispatchChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            dispatchChanged();
        }

        @Override
        public void onChanged() {
            super.onChanged();
            dispatchChanged();
        }

        public void addObserver(DataChangeObserver observer) {
            observers.add(observer);
        }

        public void addAllObservers(List<DataChangeObserver> observers) {
            this.observers.addAll(observers);
        }

        /**
         * The list is iterated directly, so an observer must not add or remove observers inside
         * onChanged, because the ArrayList iterator would throw ConcurrentModificationException.
         */
        public final void dispatchChanged() {
            if (observers == null) {
                return;
            }
            for (DataChangeObserver observer : observers) {
                if (observer != null) {
                    observer.onChanged();
                }
            }
        }

        public void clearObservers() {
            observers.clear();
        }

        public void removeObserver(DataChangeObserver observer) {
            // Removes only the first matching entry, so an observer added twice stays registered
            // once.
            observers.remove(observer);
        }
    }

}

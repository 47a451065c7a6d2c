/*
 * Turns a ListView into a list with a pull-down refresh header and a pull-up load-more footer.
 * During a drag, onTouchEvent resizes the header's visible height or the footer's bottom margin by
 * the finger movement divided by OFFSET_RADIO. On release, thresholds decide whether to call the
 * AnimEndCallback's onRefresh or onLoadMore. A Scroller then animates the header or footer back,
 * frame by frame in computeScroll, with mScrollBack choosing which one it drives. The view
 * registers itself as its own scroll listener and forwards each event to one user listener, to a
 * list of extra listeners, and to an up/down direction listener. After a refresh, a chain of
 * delayed runnables posted through HandlerUtils with this view as target collapses the header.
 */
package com.tencent.ilive.litelivelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.tencent.falco.utils.HandlerUtils;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * Implementing OnScrollListener lets the view receive its own scroll events, and HandlerTarget
 * lets it be passed as the owner of the delayed posts.
 */
public class LiteLiveListView extends ListView implements AbsListView.OnScrollListener, HandlerUtils.HandlerTarget {

    public static final String TAG = "XListView";

    /**
     * Used in milliseconds for every Scroller animation and as the last delay in the
     * refresh-finish chain.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * Finger movement is divided by this value, so a 90px drag changes the header or footer by
     * 50px.
     */
    private static final float OFFSET_RADIO  = 1.8f;

    /**
     * Stored in mScrollBack so computeScroll knows whether the running animation sets the header
     * height or the footer margin.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;

    /**
     * Handed to the footer each time load-more is enabled through setPullLoadEnable.
     */
    private String noMoreHint = "";

    private Scroller                  mScroller;
    private OnScrollListener          mScrollListener;
    private OnResizeListener          mOnResizeListener;
    private AnimEndCallback           mListViewListener;
    /**
     * Created on the first addOnScrollListener call; each listener is notified after
     * mScrollListener.
     */
    private List<BuilderAccessTag>    mScrollListeners;
    private AttachmentMatch mScrollDirectionListener;

    // -- header view
    private LiteLiveListViewHeader   mHeaderView;
    // header view content, use it to calculate the Header's height. And hide it
    // when disable pull refresh.
    private FrameLayout              mHeaderViewContent;
    /**
     * Stays zero until the header content's first global layout; used as the pull distance needed
     * to start a refresh.
     */
    private int                      mHeaderViewHeight;
    /**
     * -1 means no gesture is being tracked; it is reset on every action other than down and move.
     */
    private float                    mLastY         = -1;                               // save event y
    /**
     * Resting visible height of the header; a header at this height counts as collapsed, and
     * refresh thresholds are measured above it.
     */
    private int                      mExtraHeaderOffset = 0;
    private int                      mScrollBack;
    private boolean                  mEnablePullRefresh = true;
    private boolean                  mPullRefreshing  = false;                            // is refreashing.

    // -- footer view
    private LiteLiveListViewFooter mFooterView;
    /**
     * Guards setAdapter so the footer is added to the list at most once.
     */
    private boolean                mIsFooterReady        = false;
    private boolean                mIsFooterEnable       = true;
    /**
     * Updated from onScroll and compared with the last visible position to tell whether the last
     * row is on screen.
     */
    private int                    mTotalItemCount;
    /**
     * The default 100 is replaced by half the footer's height after the footer's first layout.
     */
    private int                    mPullLoadMoreDelta   = 100;                 // 上拉超过该距离后松手触发加载更多
    private boolean                mPullLoading;
    private boolean                mEnablePullLoad;

    /**
     * mLastFirstVisibleItemIndex and mFirstVisibleItemTop hold the previous position so onScroll
     * can tell the scroll direction.
     */
    private int                      mLastFirstVisibleItemIndex;  // 上次第一个可见项index
    private int                      mFirstVisibleItemTop;        // 上次第一个可见项的top

    /**
     * Set only by disableHeader; once true, dragging at the top never resizes the header.
     */
    private boolean isHeaderDisable = false;

    private int lastViewHeight = 0;

    public LiteLiveListView(Context context){
        super(context);
        initWithContext(context);
    }

    public LiteLiveListView(Context context, AttributeSet attrs){
        super(context, attrs);
        initWithContext(context);
    }

    public LiteLiveListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    /**
     * The scroll listener is set through super because the overridden setOnScrollListener only
     * stores a user listener for forwarding.
     */
    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // XListView need the scroll event, and it will dispatch the event to
        // user's listener (as a proxy).
        super.setOnScrollListener(this);

        // init header view
        mHeaderView = new LiteLiveListViewHeader(context);
        mHeaderViewContent = (FrameLayout) mHeaderView.findViewById(ResIds.xlistview_header_content);
        // Added as a non-selectable header row, so while it is attached, position 0 is the header
        // and getFirstVisiblePosition() == 0 means it is on screen.
        addHeaderView(mHeaderView, null, false);

        // init footer view
        mFooterView = new LiteLiveListViewFooter(context);

        // init header height
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured once from the content frame, then the listener is removed so later
                // layouts do not overwrite the value.
                mHeaderViewHeight = mHeaderViewContent.getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        mFooterView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                // A 120px-tall footer gives a 60px threshold for triggering load-more on release.
                mPullLoadMoreDelta = mFooterView.getHeight() / 2;
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Turns off the platform over-scroll effect; pulling past the ends shows only through the
        // header and footer resizing.
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Only a user listener that implements OnScrollingListener is told about header/footer drags
     * and animation frames.
     */
    private void invokeOnScrolling() {
        if (mScrollListener instanceof OnScrollingListener) {
            OnScrollingListener l = (OnScrollingListener) mScrollListener;
            l.onScrolling(this);
        }
    }

    /**
     * enable or disable pull down refresh feature.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!mEnablePullRefresh) { // disable, hide the content
            mHeaderViewContent.setVisibility(View.INVISIBLE);
        } else {
            mHeaderViewContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when no child exists or position 0 sits exactly at the top, so an empty list
     * counts as top.
     */
    public boolean isTop() {
        int position = this.getFirstVisiblePosition();
        if (position == 0) {
            View v = getChildAt(0);
            if (v == null || v.getTop() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param noMoreHint the noMoreHint to set
     */
    public void setNoMoreHint(String noMoreHint) {
        this.noMoreHint = noMoreHint;
    }

    /**
     * Gates dragging the footer, while mEnablePullLoad gates triggering a load; disableLoadMore
     * clears both.
     */
    public boolean mEnablePullUp = true;

    public void disableLoadMore() {
        mEnablePullUp = false;
        mEnablePullLoad = false;
        mFooterView.setNoMore();
    }

    public void enableLoadMore() {
        mEnablePullUp = true;
        // Goes through setPullLoadEnable so the footer is shown again and its click handler
        // reinstalled.
        setPullLoadEnable(true);
        mFooterView.setEnableLoadMore();
    }

    /**
     * set up/down listener
     */
    public void setUpDownListener(AttachmentMatch upDownListener) {
        // Snapshots the current position so the first onScroll compares against where the list is
        // now, not against old values.
        if (upDownListener != null) {
            mLastFirstVisibleItemIndex = getFirstVisiblePosition();
            View firstView = getChildAt(0);
            if (firstView != null) {
                mFirstVisibleItemTop = firstView.getTop();
            }
        }
        mScrollDirectionListener = upDownListener;
    }

    public void hideHeaderTime() {
        mHeaderView.setTimeContainerVisible(false);
    }

    /**
     * disable header view
     */
    public void disableHeader() {
        // The header is removed only when pull refresh is off, and isHeaderDisable then blocks
        // resizing during touch.
        if (!mEnablePullRefresh) {   //  只有不可下拉刷新的列表才移除header
            isHeaderDisable = true;
            removeHeaderView(mHeaderView);
        }
    }

    /**
     * enable or disable pull up load more feature.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            // Enabling clears any in-progress load flag and puts the footer back to state 0.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setNoMoreHint(noMoreHint);
            mFooterView.setState(0);
            // both "pull up" and "click" will invoke load more.
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // Rechecked on each click because disableLoadMore clears the flag without
                    // removing this listener.
                    if (mEnablePullLoad) {
                        startLoadMore();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    public LiteLiveListViewFooter getFooterView() {
        return mFooterView;
    }

    public LiteLiveListViewHeader getRefreshHeader() {
        return mHeaderView;
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopRefresh() {
        // Does nothing unless a refresh is running; the flag is cleared first so resetHeaderHeight
        // animates fully to the resting height.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            resetHeaderState();
            resetHeaderHeight();
        }
    }

    /**
     * stop load more, reset footer view.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(0);
        }
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame applies the current Y, and postInvalidate schedules
        // the next frame until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisibleHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored, never passed to super; the view stays the real listener and forwards each
        // callback in onScroll and onScrollStateChanged.
        mScrollListener = l;
    }

    /**
     * you can listen ListView.OnScrollListener or this one. it will invoke
     * onScrolling when header/footer scroll back.
     */
    public interface OnScrollingListener extends OnScrollListener {
        void onScrolling(View view);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // A RuntimeException while drawing children is printed, and that frame's drawing is
        // abandoned without crashing.
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void setXListViewListener(AnimEndCallback listener) {
        this.mListViewListener = listener;
    }

    private Runnable mDelayResetRunnable = new Runnable() {
        @Override
        public void run() {
            resetHeaderState();
        }
    };

    private Runnable mDelayResetScrollRunnable = new Runnable() {
        @Override
        public void run() {
            HandlerUtils.postDelayed(LiteLiveListView.this, mDelayResetRunnable, SCROLL_DURATION);
            resetHeaderHeight();
        }
    };

    /**
     * Part of a chain: 1000ms after onRefreshComplete this sets header state 3, 500ms later the
     * header collapses, and 400ms after that the state resets to 0.
     */
    private Runnable mDelayFinishRunnable = new Runnable() {
        @Override
        public void run() {
            // If stopRefresh already cleared the flag, the chain stops here.
            if (mPullRefreshing == true) {
                mPullRefreshing = false;
                mHeaderView.setState(3);
                HandlerUtils.postDelayed(LiteLiveListView.this, mDelayResetScrollRunnable, 500);
            }
        }
    };

    public void onRefreshComplete() {
        // Pending steps are cancelled first, so a repeated call restarts the timing instead of
        // stacking posts.
        resetRefreshFinishAnimation();

        HandlerUtils.postDelayed(this, mDelayFinishRunnable, 1000);
    }

    /**
     * set footer height
     */
    public void setFooterHeight(int height) {
        mFooterView.setMinimumHeight(height);
    }

    /**
     * set footer text color
     */
    public void setFooterTextColor(int color) {
        mFooterView.setTextColor(color);
    }

    /**
     * set footer view enable
     */
    public void setFooterViewEnable(boolean enable) {
        mIsFooterEnable = enable;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the postDelayed calls that use this view as target.
        HandlerUtils.release(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return onTouchEventInner(ev);
    }

    private boolean onTouchEventInner(MotionEvent ev) {
        // Seeds the position when a move arrives without a preceding down, so the first delta is
        // zero instead of measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved down.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Header row on screen: pull down. Otherwise, if the last row is on screen and
                // pull-up is enabled, the footer grows while its margin is positive or the finger
                // moves up.
                if (getFirstVisiblePosition() == 0) {
                    // Nothing happens while the header is removed. Otherwise the header grows if
                    // it is already above resting height, or if the drag would push the first
                    // child below the top.
                    if (isHeaderDisable) {
                    } else if (mHeaderView.getVisibleHeight() > mExtraHeaderOffset
                            || deltaY > 0 && getChildAt(0) != null && (getChildAt(0).getTop() + deltaY) > 0) {
                        // the first item is showing, header has shown or pull down.
                        updateHeaderHeight(deltaY / OFFSET_RADIO);
                        invokeOnScrolling();
                    }
                } else if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // last item, already pulled up or want to pull up.
                    if ((mFooterView.getBottomMargin() > 0 || deltaY < 0) && mEnablePullUp) {
                        // last item is show and footer is showing or pull up.
                        updateFooterHeight(-deltaY / OFFSET_RADIO);
                    }
                }
                break;
            default:
                // Up, cancel and any other action end the gesture and decide between refresh,
                // load-more or just collapsing.
                mLastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (mEnablePullRefresh && mHeaderView.getVisibleHeight() > mHeaderViewHeight + mExtraHeaderOffset) {
                        mPullRefreshing = true;
                        mHeaderView.setState(2);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    // Runs whether or not a refresh started; the target depends on
                    // mPullRefreshing.
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    // invoke load more.
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > mPullLoadMoreDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }

        // super performs the normal list scrolling; its exceptions are printed and the event is
        // reported as consumed.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Animates the header from 0 to mHeaderViewHeight whatever its current height, and does not
     * call onRefresh.
     */
    public void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setState(2);
        // Local copy shadowing the field, holding the same value.
        final int mHeaderViewHeight = this.mHeaderViewHeight;
        mScrollBack = SCROLLBACK_HEADER;
        mScroller.startScroll(0, 0, 0, mHeaderViewHeight, SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    private void startLoadMore() {
        mPullLoading = true;
        mFooterView.setState(2);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void resetRefreshFinishAnimation() {
        HandlerUtils.removeCallbacks(this, mDelayFinishRunnable);
        HandlerUtils.removeCallbacks(this, mDelayResetRunnable);
        HandlerUtils.removeCallbacks(this, mDelayResetScrollRunnable);
    }

    /**
     * Also cancels the refresh-finish chain, so a drag that calls this during the chain stops the
     * pending collapse.
     */
    private void resetHeaderState() {
        mHeaderView.setState(0);
        resetRefreshFinishAnimation();
    }

    /**
     * Target is the resting height, or resting plus header height while refreshing and pulled past
     * that sum. With extra 20, header 60 and height 110 while refreshing, the target is 80, a
     * scroll of -30; at height 70 the target is 20.
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        int extraOffset = mExtraHeaderOffset;
        if (height == extraOffset)
            return;
        if (mPullRefreshing && height > mHeaderViewHeight + extraOffset)
            extraOffset += mHeaderViewHeight;

        mScrollBack = SCROLLBACK_HEADER;
        // startScroll's third and fourth arguments are deltas, so the animation runs from height
        // to the target.
        mScroller.startScroll(0, height, 0, extraOffset - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateHeaderHeight(float delta) {
        // The int cast drops fractions, so a 1px finger move (0.55 after dividing) leaves the
        // height unchanged.
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            // State 1 is set past the threshold; otherwise resetHeaderState sets state 0 and
            // cancels pending delayed steps.
            if (mHeaderView.getVisibleHeight() > mHeaderViewHeight + mExtraHeaderOffset) {
                mHeaderView.setState(1);
            } else {
                resetHeaderState();
            }
        }
        // Keeps the list pinned to its first row while the header grows.
        setSelection(0);
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        // Only a positive margin is animated back to 0.
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void updateFooterHeight(float delta) {
        int height = mFooterView.getBottomMargin() + (int) delta;
        // The footer state is not touched while a load is running, but its margin still follows
        // the drag.
        if (mEnablePullUp && !mPullLoading) {
            if (height > mPullLoadMoreDelta) { // height enough to invoke load more.
                mFooterView.setState(1);
            } else {
                mFooterView.setState(0);
            }
        }

        if (mEnablePullUp) {
            mFooterView.setBottomMargin(height);
        }
    }

    /**
     * Duplicates are allowed; a listener added twice is called twice, and removeOnScrollListener
     * removes one occurrence.
     */
    public void addOnScrollListener(BuilderAccessTag listener) {
        if (mScrollListeners == null) {
            mScrollListeners = new ArrayList<BuilderAccessTag>();
        }
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(BuilderAccessTag listener) {
        if (mScrollListeners != null) {
            mScrollListeners.remove(listener);
        }
    }

    public void clearOnScrollListeners() {
        if (mScrollListeners != null) {
            mScrollListeners.clear();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Stored for the last-row checks in onTouchEventInner.
        mTotalItemCount = totalItemCount;
        View firstView = view.getChildAt(0);
        // 向上滑动
        if (firstView != null && mScrollDirectionListener != null) {
            // A larger first index calls onScrollDown and a smaller one calls onScrollUp; both
            // record the new index and top.
            if (firstVisibleItem > mLastFirstVisibleItemIndex) {

                mScrollDirectionListener.onScrollDown(view, firstVisibleItem);
                mLastFirstVisibleItemIndex = firstVisibleItem;
                mFirstVisibleItemTop = firstView.getTop();
            }
            // 向下滑动
            else if (firstVisibleItem < mLastFirstVisibleItemIndex) {

                mScrollDirectionListener.onScrollUp(view, firstVisibleItem);
                mLastFirstVisibleItemIndex = firstVisibleItem;
                mFirstVisibleItemTop = firstView.getTop();
            }

            // 滑动相同项，但Y轴滚动有变化
            else if (firstVisibleItem == mLastFirstVisibleItemIndex) {

                // Within the same row, movement up to 3px is ignored. A top going from -10 to -5
                // calls onScrollUp and stores -5.
                if (firstView.getTop() - mFirstVisibleItemTop > 3) {
                    mScrollDirectionListener.onScrollUp(view, firstVisibleItem);
                    mFirstVisibleItemTop = firstView.getTop();
                } else if (mFirstVisibleItemTop - firstView.getTop() > 3) {
                    mScrollDirectionListener.onScrollDown(view, firstVisibleItem);
                    mFirstVisibleItemTop = firstView.getTop();
                }
            }
        }

        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }

        if (mScrollListeners != null) {
            // Iterating from the end lets a listener remove itself during the callback without
            // skipping the others.
            for (int ii = mScrollListeners.size() - 1; ii >= 0; --ii) {
                mScrollListeners.get(ii)
                        .onScroll(this, firstVisibleItem, visibleItemCount,
                                totalItemCount);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        try {
            // An exception from key handling is printed and the key reported as unhandled.
            result = super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        try {
            result = super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnResizeListener != null) {
            mOnResizeListener.onResize(w, h, oldw, oldh);
        }
    }

    @Override
    public void onLayout(boolean changed, int arg1, int arg2, int arg3, int arg4) {
        try {
            // A layout exception is printed, leaving the children where the failed pass left them.
            super.onLayout(changed, arg1, arg2, arg3, arg4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The event collector is notified before any listener.
        EventCollector.getInstance().onListScrollStateChanged(view, scrollState);

        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }

        if (mScrollListeners != null) {
            for (int ii = mScrollListeners.size() - 1; ii >= 0; --ii) {
                mScrollListeners.get(ii).onScrollStateChanged(this, scrollState);
            }
        }
    }

    public void setOnResizeListener(OnResizeListener onResizeListener) {
        mOnResizeListener = onResizeListener;
    }

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    /**
     * Jumps the header to exactly header plus extra height, starts a refresh, and calls onRefresh.
     * Because that height is not above the threshold, resetHeaderHeight then animates down to
     * mExtraHeaderOffset.
     */
    public void refreshHeader() {
        int visibleheight = mHeaderViewHeight + mExtraHeaderOffset;
        mHeaderView.setVisibleHeight(visibleheight);
        mPullRefreshing = true;
        mHeaderView.setState(2);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
        resetHeaderHeight();
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(View child, AccessibilityEvent event) {
        boolean result = false;
        try {
            // A ConcurrentModificationException is printed and the event reported as not sent.
            result = super.onRequestSendAccessibilityEvent(child, event);
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setExtraHeaderOffset(int offset) {
        mExtraHeaderOffset = offset;
        // Raises the header to the new resting height if it is lower; a taller header is left as
        // is.
        if (mHeaderView.getVisibleHeight() < mExtraHeaderOffset)
            mHeaderView.setVisibleHeight(mExtraHeaderOffset);
    }

    /**
     * Estimates the list's scroll offset assuming every row is as tall as the first visible child.
     * Position 3 with 100px rows and top -40 gives 340; with no child it returns 0.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        lastViewHeight = c.getHeight();

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is attached only on the first adapter set, and only if
        // setFooterViewEnable(false) was not called before it.
        if (mIsFooterReady == false && mIsFooterEnable) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

}

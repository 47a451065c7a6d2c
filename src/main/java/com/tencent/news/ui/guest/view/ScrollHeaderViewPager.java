/*
 * Keeps a collapsible header above a ViewPager by scrolling this whole layout between minY and a
 * maximum (the contract's max scroll plus mExtraScroll). dispatchTouchEvent locks each gesture to
 * one axis. Vertical drags first collapse or expand the header through scrollBy while the children
 * get ACTION_CANCEL, and the children get a fresh ACTION_DOWN once the header stops moving. On
 * release a Scroller fling is advanced in computeScroll, which passes what is left of an upward
 * fling to the current page's scrollable view once the header is fully collapsed. setData must
 * supply the contract first; without it the maximum is 0 and vertical header scrolling stays off.
 */
package com.tencent.news.ui.guest.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mtt.hippy.views.list.HippyListView;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.HotListModuleUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ScrollHeaderViewPager extends LinearLayout {
    private static final String TAG = "ScrollHeaderViewPager";
    private static final int SCROLL_UNKNOW = 0;
    private static final int SCROLL_Y = 1;
    private static final int SCROLL_X = 2;
    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_DOWN = 2;
    /**
     * Used on both sides of the axis test, so a drag counts as horizontal only when x travel is
     * greater than y travel; a tie goes to vertical.
     */
    private static final float X_SCROLL_RATIO = 1.0F;

    public ViewPager mViewPager;
    public boolean mIsStatusBarLightMode;
    private ScrollHeaderContract mScrollHeaderViewPagerContract;
    private VelocityTracker mVelocityTracker;

    /**
     * Cached getMaxScroll(), refreshed in setData, onMeasure and every touch event; the offset at
     * which isStickied() reports the header fully collapsed.
     */
    private int maxScrollY = 0;
    private int minY = 0;

    /**
     * Y at which the children last got a synthetic ACTION_DOWN; it equals mDownY until a gesture
     * is restarted, and shouldCancelTouch compares the two.
     */
    private float mCancelDownY;
    private float mDownY;
    private float mLastY;
    private float mDownX;
    private float mLastX;
    /**
     * Sum of |dy| while the finger keeps one vertical direction, reset to the current step when it
     * reverses, and reported through flowUpDown.
     */
    private float mOneWaySlippingDistance;
    /**
     * Last clamped offset applied by scrollTo; it equals maxScrollY exactly when the header is
     * collapsed.
     */
    private int mCurY;
    private boolean isClickHead;

    private int mDirection;
    private int mDownScrollY;
    private boolean mIsExtraBarAtTop;
    private int mExtraScroll;
    private int mScrollType = SCROLL_UNKNOW;
    private Scroller mScroller;
    private int mMaximumVelocity;
    private int mTouchSlop;
    private boolean mIsHeadCanXScroll;

    private boolean mDisallowIntercept;
    /**
     * Set once a move was taken by the header and the children were sent ACTION_CANCEL, so the
     * next move the header does not take restarts them with ACTION_DOWN.
     */
    private boolean isPreCancel;
    private Context mContext;

    /**
     * Running sum of every offset change applied through scrollTo; it drives scrollRate and must
     * be above 0 for a downward drag to expand the header.
     */
    private int mAllScrollAtY;
    /**
     * True while a Scroller animation is advancing, so onScrollEnd fires once when the animation
     * finishes.
     */
    private boolean mIsScroll;
    private boolean mIsLastUp = true;
    /**
     * Scroller position seen on the previous frame, used to step the header during a downward
     * fling.
     */
    private int mLastScrollerY;
    private boolean mIsNeedFeedHeight;

    public ScrollHeaderViewPager(Context context) {
        this(context, null);
    }

    public ScrollHeaderViewPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Caches the platform touch slop and maximum fling velocity; both are used for axis locking
     * and fling capping.
     */
    public ScrollHeaderViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Must run before touch handling does anything beyond axis locking, since the limits, current
     * page and callbacks all come from the contract.
     */
    public void setData(ViewPager viewPager, ScrollHeaderContract scrollHeaderContract) {
        mViewPager = viewPager;
        mScrollHeaderViewPagerContract = scrollHeaderContract;
        maxScrollY = getMaxScroll();
    }

    /**
     * Only true triggers a relayout, so onMeasure begins adding mCurY instead of the full maximum.
     */
    public void setNeedFeedHeight(boolean isNeed) {
        mIsNeedFeedHeight = isNeed;
        if (isNeed) {
            requestLayout();
        }
    }

    /**
     * Grows the exact height by the scroll range so the pager still fills the view after the
     * header scrolls away. Example: parent size 1000 and maxScrollY 300 give an exact height of
     * 1300, so at offset 300 the pager's bottom meets the visible bottom.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        maxScrollY = getMaxScroll();
        //为true时是自行修改了高度要求重绘
        int height = mIsNeedFeedHeight ? mCurY : maxScrollY;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Always returns true; each branch either forwards the event unchanged, forwards it with
     * altered coordinates or action, or forwards a cancel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        float xDiff = Math.abs(x - mDownX);
        float yDiff = Math.abs(y - mDownY);
        obtainVelocityTracker(e);
        maxScrollY = getMaxScroll();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The contract can opt out for the whole gesture; the flag is read again in every
                // later case, so those events pass through untouched.
                mDisallowIntercept = mScrollHeaderViewPagerContract != null
                        && mScrollHeaderViewPagerContract.disallowIntercept(e);
                if (!mDisallowIntercept) {
                    mDownX = x;
                    mDownY = y;
                    mCancelDownY = y;
                    mLastY = y;
                    mLastX = x;
                    mDownScrollY = mCurY;
                    mScrollType = SCROLL_UNKNOW;
                    // Uses the max scroll as the header height, so the touch is on the header when
                    // its content y (view y plus scroll) is within that height.
                    checkIsClickHead((int) y, maxScrollY, getScrollY());
                    mScroller.abortAnimation();
                    isPreCancel = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDisallowIntercept) {
                    // Locks the axis once travel passes the slop. With slop 16: x 20 and y 10 give
                    // SCROLL_X; x 10 and y 20 give SCROLL_Y; both under 16 forward the event and
                    // return early.
                    if (mScrollType == SCROLL_UNKNOW) {
                        if (xDiff > mTouchSlop && xDiff > yDiff * X_SCROLL_RATIO) {
                            // A horizontal drag that starts on the header does not lock unless
                            // mIsHeadCanXScroll, so the type stays unknown and is tested again on
                            // the next move.
                            if (!isClickHead || mIsHeadCanXScroll) {
                                mScrollType = SCROLL_X;
                            }
                        } else if (yDiff > mTouchSlop && yDiff * X_SCROLL_RATIO >= xDiff) {
                            mScrollType = SCROLL_Y;
                        } else {
                            super.dispatchTouchEvent(e);
                            return true;
                        }
                    }
                    if (isScrollY()) {
                        // Positive dy means the finger moved up, which collapses the header.
                        float dy = mLastY - y;
                        mLastY = y;
                        // Pins x to the last down/horizontal x so the children see a purely
                        // vertical move.
                        e.setLocation(mLastX, e.getY());

                        if (mScrollHeaderViewPagerContract != null) {
                            if (Math.abs(dy) > 0) {
                                boolean isup = dy > 0;
                                if (isup == mIsLastUp) {
                                    mOneWaySlippingDistance += Math.abs(dy);
                                } else {
                                    mIsLastUp = isup;
                                    mOneWaySlippingDistance = Math.abs(dy);
                                }
                                mScrollHeaderViewPagerContract.flowUpDown((dy > 0), mOneWaySlippingDistance);
                            }
                        }

                        // The header takes the move when dragging up while not collapsed, or when
                        // dragging down while the inner list is at its top (or, with the extra bar
                        // at top, the offset is within the extra zone) and some offset remains.
                        if (isCanScroll() && ((dy > 0 && !isStickied())
                                || (dy < 0 && ((isTop() || (getScrollY() > getMaxScrollExceptExtraScroll()
                                && mIsExtraBarAtTop)) && mAllScrollAtY > 0)))) {
                            // Adding 0.5 rounds a positive dy but truncates a negative one toward
                            // zero, e.g. -3.2 scrolls by -2.
                            scrollBy(0, (int) (dy + 0.5));
                            invalidate();
                            e.setAction(MotionEvent.ACTION_CANCEL);
                            isPreCancel = true;
                            super.dispatchTouchEvent(e);
                            return true;
                        } else if (isPreCancel) {
                            isPreCancel = false;
                            mCancelDownY = e.getY();
                            e.setAction(MotionEvent.ACTION_DOWN);
                            super.dispatchTouchEvent(e);
                            e.setAction(MotionEvent.ACTION_MOVE);
                        }
                    } else if (isClickHead) {
                        // Moves the horizontal origin with each step on the header, so the next
                        // xDiff covers only the latest step.
                        mDownX = x;
                    } else {
                        mLastX = x;
                        // Pins y to the last vertical position so the pager sees a purely
                        // horizontal drag.
                        e.setLocation(e.getX(), mLastY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDisallowIntercept) {
                    if (isScrollY() && isCanScroll()) {
                        // Velocity in pixels per second, capped at the platform maximum.
                        mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                        float yVelocity = mVelocityTracker.getYVelocity();
                        // Positive y velocity means the finger moved down, so the header should
                        // expand.
                        mDirection = yVelocity > 0 ? DIRECTION_DOWN : DIRECTION_UP;
                        // The velocity is negated because the offset grows as the finger moves up;
                        // the bounds are effectively open, and scrollTo and computeScroll clamp
                        // the result.
                        mScroller.fling(0, getScrollY(), 0, -(int) yVelocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                        mScroller.computeScrollOffset();
                        mLastScrollerY = getScrollY();
                        invalidate();
                        // After real travel, a release on the header or one judged by
                        // shouldCancelTouch reaches the children as ACTION_CANCEL so they fire no
                        // click; the original action is then restored.
                        if ((xDiff > mTouchSlop || yDiff > mTouchSlop)
                                && (isClickHead || shouldCancelTouch(y))) {
                            int mAction = e.getAction();
                            e.setAction(MotionEvent.ACTION_CANCEL);
                            boolean result = super.dispatchTouchEvent(e);
                            e.setAction(mAction);
                            return result;
                        }
                    }
                    recycleVelocityTracker();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!mDisallowIntercept) {
                    recycleVelocityTracker();
                }
                break;
        }
        super.dispatchTouchEvent(e);
        return true;
    }

    /**
     * One tracker per gesture, created lazily and fed every event before the action switch.
     */
    private void obtainVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * True only after the children were restarted, when the finger is past the slop from the first
     * down but within it from the restart. Slop 16, down 100, restart 300, up 305: 205 > 16 and 5
     * < 16, so the children's tap is cancelled.
     */
    private boolean shouldCancelTouch(float y) {
        if (mDownY == mCancelDownY) {
            return false;
        }
        return mTouchSlop < Math.abs(mDownY - y) && mTouchSlop > Math.abs(mCancelDownY - y);
    }

    /**
     * Called each frame while invalidated; advances the fling or animation started in touch
     * handling, scrollToTop or scrollByWithAnimation.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mIsScroll = true;
            int scrollerY = mScroller.getCurrY();
            if (mDirection == DIRECTION_UP) {
                if (isStickied()) {
                    // header is fully collapsed: hand the rest of the fling over to the inner scrollable view
                    int distance = mScroller.getFinalY() - scrollerY;
                    // Time still left in the animation: total duration minus elapsed time.
                    int duration = calcDuration(mScroller.getDuration(), mScroller.timePassed());
                    smoothScrollBy(getScrollerVelocity(distance, duration), distance, duration);
                    mScroller.abortAnimation();
                    return;
                } else {
                    scrollTo(0, scrollerY);
                    invalidate();
                }
            } else {
                // A downward fling moves the header only while the inner list is at its top or the
                // gesture began on the header. Example: max 300, previous 300, scroller 280 gives
                // diff -20, so the header expands by 20. It stops once mCurY reaches minY.
                if (isTop() || isClickHead) {
                    int dy = Math.min(maxScrollY, mLastScrollerY);
                    int diff = scrollerY - dy;
                    scrollTo(0, getScrollY() + diff);
                    if (mCurY <= minY) {
                        mScroller.abortAnimation();
                        return;
                    }
                }
                invalidate();
            }
            // Recorded on every frame that continues, so the downward branch always steps from the
            // previous frame.
            mLastScrollerY = scrollerY;
        } else {
            // mIsScroll ensures the end callback fires once per finished animation, not on every
            // idle computeScroll.
            if (mScrollHeaderViewPagerContract != null && mIsScroll) {
                mIsScroll = false;
                mScrollHeaderViewPagerContract.onScrollEnd();
            }
        }
    }

    /**
     * On API 14+ reports the Scroller's current velocity; otherwise the average of distance over
     * remaining duration.
     */
    @SuppressLint("NewApi")
    private int getScrollerVelocity(int distance, int duration) {
        if (mScroller == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= 14) {
            return (int) mScroller.getCurrVelocity();
        } else {
            return distance / duration;
        }
    }

    private int calcDuration(int duration, int timePassed) {
        return duration - timePassed;
    }

    public int getCurY() {
        return mCurY;
    }

    public int getMaxScrollY() {
        return getMaxScroll();
    }

    private boolean isScrollY() {
        return mScrollType == SCROLL_Y;
    }

    private boolean isCanScroll() {
        if (mScrollHeaderViewPagerContract != null) {
            return mScrollHeaderViewPagerContract.isCanScroll();
        }
        return false;
    }

    /**
     * Uses exact equality, which holds because scrollTo clamps the target to maxScrollY.
     */
    public boolean isStickied() {
        return mCurY == maxScrollY;
    }

    /**
     * Example: downY 200, scrollY 150, header 300 gives 350 > 300, so the touch is below the
     * header.
     */
    private void checkIsClickHead(int downY, int headHeight, int scrollY) {
        if (downY + scrollY > headHeight) {
            isClickHead = false;
        } else {
            isClickHead = true;
        }
    }

    /**
     * Turns the relative move into a target clamped to [minY, maxScrollY]. Example: offset 280, y
     * 50, max 300 gives target 300 and a move of 20.
     */
    @Override
    public void scrollBy(int x, int y) {
        int scrollY = getScrollY();
        y = scrollY + y < maxScrollY ? Math.max(minY, y + scrollY) : maxScrollY;
        super.scrollBy(x, y - scrollY);
    }

    /**
     * Every scroll ends here, including super.scrollBy, so clamping, mCurY, the contract callback
     * and progress updates happen for each offset change.
     */
    @Override
    public void scrollTo(int x, int y) {
        y = y < getMaxScrollY() ? Math.max(minY, y) : getMaxScrollY();
        mCurY = y;
        if (mScrollHeaderViewPagerContract != null) {
            mScrollHeaderViewPagerContract.scrollToPosition(x, y);
        }
        // Runs before super.scrollTo so getScrollY() is still the old offset and the difference is
        // the real change.
        changedWhenScroll(y - getScrollY());
        if (mIsNeedFeedHeight) {
            requestLayout();
        }
        super.scrollTo(x, y);
    }

    /**
     * scrollRate is the accumulated offset over the contract's identify height, clamped to [0, 1].
     * Example: 100 of 200 gives 0.5; light title bar mode is requested only at exactly 1.
     */
    private void changedWhenScroll(int y) {
        mAllScrollAtY += y;
        float scrollRate = Math.max(0, mAllScrollAtY / (float) getMaxIdentifiyY());
        scrollRate = Math.min(scrollRate, 1);

        if (mScrollHeaderViewPagerContract != null) {
            mScrollHeaderViewPagerContract.scrollRate(scrollRate);
        }
        if (scrollRate == 1) {
            changeTitleBarMode(true);
        } else {
            changeTitleBarMode(false);
        }

        int paddingTop;
        int paddingBottom;
        List<View> loadingViews = getLoadingView();
        if (loadingViews != null) {
            for (View loadingView : loadingViews) {
                if (loadingView != null
                        && loadingView.getVisibility() == VISIBLE) {
                    paddingTop = loadingView.getPaddingTop();
                    // Each visible loading view's bottom padding changes opposite to the scroll
                    // step, e.g. collapsing by 30 cuts it by 30.
                    paddingBottom = loadingView.getPaddingBottom() - y;
                    loadingView.setPadding(loadingView.getPaddingLeft(), paddingTop,
                            loadingView.getPaddingRight(), paddingBottom);
                    loadingView.requestLayout();
                }
            }
        }
    }

    /**
     * Returns null without a pager; the list can hold nulls for pages lacking the loading view,
     * which the caller skips.
     */
    private List<View> getLoadingView() {
        List<View> loadingViews = new ArrayList<>();
        if (mViewPager == null) {
            return null;
        }
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View childAt = mViewPager.getChildAt(i);
            if (childAt != null) {
                View pullRefreshRecyclerView = childAt.findViewById(ResIds.loading_view);
                loadingViews.add(pullRefreshRecyclerView);
            }
        }
        return loadingViews;
    }

    /**
     * Full scroll range: the contract's maximum plus mExtraScroll.
     */
    private int getMaxScroll() {
        return getMaxScrollExceptExtraScroll() + mExtraScroll;
    }

    public int getMaxScrollExceptExtraScroll() {
        if (mScrollHeaderViewPagerContract != null) {
            return (int) mScrollHeaderViewPagerContract.getMaxScroll();
        }
        return 0;
    }

    public int getExtraScroll() {
        return mExtraScroll;
    }

    public void changeTitleBarMode(boolean isLight) {
        if (mScrollHeaderViewPagerContract != null) {
            mScrollHeaderViewPagerContract.changeTitleBarMode(isLight);
        }
    }

    private int getMaxIdentifiyY() {
        if (mScrollHeaderViewPagerContract != null) {
            return (int) mScrollHeaderViewPagerContract.getMaxIdentifyY();
        }
        return 0;
    }

    /**
     * Passes a fling to the current scrollable view by type; an AbsListView flings on API 21+ and
     * otherwise scrolls by the distance over the duration, and other view types are ignored.
     */
    @SuppressLint("NewApi")
    public void smoothScrollBy(int velocity, int distance, int duration) {
        View view = getScrollableView();
        if (view == null) {
            return;
        }
        if (view instanceof AbsListView) {
            final AbsListView listView = (AbsListView) view;
            if (Build.VERSION.SDK_INT >= 21) {
                listView.fling(velocity);
            } else {
                listView.smoothScrollBy(distance, duration);
            }
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocity);
        } else if (view instanceof TopAwareScroller) {
            ((TopAwareScroller) view).smoothScrollBy(velocity, distance, duration);
        } else if (view instanceof HippyListView) {
            ((HippyListView) view).fling(0, velocity);
        }
    }

    /**
     * Resolution order: the page fragment's view with the scrollable_view id, replaced by a
     * ScrollableViewProvider page, then by a provider in the first row's holder of a pull-refresh
     * recycler; a ScrollableViewOwner page overrides all of these.
     */
    public View getScrollableView() {
        if (mViewPager == null) {
            return null;
        }

        Object currentObject = getCurrentObject();
        View headerContainer = null;
        if (currentObject instanceof Fragment) {
            headerContainer = ((Fragment) currentObject).getView();
        }
        View focusView = null;
        if (headerContainer != null) {
            focusView = headerContainer.findViewById(ResIds.scrollable_view);
        }
        if (currentObject instanceof ScrollableViewProvider) {
            focusView = ((ScrollableViewProvider) currentObject).getScrollableView();
        }
        if (focusView instanceof AbsPullRefreshRecyclerView) {
            RecyclerView recyclerView = (RecyclerView) focusView;
            if (recyclerView.getChildCount() > 0) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
                ScrollableViewProvider scrollableViewProvider = HotListModuleUtils.findInstanceInHolder(childViewHolder, ScrollableViewProvider.class);
                if (scrollableViewProvider != null && scrollableViewProvider.getScrollableView() != null) {
                    focusView = scrollableViewProvider.getScrollableView();
                }
            }
        }
        return (currentObject instanceof ScrollableViewOwner) ? ((ScrollableViewOwner) currentObject).getScrollableView() : focusView;
    }

    /**
     * Reads the contract directly, so it relies on setData having been called.
     */
    public Object getCurrentObject() {
        return mScrollHeaderViewPagerContract.getCurrentPage();
    }

    /**
     * Only the listed types can report true; any other view or null gives false, which stops
     * downward drags and flings from expanding the header.
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            return false;
        }
        if (scrollableView instanceof PullRefreshListView) {
            return (((PullRefreshListView) scrollableView).checkIsFirstViewTop());
        } else if (scrollableView instanceof PullRefreshRecyclerView) {
            return ((PullRefreshRecyclerView) scrollableView).checkIsFirstViewTop();
        } else if (scrollableView instanceof TopAwareScroller) {
            return ((TopAwareScroller) scrollableView).isTop();
        } else if (scrollableView instanceof HippyListView) {
            return !scrollableView.canScrollVertically(-1);
        }
        return false;
    }

    /**
     * Relayouts only when the value changes, since the measured height includes it through
     * getMaxScroll.
     */
    public void setExtraScroll(int extraScroll) {
        if (mExtraScroll != extraScroll) {
            mExtraScroll = extraScroll;
            requestLayout();
        } else {
            mExtraScroll = extraScroll;
        }
    }

    public void setIsExtraBarAtTop(boolean isExtraBarAtTop) {
        mIsExtraBarAtTop = isExtraBarAtTop;
    }

    public void setHeadCanXScroll(boolean isHeadCanXScroll) {
        mIsHeadCanXScroll = isHeadCanXScroll;
    }

    /**
     * Moves to the maximum offset (header collapsed), either at once or over 300 ms through
     * computeScroll's upward branch.
     */
    public void scrollToTop(boolean instance) {
        if (instance) {
            scrollTo(0, getMaxScrollY());
        } else {
            mDirection = DIRECTION_UP;
            mScroller.startScroll(0, getScrollY(), 0, getMaxScrollY() - getScrollY(), 300);
        }
        invalidate();
    }

    public void scrollByWithAnimation(int duration, int y) {
        mDirection = (y >= 0) ? DIRECTION_UP : DIRECTION_DOWN;
        // A down y of 0 marks the header as touched whenever the offset is within the maximum, so
        // computeScroll's downward branch moves without waiting for isTop.
        checkIsClickHead(0, maxScrollY, getScrollY());
        mScroller.startScroll(0, getScrollY(), 0, y, duration);
        invalidate();
    }

    /**
     * Host side of the layout: supplies the scroll limits, the current page and the veto on touch
     * handling, and receives offset, progress, title bar, direction and end callbacks.
     */
    public interface ScrollHeaderContract {

        boolean isCanScroll();

        float getMaxScroll();

        float getMaxIdentifyY();

        Object getCurrentPage();

        boolean disallowIntercept(MotionEvent event);

        void scrollToPosition(int x, int y);

        void scrollRate(float scrollRate);

        void onScrollEnd();

        void changeTitleBarMode(boolean isLight);

        void flowUpDown(boolean isUp, float flow);
    }

    public interface ScrollableViewProvider {
        View getScrollableView();
    }

    /**
     * Checked last in getScrollableView, so a page implementing it overrides every other lookup.
     */
    public interface ScrollableViewOwner {
        View getScrollableView();
    }

    /**
     * Lets a custom scrollable view take part in the top check and in receiving the rest of a
     * fling.
     */
    public interface TopAwareScroller {
        boolean isTop();

        void smoothScrollBy(int velocity, int distance, int duration);
    }
}

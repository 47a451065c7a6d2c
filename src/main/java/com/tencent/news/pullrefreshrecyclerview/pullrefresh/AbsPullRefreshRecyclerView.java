/*
 * Provides an abstract RecyclerView with a pull-to-refresh header and a load-more footer, both
 * driven through the IHeader and IFooter interfaces. Touches pass through dispatch and intercept
 * hooks and a lazily built ListTouchParser; pull distance becomes header height in
 * updateHeaderHeight, and update moves mState to STATE_UPDATING until onRefreshComplete resets the
 * header once item animations end. A second flag, primaryState, keeps the header at a fixed height
 * after onRefreshCompleteByHold until onRefreshComplete or setNormalState clears it. initView must
 * run first: it creates the scroll record and registers the scroll listener. That listener tracks
 * busy and fling, asks the footer listener for more data when no items remain, and passes every
 * event on to the registered listeners.
 */
package com.tencent.news.pullrefreshrecyclerview.pullrefresh;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IFooter;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IHeader;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IPullListView;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.DefaultListAutoLoadMoreLogic;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.IListAutoLoadMoreLogic;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.ListScrollRecord;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.touch.ListTouchParser;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.pullrefreshrecyclerview.util.SLog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AbsPullRefreshRecyclerView extends RecyclerViewEx implements IPullListView, RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

    /**
     * 此处说几点，方便理解几个字段的不同
     * PRIMARY_NORMAL:PRIMARY_HOLDING:普通版和holding版
     *  所谓普通版就是滑动松手后，始终会回到0位置，反之
     *  所谓holding版就是拖拉松手后,0位置需要停止，等到调用onRefreshCompleteByHold才回到0
     */

    private static final String TAG = "AbsPullRecyclerView";

    /**
     * Values 0 to 4 are the pull header states kept in mState; dumpState turns them into names for
     * logs, and canHandleItemClick allows clicks only in NORMAL or READY.
     */
    public static final int STATE_NORMAL = 0; // 正常状态
    public static final int STATE_READY = 1; // 松开刷新状态
    public static final int STATE_PULL = 2; // 下拉状态
    public static final int STATE_UPDATING = 3;// 正在刷新状态
    public static final int STATE_PUSH = 4; // 上推状态

    /**
     * from {@link #onRefreshCompleteByHold(String, int, boolean)}
     */
    private static final int PRIMARY_HOLDING = 6;
    /**
     * Stored in primaryState, separate from mState: NORMAL means a released header shrinks to
     * zero, HOLDING means it stays at primaryHeaderHeight.
     */
    public static final int PRIMARY_NORMAL = 5;

    /**
     * Stored only in mFooterState; the values overlap the primary constants, but the two sets
     * never share a field.
     */
    public static final int FOOTER_STATE_PULL = 7;
    public static final int FOOTER_STATE_READY = 6;
    public static final int FOOTER_STATE_NORMAL = 5;

    /**
     * Passed to OnClickFootViewListener to say how loading more began: drag in loadMore, tap on
     * the footer with more data, auto from scrolling, refresh on a tap when no more data remains.
     */
    public static final int FOOT_CLICK_DRAG = 9;
    public static final int FOOT_CLICK_TAP = 10;
    public static final int FOOT_CLICK_AUTO = 11;
    public static final int FOOT_CLICK_REFRESH = 12;

    public View mHeaderView;
    public View mFooterView;

    public StateListener                     mListener;
    public OnClickFootViewListener           mFootViewListener;
    public IHeader                           mHeaderImpl;
    public IFooter                           mFooterImpl;
    public OnRefreshListener                 mOnRefreshListener;
    public int                               mTouchSlop;
    /**
     * Read by code outside this file; nothing in this file changes it.
     */
    public int                               mSearchBoxHeight  = 0;
    public int                               defaultHeadHeight;
    public boolean                           hasFooter;
    public boolean                           hasHeader;
    /**
     * These flags gate auto load: onScrolled loads more only when hasFooter, isCanLoadMore,
     * hasMoreData and isAutoLoading are all true. isCanLoadMore goes false as soon as a load
     * starts, and only setFootViewAddMore sets it back to true.
     */
    public boolean                           hasMoreData       = true;
    public boolean                           isCanLoadMore     = true;
    public boolean                           isNeedRetry       = false;
    public boolean                           isAutoLoading     = true;
    /**
     * isBusy is true while dragging or settling and isFling only while settling; both are set in
     * onScrollStateChanged.
     */
    public boolean                           isBusy            = false;
    public boolean                           isFling           = false;
    public int                               mState;
    public boolean                           showAllContent    = false;
    public int                               mFooterType       = getDefaultFooterType();
    public boolean                           mHasBackground    = true;

    /**
     * 标识首页是不是处于header高度holding状态。
     */
    private int primaryState = PRIMARY_NORMAL;

    /**
     * primary holding height
     */
    private int primaryHeaderHeight = 0;
    /**
     * Raw finger distance pulled past the held height while holding; updateHeaderHeight scales it,
     * and onReset clears it so the held height stays.
     */
    private int holdingHeaderExtraHeight = 0;
    public boolean mEnableFootUp = false;

    /**
     * 上拉footer的状态
     */
    private int mFooterState = FOOTER_STATE_NORMAL;

    /**
     * normal footer height for pull up state
     */
    private int mPrimaryFooterHeight = getPrimaryFooterHeight();
    /**
     * When false, parentNeedNotify returns false even outside the holding state.
     */
    private boolean mNotifyHeader = true;

    /**
     * 拉上拉刷新时，当拉起bar露出百分比大于该值时，才触发加载更多。比如拉起后bar平放下来，露出部分bar高度超过全部高度30%，则可以触发加载
     */
    private float mFooterOutPercent = 0.3f;
    /**
     * Ratio of finger travel to header or footer height: 90 px of drag gives 90 * 4 / 9 = 40 px of
     * bar.
     */
    private static final float SCROLL_SCALE = 4f / 9f;

    /**
     * 动画结束后重置头布局时使用的刷新结果
     */
    private boolean mRefreshSuccess;

    private PullToRefreshListener mPullToRefreshListener;
    /**
     * Built lazily as DefaultListAutoLoadMoreLogic the first time getRemainItem needs it.
     */
    private IListAutoLoadMoreLogic mAutoLoadMoreLogic;

    /**
     * 返回顶部高度为0的View的数量
     *
     * @return
     */
    private int getTopEmptyViewCount() {
        // Counts leading children that are null or zero in height and stops at the first visible
        // one, so children (0, 0, 120, 0) give 2.
        int result = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v == null || v.getHeight() == 0) {
                result++;
            } else {
                break;
            }
        }
        return result;

    }

    /**
     * Returns the layout manager's first child; if it is not the same object as the RecyclerView's
     * first child, the mismatch is only reported and the layout manager's view is still used.
     */
    @Nullable
    private View getFirstChildView(RecyclerView.LayoutManager layoutManager) {
        View firstChildView = layoutManager.getChildAt(0);
        if (firstChildView != null && getChildAt(0) != null
                && firstChildView.hashCode() != getChildAt(0).hashCode()
        ) {
            uploadE("animatorsss", "checkIsFirstViewTop wrong, layoutHash=" + firstChildView.hashCode()
                    + " recyclerHash=" + getChildAt(0).hashCode());
        }
        return firstChildView;
    }

    /**
     * The held variant keeps the header at the primary height instead of shrinking it to zero; the
     * stored result decides what the header shows.
     */
    private void resetHeader() {
        // 当滚动到刷新的时候，刷不刷新成功，需由本页面决定。
        // 就收到onRefreshComplete()之后知晓即可
        if (primaryState == PRIMARY_NORMAL) {
            mHeaderImpl.reset(0, mRefreshSuccess);
        } else {
            mHeaderImpl.resetHolding(0, mRefreshSuccess);
        }
    }

    /**
     * The result is stored before the reset because the reset may run later, from
     * onAnimationsFinished.
     */
    private void resetHeaderAfterAnimation(boolean refreshSuccess) {
        mRefreshSuccess = refreshSuccess;

        // ItemAnimator.isRunning(listener) calls the listener at once when nothing is animating
        // and otherwise once animations end, so the header never shrinks in the middle of an item
        // animation.
        RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
        if (itemAnimator != null) {
            // 动画结束后会回调onAnimationsFinished
            itemAnimator.isRunning(this);
        } else {
            resetHeader();
        }
    }

    private void uploadE(String tag, String msg) {
        PullRefreshInjection.getIns().getLog().uploadE(tag, msg);
    }

    /**
     * 检测该view的头部边距
     *
     * @param v
     * @return
     */
    private int getMarginTop(View v) {
        if (v == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) params).topMargin;
    }

    /**
     * 列表第一个可见项是否处于顶部位置
     */
    private boolean isTopPosition() {
        // True if the first visible position lies inside the header views, or inside the leading
        // zero-height children; for example, first position 1 with one header view gives 0.
        return getFirstVisiblePosition() - getHeaderViewsCount() <= 0
                || getFirstVisiblePosition() - getTopEmptyViewCount() <= 0;
    }

    /**
     * 获取手势处理器，不存在时创建
     */
    @NonNull
    private ListTouchParser getTouchParser() {
        // Created on first use rather than in the constructor; the same parser serves both
        // onInterceptTouchEvent and onTouchEvent.
        if (mListTouchParser == null) {
            mListTouchParser = new ListTouchParser(this);
        }
        return mListTouchParser;
    }

    /**
     * Builds the footer only if none is attached yet, so calling it again, as setEnableFootUp does
     * after removing the old footer, never adds a second one.
     */
    private void initFootView() {
        if (hasFooter && getMoreBarViewsCount() == 0) {
            initFooter();
            mFooterView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mFootViewListener != null) {
                        boolean handle;
                        if (hasMoreData) {
                            handle = mFootViewListener.onClickFootView(FOOT_CLICK_TAP);
                        } else {
                            handle = mFootViewListener.onClickFootView(FOOT_CLICK_REFRESH);
                        }
                        if (handle) {
                            mFooterImpl.showLoadingBar();
                        }
                    }
                    // Runs even when no listener is set or the listener declines, so scroll-driven
                    // auto load stays off until setFootViewAddMore turns it back on.
                    isCanLoadMore = false;
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            tryAddMoreBarView(mFooterView);
        }
    }

    private boolean isDebug() {
        return PullRefreshInjection.getIns().getConfig().isDebugMode();
    }

    /**
     * 判断该view是否为正在下拉中的头布局
     *
     * @param firstShowView
     * @return
     */
    private boolean isPullingDown(View firstShowView) {
        /**
         * view是否在下拉，有一个状态应用，就是如果view随着状态的变化是固定高度，那么则不能算。
         * 比如首页的holding状态底部还保持下滚对应的高度。
         *
         */
        if (primaryState == PRIMARY_HOLDING) {
            // While holding, the header always keeps primaryHeaderHeight, so it counts as pulled
            // only when it is taller than that; with a held height of 100, a 100 px header is not
            // pulling.
            return (firstShowView instanceof IHeader) && (firstShowView.getHeight() > primaryHeaderHeight);
        }
        return (firstShowView instanceof IHeader) && firstShowView.getHeight() > 0;
    }

    /**
     * Position listeners get onScroll only; list listeners get onScroll and then onScrolled with
     * the raw deltas.
     */
    private void notifyScroll(RecyclerViewEx view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
                              int dx, int dy) {
        if (!CollectionUtils.isEmpty(mScrollPositionListener)) {
            // Iterates over a copy so a listener can add or remove itself during the callback
            // without a ConcurrentModificationException.
            List<OnScrollPositionListener> copy = new ArrayList<>(mScrollPositionListener);
            for (OnScrollPositionListener listener : copy) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
        if (!CollectionUtils.isEmpty(mListScrollListeners)) {
            List<IListScrollListener> copy = new ArrayList<>(mListScrollListeners);
            for (IListScrollListener listener : copy) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                listener.onScrolled(view, dx, dy);
            }
        }
    }

    private void notifyScrollStateChanged(RecyclerViewEx view, int scrollState) {
        if (!CollectionUtils.isEmpty(mScrollPositionListener)) {
            List<OnScrollPositionListener> copy = new ArrayList<>(mScrollPositionListener);
            for (OnScrollPositionListener listener : copy) {
                listener.onScrollStateChanged(view, scrollState);
            }
        }
        if (!CollectionUtils.isEmpty(mListScrollListeners)) {
            List<IListScrollListener> copy = new ArrayList<>(mListScrollListeners);
            for (IListScrollListener listener : copy) {
                listener.onScrollStateChanged(view, scrollState);
            }
        }
    }

    /**
     * Maps each visible child to an adapter index with header views removed and reports it to
     * StateListener. It returns true as soon as an index reaches getCount(), which makes the
     * caller skip notifying scroll-state listeners. Example: first position 0 and one header, so
     * child 0 gives -1 and is skipped, and child 1 gives item 0.
     */
    private boolean onScrollStateIdle() {
        int firstVisibleItem = getFirstVisiblePosition();
        int visibleItemCount = getChildCount();
        int headerViewsCount = getHeaderViewsCount();

        int itemViewId;
        for (int i = 0; i < visibleItemCount; i++) {
            // Negative values belong to header views and are not reported.
            itemViewId = firstVisibleItem - headerViewsCount + i;
            // 去除listView的HeaderViews
            if (itemViewId >= 0) {
                // The footer child maps to getCount(), so an idle list that shows the footer stops
                // here.
                if (itemViewId >= getCount()) {
                    return true;
                }

                if (mListener != null) {
                    mListener.serListViewBusy(itemViewId, i);
                }
            }
        }

        uploadE(TAG, String.format(Locale.CHINA, "[%s] 滚动idle，pos：%d", getChannel(), firstVisibleItem));
        return false;
    }

    /**
     * Starts loading more. During a fling the request goes through mFlingAutoMoreRunnable after
     * 120 ms; otherwise the footer decides whether to show the loading bar or only its text.
     */
    private void onScrolledFling() {
        if (isFling) {
            // handler上的runnable只有一个,否则拉两个bar
            Handler handler = getHandler();
            if (handler != null) {
                handler.removeCallbacks(mFlingAutoMoreRunnable);
            }
            // Cleared before the delay so the onScrolled calls that keep arriving during the fling
            // do not schedule another load.
            isCanLoadMore = false;
            postDelayed(mFlingAutoMoreRunnable, 120);
        } else if (mFooterImpl != null) {
            if (mFooterView != null) {
                int height = mFooterView.getHeight();
                // Loads only if the part of the footer inside the list is larger than
                // mFooterOutPercent of the footer's height: with a 1000 px list, footer top at 950
                // and height 100, 50 > 30, so loading starts.
                if ((getHeight() - mFooterView.getTop()) > height * mFooterOutPercent) {
                    mFooterImpl.showLoadingBar();
                    isCanLoadMore = false;
                    // 由于有footer视图，有可能第一次显示的是message，所以如果快速滑动有可能也会在某种时刻显示，所以需要将是否能加载置否
                    if (mFootViewListener != null) {
                        mFootViewListener.onClickFootView(FOOT_CLICK_AUTO);
                    }
                } else {
                    mFooterImpl.showLoadingText();
                }
            } else {
                isCanLoadMore = false;
                if (mFootViewListener != null) {
                    mFootViewListener.onClickFootView(FOOT_CLICK_AUTO);
                }
            }
        } else {
            isCanLoadMore = false;
            if (mFootViewListener != null) {
                mFootViewListener.onClickFootView(FOOT_CLICK_AUTO);
            }
        }
    }

    /**
     * 重置从新状态为正常状态
     */
    private void resetNormalHeight() {
        // Sets the header, its update height and the primary height back to zero; primaryState
        // itself is changed by the callers.
        setHeaderHeight(0);
        resetHeaderUpdateHeight();
        setPrimaryHeaderHeight(0);
        primaryHeaderHeight = 0;
    }

    /**
     * Enters the holding state: the header holds primaryHeight, and its update height grows by the
     * same amount above defaultHeadHeight.
     */
    private void setHoldingState(int primaryHeight, String channelName) {
        SLog.d("primaryState", hashCode() + " channelName=" + channelName + "  setHoldingState() " + "PRIMARY_HOLDING");
        primaryState = PRIMARY_HOLDING;
        // The refresh threshold moves up with the held height, so a held header needs a full
        // default-height pull on top before it triggers again.
        setExtraHeaderUpdateHeight(defaultHeadHeight + primaryHeight);
        setPrimaryHeaderHeight(primaryHeight);
        primaryHeaderHeight = primaryHeight;

    }

    /////////////////////////////////////////////// tools

    private void log(String message) {
    }

    /**
     * Used only to make readable logs; any value outside 0 to 4 gets the fallback text.
     */
    private String dumpState(int state) {
        switch (state) {
            case STATE_NORMAL:
                return "STATE_NORMAL";
            case STATE_READY:
                return "STATE_READY";
            case STATE_PULL:
                return "STATE_PULL";
            case STATE_UPDATING:
                return "STATE_UPDATING";
            case STATE_PUSH:
                return "STATE_PUSH";
        }
        return "unkonwn";
    }

    public AbsPullRefreshRecyclerView(Context context) {
        super(context);
    }

    public AbsPullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsPullRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Consumes every trackball event, so none reach RecyclerView's own handling.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return true;
    }

    /**
     * 状态回调，可以获知列表的状态，处于busy没有
     *
     * @param listener
     */
    public void setStateListener(StateListener listener) {
        this.mListener = listener;
    }

    /**
     * 点击尾部后回调，会在返回为true，显示进度条
     *
     * @param listener
     */
    public void setOnClickFootViewListener(OnClickFootViewListener listener) {
        this.mFootViewListener = listener;
    }

    /**
     * 初始化视图，使用之前必须要调用
     */
    public void initView() {
        // Reads hasHeader and hasFooter, so both must be set before this call; without it no
        // header is added and the scroll listener is not registered.
        if (hasHeader) {
            initHeader();
            addHeaderView(mHeaderView);
            mState = STATE_NORMAL;
            mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        }

        initFootView();
        // The scroll listener uses mScrollRecord without a null check, so it is registered only
        // after the record exists.
        mScrollRecord = new ListScrollRecord();
        super.addOnScrollListener(mOnScrollListener);
    }

    /**
     * 直接调用父类的onTouchEvent
     *
     * @param ev
     */
    public void onSuperTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
    }

    public void setPrimaryHeaderHeight(int primaryHeaderHeight) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setPrimaryHeight(primaryHeaderHeight);
        }
    }

    public int getPrimaryHeaderHeight() {
        return mHeaderImpl != null ? mHeaderImpl.getPrimaryHeight() : 0;
    }

    /**
     * 重置头布局的高度
     */
    public void resetHeaderUpdateHeight() {
        if (mHeaderImpl != null) {
            mHeaderImpl.resetUpdateHeight();
        }
    }

    /**
     * 分发触摸事件，头布局处理时直接消费
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Computed once per event and handed to the hook; when the hook returns true the event is
        // consumed and the RecyclerView never sees it.
        boolean isFirstViewTop = checkIsFirstViewTop();
        if (doOnDispatchTouchEvent(ev, isFirstViewTop)) {
            if (isDebug()) {
                uploadE(TAG, "dispatchTouchEvent intercepted! ev=" + ev + " isFirstViewTop=" + isFirstViewTop);
            }
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The same check as in dispatchTouchEvent decides whether to intercept; otherwise the touch
     * parser sees the event before RecyclerView decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isFirstViewTop = checkIsFirstViewTop();
        if (doOnInterceptTouchEvent(ev, isFirstViewTop)) {
            if (isDebug()) {
                uploadE(TAG, "dispatchTouchEvent intercepted! ev=" + ev + " isFirstViewTop=" + isFirstViewTop);
            }
            return true;
        }
        // The parser's return value is ignored here, so it only tracks the gesture and never takes
        // the stream on its own.
        getTouchParser().onInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The parser handles the event first; RecyclerView scrolls only if the parser did not consume
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getTouchParser().onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * True when nothing is laid out, or when the first child sits exactly at the top: not being
     * pulled, and its top minus top margin minus decoration inset equals 0 (top 12, margin 8,
     * inset 4 gives 0). Its position must also pass isTopPosition.
     */
    public boolean checkIsFirstViewTop() {
        boolean isFirstViewTop = false;
        View firstShowView = null;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            // An empty list counts as being at the top, so a pull can still start on it.
            if (layoutManager.getChildCount() == 0) {
                return true;
            }
            firstShowView = getFirstChildView(layoutManager);
        } else {
            uploadE("animatorsss", "checkIsFirstViewTop, layout manager can not be null!");
            if (isDebug()) {
                throw new RuntimeException("layout manager can not be null!");
            }
            if (getChildCount() == 0) {
                return true;
            }
            firstShowView = getChildAt(0);
        }
        if (firstShowView == null) {
            return isFirstViewTop;
        }

        boolean pullingDown = isPullingDown(firstShowView);
        int marginTop = getMarginTop(firstShowView);
        // 计入ItemDecoration的顶部偏移
        Rect rect = new Rect();
        if (getLayoutManager() != null) {
            getLayoutManager().calculateItemDecorationsForChild(firstShowView, rect);
        }

        boolean patchPos = isTopPosition();

        // Any positive remainder means the first child is partly scrolled away, so a downward drag
        // should scroll the list, not pull the header.
        boolean ifFirstViewTop = !pullingDown && firstShowView.getTop() - marginTop - rect.top == 0;
        isFirstViewTop = ifFirstViewTop && patchPos;
        return isFirstViewTop;
    }

    public int getState() {
        return mState;
    }

    public void setState(int stat) {
        mState = stat;
    }

    /**
     * Cancels any pending header reset timer first, so a height set by the finger is not
     * overridden by a timer.
     */
    public void setHeaderHeight(int height) {
        if (mHeaderImpl != null) {
            mHeaderImpl.cancelResetTimer();
            mHeaderImpl.setHeaderHeight(height);
        }
    }

    /**
     * False while the header is held or after setNotifyHeader(false).
     */
    public boolean parentNeedNotify() {
        return (primaryState != PRIMARY_HOLDING) && mNotifyHeader;
    }

    /** Whether the search header may follow the list now; subclasses add their own conditions. */
    public boolean needNotify() {
        return parentNeedNotify();
    }

    public void setAutoLoadMoreLogic(IListAutoLoadMoreLogic autoLoadMoreLogic) {
        mAutoLoadMoreLogic = autoLoadMoreLogic;
    }

    /**
     * Items left below the screen, minus the number the load logic asks to load ahead, clamped at
     * 0: total 50, first 30, visible 10, ahead 3 gives 7, and 0 triggers auto load.
     */
    public int getRemainItem(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mAutoLoadMoreLogic == null) {
            mAutoLoadMoreLogic = new DefaultListAutoLoadMoreLogic();
        }
        int remain = totalItemCount - firstVisibleItem - visibleItemCount - mAutoLoadMoreLogic.attainAdvanceItemCount(this);
        if (remain < 0) {
            remain = 0;
        }
        return remain;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    public void setOnPullToRefreshListener(PullToRefreshListener listener) {
        this.mPullToRefreshListener = listener;
    }

    /**
     * Does nothing when the list has no header, even if a listener is set.
     */
    public void onRefresh() {
        if (mOnRefreshListener != null && hasHeader) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * Any Throwable from adding a child is printed and dropped, so the caller cannot tell whether
     * the child was added.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        try {
            super.addView(child, index, params);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    public boolean isHasFooter() {
        return hasFooter;
    }

    /**
     * Only toggles the footer's never-show flag; the footer view is neither added nor removed
     * here.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        if (mFooterImpl != null) {
            mFooterImpl.setNeverShow(!hasFooter);
        }

    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean has) {
        hasMoreData = has;
    }

    /**
     * 是否显示更多尾部后，默认下还可以继续加载更多
     *
     * @param keepLoading
     */
    @Override
    public void setFootViewAddMore(boolean keepLoading, boolean hasData, boolean needRetry) {
        // Called after each load-more result. It re-enables auto load, then shows the footer in
        // order of priority: retry error, then no more data, then manual message, then loading
        // bar.
        if (mFooterImpl == null || mFooterView == null) {
            return;
        }
        isCanLoadMore = true;
        hasMoreData = hasData;
        isNeedRetry = needRetry;
        isAutoLoading = keepLoading;
        if (mEnableFootUp && hasFooter) {
            getIPullFooter().reset(hasData);
            mFooterState = FOOTER_STATE_NORMAL;
            mFooterView.setClickable(true);
        }

        // An error keeps auto load off, so only a footer tap or the next setFootViewAddMore can
        // try again.
        if (isNeedRetry) {
            mFooterImpl.showError();
            isCanLoadMore = false;
        } else if (!hasMoreData) {
            try {
                showFootViewComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!isAutoLoading) {
            // 显示手动加载更多
            mFooterImpl.showManualMessage();
        } else {
            // 此处默认是显示正在加载。case为其他方则需要自己切换
            mFooterImpl.showLoadingBar();
        }

        tryAddMoreBarView(mFooterView);
    }

    /**
     * 设置底部是否继续显示
     *
     * @param bShow
     */
    @Override
    public void setFootVisibility(boolean bShow) {
        if (mFooterView != null) {
            mFooterView.setVisibility(bShow ? View.VISIBLE : View.GONE);
        }

    }

    public boolean isNeedRetry() {
        return isNeedRetry;
    }

    public boolean isAutoLoading() {
        return isAutoLoading;
    }

    /**
     * With no more data the footer already shows its end state, so only the flag changes.
     */
    public void setAutoLoading(boolean autoLoading) {
        isAutoLoading = autoLoading;
        if (hasMoreData && mFooterImpl != null) {
            if (autoLoading) {
                mFooterImpl.showLoadingBar();
            } else {
                mFooterImpl.showManualMessage();
            }
        }
    }

    public int getMoreBarViewsCount() {
        return getFooterViewsCount();
    }

    /**
     * Removes the footer before all laid-out child views.
     */
    public void clear() {
        if (mFooterImpl != null) {
            removeFooterView(mFooterView);
        }
        removeAllViewsInLayout();
    }

    public void clearFootView() {
        removeFooterView(mFooterView);
    }

    public View getFootView() {
        return mFooterView;
    }

    /**
     * A null or empty message leaves the current footer text unchanged; the visibility is applied
     * either way.
     */
    public void setUserDefinedFootView(String msg, boolean always) {
        if (mFooterImpl != null && mFooterView != null) {
            if (msg != null && msg.length() > 0) {
                mFooterImpl.setUserDefinedMsgFootBar(msg);
            }
            mFooterView.setVisibility(always ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Makes the scroll listener run with zero deltas so the load-more check and listeners run
     * without a real scroll; mDisableTrigScroll turns this off.
     */
    public void triggerScroll() {
        if (mDisableTrigScroll) {
            return;
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrolled(this, 0, 0);
        }
    }

    /**
     * Same as triggerScroll but ignores mDisableTrigScroll.
     */
    public void doScrolled() {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrolled(this, 0, 0);
        }
    }

    /**
     * 立即展开头布局
     */
    public void expandImmediate() {
        // Opens the header and starts updating without calling OnRefreshListener; a refresh
        // already in progress is left alone.
        if (mState == STATE_UPDATING) {
            return;
        }

        stopScroll();

        // 如果没有在起始位置，就回到顶部
        if (!isAtListTop()) {
            setSelectionFromTop(0, 0);
        }

        if (mHeaderImpl != null) {
            mHeaderImpl.moveToUpdateHeight();
        }
        doExpandImmediate();
        update(false);
    }

    /**
     * The result is taken before scrolling: true means the list could not scroll any further that
     * way.
     */
    public boolean scrollListVerticalBy(int dx) {
        boolean result = !canScrollVertically(dx);
        scrollBy(0, dx);
        return result;
    }

    /**
     * Adds without duplicates; the list is recreated if it was set to null from outside.
     */
    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        if (mScrollPositionListener == null) {
            mScrollPositionListener = new ArrayList<>();
        }
        if (!mScrollPositionListener.contains(listener)) {
            mScrollPositionListener.add(listener);
        }
    }

    public void removeOnScrollPositionListener(OnScrollPositionListener listener) {
        if (mScrollPositionListener != null) {
            mScrollPositionListener.remove(listener);
        }
    }

    /**
     * 查询是否监听过的listener，避免重复调用
     *
     * @param listener
     * @return
     */
    public boolean hasOnScrollPositionListener(OnScrollPositionListener listener) {
        if (mScrollPositionListener != null) {
            return mScrollPositionListener.contains(listener);
        }
        return false;
    }

    /**
     * Called through ItemAnimator.isRunning from resetHeaderAfterAnimation once item animations
     * have ended.
     */
    @Override
    public void onAnimationsFinished() {
        resetHeader();
    }

    public void setNormalState(String channelName) {
        /**
         * setNormalState，仅代表头布局高度回归正常，primaryState变为PRIMARY_NORMAL
         */
        SLog.d("primaryState", hashCode() + " channelName=" + channelName + "  setNormalState() " +
                "primaryState = PRIMARY_NORMAL");
        primaryState = PRIMARY_NORMAL;
        resetNormalHeight();
    }

    /**
     * Item clicks are refused while the header is pulled, updating or pushed.
     */
    public boolean canHandleItemClick() {
        return (mState == STATE_NORMAL || mState == STATE_READY);
    }

    public boolean isNormalState() {
        return primaryState == PRIMARY_NORMAL;
    }

    /**
     * 刷新成功后，是否需要更新“刷新时间”
     *
     * @param success
     */
    @Override
    public void onRefreshComplete(boolean success) {
        if (mHeaderImpl == null) {
            return;
        }
        // The pull listener is told of the end before any header reset is scheduled.
        if (mPullToRefreshListener != null) {
            mPullToRefreshListener.onPullToRefreshComplete();
        }

        // The header resets only if a refresh was running; a call in any other state just updates
        // the time label on success.
        if (mState == STATE_UPDATING) {
            resetHeaderAfterAnimation(success);
        }
        // Ends holding: the held height goes back to zero, the search head shrinks, and the header
        // resets after animations.
        if (primaryState == PRIMARY_HOLDING) {
            primaryState = PRIMARY_NORMAL;
            resetHeaderUpdateHeight();
            setPrimaryHeaderHeight(0);
            shrinkSearchHead(true);
            primaryHeaderHeight = 0;
            resetHeaderAfterAnimation(success);
        }

        if (success) {
            mHeaderImpl.updateLastTimeLable();
        }
    }

    /**
     * Ends a refresh but keeps the header at primaryHeight. Starting from NORMAL, setHoldingState
     * switches to HOLDING, so the second branch also runs in the same call; a later call with a
     * different height sets the hold again.
     */
    public void onRefreshCompleteByHold(String channelName, int primaryHeight, boolean success) {
        if (mHeaderImpl == null) {
            return;
        }

        if (mHeaderImpl != null) {
            if (primaryState == PRIMARY_NORMAL) {
                SLog.d("primaryState", hashCode() + " channelName=" + channelName + " onRefreshCompleteByHold  primaryState == PRIMARY_NORMAL");
                setHoldingState(primaryHeight, channelName);
            }
            // Any call that reaches this point is in the holding state, so the header is always
            // reset in its held form here.
            if (primaryState == PRIMARY_HOLDING) {
                if (primaryHeight != getPrimaryHeaderHeight()) {
                    SLog.e("primaryState", hashCode() + " channelName=" + channelName + "should not be happen to here");
                    setHoldingState(primaryHeight, channelName);
                }
                mHeaderImpl.resetHolding(0, success);
            }

            if (success) {
                mHeaderImpl.updateLastTimeLable();
            }
        }

    }

    /**
     * Sets mState back to normal. Outside holding everything drops to zero height; while holding
     * only the extra pull is cleared and the held height stays.
     */
    public synchronized void onReset() {
        mState = STATE_NORMAL;
        log("onReset(), mState <= STATE_NORMAL");

        if (primaryState == PRIMARY_NORMAL) {
            setNormalState("onReset");
        } else {
            holdingHeaderExtraHeight = 0;
        }
    }

    /**
     * 上下拉刷新View，在应用主题后，调用该方法进行主题图片适配
     */
    public void applyPullRefreshViewTheme() {
        applyThemeWithoutContent();
    }

    public void applyThemeWithoutContent() {
        if (mFooterImpl != null) {
            mFooterImpl.applyBarTheme();
        }
        if (mHeaderImpl != null) {
            mHeaderImpl.applyPullHeadViewTheme();
        }
    }

    public IFooter getmFooterImpl() {
        return mFooterImpl;
    }

    public void setHasBackground(boolean hasBackground) {
        mHasBackground = hasBackground;
    }

    /**
     * 读取虚拟列表的平滑的滑动速度，上推为正，下推为负
     *
     * @return
     */
    public long attainScrollSpeedY() {
        // Returns 0 until initView has created the scroll record.
        long result = 0;
        if (mScrollRecord != null) {
            result = mScrollRecord.getScrollSpeedY();
        }
        return result;
    }

    public long attainAverageScrollSpeedY() {
        long result = 0;
        if (mScrollRecord != null) {
            result = mScrollRecord.getAverageScrollSpeedY();
        }
        return result;
    }

    public void setAverageScrollSpeedYPeriod(int period) {
        if (mScrollRecord != null) {
            mScrollRecord.setAveragePeriod(period);
        }
    }

    public void setTransparentBg() {
        setBackgroundColor(0);
    }

    /**
     * Registered in initView. It feeds the scroll record, keeps isBusy and isFling current, starts
     * auto load near the end, and passes events on to listeners.
     */
    public OnScrollListener mOnScrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            mScrollRecord.onScrollStateChanged(recyclerView, scrollState);
            RecyclerViewEx view = (RecyclerViewEx) recyclerView;

            // In the idle case, if onScrollStateIdle returns true the method returns before
            // notifying listeners.
            switch (scrollState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    isBusy = false;
                    isFling = false;
                    boolean handle = onScrollStateIdle();
                    if (handle) {
                        return;
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    isBusy = true;
                    isFling = false;
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    isBusy = true;
                    isFling = true;
                    break;
                default:
                    break;
            }
            notifyScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mScrollRecord.onScroll(recyclerView, dx, dy);
            RecyclerViewEx view = (RecyclerViewEx) recyclerView;
            int firstVisibleItem = view.getFirstVisiblePosition();
            int visibleItemCount = view.getLastVisiblePosition() - firstVisibleItem + 1;
            int totalItemCount = view.getCount();

            // Requires no items left below the screen, a non-empty list, and all load flags set;
            // onScrolledFling then clears isCanLoadMore so the next scroll does not fire again.
            if (hasFooter && getRemainItem(firstVisibleItem, visibleItemCount, totalItemCount) == 0
                    && totalItemCount != 0 && isCanLoadMore && hasMoreData && hasFooter && isAutoLoading) {
                onScrolledFling();
            }

            notifyScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, dx, dy);

        }
    };
    private ListScrollRecord mScrollRecord;
    /**
     * The delayed load used during a fling; onScrolledFling removes any pending copy before
     * posting, so at most one waits at a time.
     */
    private Runnable mFlingAutoMoreRunnable = new Runnable() {

        @Override
        public void run() {
            if (mFooterImpl != null) {
                mFooterImpl.showLoadingBar();
            }
            isCanLoadMore = false;
            // 由于有footer视图，有可能第一次显示的是message，所以如果快速滑动有可能也会在某种时刻显示，所以需要将是否能加载置否
            if (mFootViewListener != null) {
                mFootViewListener.onClickFootView(FOOT_CLICK_AUTO);
            }
        }
    };
    /**
     * Public and non-final: code outside may replace it, which is why the add and remove methods
     * check for null.
     */
    public List<OnScrollPositionListener> mScrollPositionListener = new ArrayList<AbsPullRefreshRecyclerView.OnScrollPositionListener>();
    private List<IListScrollListener> mListScrollListeners = new ArrayList<>();
    private ListTouchParser mListTouchParser;
    private boolean isFirstSwitch;
    /**
     * When true, triggerScroll does nothing; doScrolled is not affected.
     */
    public boolean mDisableTrigScroll = false;

    public boolean isEnableFootUp() {
        return mEnableFootUp;
    }

    /**
     * Toggling rebuilds the footer: the old one is removed first so the footer count check in
     * initFootView lets a new one be added.
     */
    public void setEnableFootUp(boolean enable) {
        if (mEnableFootUp != enable) {
            mEnableFootUp = enable;
            if (hasFooter) {
                removeFooterView(mFooterView);
            }
            initFootView();
        }
    }

    public int getFooterState() {
        return mFooterState;
    }

    public void setFooterState(int footerState) {
        mFooterState = footerState;
    }

    public void setFooterType(int footerType) {
        mFooterType = footerType;
    }

    /**
     * Called from the idle handler once for each visible non-header item, with its adapter index
     * and its child index.
     */
    public interface StateListener {
        void serListViewBusy(int startPostion, int visibleItem);
    }

    /**
     * Return true on a footer tap to have the loading bar shown; the return value is ignored for
     * auto and drag triggers.
     */
    public interface OnClickFootViewListener {
        boolean onClickFootView(int clickType);
    }

    public interface OnScrollPositionListener {
        void onScroll(RecyclerViewEx view, int first, int visibleCount, int total);

        void onScrollStateChanged(RecyclerViewEx view, int scrollState);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Start fires from update when a refresh begins; complete fires at the start of
     * onRefreshComplete.
     */
    public interface PullToRefreshListener {
        void onPullToRefreshStart();

        void onPullToRefreshComplete();
    }

    /**
     * Called when the pull ends. If the header says it was pulled far enough, it moves to
     * STATE_UPDATING and fires the listeners; otherwise the header resets after animations as a
     * failed refresh.
     */
    public boolean update(boolean withRefresh) {
        if (mHeaderImpl == null) {
            return false;
        }

        boolean isNeedUpdate = mHeaderImpl.isUpdateNeeded();
        if (isNeedUpdate) {
            mHeaderImpl.startUpdate();
            mState = STATE_UPDATING;
            log("update(), mState <= STATE_UPDATING");
            if (withRefresh && mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }

            if (mPullToRefreshListener != null) {
                mPullToRefreshListener.onPullToRefreshStart();
            }
        } else {
            resetHeaderAfterAnimation(false);
        }

        // Returns whether mState is updating, which is also true when a refresh was already
        // running before this call.
        if (mState == STATE_UPDATING) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as expandImmediate but passes true to update, so OnRefreshListener is called.
     */
    public void startUpdateImmediate() {
        if (mState == STATE_UPDATING) {
            return;
        }
        // 如果没有在起始位置，就回到顶部
        if (!isAtListTop()) {
            setSelectionFromTop(0, 0);
        }
        if (mHeaderImpl != null) {
            mHeaderImpl.moveToUpdateHeight();
        }
        doExpandImmediate();
        update(true);
    }

    public void showFootViewComplete() {
        mFooterImpl.showComplete();
    }

    public boolean isBusy() {
        return isBusy;
    }


    /**
     * Adds v only if no footer view exists, so the list has at most one footer through this path.
     */
    public void tryAddMoreBarView(View v) {
        int footerCount = getFooterViewsCount();
        if (footerCount <= 0) {
            addFooterView(v);
        }
    }

    /**
     * Scales the drag onto the footer's base height: base 60 and dy 45 give 60 + 20 = 80.
     */
    public void updateFooterHeight(int dy) {
        setFooterHeight((int) (mPrimaryFooterHeight + dy * SCROLL_SCALE));
    }

    /**
     * Called when a footer pull ends. If pulled far enough, the footer shrinks into loading, and
     * 600 ms later the listener gets a drag trigger; otherwise it just shrinks back.
     */
    public void loadMore() {
        if (getIPullFooter().isUpdateLoadMore()) {
            getIPullFooter().shrink(true);
            mFooterState = STATE_UPDATING;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mFootViewListener != null) {
                        mFootViewListener.onClickFootView(FOOT_CLICK_DRAG);
                    }
                }
            }, 600);
        } else {
            getIPullFooter().shrink(false);
        }
    }

    public void setCardListFoot(boolean isCardList) {
        if (hasFooter) {
            mFooterImpl.setIsCardList(isCardList);
        }
    }

    public void setFooterHeight(int footerHeight) {
        if (mFooterImpl != null) {
            getIPullFooter().cancelTimer();
            getIPullFooter().setFooterHeight(footerHeight);
        }
    }

    public void setExtraHeaderUpdateHeight(int extraHeight) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setExtraUpdateHeight(extraHeight);
        }
    }

    public void setFooterPercent(float percent) {
        mFooterOutPercent = percent;
    }

    public void setFooteStyle(int footerType) {
        if (hasFooter) {
            mFooterImpl.setType(footerType);
        }
    }

    public void setPullTimeTag(String key) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setTimeTag(key);
        }
    }

    public void setShowAllContent(boolean showAllContent) {
        this.showAllContent = showAllContent;
    }

    /**
     * With showAllContent, the height is measured AT_MOST a very large bound, so the list sizes to
     * all its content instead of the parent's limit.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showAllContent) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void updateHeaderHeight(int dy) {
        Log.i("MyRefreshRecyclerView", "updateHeaderHeight, deltaY: " + dy);
        // Normal state: the total pull is kept and scaled, so dy 45 and then 45 give 90 and a
        // height of 40. Holding: a held height of 100 plus 90 extra gives 100 + 40 = 140.
        if (primaryState == PRIMARY_NORMAL) {
            primaryHeaderHeight += dy;
            setHeaderHeight((int) (primaryHeaderHeight * SCROLL_SCALE));
        } else {
            holdingHeaderExtraHeight += dy;
            // holding状态下只缩放额外拉出的部分
            setHeaderHeight((int) (primaryHeaderHeight + holdingHeaderExtraHeight * SCROLL_SCALE));
        }
    }

    public void setNotifyHeader(boolean mNotifyHeader) {
        this.mNotifyHeader = mNotifyHeader;
    }

    public boolean isHasHeader() {
        return hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * Adds without duplicates; listeners are called in the order they were added.
     */
    public void setOnListScrollListener(IListScrollListener listener) {
        if (!mListScrollListeners.contains(listener)) {
            mListScrollListeners.add(listener);
        }
    }

    public void removeListScrollListener(IListScrollListener listener) {
        mListScrollListeners.remove(listener);
    }
}

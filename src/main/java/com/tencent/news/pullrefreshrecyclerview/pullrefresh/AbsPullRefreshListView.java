/*
 * Turns a ListView into a list that refreshes when pulled down at the top, loads more when its end
 * is reached or pulled up, and shrinks or expands a search box header while dragging.
 * dispatchTouchEvent is the hub. Each event first goes to doOnDispatchTouchEvent, then to a footer
 * state machine kept in mFooterState, then to a header state machine kept in mState, and finally
 * to ListView. The two machines share mLastY, mLastX and mActivePointerId. Scroll callbacks start
 * automatic loading near the end and pass events on to registered listeners. The owner must set
 * hasHeader/hasFooter and then call initView, since the constructors only store the context.
 */
package com.tencent.news.pullrefreshrecyclerview.pullrefresh;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.tencent.news.pullrefreshrecyclerview.interfaces.IFooter;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IHeader;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IPullListView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.pullrefreshrecyclerview.util.SLog;
import com.tencent.qmethod.pandoraex.monitor.o;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own OnScrollListener, registered in initView. Header and footer appearance is driven
 * through mHeaderImpl and mFooterImpl, which initHeader and initFooter are expected to fill.
 */
public abstract class AbsPullRefreshListView extends ListView implements AbsListView.OnScrollListener, IPullListView {
    /**
     * Header states kept in mState. READY means a touch began with the list at its top. PULL is a
     * downward drag and PUSH an upward one. While UPDATING, every touch goes straight to ListView.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_PULL = 2;  // 下拉
    public static final int STATE_UPDATING = 3;
    public static final int STATE_PUSH = 4;  // 上拉
    /**
     * Footer states kept in mFooterState. loadMore also stores STATE_UPDATING (3) there, and both
     * the header and footer blocks of dispatchTouchEvent check for it.
     */
    public static final int FOOTER_STATE_NORMAL = 5;
    public static final int FOOTER_STATE_READY = 6;
    public static final int FOOTER_STATE_PULL = 7;
    public static final int FOOTER_STATE_INVALIDE = 8;
    /**
     * Codes passed to OnClickFootViewListener.onClickFootView: DRAG after releasing a footer pull,
     * TAP on a footer click while more data exists, AUTO for scroll-driven loading, and REFRESH on
     * a click when no more data exists.
     */
    public static final int FOOT_CLICK_DRAG = 9;
    public static final int FOOT_CLICK_TAP = 10;
    public static final int FOOT_CLICK_AUTO = 11;
    public static final int FOOT_CLICK_REFRESH = 12;
    /**
     * getRemainItem subtracts this, so automatic loading fires once two or fewer items remain past
     * the visible ones.
     */
    public static final int DEFAULT_REMAIN_ITEM_COUNT = 2;

    public boolean hasHeader;
    public boolean hasFooter;

    /**
     * isCanLoadMore gates automatic loading in onScroll. Every load request clears it, and
     * setFootViewAddMore sets it again. hasMoreData, isNeedRetry and isAutoLoading together decide
     * which footer message shows and whether a manual footer pull is tracked.
     */
    public boolean hasMoreData = true;
    public boolean isCanLoadMore = true;
    public boolean isNeedRetry = false;
    public boolean isAutoLoading = true;

    /**
     * Only set in initView when hasHeader is true. At 0, the footer-ready check can reject a drag
     * only for being more horizontal than vertical.
     */
    public int mTouchSlop;

    public boolean showAllContent = false;

    public static final int INVALID_POINTER_ID = -1;

    /**
     * Running search box height, changed by each drag step in the PULL and PUSH handlers and
     * passed to setSearchHeaderHeight.
     */
    public int mSearchBoxHeight = 0;
    
    /**
     * Computed by a virtual call during field initialization, which runs after ListView's
     * constructor but before subclass field initializers.
     */
    public int mFooterType = getDefaultFooterType();
    
    public boolean mHasBackground = true;

    /**
     * Id of the pointer whose Y is tracked. It becomes INVALID_POINTER_ID on release, and both
     * state machines then ignore ACTION_MOVE until the next down.
     */
    public int mActivePointerId;

    public Context mContext;
    public float mLastY;
    public float mLastX;
    public int mState;
    public boolean mEnableFootUp = false;
    public int mDefaultHeadHeight;
    public StateListener mListener;

    public View mFooterView;
    public View mHeaderView;

    public OnRefreshListener mOnRefreshListener;

    public IHeader mHeaderImpl;
    public IFooter mFooterImpl;

    /**
     * Updated only by onScrollStateChanged. isFling decides whether onScroll defers automatic
     * loading.
     */
    public boolean isBusy = false;
    public boolean isFling = false;

    public OnClickFootViewListener mFooterViewListener;

    /**
     * Filled once by the static block below. It stays null if the lookup fails, and
     * tryTrackMotionScroll then returns true without scrolling.
     */
    private static Method mTraceMotionScrollMethod;
    /**
     * PRIMARY_NORMAL has the value 5, the same as FOOTER_STATE_NORMAL, so mFooterState starts in
     * the footer-normal state.
     */
    private static final int PRIMARY_NORMAL = 5;
    private int mFooterState = PRIMARY_NORMAL;
    /**
     * Holding means the header stays open at primaryHeaderHeight after onRefreshCompleteByHold,
     * instead of closing to 0.
     */
    private static final int PRIMARY_HOLDING = 6;
    private int primaryState = PRIMARY_NORMAL;
    /**
     * In the normal state this adds up the raw pull distance, and the header shows 4/9 of it. In
     * the holding state it is the fixed held height.
     */
    private int primaryHeaderHeight = 0;
    /**
     * Drag added beyond the held header height while holding. onReset sets it back to 0.
     */
    private int holdingHeaderExtraHeight = 0;
    /**
     * mPrimaryFooterHeight is the baseline footer height. mFooterPrimaryHeight grows during a
     * footer pull and returns to the baseline on every up or cancel.
     */
    private int mPrimaryFooterHeight = getPrimaryFooterHeight();
    private int mFooterPrimaryHeight = mPrimaryFooterHeight;

    /**
     * When false, drags skip the search box and act only on the pull header.
     */
    private boolean mNotifyHeader = true;

    /**
     * Fraction of the footer height that must be on screen before automatic loading shows the
     * loading bar. At 0.3, a 100 px footer needs more than 30 px visible.
     */
    private float mFooterOutPercent = 0.3f;
    private PullToRefreshListener mPullToRefreshListener;
    /**
     * Set on every ACTION_DOWN and cleared the first time the search box height drops below zero
     * during a push, so the replayed down/move pair is sent at most once per gesture.
     */
    private boolean isFirstSwitch;

    private static final String TAG = "PullRefreshListView";

    // 低版本系统通过反射调用 AbsListView.trackMotionScroll 滚动列表
    static {
        try {
            // Looks up the non-public AbsListView.trackMotionScroll(int, int) and makes it
            // accessible for scrollListVerticalBy. If lookup fails, the stack trace is printed and
            // the field stays null.
            mTraceMotionScrollMethod = android.widget.AbsListView.class.getDeclaredMethod("trackMotionScroll",
                    int.class, int.class);
            mTraceMotionScrollMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public AbsPullRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public AbsPullRefreshListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsPullRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only stores the context. Header, footer and scroll wiring wait until initView.
     */
    public void init(Context context) {
        this.mContext = context;
    }


    /**
     * initHeader must set mHeaderView before it is added as a non-selectable header with dividers
     * turned off. The scroll listener is set through super so list scroll events reach this
     * class's onScroll and onScrollStateChanged. Other listeners use setOnScrollPositionListener
     * or setOnListScrollListener.
     */
    public void initView() {
        if (hasHeader) {
            initHeader();
            setHeaderDividersEnabled(false);
            setFooterDividersEnabled(false);
            addHeaderView(mHeaderView, null, false);
            mState = STATE_NORMAL;
            mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        }

        initFootView();
        initMoreDealProcess();

        super.setOnScrollListener(this);
    }

    /**
     * Item clicks are allowed only before a drag has picked a direction. They are refused while
     * pulling, pushing or updating.
     */
    public boolean canHandleItemClick() {
        return mState == STATE_NORMAL || mState == STATE_READY;
    }


    /**
     * If the top of the list is exposed, asks the header to pickOutHeader and moves to READY.
     * Otherwise mState is left as it was.
     */
    public boolean checkStateReady() {
        boolean ready = checkIsFirstViewTop();
        if (ready) {
            if (mHeaderImpl != null) {
                mHeaderImpl.pickOutHeader();
            }
            mState = STATE_READY;
        }
        return ready;
    }

    /**
     * Picks the drag direction once a touch starts at the top. It returns true only when the move
     * is rejected (under the touch slop, or more horizontal than vertical); the state drops to
     * NORMAL and the caller hands the event to ListView as usual. With slop 8, a move of 5 px down
     * and 2 px across is rejected. A 20 px straight-down move enters PULL. Once a direction is
     * chosen, mLastY is rebased and ListView gets an ACTION_CANCEL so it drops its own tracking.
     * The same event object then continues to the PULL or PUSH handler.
     */
    private boolean onActionMoveIfStateReady(MotionEvent e) {
        if (mState == STATE_READY) {
            int index = MotionEventCompat.findPointerIndex(e, mActivePointerId);
            if (index != -1) {
                float y = MotionEventCompat.getY(e, index);
                float x = MotionEventCompat.getX(e, index);
                int deltaY = (int) (y - mLastY);
                int deltaX = (int) (x - mLastX);
                if (Math.abs(deltaY) < mTouchSlop || Math.abs(deltaY) < Math.abs(deltaX)) {
                    mState = STATE_NORMAL;
                    return true;
                }
                // An upward drag becomes PUSH only while the search box can still shrink and
                // header notification is on. Otherwise the state stays READY.
                if (deltaY < 0 && searchBoxNotShrinked() && mNotifyHeader) {
                    mLastY = y;
                    mState = STATE_PUSH;
                    e.setAction(MotionEvent.ACTION_CANCEL);
                    callSuperDispatchTouchEvent(e);
                } else if (deltaY > 0) {
                    mLastY = y;
                    mState = STATE_PULL;
                    e.setAction(MotionEvent.ACTION_CANCEL);
                    callSuperDispatchTouchEvent(e);
                }
            }
        }

        return false;
    }

    /**
     * Any exception from ListView's dispatch is swallowed, and the event is then reported as
     * consumed (true).
     */
    private boolean callSuperDispatchTouchEvent(MotionEvent e) {
        boolean ret = true;
        try {
            ret = super.dispatchTouchEvent(e);
        } catch (Exception ignore) {
        }

        return ret;
    }

    /**
     * Shrinks the search box by each upward step. Once its height first drops below zero in a
     * gesture, a down at y - mSearchBoxHeight followed by a move at y is replayed to ListView so
     * it scrolls by the overshoot. For example, height 10 and a step of -25 gives -15: down at
     * y+15, then move at y. It returns false once the box is fully shrunk, so later moves reach
     * ListView normally.
     */
    private boolean onActionMoveIfStatePush(MotionEvent e) {
        int index = MotionEventCompat.findPointerIndex(e, mActivePointerId);
        if (index != -1) {
            float y = MotionEventCompat.getY(e, index);
            int deltaY = (int) (y - mLastY);
            mLastY = y;
            if (searchBoxNotShrinked()) {
                mSearchBoxHeight += deltaY;
                setSearchHeaderHeight(mSearchBoxHeight);
                if (mSearchBoxHeight < 0 && isFirstSwitch) {
                    isFirstSwitch = false;
                    float x = MotionEventCompat.getX(e, index);
                    e.setAction(MotionEvent.ACTION_DOWN);
                    e.setLocation(x, y - mSearchBoxHeight);
                    callSuperDispatchTouchEvent(e);
                    e.setAction(MotionEvent.ACTION_MOVE);
                    e.setLocation(x, y);
                    callSuperDispatchTouchEvent(e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Uses each downward step first to expand the search box while it can grow. After that the
     * step grows the pull header with 4/9 damping and integer division. Normal state: a total drag
     * of 90 gives a header of 40. Holding at 120 with an extra drag of 45 gives 120 + 20 = 140.
     * The event is consumed whenever the active pointer is found.
     */
    private boolean onActionMoveIfStatePull(MotionEvent e) {
        doCallbackOnPullMove();
        int index = MotionEventCompat.findPointerIndex(e, mActivePointerId);
        if (index != -1) {
            float y = MotionEventCompat.getY(e, index);
            int deltaY = (int) (y - mLastY);
            mLastY = y;
            if (searchBoxNotExpanded() && mNotifyHeader) {
                mSearchBoxHeight += deltaY;
                setSearchHeaderHeight(mSearchBoxHeight);
            } else if (primaryState == PRIMARY_NORMAL) {
                SLog.d("primaryState", hashCode() + " mState == STATE_PULL primaryState == PRIMARY_NORMAL");
                primaryHeaderHeight += deltaY;
                setHeaderHeight(primaryHeaderHeight * 4 / 9);
            } else {
                SLog.d("primaryState", hashCode() + " mState == STATE_PULL primaryState != PRIMARY_NORMAL");
                holdingHeaderExtraHeight += deltaY;
                setHeaderHeight(primaryHeaderHeight + holdingHeaderExtraHeight * 4 / 9);
            }
            return true;
        }
        return false;
    }

    /**
     * On release, a PULL starts a refresh through update(true) if the header was pulled far
     * enough; otherwise the search box is expanded. Either way doCallbackOnPullUp runs. A PUSH
     * also calls update(true) and then shrinks the search box without animation. Only other states
     * go back to NORMAL here; otherwise update may set UPDATING, and onReset later sets NORMAL.
     */
    private void onActionUp() {
        mActivePointerId = INVALID_POINTER_ID;
        if (mState == STATE_PULL) {
            boolean update = update(true);
            if (!update) {
                expandSearchHead();
            }
            doCallbackOnPullUp();
        } else if (mState == STATE_PUSH) {
            update(true);
            shrinkSearchHead(false);
        } else {
            mState = STATE_NORMAL;
        }
    }

    /**
     * Consumes every trackball event, so the trackball never moves the list or its selection.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // doOnInterceptTouchEvent gets first say, along with whether the list is at its top.
        // Returning true intercepts without asking ListView.
        boolean isFirstViewTop = checkIsFirstViewTop();
        boolean onIntercept = doOnInterceptTouchEvent(e, isFirstViewTop);
        if (onIntercept) return true;
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Order matters: subclass hook, footer pull tracking, header pull tracking, then ListView.
        // The footer and header blocks can both see the same event and share the pointer and
        // last-position fields.
        boolean isFirstViewTop = checkIsFirstViewTop();
        boolean bInterceptEvent = doOnDispatchTouchEvent(ev, isFirstViewTop);
        if (bInterceptEvent) return true;

        // Footer pulling is tracked only when a footer exists, pull-up is enabled, more data
        // exists, and either loading is manual or a retry is pending.
        if (hasFooter && mEnableFootUp && hasMoreData && (!isAutoLoading || isNeedRetry)) {
            if (mFooterState == STATE_UPDATING || mState == STATE_UPDATING) {
                return callSuperDispatchTouchEvent(ev);
            }

            // In the FOOTER_STATE_INVALIDE state, footer gesture tracking is skipped entirely.
            if (mFooterState != FOOTER_STATE_INVALIDE) {
                switch (ev.getAction() & MotionEventCompat.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                        mLastY = ev.getY();
                        mLastX = ev.getX();
                        // A touch that starts with the load bar fully on screen moves the footer
                        // to READY.
                        isLastViewBottom();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mActivePointerId == INVALID_POINTER_ID) {
                            break;
                        }

                        // Checked again on each move while NORMAL, so the footer becomes READY as
                        // soon as scrolling brings the bar fully into view.
                        if (mFooterState == FOOTER_STATE_NORMAL) {
                            isLastViewBottom();
                        }

                        if (mFooterState == FOOTER_STATE_READY) {
                            if (onActionMoveIfFooterStateReady(ev)) {
                                return callSuperDispatchTouchEvent(ev);
                            }
                        }

                        if (mFooterState == FOOTER_STATE_PULL) {
                            if (onActionMoveIfFooterStatePull(ev)) {
                                return true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // If the footer was being pulled, the release is turned into ACTION_CANCEL
                        // before it continues to the header block and ListView, and loadMore
                        // decides whether to load or spring back.
                        mFooterPrimaryHeight = mPrimaryFooterHeight;
                        mActivePointerId = INVALID_POINTER_ID;
                        if (mFooterState == FOOTER_STATE_PULL) {
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            loadMore();
                        } else {
                            mFooterState = FOOTER_STATE_NORMAL;
                        }
                        break;
                    case MotionEventCompat.ACTION_POINTER_DOWN:
                        int actionIndex = MotionEventCompat.getActionIndex(ev);
                        mLastY = MotionEventCompat.getY(ev, actionIndex);
                        // A new finger becomes the tracked pointer, and mLastY is rebased so the
                        // footer height does not jump. mLastX is not updated.
                        mActivePointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                        break;
                    case MotionEventCompat.ACTION_POINTER_UP:
                        onSecondaryPointerUp(ev);
                        break;

                }
            }
        }


        if (hasHeader) {
            if (mState == STATE_UPDATING) {
                return callSuperDispatchTouchEvent(ev);
            }

            switch (ev.getAction() & MotionEventCompat.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                    mLastY = ev.getY();
                    mLastX = ev.getX();
                    checkStateReady();
                    // Re-armed on each new gesture for the one-time replay in
                    // onActionMoveIfStatePush.
                    isFirstSwitch = true;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    int actionIndex = MotionEventCompat.getActionIndex(ev);
                    mLastY = MotionEventCompat.getY(ev, actionIndex);
                    mActivePointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mActivePointerId == INVALID_POINTER_ID) {
                        break;
                    }

                    // Readiness is checked again on each move while NORMAL, so a drag that began
                    // mid-list turns into a pull once the top is reached.
                    if (mState == STATE_NORMAL) {
                        checkStateReady();
                    }

                    if (onActionMoveIfStateReady(ev)) {
                        return callSuperDispatchTouchEvent(ev);
                    }

                    // PULL and PUSH moves are consumed here and never reach ListView, except when
                    // the push handler finds the search box already shrunk.
                    if (mState == STATE_PULL) {
                        if (onActionMoveIfStatePull(ev)) {
                            return true;
                        }
                    } else if (mState == STATE_PUSH) {
                        if (onActionMoveIfStatePush(ev)) {
                            return true;
                        }
                    }

                    break;
                case MotionEventCompat.ACTION_POINTER_UP:
                    onSecondaryPointerUp(ev);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    onActionUp();
                    break;
            }
        }

        return callSuperDispatchTouchEvent(ev);
    }

    /**
     * The visible part of the footer is getHeight() - footer top. With a 1000 px list and a 100 px
     * footer, a top of 950 leaves 50 > 30, so the loading bar shows, loading is blocked and AUTO
     * is reported. A top of 980 leaves 20, so only loading text shows and isCanLoadMore stays true
     * for a later scroll to retry. Without a footer view or footer impl, the load is requested
     * directly.
     */
    private void onFooterBottomShow() {
        int bottomHeight = 0;
        int viewHeight = 0;
        if(mFooterImpl != null && mFooterView != null) {
            viewHeight = mFooterView.getHeight();
            int remainHeight = getHeight() - mFooterView.getTop();
            if(remainHeight > bottomHeight + viewHeight * mFooterOutPercent) {
                mFooterImpl.showLoadingBar();
                isCanLoadMore = false;
                if (mFooterViewListener != null) {
                    mFooterViewListener.onClickFootView(FOOT_CLICK_AUTO);
                }
            } else {
                mFooterImpl.showLoadingText();
            }
        } else {
            isCanLoadMore = false;
            if (mFooterViewListener != null) {
                mFooterViewListener.onClickFootView(FOOT_CLICK_AUTO);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The event collector is told first, before busy flags and listeners.
        EventCollector.getInstance().onListScrollStateChanged(view, scrollState);
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                isBusy = true;
                isFling = true;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                isBusy = true;
                isFling = false;
                break;
            case SCROLL_STATE_IDLE:
                isBusy = false;
                isFling = false;
                // On idle, each child's adapter-relative position is reported to mListener with
                // its child index. For example, with firstPos 0 and one header, child 0 maps to -1
                // and is skipped, and child 1 maps to position 0.
                int firstPos = getFirstVisiblePosition();
                int childCount = getChildCount();
                int headCount = getHeaderViewsCount();
                for (int i = 0; i < childCount; i++) {
                    int pos = firstPos - headCount + i;
                    // A negative pos is a header row, which is skipped.
                    if (pos < 0) {
                        continue;
                    } else if (pos >= getCount()) {
                        return;
                    }

                    if (mListener != null) {
                        mListener.serListViewBusy(pos, i);
                    }
                }
                break;
            default:
                break;
        }
        notifyScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Automatic loading needs: no items left beyond the two-item margin, a non-empty list,
        // loading not already requested, more data, and auto mode.
        if (hasFooter && getRemainItem(firstVisibleItem, visibleItemCount, totalItemCount) == 0
                && totalItemCount != 0 && isCanLoadMore && hasMoreData
                && hasFooter && isAutoLoading) {
            // During a fling, loading is blocked at once and the request is delayed by 120 ms. Any
            // pending runnable is removed first, so repeated scroll callbacks leave only one
            // request queued.
            if (isFling) {
                Handler handler = getHandler();
                if(handler != null) {
                    handler.removeCallbacks(mFlingAutoMoreRunnable);
                }
                isCanLoadMore = false;
                postDelayed(mFlingAutoMoreRunnable, 120);
            } else {
                onFooterBottomShow();
            }

        }

        notifyScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Runs after the fling delay. It shows the loading bar and reports AUTO without checking how
     * much of the footer is visible.
     */
    private Runnable mFlingAutoMoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFooterImpl != null) {
                mFooterImpl.showLoadingBar();
            }
            isCanLoadMore = false;
            if (mFooterViewListener != null) {
                mFooterViewListener.onClickFootView(FOOT_CLICK_AUTO);
            }
        }
    };

    /**
     * Items past the visible range minus the two-item margin, clamped at 0. Total 20, first 15,
     * visible 4 gives -1, then 0, so loading triggers. First 12 gives 2, so it does not.
     */
    public int getRemainItem(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int remainItem = totalItemCount - firstVisibleItem - visibleItemCount - DEFAULT_REMAIN_ITEM_COUNT;
        if (remainItem < 0) {
            remainItem = 0;
        }

        return remainItem;
    }

    /**
     * The list is recreated if it was nulled, and adding the same listener twice has no effect.
     */
    public void setOnScrollPositionListener(OnScrollPositionListener l) {
        if (mScrollPositionListener == null) {
            mScrollPositionListener = new ArrayList<OnScrollPositionListener>();
        }
        if (!mScrollPositionListener.contains(l)) {
            mScrollPositionListener.add(l);
        }
    }

    public void removeOnScrollPositionListener(OnScrollPositionListener l) {
        if (mScrollPositionListener != null) {
            mScrollPositionListener.remove(l);
        }
    }

    public void setOnListScrollListener(IListScrollListener l) {
        if (!mListScrollListeners.contains(l)) {
            mListScrollListeners.add(l);
        }
    }

    public List<OnScrollPositionListener> mScrollPositionListener
            = new ArrayList<OnScrollPositionListener>();

    public List<IListScrollListener> mListScrollListeners
            = new ArrayList<IListScrollListener>();

    /**
     * Iterates over copies, so a listener can add or remove listeners during its callback without
     * a ConcurrentModificationException. Position listeners are called before IListScrollListener
     * ones.
     */
    private void notifyScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!CollectionUtils.isEmpty(mScrollPositionListener)) {
            List<OnScrollPositionListener> clone =
                    new ArrayList<OnScrollPositionListener>(mScrollPositionListener);

            for (OnScrollPositionListener l : clone) {
                l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        if (!CollectionUtils.isEmpty(mListScrollListeners)) {
            List<IListScrollListener> tmp
                    = new ArrayList<IListScrollListener>(mListScrollListeners);
            for (IListScrollListener item : tmp) {
                item.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    /**
     * Same copy-then-iterate pattern as notifyScroll, for scroll state changes.
     */
    private void notifyScrollStateChanged(AbsListView view, int scrollState) {
        if (!CollectionUtils.isEmpty(mScrollPositionListener)) {
            List<OnScrollPositionListener> clone =
                    new ArrayList<OnScrollPositionListener>(mScrollPositionListener);

            for (OnScrollPositionListener l : clone) {
                l.onScrollStateChanged(view, scrollState);
            }
        }

        if (!CollectionUtils.isEmpty(mListScrollListeners)) {
            List<IListScrollListener> tmp
                    = new ArrayList<IListScrollListener>(mListScrollListeners);
            for (IListScrollListener item : tmp) {
                item.onScrollStateChanged(view, scrollState);
            }
        }
    }


    /**
     * Builds the footer only when hasFooter is set and no footer view is attached yet, which stops
     * repeated calls from adding a second bar. initFooter must set mFooterView and mFooterImpl.
     */
    private void initFootView() {
        if (hasFooter && getMoreBarViewsCount() == 0) {
            initFooter();
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // The loading bar shows only if the listener reports that loading started.
                    // isCanLoadMore is cleared even with no listener, which blocks automatic
                    // loading until setFootViewAddMore runs.
                    boolean bloading = false;
                    if (mFooterViewListener != null) {
                        if (hasMoreData) {
                            bloading = mFooterViewListener.onClickFootView(FOOT_CLICK_TAP);
                        } else {
                            bloading = mFooterViewListener.onClickFootView(FOOT_CLICK_REFRESH);
                        }
                    }

                    if (bloading) {
                        mFooterImpl.showLoadingBar();
                    }
                    isCanLoadMore = false;
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            addMoreBarView(mFooterView, null, false);
        }
    }

    /**
     * Empty hook run at the end of initView, after the footer is set up.
     */
    public void initMoreDealProcess() {
    }

    // 检查最后一项的View是否在底部
    public boolean isLastViewBottom() {
        boolean isLastViewBottom = checkifLastViewBottom();
        if (isLastViewBottom) {
            mFooterState = FOOTER_STATE_READY;
        }

        return isLastViewBottom;
    }

    /**
     * True when the list has no children at all, or when the last child is the pull-load/retry bar
     * and its bottom is within the list height.
     */
    private boolean checkifLastViewBottom() {
        if (hasFooter) {
            int itemCount = getChildCount();
            if (itemCount == 0) {
                return true;
            }
            int lastItemPos = itemCount - 1;
            View lastItem = getChildAt(lastItemPos);
            if (isPullLoadAndRetryBar(lastItem) && lastItem.getBottom() <= getHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True with no children. Otherwise the first adapter position must be visible with its top
     * flush at 0, and a pull header in the first slot must not already be open. Open means taller
     * than 0 normally, or taller than the held height while holding: held at 120, a header of 120
     * still counts as top but 121 does not.
     */
    public boolean checkIsFirstViewTop() {
        int itemCount = getChildCount();
        if (itemCount == 0) {
            return true;
        }
        int firstVisibleIndex = getFirstVisiblePosition();
        int firstItemPos = 0;
        View firstItem = getChildAt(firstItemPos);
        if (firstItem == null) {
            return false;
        }
        //如果已经到了刷新的高度,不允许再次触发拉下操作
        boolean bOverPos = false;
        if(primaryState == PRIMARY_HOLDING) {
            bOverPos = isPullHeadView(firstItem) && firstItem.getHeight() > primaryHeaderHeight;
        } else {
            bOverPos = isPullHeadView(firstItem) && firstItem.getHeight() > 0;
        }

        if (bOverPos || firstItem.getTop() != 0 || firstVisibleIndex != 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * When the tracked finger lifts, tracking moves to pointer index 1 if index 0 lifted, and to
     * index 0 otherwise. mLastY is rebased to that finger to avoid a jump.
     */
    public void onSecondaryPointerUp(MotionEvent e) {
        int pointerIndex = MotionEventCompat.getActionIndex(e);
        int pointerId = MotionEventCompat.getPointerId(e, pointerIndex);
        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastY = MotionEventCompat.getY(e, newPointerIndex);
            mActivePointerId = MotionEventCompat.getPointerId(e, newPointerIndex);
        }
    }

    public void setStateListener(StateListener sl) {
        mListener = sl;
    }

    public void setEnableFootUp(boolean bEnable) {
        // XOR is true only when the value actually changes. The footer is then removed and built
        // again.
        if (mEnableFootUp ^ bEnable) {
            mEnableFootUp = bEnable;
            if (hasFooter) {
                removeFooterView(mFooterView);
            }
            initFootView();
        }
    }

    public interface StateListener {
        public void serListViewBusy(int itemPos, int childPos);
    }

    public void clear() {
        if (mFooterView != null) {
            removeFooterView(mFooterView);
        }
        // Removes every child in the layout pass without requesting a new layout.
        removeAllViewsInLayout();
    }

    public boolean isBusy() {
        return isBusy;
    }

    public interface OnClickFootViewListener {
        /**
         * Returning true means loading started. The tap handler uses this to decide whether to
         * show the loading bar.
         */
        public boolean onClickFootView(int from);
    }

    public interface OnScrollPositionListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    public interface OnScrollDistanceListener extends OnScrollPositionListener {
        void onScrollDistanceChanged(int distance, String tag, AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface PullToRefreshListener {
        /**
         * onPullToRefreshStart is called from update when a refresh begins.
         * onPullToRefreshComplete is called from onRefreshComplete.
         */
        void onPullToRefreshComplete();

        void onPullToRefreshStart();
    }

    public void setOnClickFootViewListener(OnClickFootViewListener l) {
        mFooterViewListener = l;
    }

    public void setOnPullToRefreshListener(PullToRefreshListener l) {
        mPullToRefreshListener = l;
    }

    public int getState() {
        return mState;
    }

    public void clearFootView() {
        if (mFooterView != null) {
            // Removal exceptions are printed instead of thrown.
            try {
                removeFooterView(mFooterView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setFootViewAddMore(boolean autoLoad, boolean hasMoreData, boolean needRetry) {
        if (mFooterView == null) {
            return;
        }
        isCanLoadMore = true;
        this.hasMoreData = hasMoreData;
        this.isNeedRetry = needRetry;
        this.isAutoLoading = autoLoad;
        if (mEnableFootUp && hasFooter) {
            getIPullFooter().reset(hasMoreData);
            mFooterState = FOOTER_STATE_NORMAL;
            mFooterView.setClickable(true);
        }
        if (getMoreBarViewsCount() <= 0) {
            addMoreBarView(mFooterView, null, false);
        }
        if (needRetry) {
            mFooterImpl.showError();
            isCanLoadMore = false;
        } else if (!hasMoreData) {
            try {
                showFootViewComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!isAutoLoading) {
                mFooterImpl.showManualMessage();
            } else {
                mFooterImpl.showLoadingBar();
            }
            if (getMoreBarViewsCount() <= 0) {
                addMoreBarView(mFooterView, null, false);
            }
        }
    }

    public int getMoreBarHeight() {
        if (mFooterView != null) {
            return mFooterView.getHeight();
        } else {
            return 0;
        }
    }

    /**
     * Counts every ListView footer view, not only the load-more bar.
     */
    public int getMoreBarViewsCount() {
        return getFooterViewsCount();
    }

    /**
     * The data and isSelectable arguments are not used. The view is always added with null data
     * and is not selectable.
     */
    public void addMoreBarView(View footView, Object data, boolean isSelectable) {
        addFooterView(footView, null, false);
    }

    /**
     * Allows loading again and re-attaches the footer, but removes it right away when there is no
     * more data.
     */
    public void setFootViewAddMore() {
        isCanLoadMore = true;
        if (getMoreBarViewsCount() <= 0) {
            addMoreBarView(mFooterView, null, false);
        }
        if (!hasMoreData) {
            try {
                removeFooterView(mFooterView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFootViewLoading() {
        mFooterImpl.showLoadingBar();
    }

    public void setFooteStyle(int style) {
        if (hasFooter) {
            mFooterImpl.setType(style);
        }
    }

    public void setCardListFoot(boolean isCardList) {
        if (hasFooter) {
            mFooterImpl.setIsCardList(isCardList);
        }
    }

    @Override
    public void setFootVisibility(boolean visible) {
        if (mFooterView != null) {
            mFooterView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public boolean isNormalState() {
        return primaryState == PRIMARY_NORMAL;
    }

    public void applyPullRefreshViewTheme() {
        if (mFooterImpl != null) mFooterImpl.applyBarTheme();
        if (mHeaderImpl != null) mHeaderImpl.applyPullHeadViewTheme();
    }


    public void setFootViewText(CharSequence txt) {
        if (hasFooter) {
            mFooterImpl.getShortText().setText(txt);
        }
    }

    public void setFooterCompleteTips(String tips) {
        if (mFooterImpl != null) {
            mFooterImpl.setShortCompleteTips(tips);
        }
    }

    /**
     * 设置自定义的底部视图文案，并控制底部视图是否可见
     */
    public void setUserDefinedFootView(String txt, boolean isVisible) {
        if (mFooterView != null && mFooterImpl != null) {
            if (txt != null && txt.length() > 0) {
                mFooterImpl.setUserDefinedMsgFootBar(txt);
            }
            mFooterView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Read by onFooterBottomShow. At 0.5, a 100 px footer needs more than 50 px on screen.
     */
    public void setFooterPercent(float percent) {
        this.mFooterOutPercent = percent;
    }

    /**
     * 设置默认的footerView类型
     */
    public void setFooterType(int footerType) {
        this.mFooterType = footerType;
    }

    public boolean isHasFooter() {
        return hasFooter;
    }

    /**
     * Only changes the flag and the footer impl's never-show setting. No views are added or
     * removed.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        if (mFooterImpl != null) {
            mFooterImpl.setNeverShow(!hasFooter);
        }
    }

    public void showFootViewComplete() {
        mFooterImpl.showComplete();
    }

    @Override
    public void setSelectionFromTop(int position, int y) {
        super.setSelectionFromTop(position, y);
    }

    /**
     * Goes through setSelectionFromTop with offset 0, so an override of that method handles both
     * paths.
     */
    @Override
    public void setSelection(int position) {
        setSelectionFromTop(position, 0);
    }


    public void resetHeaderUpdateHeight() {
        if (mHeaderImpl != null) {
            mHeaderImpl.resetUpdateHeight();
        }
    }

    /**
     * Cancels the header's pending reset timer first, so a running reset does not overwrite the
     * height being dragged.
     */
    public void setHeaderHeight(int height) {
        if (mHeaderImpl != null) {
            mHeaderImpl.cancelResetTimer();
            mHeaderImpl.setHeaderHeight(height);
        }
    }

    /**
     * Same order as setHeaderHeight: the footer's timer is cancelled before the new height is
     * applied.
     */
    public void setFooterHeight(int height) {
        if (getIPullFooter() != null) {
            getIPullFooter().cancelTimer();
            getIPullFooter().setFooterHeight(height);
        }
    }

    public void setEnableFlower(boolean enable) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setEnableFlower(enable);
        }
    }

    public void setHeaderBottomShadow(boolean isNeedShadow) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setIsNeedShadow(isNeedShadow);
        }
    }

    public void setIsStopAnimationForPullHead(boolean isStop) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setIsStopAnimation(isStop);
        }
    }

    public void setIsStopEggAnimationForPullHead(boolean isJustStopEggAnimation) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setIsJustStopEggAnimation(isJustStopEggAnimation);
        }
    }

    public void setIsChannelSupportFlower(boolean isChannelSupportFlower) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setIsChannelSupportFlower(isChannelSupportFlower);
        }
    }

    public void setIsSupportAdGif(boolean supportAdGif) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setIsSupportAdGif(supportAdGif);
        }
    }

    public void setHeaderViewBgColor(int color) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setHeaderBgColor(color);
        }
        applyPullRefreshViewTheme();
    }

    public void setPullTimeTag(String tag) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setTimeTag(tag);
        }
    }

    public void setTransparentBg() {
        // Color 0 is ARGB fully transparent.
        setBackgroundColor(0);
    }

    /**
     * Clearing hasHeader also turns off the header state machine in dispatchTouchEvent.
     */
    public void removePullHeadView() {
        if (mHeaderView != null) {
            removeHeaderView(mHeaderView);
            hasHeader = false;
        }
    }

    /**
     * On API 19 and later, reports whether the list could not scroll by px before scrolling it
     * with scrollListBy. On older versions, the negated distance is passed as both
     * trackMotionScroll deltas and that result is returned; px = 50 becomes -50.
     */
    public boolean scrollListVerticalBy(int px) {
        if (Build.VERSION.SDK_INT >= 19) {
            final boolean needToScroll = !canScrollList(px);
            scrollListBy(px);
            return needToScroll;
        } else {
            int cd = -px;
            return tryTrackMotionScroll(cd, cd);
        }
    }

    public boolean isReachBottom() {
        View v;
        // getChildAt can return null if the last position is out of the laid-out children; that
        // case is not treated as the bottom.
        if (getLastVisiblePosition() == getCount() - 1) {
            // The child index is the adapter position minus the first visible position: first 10
            // and last 14 gives child 4.
            v = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            return v != null && !(getHeight() < v.getBottom());
        }
        return false;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void onRefresh() {
        // The refresh callback fires only while a header is present.
        if (mOnRefreshListener != null && hasHeader) {
            mOnRefreshListener.onRefresh();
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public boolean isHasMoreData() {
        return this.hasMoreData;
    }

    public void setAutoLoading(boolean autoLoading) {
        // The footer look is updated only when more data exists. Otherwise the complete or error
        // message stays.
        this.isAutoLoading = autoLoading;
        if (hasMoreData && mFooterImpl != null) {
            if (isAutoLoading) {
                mFooterImpl.showLoadingBar();
            } else {
                mFooterImpl.showManualMessage();
            }
        }
    }

    /**
     * 是否自动加载更多
     */
    public boolean isAutoLoading() {
        return this.isAutoLoading;
    }

    private boolean tryTrackMotionScroll(int deltaY, int incrementalDeltaY) {
        try {
            if (mTraceMotionScrollMethod != null) {
                // The reflected method, this view and both deltas go to o.ʻ, and the result is
                // cast to Boolean. A null method or any exception falls through to true.
                return (Boolean) o.ʻ(mTraceMotionScrollMethod, this, deltaY, incrementalDeltaY);
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onRefreshComplete(boolean showRefreshBar) {
        if (mHeaderImpl == null) {
            SLog.e("primaryState", "why mHeaderImpl null?");
            return;
        }

        if (mPullToRefreshListener != null) {
            mPullToRefreshListener.onPullToRefreshComplete();
        }

        if (mState == STATE_UPDATING) {
            SLog.d("primaryState", hashCode() + "  onRefreshComplete() mState == STATE_UPDATING");
            mHeaderImpl.reset(0, showRefreshBar);
        }

        if (primaryState == PRIMARY_HOLDING) {
            primaryState = PRIMARY_NORMAL;
            SLog.d("primaryState", hashCode() + "  onRefreshComplete() primaryState == PRIMARY_HOLDING");
            resetHeaderUpdateHeight();
            setPrimaryHeaderHeight(0);
            shrinkSearchHead(true);
            primaryHeaderHeight = 0;
            mHeaderImpl.reset(0, showRefreshBar);
        }

        if (showRefreshBar) {
            mHeaderImpl.updateLastTimeLable();
        }

    }

    /**
     * Synchronized. In the normal state it returns the state to NORMAL and clears all header
     * heights. While holding, it only drops the extra drag, so the header stays at its held
     * height.
     */
    public synchronized void onReset() {
        mState = STATE_NORMAL;
        if (primaryState != PRIMARY_HOLDING) {
            setNormalState("onReset");
        } else {
            holdingHeaderExtraHeight = 0;
        }
    }

    public void setNormalState(String channelTag) {
        SLog.d("primaryState", hashCode() + " channelName=" + channelTag + "  setNormalState() primaryState = PRIMARY_NORMAL");
        primaryState = PRIMARY_NORMAL;
        resetNormalHeight();
    }

    /**
     * Clears both the header impl's heights and the local primaryHeaderHeight so later pulls start
     * from zero.
     */
    private void resetNormalHeight() {
        setHeaderHeight(0);
        resetHeaderUpdateHeight();
        setPrimaryHeaderHeight(0);
        primaryHeaderHeight = 0;
    }

    public void setNotifyHeader(boolean bNotify) {
        mNotifyHeader = bNotify;
    }

    /**
     * False while holding or when header notification is off.
     */
    public boolean parentNeedNotify() {
        return primaryState != PRIMARY_HOLDING && mNotifyHeader;
    }

    /**
     * Whether the header is notified of pulls; subclasses add their own conditions.
     */
    public boolean needNotify() {
        return parentNeedNotify();
    }

    public boolean isHasHeader() {
        return hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public int getPrimaryHeaderHeight() {
        if (mHeaderImpl != null) {
            return mHeaderImpl.getPrimaryHeight();
        } else {
            return 0;
        }
    }

    public void setPrimaryHeaderHeight(int height) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setPrimaryHeight(height);
        }
    }

    public void setExtraHeaderUpdateHeight(int extraHeight) {
        if (mHeaderImpl != null) {
            mHeaderImpl.setExtraUpdateHeight(extraHeight);
        }
    }

    /**
     * Enters holding at curHeight from the normal state. If already holding at a height different
     * from the impl's primary height, it applies curHeight again. Then it plays resetHolding and,
     * if requested, updates the time label.
     */
    public void onRefreshCompleteByHold(String str, int curHeight, boolean showRefreshBar) {
        if (mHeaderImpl == null) {
            return;
        }

        if (mHeaderImpl != null) {
            if (primaryState == PRIMARY_NORMAL) {
                SLog.d("primaryState", hashCode() + " channelName=" + str + " onRefreshCompleteByHold  primaryState == PRIMARY_NORMAL");
                setHoldingState(curHeight, str);
            }
            if (primaryState == PRIMARY_HOLDING) {
                if (curHeight != getPrimaryHeaderHeight()) {
                    SLog.d("primaryState", hashCode() + " channelName=" + str + "should not be happen to here");
                    setHoldingState(curHeight, str);
                }
                mHeaderImpl.resetHolding(0, showRefreshBar);
            }

            if (showRefreshBar) {
                mHeaderImpl.updateLastTimeLable();
            }
        }

    }

    /**
     * The extra update height is the held height plus the default header height; hold 120 with a
     * default of 60 passes 180.
     */
    private void setHoldingState(int height, String channelName) {
        SLog.d("primaryState", hashCode() + " channelName=" + channelName + "  setHoldingState() PRIMARY_HOLDING");
        primaryState = PRIMARY_HOLDING;
        setExtraHeaderUpdateHeight(height + mDefaultHeadHeight);
        setPrimaryHeaderHeight(height);
        primaryHeaderHeight = height;
    }

    /**
     * If the header was pulled far enough, the refresh starts: UPDATING is entered, the refresh
     * listener is told when bNotifyParnet is true, and the pull listener is told in either case.
     * Otherwise the header springs back, with reset in the normal state and resetHolding while
     * holding. The return value is true whenever mState is UPDATING, including a refresh that was
     * already running.
     */
    public boolean update(boolean bNotifyParnet) {
        if (mHeaderImpl == null) {
            return false;
        }

        if (mHeaderImpl.isUpdateNeeded()) {
            mHeaderImpl.startUpdate();
            mState = STATE_UPDATING;
            if (bNotifyParnet && mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
            if (mPullToRefreshListener != null) {
                mPullToRefreshListener.onPullToRefreshStart();
            }
        } else {
            if (primaryState == PRIMARY_NORMAL) {
                mHeaderImpl.reset(0, false);
            } else {
                mHeaderImpl.resetHolding(0, false);
            }
        }
        return mState == STATE_UPDATING;
    }

    public void setHasBackground(boolean mHasBackground) {
        this.mHasBackground = mHasBackground;
    }

    public void setShowAllContent(boolean showAll) {
        showAllContent = showAll;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets ListView measure every row. Shifting right by 2 keeps the
        // size inside the 30 bits MeasureSpec uses for size.
        if (showAllContent) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Names only the five header states for log text. Any other value yields the fallback string.
     */
    private String dumpState(int state) {
        String msg = "unkonwn";
        switch (state) {
            case STATE_NORMAL:
                msg = "STATE_NORMAL";
                break;
            case STATE_READY:
                msg = "STATE_READY";
                break;
            case STATE_PULL:
                msg = "STATE_PULL";
                break;
            case STATE_UPDATING:
                msg = "STATE_UPDATING";
                break;
            case STATE_PUSH:
                msg = "STATE_PUSH";
                break;
        }
        return msg;
    }

    /**
     * After a release, a footer pulled far enough shrinks with animation and enters UPDATING,
     * which sends touches straight to ListView until setFootViewAddMore resets it. DRAG is
     * reported 600 ms later. Otherwise the footer just shrinks back.
     */
    private void loadMore() {
        if (getIPullFooter().isUpdateLoadMore()) {
            getIPullFooter().shrink(true);
            mFooterState = STATE_UPDATING;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mFooterViewListener != null) {
                        mFooterViewListener.onClickFootView(FOOT_CLICK_DRAG);
                    }
                }
            }, 600);
        } else {
            getIPullFooter().shrink(false);
        }
    }

    /**
     * deltaY is positive for upward finger movement, and each step grows the footer by 4/9 of it
     * with integer division: 18 px adds 8, 5 px adds 2. Selecting the last adapter item on each
     * move keeps the growing footer in view.
     */
    private boolean onActionMoveIfFooterStatePull(MotionEvent e) {
        int index = MotionEventCompat.findPointerIndex(e, mActivePointerId);
        if (index != -1) {
            float y = MotionEventCompat.getY(e, index);
            int deltaY = (int) (mLastY - y);
            mLastY = y;
            mFooterPrimaryHeight += deltaY * 4 / 9;
            setFooterHeight(mFooterPrimaryHeight);
            if (getAdapter() != null && getAdapter().getCount() >= 1) {
                setSelection(getAdapter().getCount() - 1);
            }
            return true;
        }
        return false;
    }

    /**
     * A rejected move (under the slop, or mostly horizontal) sets the footer state to 5, the
     * footer-normal value, and lets ListView handle the event. An upward move enters PULL and
     * cancels ListView's tracking. A downward move leaves the footer READY.
     */
    private boolean onActionMoveIfFooterStateReady(MotionEvent e) {
        int index = MotionEventCompat.findPointerIndex(e, mActivePointerId);
        if (index != -1) {
            float y = MotionEventCompat.getY(e, index);
            float x = MotionEventCompat.getX(e, index);
            int deltaY = (int) (y - mLastY);
            int deltaX = (int) (x - mLastX);
            if (Math.abs(deltaY) < mTouchSlop || Math.abs(deltaY) < Math.abs(deltaX)) {
                mFooterState = PRIMARY_NORMAL;
                return true;
            }
            if (deltaY < 0) {
                mLastY = y;
                mFooterState = FOOTER_STATE_PULL;
                e.setAction(MotionEvent.ACTION_CANCEL);
                callSuperDispatchTouchEvent(e);
            }
        }

        return false;
    }
}

/*
 * Wraps Hippy's horizontal scroll view with touch arbitration and scroll-end detection. Touch
 * handling records the down point and, on each move, decides whether the parent may take the
 * gesture. Up or cancel posts a delayed MSG_IDLE check to mHandler, which polls scrollX until it
 * stops moving and then calls dispatchOnScrollStateIdle. That call first hands the scroll end to
 * ScrollSnapHelper and then notifies the registered ScrollListeners. The polling passes share
 * mLastScrollX, and QNScrollViewController sets the two paging flags from Hippy props.
 */
package com.tencent.news.hippy.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.VisibleForTesting;

import com.tencent.mtt.hippy.views.scroll.HippyHorizontalScrollView;

import java.util.ArrayList;

/**
 * Horizontal Hippy scroll view that intercepts touch only while the gesture stays horizontal,
 * reports scroll changes and a settled "idle" state to listeners, and snaps through
 * ScrollSnapHelper when scroll paging is on.
 */
public class QNHorizontalScrollView extends HippyHorizontalScrollView {

    /**
     * Only this one message kind is ever posted to mHandler, so removeCallbacksAndMessages(null)
     * clears every pending idle check.
     */
    private static final int MSG_IDLE = 0;
    private static final String TAG = "QNHorizontalScrollView-plugin";

    /**
     * Listeners in registration order; addScrollListener skips null and already-present entries,
     * so each listener is called once per event.
     */
    private ArrayList<ScrollListener> mScrollListeners;
    private boolean mScrollPagingEnabled;
    /**
     * Mirrors the base pagingEnabled prop; when true, it stops the snap helper from snapping even
     * if mScrollPagingEnabled is set.
     */
    private boolean mParentPagingEnabled;
    private ScrollSnapHelper mSnapHelper;

    /**
     * scrollX seen at the previous idle check; it starts at 0, so the first check on a view
     * resting at 0 reports idle at once.
     */
    private int mLastScrollX;
    private Handler mHandler;

    private float mTouchStartX;
    private float mTouchStartY;
    private float mTouchSlop; // 在被判定为滚动之前用户手指可以移动的最大值。

    public QNHorizontalScrollView(Context context) {
        super(context);
        mScrollListeners = new ArrayList<>();
        mScrollPagingEnabled = false;
        mParentPagingEnabled = false;
        // Created without a Looper argument, so it is bound to the Looper of the thread that
        // constructs the view.
        mHandler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                View view = (View) msg.obj;
                // Idle means scrollX did not move between two checks spaced across display frames;
                // while it still moves, the check reschedules itself, so any fling ends in exactly
                // one idle dispatch.
                if (mLastScrollX == view.getScrollX()) {
                    dispatchOnScrollStateIdle();
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    mLastScrollX = view.getScrollX();
                    // 位置仍在变化，稍后再次检测
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_IDLE, view), idleCheckDelay(view));
                }
            }
        };
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSnapHelper = new ScrollSnapHelper(this);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Spaces checks two frames apart, rounded up to whole milliseconds, with a 10 ms floor: at 60
     * Hz ceil(16.67)=17 gives 34 ms, at 120 Hz ceil(8.34)=9 gives 18 ms, and with no display or a
     * non-positive rate it returns 10 ms.
     */
    private long idleCheckDelay(View view) {
        Display display = view.getDisplay();
        if (display == null || display.getRefreshRate() <= 0) {
            return 10;
        }
        return Math.max(10, 2 * (long) Math.ceil(1000f / display.getRefreshRate()));
    }

    public interface ScrollListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStateIdle();
    }

    public void addScrollListener(ScrollListener listener) {
        if (null != listener && !mScrollListeners.contains(listener)) {
            mScrollListeners.add(listener);
        }
    }

    @VisibleForTesting
    public void dispatchOnScrollChanged(int l, int t, int oldl, int oldt) {
        for (ScrollListener l1 : mScrollListeners) {
            if (null == l1) {
                continue;
            }
            l1.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @VisibleForTesting
    public void dispatchOnScrollStateIdle() {
        // 仅在开启scrollPagingEnabled且未开启pagingEnabled的情况下生效；
        mSnapHelper.onScrollEnd(!mParentPagingEnabled && mScrollPagingEnabled);
        for (ScrollListener l1 : mScrollListeners) {
            if (null == l1) {
                continue;
            }
            l1.onScrollStateIdle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init ScrollSnapHelper
        if (mSnapHelper.getBaseX() == -1 && mScrollPagingEnabled) {
            postDelayed(() -> mSnapHelper.recordBaseX(), 50);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping pending checks releases the view held in msg.obj, but a gesture that ends just
        // before detach then gets no idle dispatch.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchOnScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = (ev.getAction() & MotionEvent.ACTION_MASK);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = ev.getX();
                mTouchStartY = ev.getY();
                // Claims the gesture up front; the parent gets it back only when the move turns
                // vertical, the right edge is reached, or the gesture ends.
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                float disX = currentX - mTouchStartX;
                float disY = currentY - mTouchStartY;
                // With a slop of 8 px, a move of dx=3, dy=10 hands off to the parent, while dx=3,
                // dy=6 stays here because 6 does not exceed the slop.
                if (Math.abs(disY) > Math.abs(disX) && Math.abs(disY) > mTouchSlop) {
                    // 如果竖直滚动的偏移量大于水平滚动的偏移量，则说明在竖直滚动，
                    // 此时外层应该拦截事件，
                    // 并且判断disY的绝对值必须大于上面所说的最小移动距离才能做出正确的判断。
                    requestDisallowInterceptTouchEvent(false);
                } else if (!canScrollHorizontally(1)) {
                    // 如果到达了滚动布局的最右边，则允许父布局拦截事件
                    requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                // Cancel is treated like up, so a gesture taken over by the parent still ends in
                // an idle dispatch.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_IDLE, QNHorizontalScrollView.this), 50);
                break;
            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(false);
                // 延时检测是否出现滚动idle
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_IDLE, QNHorizontalScrollView.this), 50);
                break;
            default:
                break;
        }
        // The base class still does the actual scrolling; the switch above only adjusts
        // interception and schedules idle checks.
        return super.onTouchEvent(ev);
    }

    public void setParentPagingEnabled(boolean pagingEnabled) {
        mParentPagingEnabled = pagingEnabled;
    }

    public void setScrollPagingEnable(boolean pagingEnable) {
        mScrollPagingEnabled = pagingEnable;
    }
}

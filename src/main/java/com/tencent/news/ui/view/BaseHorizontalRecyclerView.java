package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action1;

/**
 * A horizontal list placed inside vertical lists and pagers. It can claim horizontal drags from
 * its parents (setNeedInterceptHorizontally), keep intercepting even when a child asks it not to
 * (setForceAllowInterceptTouchEvent), report the first user touch, and scroll itself forward at a
 * fixed pace (the auto loop) until it reaches its end, is stopped or is touched.
 */
public class BaseHorizontalRecyclerView extends RecyclerView {

    /** Told when the user first puts a finger on the list. */
    public interface UserTouchedListener {
        void onUserTouched();
    }

    private static final int DEFAULT_LOOP_DURATION = 3000;
    private static final int DEFAULT_ANIM_DURATION = 500;

    private final int mTouchSlop;
    private boolean mNeedInterceptHorizontally;
    private boolean mForceAllowInterceptTouchEvent;
    private boolean mRecoverPositionOnCancel;
    private UserTouchedListener mUserTouchedListener;
    private float mDownX;
    private float mDownY;

    private boolean mAutoLoopEnabled;
    private boolean mAutoLoopRunning;
    private boolean mStopAutoLoopWhenTouch = true;
    private int mLoopDuration = DEFAULT_LOOP_DURATION;
    private int mAnimDuration = DEFAULT_ANIM_DURATION;
    /** Pixels moved per step; 0 or less moves by the width of the first visible item. */
    private int mMoveDistance;
    private Action1<Boolean> mOnAutoLoopEnd;

    private final Runnable mLoopStep = new Runnable() {
        @Override
        public void run() {
            loopOnce();
        }
    };

    public BaseHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public BaseHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** True: horizontal drags on this list are kept from the parents. */
    public void setNeedInterceptHorizontally(boolean need) {
        mNeedInterceptHorizontally = need;
    }

    /** True: children cannot stop this list from intercepting their touches. */
    public void setForceAllowInterceptTouchEvent(boolean force) {
        mForceAllowInterceptTouchEvent = force;
    }

    /** True: a cancelled gesture snaps the list back onto an item. */
    public void recoverPositionOnCancel(boolean recover) {
        mRecoverPositionOnCancel = recover;
    }

    public void setUserTouchedListener(UserTouchedListener listener) {
        mUserTouchedListener = listener;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (mForceAllowInterceptTouchEvent) {
            // This list keeps intercepting; the request still goes up to the parents.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (mUserTouchedListener != null) {
                    mUserTouchedListener.onUserTouched();
                }
                if (mStopAutoLoopWhenTouch && mAutoLoopRunning) {
                    finishAutoLoop(false);
                }
                if (mNeedInterceptHorizontally) {
                    disallowParentIntercept(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mNeedInterceptHorizontally) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    // A drag that turns out vertical is handed back to the parents.
                    if (dy > mTouchSlop && dy > dx) {
                        disallowParentIntercept(false);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mRecoverPositionOnCancel) {
                    checkSnapPosition();
                }
                // fall through
            case MotionEvent.ACTION_UP:
                if (mNeedInterceptHorizontally) {
                    disallowParentIntercept(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * The adapter position of the first fully shown item (else the first shown one); -1 without
     * a linear layout or items.
     */
    public int getCurrentPosition() {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return NO_POSITION;
        }
        LinearLayoutManager linear = (LinearLayoutManager) manager;
        int position = linear.findFirstCompletelyVisibleItemPosition();
        return position != NO_POSITION ? position : linear.findFirstVisibleItemPosition();
    }

    /** Scrolls so that an item starts at the list's left edge: the nearer of the two shown. */
    public void checkSnapPosition() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first == null) {
            return;
        }
        int offset = first.getLeft() - getPaddingLeft();
        if (offset >= 0) {
            return;
        }
        int hidden = -offset;
        int dx = hidden * 2 > first.getWidth() ? first.getRight() - getPaddingLeft() : offset;
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        }
    }

    public BaseHorizontalRecyclerView enableAutoLoop(boolean enable) {
        mAutoLoopEnabled = enable;
        return this;
    }

    public BaseHorizontalRecyclerView onAutoLoopEnd(Action1<Boolean> action) {
        mOnAutoLoopEnd = action;
        return this;
    }

    /** Milliseconds one scroll step takes. */
    public BaseHorizontalRecyclerView setAnimDuration(int animDuration) {
        mAnimDuration = animDuration;
        return this;
    }

    /** Milliseconds the list rests between two steps. */
    public BaseHorizontalRecyclerView setLoopDuration(int loopDuration) {
        mLoopDuration = loopDuration;
        return this;
    }

    public BaseHorizontalRecyclerView setMoveDistance(int moveDistance) {
        mMoveDistance = moveDistance;
        return this;
    }

    public BaseHorizontalRecyclerView stopAutoLoopWhenTouch(boolean stopWhenTouch) {
        mStopAutoLoopWhenTouch = stopWhenTouch;
        return this;
    }

    public BaseHorizontalRecyclerView startAutoLoop() {
        return startAutoLoop(0L);
    }

    /** Starts the loop (when enabled): the first step comes after delay plus one rest. */
    public BaseHorizontalRecyclerView startAutoLoop(long delay) {
        if (!mAutoLoopEnabled) {
            return this;
        }
        removeCallbacks(mLoopStep);
        mAutoLoopRunning = true;
        postDelayed(mLoopStep, Math.max(0L, delay) + mLoopDuration);
        return this;
    }

    /**
     * Whether the auto loop is scrolling the list now.
     */
    public boolean isRunningScrollAnim() {
        return mAutoLoopRunning;
    }

    /** Stops the loop without telling the end listener. */
    public BaseHorizontalRecyclerView stopAutoLoop() {
        mAutoLoopRunning = false;
        removeCallbacks(mLoopStep);
        return this;
    }

    private void loopOnce() {
        if (!mAutoLoopRunning || !mAutoLoopEnabled) {
            return;
        }
        if (!canScrollHorizontally(1)) {
            finishAutoLoop(true);
            return;
        }
        int distance = mMoveDistance;
        if (distance <= 0) {
            View first = getChildCount() > 0 ? getChildAt(0) : null;
            distance = first != null && first.getWidth() > 0 ? first.getWidth() : getWidth();
        }
        smoothScrollBy(distance, 0, null, mAnimDuration);
        postDelayed(mLoopStep, (long) mAnimDuration + mLoopDuration);
    }

    /** @param reachedEnd true when the list ran to its end, false when a touch stopped it */
    private void finishAutoLoop(boolean reachedEnd) {
        stopAutoLoop();
        if (mOnAutoLoopEnd != null) {
            mOnAutoLoopEnd.call(reachedEnd);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoLoopRunning) {
            removeCallbacks(mLoopStep);
            postDelayed(mLoopStep, mLoopDuration);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The loop keeps its state; its next step waits until the list is shown again.
        removeCallbacks(mLoopStep);
        super.onDetachedFromWindow();
    }
}

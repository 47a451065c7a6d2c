package com.tencent.news.ui.videopage.floatvideo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Swipe-to-remove helper of the floating video (SlideFloatVideoContainer). A sideways drag that
 * passes the touch slop is claimed; the container scrolls to getOffsetX() while it lasts. On
 * release a drag of more than a third of the screen width, or a fast fling, slides the video out
 * of the screen and then reports shouldClose(); a shorter one slides it back. The offset is a
 * scroll value, so it is the negative of the finger's movement.
 */
public class SlideRemoveCompact {

    private static final int SLIDE_DURATION = 250;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mScreenWidth;

    private float mDownX;
    private float mDownY;
    private long mDownTime;
    private boolean mDragging;
    private boolean mSlidingOut;
    private boolean mShouldClose;
    private int mOffsetX;

    public SlideRemoveCompact(Context context) {
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Follows one touch event; true while the event belongs to a sideways drag (or to the slide
     * that a release has started), which the caller then consumes.
     */
    public boolean shouldIntercept(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDownTime = event.getEventTime();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    // A running slide is stopped only once a new drag takes over, so a plain tap
                    // lets it reach its end instead of leaving the video partly shifted.
                    if (!mScroller.isFinished()) {
                        mScroller.abortAnimation();
                    }
                }
                if (mDragging) {
                    mOffsetX = (int) -dx;
                }
                return mDragging;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                float dx = event.getRawX() - mDownX;
                long duration = Math.max(1, event.getEventTime() - mDownTime);
                float velocity = Math.abs(dx) * 1000f / duration;
                boolean out = event.getActionMasked() == MotionEvent.ACTION_UP
                        && (Math.abs(dx) > mScreenWidth / 3f || velocity > mMinFlingVelocity * 10);
                int target = out ? (dx > 0 ? -mScreenWidth : mScreenWidth) : 0;
                mSlidingOut = out;
                mScroller.startScroll(mOffsetX, 0, target - mOffsetX, 0, SLIDE_DURATION);
                return true;
            }
            default:
                return mDragging;
        }
    }

    /**
     * Whether the slide after a release is still running; advances it one step, so call it once a
     * frame. When a slide out of the screen ends, shouldClose() turns true.
     */
    public boolean isScrolling() {
        if (mScroller.computeScrollOffset()) {
            mOffsetX = mScroller.getCurrX();
            return true;
        }
        if (mSlidingOut) {
            mSlidingOut = false;
            mShouldClose = true;
        }
        return false;
    }

    public int getOffsetX() {
        return mOffsetX;
    }

    /** True once the video has slid out of the screen, until reset(). */
    public boolean shouldClose() {
        return mShouldClose;
    }

    /** Back to the start: no offset, no drag, no slide and nothing to close. */
    public void reset() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mOffsetX = 0;
        mDragging = false;
        mSlidingOut = false;
        mShouldClose = false;
    }
}

/*
 * Adds tap, double-tap and drag-direction detection on top of a vertical pager base class and
 * reports each event to a single PullListener. onTouchEvent measures moves in raw screen
 * coordinates from the gesture's starting point, classifies a drag as vertical or horizontal once
 * it passes 50 pixels, and treats a release with no such drag as a tap. A single tap is posted to
 * TaskBridge's dispatcher with a 300 ms delay, so a second tap inside that window becomes a double
 * tap and the pending tap is cancelled. The listener can veto or force interception, force
 * canScroll and consume events, and most methods first hand the call to a redirector from
 * PatchRedirectCenter when one is returned.
 */
package com.tencent.news.widget.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;

import rx.functions.Func1;

public class VerticalViewPager extends VerticalViewPagerImpl2 {

    /**
     * Milliseconds used both as the delay before a single tap is reported and as the longest gap
     * for two taps to count as a double tap.
     */
    private static final int CONTINUE_TAP_THRESHOLD = 300;
    /**
     * Reused for every tap; its stored position also serves as the flag that a tap is waiting to
     * be delivered.
     */
    private SingleTapRunnable singleTapRunnable;
    private long lastTapTime;
    /**
     * Screen position where the current gesture started; firstY decides whether a vertical slide
     * is a pull down or a pull up.
     */
    private float firstX;
    private float firstY;
    /**
     * Set together with firstX and firstY and never advanced by moves, so every move delta is
     * measured from the gesture start; both being 0 means no gesture has started yet.
     */
    public float lastX;
    public float lastY;
    /**
     * True from the start of a gesture until it becomes a slide or a page scroll is reported;
     * ACTION_UP produces a tap only while it is still true.
     */
    public boolean isClickDown;
    /**
     * Page index taken when a scroll report has offset 0, used to flag the first and last page in
     * the pull callbacks.
     */
    private int mPosition;
    private PullListener mViewPagerInterface;
    /**
     * Raw pixels a finger must move from the gesture start before the drag counts as a slide on
     * that axis.
     */
    public static final float slideXSlot = 50.0F;
    public static final float slideYSlot = 50.0F;
    public boolean isSlideHor;
    public boolean isSlideVer;
    public static final String TAG = "VerticalViewPager";
    private boolean mForceAllowInterceptTouchEvent;
    /**
     * Callbacks through which a host steers this pager; a true result marks an event as handled,
     * though only some call sites read the result.
     */
    public interface PullListener {
        boolean shouldAllowScroll();

        boolean shouldInterceptTouch(VerticalViewPager verticalViewPager, MotionEvent motionEvent);

        boolean shouldBlockIntercept(VerticalViewPager verticalViewPager, MotionEvent motionEvent);


        /**
         * f is the absolute vertical distance from the gesture start and z is true on the last
         * page; returning true ends onTouchEvent before the base class sees the move.
         */
        boolean onPullUp(VerticalViewPager verticalViewPager, float f, boolean z);


        boolean onPullDown(VerticalViewPager verticalViewPager, float f, boolean z);


        /**
         * f is the signed horizontal and f2 the absolute vertical distance from the gesture start;
         * returning true suppresses the tap for this release.
         */
        boolean onTouchUp(VerticalViewPager verticalViewPager, float f, float f2);


        /**
         * Gets signed deltas from the gesture start on each tracked move; returning true makes
         * onTouchEvent return false, skipping the pull and swipe callbacks and the base class.
         */
        boolean onDragMove(VerticalViewPager verticalViewPager, float f, float f2);


        /**
         * Both swipe callbacks receive a value that is zero or negative: current minus start for
         * left, and start minus current for right.
         */
        boolean onSwipeLeft(VerticalViewPager verticalViewPager, float f);


        boolean onSwipeRight(VerticalViewPager verticalViewPager, float f);


        boolean onPreTouch(VerticalViewPager verticalViewPager, MotionEvent motionEvent);


        boolean onTouchDown(VerticalViewPager verticalViewPager, MotionEvent motionEvent);


        boolean onTouchCancel(VerticalViewPager verticalViewPager, MotionEvent motionEvent);


        double getSwipeRatio();


        /**
         * Runs from the dispatcher after the delay, or at once when a slide begins, with the raw
         * position of the tap.
         */
        void onSingleTap(VerticalViewPager verticalViewPager, float f, float f2);


        void onDoubleTap(VerticalViewPager verticalViewPager, float f, float f2);
    }

    /**
     * Holds one pending single tap; the position (-1, -1) means nothing is waiting.
     */
    public class SingleTapRunnable implements Runnable {
        public float tapX;
        public float tapY;

        public SingleTapRunnable() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31947, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, VerticalViewPager.this);
                return;
            }
            this.tapX = -1f;
            this.tapY = -1f;
        }

        public static boolean isTapPending(SingleTapRunnable singleTapRunnable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31947, (short) 6);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 6, singleTapRunnable);
            }
            return singleTapRunnable.hasTapPosition();
        }

        public static void cancelTap(SingleTapRunnable singleTapRunnable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31947, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, singleTapRunnable);
                return;
            }
            singleTapRunnable.cancel();
        }

        public static void recordTap(SingleTapRunnable singleTapRunnable, float f, float f2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31947, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, new Object[]{singleTapRunnable, Float.valueOf(f), Float.valueOf(f2)});
                return;
            }
            singleTapRunnable.setTapPosition(f, f2);
        }

        /**
         * Clears the position and removes the queued run from the dispatcher, so a tap that turned
         * into a double tap or a scroll is never reported.
         */
        public final void cancel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31947, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
                return;
            }
            this.tapX = -1f;
            this.tapY = -1f;
            TaskBridge.getDispatcher().removeCallbacks(this);
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31947, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            if (VerticalViewPager.this.mViewPagerInterface != null) {
                VerticalViewPager.this.mViewPagerInterface.onSingleTap(VerticalViewPager.this, this.tapX, this.tapY);
            }
            // Clearing afterwards makes hasTapPosition false, so immediatePerformTap will not
            // deliver the same tap again.
            this.tapX = -1f;
            this.tapY = -1f;
        }

        public final boolean hasTapPosition() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31947, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this);
            }
            return this.tapX >= 0.0f && this.tapY >= 0.0f;
        }

        public final void setTapPosition(float f, float f2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31947, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{this, Float.valueOf(f), Float.valueOf(f2)});
                return;
            }
            this.tapX = f;
            this.tapY = f2;
        }
    }

    public VerticalViewPager(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        isSlideHor = false;
        isSlideVer = false;
        singleTapRunnable = new SingleTapRunnable();
        lastTapTime = 0L;
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, attributeSet);
            return;
        }
        isSlideHor = false;
        isSlideVer = false;
        singleTapRunnable = new SingleTapRunnable();
        lastTapTime = 0L;
        init();
    }

    public void release(Func1<View, Boolean> func1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, func1);
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (func1 != null) {
                func1.call(childAt);
            }
        }
        removeAllViews();
    }

    /**
     * Delivers a waiting single tap now rather than after the delay; it is called when a drag
     * turns into a slide.
     */
    private void immediatePerformTap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (SingleTapRunnable.isTapPending(singleTapRunnable)) {
            TaskBridge.getDispatcher().removeCallbacks(singleTapRunnable);
            // Removing the queued copy first keeps the stored position, so the tap is delivered
            // only once and at its real position.
            singleTapRunnable.run();
        }
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // 2 is View.OVER_SCROLL_NEVER here, and the next 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO.
        setOverScrollMode(2);
        setImportantForAccessibility(2);
    }

    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Zeroing lastX and lastY also re-arms the path in which the next ACTION_MOVE starts a
        // gesture on its own.
        lastY = lastX = firstY = firstX = 0.0f;
        isClickDown = false;
        isSlideHor = isSlideVer = false;
    }

    private void performTap(float f, float f2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Float.valueOf(f), Float.valueOf(f2)});
            return;
        }
        // Example: a tap at 1000 ms is stored and posted for 1300; a tap at 1200 is within 300 ms,
        // so the pending tap is cancelled and onDoubleTap fires. lastTapTime moves on each time,
        // so a third tap at 1400 is again a double tap.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastTapTime > CONTINUE_TAP_THRESHOLD) {
            lastTapTime = currentTimeMillis;
            SingleTapRunnable.recordTap(singleTapRunnable, f, f2);
            TaskBridge.getDispatcher().postDelayed(singleTapRunnable, (long) CONTINUE_TAP_THRESHOLD);
            return;
        }
        lastTapTime = currentTimeMillis;
        SingleTapRunnable.cancelTap(singleTapRunnable);
        if (mViewPagerInterface != null) {
            mViewPagerInterface.onDoubleTap(this, f, f2);
        }
    }

    public void setPullListener(PullListener pullListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, pullListener);
            return;
        }
        mViewPagerInterface = pullListener;
    }

    /** True: children cannot stop this pager from intercepting their touches. */
    public void setForceAllowInterceptTouchEvent(boolean force) {
        mForceAllowInterceptTouchEvent = force;
    }

    /**
     * When forced, the base class never records the disallow flag, so this pager's
     * onInterceptTouchEvent keeps running while ancestors still get the child's request.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (mForceAllowInterceptTouchEvent) {
            // This pager keeps intercepting; the request still goes up to the parents.
            android.view.ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, motionEvent);
        }
        if (mViewPagerInterface != null && mViewPagerInterface.shouldBlockIntercept(this, motionEvent)) {
            return false;
        }
        return (mViewPagerInterface != null && mViewPagerInterface.shouldInterceptTouch(this, motionEvent)) || super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean canScroll(View view, boolean z, int i, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, view, Boolean.valueOf(z), Integer.valueOf(i),
                    Integer.valueOf(i2), Integer.valueOf(i3));
        }
        // A true listener answer skips the base check for any view, direction and delta.
        return (mViewPagerInterface != null && mViewPagerInterface.shouldAllowScroll()) || super.canScroll(view, z, i, i2, i3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, motionEvent);
        }
        if (mViewPagerInterface != null && mViewPagerInterface.onPreTouch(this, motionEvent)) {
            return true;
        }
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        // getAction keeps the pointer index bits, so secondary pointer events fall to default and
        // leave the tracking untouched.
        switch (motionEvent.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                firstX = lastX = rawX;
                firstY = lastY = rawY;
                isClickDown = true;
                isSlideVer = false;
                isSlideHor = false;
                if (mViewPagerInterface != null) {
                    mViewPagerInterface.onTouchDown(this, motionEvent);
                }
                break;
            // Cancel does not call reset, so the next gesture relies on its own ACTION_DOWN to
            // reinitialise the state.
            case MotionEvent.ACTION_CANCEL:
                if (mViewPagerInterface != null) {
                    mViewPagerInterface.onTouchCancel(this, motionEvent);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Distances are taken from the gesture start: horizontal keeps its sign, vertical
                // is absolute.
                float rawX2 = motionEvent.getRawX() - lastX;
                float abs = Math.abs(motionEvent.getRawY() - lastY);
                // A handled release skips the tap; either way reset clears the gesture.
                if (mViewPagerInterface != null && mViewPagerInterface.onTouchUp(this, rawX2, abs)) {
                    reset();
                    break;
                } else {
                    if (isClickDown) {
                        performTap(rawX, rawY);
                    }
                    reset();
                    break;
                }
            case MotionEvent.ACTION_MOVE:
                // 没有收到 ACTION_DOWN 时，把第一次 MOVE 当作按下的起点
                if (lastX == 0.0f && lastY == 0.0f) {
                    firstX = lastX = rawX;
                    firstY = lastY = rawY;
                    isClickDown = true;
                    isSlideHor = false;
                    isSlideVer = false;
                    if (mViewPagerInterface != null) {
                        mViewPagerInterface.onTouchDown(this, motionEvent);
                    }
                    // This first move only starts tracking and returns true, so the base class
                    // does not see it.
                    return true;
                }
                float abs2 = Math.abs(motionEvent.getRawX() - lastX);
                float abs3 = Math.abs(motionEvent.getRawY() - lastY);
                // Example: 60 px down and 20 px right gives a vertical slide, while 60 px each way
                // is a tie and becomes horizontal because that test uses >=. Clearing isClickDown
                // fixes the direction for the rest of the gesture.
                if (abs3 > slideYSlot && abs3 > abs2 && isClickDown) {
                    immediatePerformTap();
                    isSlideHor = false;
                    isSlideVer = true;
                    isClickDown = false;
                }
                if (abs2 > slideXSlot && abs2 >= abs3 && isClickDown) {
                    immediatePerformTap();
                    isSlideHor = true;
                    isSlideVer = false;
                    isClickDown = false;
                }
                if (mViewPagerInterface != null && mViewPagerInterface.onDragMove(this, motionEvent.getRawX() - lastX, motionEvent.getRawY() - lastY)) {
                    return false;
                }
                if (isSlideVer) {
                    // z flags the first page; the last-page check for onPullUp reads
                    // getAdapter().getCount(), so an adapter must be set.
                    boolean z = mPosition == 0;
                    if (motionEvent.getRawY() > firstY) {
                        if (mViewPagerInterface != null && mViewPagerInterface.onPullDown(this, abs3, z)) {
                            return true;
                        }
                    } else if (mViewPagerInterface != null && mViewPagerInterface.onPullUp(this, abs3, mPosition == getAdapter().getCount() - 1)) {
                        return true;
                    }
                }
                // Swipes are only reported: the break still leads to the base class's
                // onTouchEvent.
                if (isSlideHor) {
                    if (motionEvent.getRawX() < lastX) {
                        if (mViewPagerInterface != null) {
                            mViewPagerInterface.onSwipeLeft(this, motionEvent.getRawX() - lastX);
                            break;
                        }
                    } else if (mViewPagerInterface != null) {
                        mViewPagerInterface.onSwipeRight(this, lastX - motionEvent.getRawX());
                        break;
                    }
                }
                break;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31949, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12,
                    new Object[]{this, Integer.valueOf(i), Float.valueOf(f), Integer.valueOf(i2)});
            return;
        }
        // Any scroll report clears isClickDown, so a release after the pages have moved is not a
        // tap; the exception is the resting report on the last page, with offset and pixels both
        // 0.
        if (!(f == 0.0f && i2 == 0 && i == getAdapter().getCount() - 1)) {
            isClickDown = false;
        }
        SingleTapRunnable.cancelTap(singleTapRunnable);
        // Taking the position only at offset 0 keeps mid-scroll reports from changing the first
        // and last page flags.
        if (f == 0.0f) {
            mPosition = i;
        }
        super.onPageScrolled(i, f, i2);
    }
}

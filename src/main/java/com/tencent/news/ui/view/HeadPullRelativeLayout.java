/*
 * Lets its content be dragged vertically by scrolling the layout itself, with damping, and
 * animates the offset back into a resting band when a drag or fling leaves it outside. Touches
 * reach a gesture detector through onInterceptTouchEvent, which claims a vertical drag once it
 * passes the touch slop, and through onTouchEvent. The detector's listener moves mCurrentScrolledY
 * directly, starts a fling, or starts a rollback. Animations run on a PullScroller and advance one
 * frame per computeScroll, which also hands a finished fling to the rollback and returns the state
 * to idle after a rollback. The resting band runs from mDefaultScrollY to mMaxUnRollbackScrollY,
 * which onMeasure recomputes from how far the content overflows the layout, and each offset and
 * state change goes to an optional OnScrollListener.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.widget.ScrollerCompat;

import com.tencent.news.StyleableAttributeIds;
import com.tencent.news.utils.AppUtil;

public class HeadPullRelativeLayout extends RelativeLayout {
    /**
     * Upper bound in milliseconds on a rollback animation, whose length is otherwise three
     * milliseconds per pixel of travel.
     */
    private static final int MAX_DURATION = 300;
    /**
     * The state checks below compare mState with the plain numbers 0 to 4 that these constants
     * hold, and the same numbers are passed to OnScrollListener.onStateChanged.
     */
    private static final int STATE_FLING = 2;
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 4;
    private static final int STATE_ROLLBACK = 3;
    private static final int STATE_SCROLL = 1;
    private static final String TAG = "HeadPullRelativeLayout";
    /**
     * Read once per process from the application context, so every instance uses the same slop.
     */
    private static final int mTouchSlop = ViewConfiguration.get(AppUtil.getAppContext()).getScaledTouchSlop();
    /**
     * Id of the pointer that began the current gesture, or -1 when none is tracked; it is set on
     * DOWN and cleared on UP and CANCEL.
     */
    private int mActivePointerId;
    /**
     * Extra height that onMeasure adds to the content's overflow, raising the upper edge of the
     * resting band.
     */
    private int mBottomViewHeight;
    /**
     * Current vertical scroll offset in pixels; every path that moves the content writes it first
     * and then calls scrollTo with its truncated value.
     */
    private float mCurrentScrolledY;
    private int mDefaultScrollY;
    private GestureDetector.SimpleOnGestureListener mGestureListener;
    private GestureDetectorCompat mGestureCompat;
    /**
     * Y of the last DOWN, or of the point where a drag passed the touch slop, used to measure
     * movement against mTouchSlop.
     */
    private float mLastY;
    /**
     * Hard limit for dragging; onMeasure and setMaxScrollPlus keep it at or above
     * mMaxUnRollbackScrollY.
     */
    private int mMaxScrollY;
    /**
     * Upper edge of the resting band: offsets from mDefaultScrollY up to this value stay put, and
     * other offsets are animated back.
     */
    private int mMaxUnRollbackScrollY;
    private OnScrollListener mOnScrollListener;
    /**
     * Compared with mCurrentScrolledY in onFling to choose the wait-for-refresh path over a plain
     * rollback.
     */
    private int mPullToRefreshY;
    private PullScroller mScroller;
    private int mState;

    public interface OnScrollListener {
        /**
         * Receives the offset relative to mDefaultScrollY, so 0 is the band's lower edge and a
         * negative value means the content was pulled down past it.
         */
        void onScrolled(float offsetY);

        /**
         * Receives 0 idle, 1 dragging, 2 flinging, 3 rolling back or 4 waiting for refresh.
         */
        void onStateChanged(int state);
    }

    /**
     * Wraps two scrollers, one with an accelerating and one with a decelerating curve.
     * scrollMode selects which one is read. Each instance owns its own pair of scrollers.
     */
    public static class PullScroller {
        public final ScrollerCompat accelerateScroller;
        public final ScrollerCompat decelerateScroller;
        // 0: idle, 1: scrolling with accelerateScroller, 2: flinging with decelerateScroller
        public int scrollMode;

        public PullScroller() {
            this.scrollMode = 0;
        }

        /**
         * Stops both scrollers, so a new touch freezes the content where it is, whichever
         * animation was running.
         */
        public void abort() {
            accelerateScroller.abortAnimation();
            decelerateScroller.abortAnimation();
            this.scrollMode = 0;
        }

        /**
         * Advances only the scroller that scrollMode selects; when it has finished, or the mode is
         * 0, the mode drops to 0 and false is returned, so getCurrentY is meaningful only after a
         * true result, as computeScroll reads it.
         */
        public boolean computeScrollOffset() {
            boolean computeScrollOffset;
            int mode = this.scrollMode;
            if (mode != 1) {
                computeScrollOffset = mode != 2 ? false : decelerateScroller.computeScrollOffset();
            } else {
                computeScrollOffset = accelerateScroller.computeScrollOffset();
            }
            if (!computeScrollOffset) {
                this.scrollMode = 0;
            }
            return computeScrollOffset;
        }

        /**
         * Aborts the accelerating scroller first so only one scroller is live; overX and overY let
         * the fling travel that many pixels past its bounds.
         */
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            accelerateScroller.abortAnimation();
            this.scrollMode = 2;
            decelerateScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }

        /**
         * Returns 0 when idle rather than the last position reached.
         */
        public float getCurrentY() {
            int mode = this.scrollMode;
            if (mode != 1) {
                if (mode != 2) {
                    return 0.0f;
                }
                return decelerateScroller.getCurrY();
            }
            return accelerateScroller.getCurrY();
        }

        /**
         * Mirror of fling: drops any running fling and starts a timed scroll over dy pixels on the
         * accelerating curve.
         */
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            decelerateScroller.abortAnimation();
            this.scrollMode = 1;
            accelerateScroller.startScroll(startX, startY, dx, dy, duration);
        }

        {
            // Instance initializer: it runs before the constructor body, so both final scrollers
            // exist even though the constructor only sets the mode.
            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
            accelerateScroller = ScrollerCompat.create(AppUtil.getAppContext(), accelerateInterpolator);
            decelerateScroller = ScrollerCompat.create(AppUtil.getAppContext(), decelerateInterpolator);
        }
    }

    public HeadPullRelativeLayout(Context context) {
        super(context);
        this.mActivePointerId = -1;
        this.mBottomViewHeight = 0;
        // Interprets the gestures fed by onTouchEvent and by the synthetic DOWN in
        // onInterceptTouchEvent; it is the only code that moves the offset under the finger.
        this.mGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Stopping any animation lets the finger catch the content mid-flight; returning
                // false while idle tells onTouchEvent the DOWN was not handled, which triggers its
                // rollback check.
                HeadPullRelativeLayout.this.mScroller.abort();
                return HeadPullRelativeLayout.this.mState != 0;
            }

            @Override
            public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
                // Inside the resting band the content coasts: velocityY is negated because the
                // offset grows as the finger moves up, and the fling stays within the band plus 20
                // pixels of overshoot, which computeScroll rolls back once the fling ends.
                if (!HeadPullRelativeLayout.this.isNeedRollback()) {
                    HeadPullRelativeLayout.this.mState = 2;
                    if (HeadPullRelativeLayout.this.mOnScrollListener != null) {
                        HeadPullRelativeLayout.this.mOnScrollListener.onStateChanged(2);
                    }
                    HeadPullRelativeLayout.this.mScroller.fling(0, (int) HeadPullRelativeLayout.this.mCurrentScrolledY, 0, (int) (-velocityY), 0, 0, HeadPullRelativeLayout.this.mDefaultScrollY, HeadPullRelativeLayout.this.mMaxUnRollbackScrollY, 20, 20);
                    HeadPullRelativeLayout.this.invalidate();
                } else if (HeadPullRelativeLayout.this.mCurrentScrolledY < HeadPullRelativeLayout.this.mPullToRefreshY) {
                    HeadPullRelativeLayout.this.startWaitRefreshIfNeeded();
                } else {
                    HeadPullRelativeLayout.this.startRollbackAnimationIfNeeded();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
                // distanceY is the previous Y minus the current Y, so moving the finger up 40
                // pixels adds 20 to the offset; the half factor gives the drag its resistance.
                float scrolledY = HeadPullRelativeLayout.this.mCurrentScrolledY + (distanceY * 0.5f);
                // Clamped to 0..mMaxScrollY, a range that can reach outside the resting band; the
                // rollback on release brings the offset back.
                if (scrolledY < 0.0f) {
                    scrolledY = 0.0f;
                } else if (scrolledY > HeadPullRelativeLayout.this.mMaxScrollY) {
                    scrolledY = HeadPullRelativeLayout.this.mMaxScrollY;
                }
                HeadPullRelativeLayout.this.mCurrentScrolledY = scrolledY;
                if (HeadPullRelativeLayout.this.mOnScrollListener != null) {
                    // With mDefaultScrollY 100 and an offset of 60, the listener gets -40.
                    HeadPullRelativeLayout.this.mOnScrollListener.onScrolled(HeadPullRelativeLayout.this.mCurrentScrolledY - HeadPullRelativeLayout.this.mDefaultScrollY);
                }
                HeadPullRelativeLayout headPullRelativeLayout = HeadPullRelativeLayout.this;
                headPullRelativeLayout.scrollTo(0, (int) headPullRelativeLayout.mCurrentScrolledY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // A tap that ends while the content sits outside the band snaps it back; returning
                // true marks the UP as handled, so onTouchEvent does not start a second rollback.
                if (HeadPullRelativeLayout.this.isNeedRollback()) {
                    HeadPullRelativeLayout.this.startRollbackAnimationIfNeeded();
                    return true;
                }
                return false;
            }
        };
        // This constructor skips initAttribute, so mDefaultScrollY stays 0 and the band's upper
        // edge comes only from onMeasure.
        initController();
    }

    private void initAttribute(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttributeIds.headPullRelativeLayoutAttrs);
        this.mDefaultScrollY = obtainStyledAttributes.getDimensionPixelSize(StyleableAttributeIds.headPullDefaultScrollY, 0);
        this.mMaxUnRollbackScrollY = obtainStyledAttributes.getDimensionPixelSize(StyleableAttributeIds.headPullMaxUnRollbackScrollY, 0);
        // Without its own attribute, the drag limit equals the band's upper edge, so the content
        // cannot be dragged past the band until onMeasure raises that edge or setMaxScrollPlus
        // adds room.
        this.mMaxScrollY = obtainStyledAttributes.getDimensionPixelSize(StyleableAttributeIds.headPullMaxScrollY, this.mMaxUnRollbackScrollY);
        obtainStyledAttributes.recycle();
        // The content starts at the lower edge of the resting band, and the field is synced so the
        // first drag begins from there.
        scrollTo(0, this.mDefaultScrollY);
        this.mCurrentScrolledY = this.mDefaultScrollY;
    }

    private void initController() {
        this.mScroller = new PullScroller();
        GestureDetectorCompat gestureDetectorCompat = new GestureDetectorCompat(AppUtil.getAppContext(), this.mGestureListener);
        this.mGestureCompat = gestureDetectorCompat;
        // Long press is turned off, so a finger held still before it moves still produces onScroll
        // and onFling callbacks.
        gestureDetectorCompat.setIsLongpressEnabled(false);
    }

    /**
     * True when the offset lies outside mDefaultScrollY..mMaxUnRollbackScrollY; with a band of
     * 100..500, offsets 40 and 520 need rollback while 100 and 500 do not.
     */
    private boolean isNeedRollback() {
        float scrolledY = this.mCurrentScrolledY;
        return !(scrolledY >= ((float) this.mDefaultScrollY)) || !(scrolledY <= ((float) this.mMaxUnRollbackScrollY));
    }

    @Override
    public void computeScroll() {
        if (this.mScroller.computeScrollOffset()) {
            float currentY = this.mScroller.getCurrentY();
            this.mCurrentScrolledY = currentY;
            OnScrollListener onScrollListener = this.mOnScrollListener;
            if (onScrollListener != null) {
                onScrollListener.onScrolled(currentY - this.mDefaultScrollY);
            }
            scrollTo(0, (int) this.mCurrentScrolledY);
            invalidate();
            return;
        }
        // Once the animation has ended, a finished rollback reports idle, and a finished fling
        // goes to the rollback, which pulls back any overshoot or, inside the band, just sets
        // idle.
        int state = this.mState;
        if (state == 3) {
            this.mState = 0;
            OnScrollListener onScrollListener2 = this.mOnScrollListener;
            if (onScrollListener2 != null) {
                onScrollListener2.onStateChanged(0);
            }
        } else if (state == 2) {
            startRollbackAnimationIfNeeded();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercept;
        int action = motionEvent.getAction();
        // A move arriving while the state is anything but idle is taken at once, so children never
        // see it.
        if (action == 2 && this.mState != 0) {
            return true;
        }
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked == 3) {
                        // CANCEL forgets the pointer, so later moves are ignored until a new DOWN.
                        this.mActivePointerId = -1;
                    }
                } else {
                    int activePointerId = this.mActivePointerId;
                    if (activePointerId == -1) {
                        return false;
                    }
                    // The tracked pointer may have lifted in a multi-touch gesture; without a
                    // valid index there is no Y to test.
                    int findPointerIndex = MotionEventCompat.findPointerIndex(motionEvent, activePointerId);
                    if (findPointerIndex == -1) {
                        return false;
                    }
                    float y = motionEvent.getY(findPointerIndex);
                    // Only vertical travel beyond the slop counts, so taps and horizontal swipes
                    // still reach the children.
                    if (Math.abs(y - this.mLastY) > mTouchSlop) {
                        // Feed a synthetic DOWN so the gesture detector starts tracking from here
                        MotionEvent motionEvent2 = MotionEvent.obtain(motionEvent);
                        motionEvent2.setAction(0);
                        this.mGestureCompat.onTouchEvent(motionEvent2);
                        motionEvent2.recycle();
                        // Switching to dragging makes this method return true, so the rest of the
                        // gesture goes to onTouchEvent, and the parent is told not to take it
                        // over.
                        this.mState = 1;
                        this.mLastY = y;
                        OnScrollListener onScrollListener = this.mOnScrollListener;
                        if (onScrollListener != null) {
                            onScrollListener.onStateChanged(1);
                        }
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
            } else {
                // UP clears the pointer id but leaves the state unchanged.
                this.mActivePointerId = -1;
            }
        } else {
            // Remembers the first finger and its Y as the base for the slop check.
            this.mActivePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
            this.mLastY = motionEvent.getY();
        }
        // Intercepts whenever the state is not idle, including while a rollback from an earlier
        // gesture is still running.
        if (this.mState == 0) {
            intercept = false;
        } else {
            intercept = true;
        }
        return intercept;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with a large AT_MOST height instead of the parent's limit, so
        // content taller than the layout keeps its full height and can be scrolled into view.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, makeMeasureSpec);
        // How far the content overflows the available height, plus the bottom height: 1400
        // measured, 1000 available and 100 bottom give 500.
        int measuredHeight = (getMeasuredHeight() - size) + this.mBottomViewHeight;
        int defaultScrollY = this.mDefaultScrollY;
        // The band's upper edge is the overflow but never below mDefaultScrollY: with a default of
        // 200 the band above becomes 200..500, and with a default of 600 it becomes 600..600.
        if (measuredHeight > defaultScrollY) {
            this.mMaxUnRollbackScrollY = measuredHeight;
        } else {
            this.mMaxUnRollbackScrollY = defaultScrollY;
        }
        // When the content and bottom height together fit, the layout takes the parent's given
        // height.
        if (measuredHeight < 0) {
            setMeasuredDimension(getMeasuredWidth(), size);
        }
        int maxScrollY = this.mMaxScrollY;
        int maxUnRollbackScrollY = this.mMaxUnRollbackScrollY;
        // Keeps the drag limit at or above the band's upper edge, so a drag can always reach that
        // edge.
        if (maxScrollY < maxUnRollbackScrollY) {
            this.mMaxScrollY = maxUnRollbackScrollY;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Every event goes to the detector, which drives dragging, flinging and taps.
        boolean onTouchEvent = this.mGestureCompat.onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        // On a DOWN, UP or CANCEL the detector did not handle, content outside the band is
        // animated back; inside the band the call only resets the state to idle.
        if ((actionMasked == 0 || actionMasked == 1 || actionMasked == 3) && !onTouchEvent) {
            startRollbackAnimationIfNeeded();
        }
        // Returning true keeps this view as the target for the rest of the gesture.
        return true;
    }

    /**
     * Takes effect on the next measure pass, since only onMeasure reads it.
     */
    public void setBottomHeight(int bottomViewHeight) {
        this.mBottomViewHeight = bottomViewHeight;
    }

    /**
     * Adds room beyond the current drag limit, never letting it fall below the band's upper edge:
     * with an edge of 500 and a limit of 600, a plus of -200 gives 500, not 400.
     */
    public void setMaxScrollPlus(int plus) {
        int maxScrollY = this.mMaxScrollY + plus;
        int maxUnRollbackScrollY = this.mMaxUnRollbackScrollY;
        if (maxScrollY < maxUnRollbackScrollY) {
            maxScrollY = maxUnRollbackScrollY;
        }
        this.mMaxScrollY = maxScrollY;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    /**
     * Animates toward the nearer band edge: from 40 with a default of 100 it runs 60 × 3 = 180 ms;
     * from 900 with an upper edge of 500 it would need 1200 ms and is capped at 300.
     */
    public void startRollbackAnimationIfNeeded() {
        // The listener hears 3 first; if the offset is already inside the band, the state drops to
        // 0 with no further callback.
        this.mState = 3;
        OnScrollListener onScrollListener = this.mOnScrollListener;
        if (onScrollListener != null) {
            onScrollListener.onStateChanged(3);
        }
        int targetScrollY = this.mDefaultScrollY;
        float scrolledY = this.mCurrentScrolledY;
        int duration = 0;
        if (scrolledY < targetScrollY) {
            duration = (int) ((targetScrollY - scrolledY) * 3.0f);
        } else {
            targetScrollY = this.mMaxUnRollbackScrollY;
            if (scrolledY > targetScrollY) {
                duration = (int) ((scrolledY - targetScrollY) * 3.0f);
            } else {
                this.mState = 0;
                return;
            }
        }
        if (duration > MAX_DURATION) {
            duration = MAX_DURATION;
        }
        // Any running fling or scroll is stopped before the new timed scroll starts from the
        // current offset, and invalidate leads to computeScroll, which drives it.
        this.mScroller.abort();
        PullScroller pullScroller = this.mScroller;
        float currentScrolledY = this.mCurrentScrolledY;
        pullScroller.startScroll(0, (int) currentScrolledY, 0, (int) (targetScrollY - currentScrolledY), duration);
        invalidate();
    }

    /**
     * Reports 4 and then runs the rollback at once, which reports 3, so listeners see the two
     * states in that order.
     */
    public void startWaitRefreshIfNeeded() {
        this.mState = 4;
        OnScrollListener onScrollListener = this.mOnScrollListener;
        if (onScrollListener != null) {
            onScrollListener.onStateChanged(4);
        }
        startRollbackAnimationIfNeeded();
    }

    /**
     * Constructor used with a default style; it builds the same gesture handling as the
     * single-argument constructor and then reads the attributes.
     */
    public HeadPullRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mActivePointerId = -1;
        this.mBottomViewHeight = 0;
        // Same listener as in the single-argument constructor; a change to one of the three copies
        // has to be made in all of them.
        this.mGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                HeadPullRelativeLayout.this.mScroller.abort();
                return HeadPullRelativeLayout.this.mState != 0;
            }

            @Override
            public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
                if (!HeadPullRelativeLayout.this.isNeedRollback()) {
                    HeadPullRelativeLayout.this.mState = 2;
                    if (HeadPullRelativeLayout.this.mOnScrollListener != null) {
                        HeadPullRelativeLayout.this.mOnScrollListener.onStateChanged(2);
                    }
                    HeadPullRelativeLayout.this.mScroller.fling(0, (int) HeadPullRelativeLayout.this.mCurrentScrolledY, 0, (int) (-velocityY), 0, 0, HeadPullRelativeLayout.this.mDefaultScrollY, HeadPullRelativeLayout.this.mMaxUnRollbackScrollY, 20, 20);
                    HeadPullRelativeLayout.this.invalidate();
                } else if (HeadPullRelativeLayout.this.mCurrentScrolledY < HeadPullRelativeLayout.this.mPullToRefreshY) {
                    HeadPullRelativeLayout.this.startWaitRefreshIfNeeded();
                } else {
                    HeadPullRelativeLayout.this.startRollbackAnimationIfNeeded();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
                float scrolledY = HeadPullRelativeLayout.this.mCurrentScrolledY + (distanceY * 0.5f);
                if (scrolledY < 0.0f) {
                    scrolledY = 0.0f;
                } else if (scrolledY > HeadPullRelativeLayout.this.mMaxScrollY) {
                    scrolledY = HeadPullRelativeLayout.this.mMaxScrollY;
                }
                HeadPullRelativeLayout.this.mCurrentScrolledY = scrolledY;
                if (HeadPullRelativeLayout.this.mOnScrollListener != null) {
                    HeadPullRelativeLayout.this.mOnScrollListener.onScrolled(HeadPullRelativeLayout.this.mCurrentScrolledY - HeadPullRelativeLayout.this.mDefaultScrollY);
                }
                HeadPullRelativeLayout headPullRelativeLayout = HeadPullRelativeLayout.this;
                headPullRelativeLayout.scrollTo(0, (int) headPullRelativeLayout.mCurrentScrolledY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                if (HeadPullRelativeLayout.this.isNeedRollback()) {
                    HeadPullRelativeLayout.this.startRollbackAnimationIfNeeded();
                    return true;
                }
                return false;
            }
        };
        initController();
        // Attributes are read after initController, because scrollTo schedules a redraw and
        // computeScroll needs the scroller that initController creates.
        initAttribute(context, attributeSet);
    }

    /**
     * Constructor used when the layout is inflated without a default style; its setup matches the
     * three-argument constructor.
     */
    public HeadPullRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mActivePointerId = -1;
        this.mBottomViewHeight = 0;
        // Third copy of the same listener; it reads and writes the same outer fields as the other
        // two.
        this.mGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                HeadPullRelativeLayout.this.mScroller.abort();
                return HeadPullRelativeLayout.this.mState != 0;
            }

            @Override
            public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
                if (!HeadPullRelativeLayout.this.isNeedRollback()) {
                    HeadPullRelativeLayout.this.mState = 2;
                    if (HeadPullRelativeLayout.this.mOnScrollListener != null) {
                        HeadPullRelativeLayout.this.mOnScrollListener.onStateChanged(2);
                    }
                    HeadPullRelativeLayout.this.mScroller.fling(0, (int) HeadPullRelativeLayout.this.mCurrentScrolledY, 0, (int) (-velocityY), 0, 0, HeadPullRelativeLayout.this.mDefaultScrollY, HeadPullRelativeLayout.this.mMaxUnRollbackScrollY, 20, 20);
                    HeadPullRelativeLayout.this.invalidate();
                } else if (HeadPullRelativeLayout.this.mCurrentScrolledY < HeadPullRelativeLayout.this.mPullToRefreshY) {
                    HeadPullRelativeLayout.this.startWaitRefreshIfNeeded();
                } else {
                    HeadPullRelativeLayout.this.startRollbackAnimationIfNeeded();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
                float scrolledY = HeadPullRelativeLayout.this.mCurrentScrolledY + (distanceY * 0.5f);
                if (scrolledY < 0.0f) {
                    scrolledY = 0.0f;
                } else if (scrolledY > HeadPullRelativeLayout.this.mMaxScrollY) {
                    scrolledY = HeadPullRelativeLayout.this.mMaxScrollY;
                }
                HeadPullRelativeLayout.this.mCurrentScrolledY = scrolledY;
                if (HeadPullRelativeLayout.this.mOnScrollListener != null) {
                    HeadPullRelativeLayout.this.mOnScrollListener.onScrolled(HeadPullRelativeLayout.this.mCurrentScrolledY - HeadPullRelativeLayout.this.mDefaultScrollY);
                }
                HeadPullRelativeLayout headPullRelativeLayout = HeadPullRelativeLayout.this;
                headPullRelativeLayout.scrollTo(0, (int) headPullRelativeLayout.mCurrentScrolledY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                if (HeadPullRelativeLayout.this.isNeedRollback()) {
                    HeadPullRelativeLayout.this.startRollbackAnimationIfNeeded();
                    return true;
                }
                return false;
            }
        };
        initController();
        // Reads the band and drag limits from the attributes, then places the content at
        // mDefaultScrollY.
        initAttribute(context, attributeSet);
    }
}

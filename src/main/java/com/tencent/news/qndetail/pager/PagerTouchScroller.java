/*
 * Turns horizontal touch drags on a host ViewGroup into a paging offset and animates the release
 * to a whole page or back to rest. The intercept path (handleTouchEvent) decides when a mostly
 * horizontal drag begins and stops the parent from stealing it. onTouchEvent then feeds each move
 * through consumeScrollDelta, which accumulates scrollOffset and reports to the listener. On
 * release handleUp picks a target of minus one content width, zero or one width, and computeScroll
 * steps the Scroller there frame by frame until settle resets the offset. Vertical nested-scroll
 * queries get fixed zero or false answers.
 */
package com.tencent.news.qndetail.pager;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.tencent.news.qndetail.scroll.NestedScrollControl;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qndetail.scroll.ScrollLogKt;
import com.tencent.news.qndetail.scroll.ScrollStateKt;
import com.tencent.news.qndetail.scroll.TriggerType;
import com.tencent.news.utils.view.DimenUtils;

import kotlin.jvm.functions.Function0;

public class PagerTouchScroller implements NestedScrollControl {

    @NonNull
    private final ViewGroup host;

    @Nullable
    private ScrollListener listener;

    private final Scroller scroller;

    /**
     * Last value passed to setScrollState: 1 while dragging or after a touch stopped an animation,
     * 2 while a release animation runs, and 0 once settle has run.
     */
    private int scrollState;

    @Nullable
    private VelocityTracker velocityTracker;

    private float lastTouchX;
    private float lastTouchY;

    private int activePointerId;

    /**
     * Horizontal pixels moved since the last settle; positive means the finger dragged toward the
     * left, and the Scroller animates from this value to the chosen target.
     */
    private int scrollOffset;

    // 是否正在横向拖动
    private boolean isDragging;

    private int touchSlop;

    private int maxFlingVelocity;
    private int minFlingVelocity;

    /**
     * Speed decides the target page only when travel exceeds 25dp and speed exceeds 400dp per
     * second, both converted to pixels.
     */
    private int flingDistanceThreshold;
    private int flingVelocityThreshold;

    private int settleDuration;

    /**
     * Used only on the intercept path: a drag starts there only when half the horizontal travel
     * still exceeds the vertical travel, so dx 40 with dy 15 passes (20 > 15) but dy 25 does not.
     */
    private float directionRatio;

    // 回到空闲状态时执行
    public Runnable settleCallback;

    public PagerTouchScroller(@NonNull ViewGroup host, @Nullable ScrollListener listener) {
        this.host = host;
        this.listener = listener;

        final ViewConfiguration configuration = ViewConfiguration.get(host.getContext());
        touchSlop = configuration.getScaledTouchSlop();

        scroller = new Scroller(host.getContext());

        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

        flingDistanceThreshold = dpToPx(25);
        flingVelocityThreshold = dpToPx(400); // 速度单位为 dp/s

        settleDuration = 330;
        directionRatio = 0.5f;
    }

    @Override
    public void computeScroll() {
        // Each frame moves by the gap between the Scroller's current X and scrollOffset;
        // consumeScrollDelta adds that gap back into scrollOffset, so the two stay equal and the
        // next frame sends only the new step.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            final int offset = scroller.getCurrX() - scrollOffset;
            scrollByInternal(offset, 0, 1);
            awakenScrollBars(0);
            return;
        }
        // Only a finished release animation (state 2) is settled here; a touch that aborted the
        // animation left the state at 1, so the offset stays where it stopped.
        if (scrollState == 2) {
            settle();
        }
    }

    @Override
    public int onInterceptFling(int velocityY, int distanceY) {
        return -1;
    }

    @Override
    public boolean onInterceptScrollEdge(float delta) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Velocity is tracked for every event on this path, the down included, so handleUp sees
        // the whole gesture.
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return recordDown(ev);
            case MotionEvent.ACTION_MOVE:
                return handleMove(ev);
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
                return handleUp();
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps no partial page: a non-zero offset animates back to 0,
                // otherwise a non-idle state is settled at once.
                if (scrollOffset != 0) {
                    startFling(settleDuration, 0);
                } else if (scrollState != 0) {
                    settle();
                }
                isDragging = false;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    public void scrollBy(int x, int y) {
        // External calls carry trigger type 3, distinct from 2 for drags and 1 for animation
        // frames.
        scrollByInternal(x, y, 3);
    }

    @Override
    public boolean canScroll(int direction) {
        // No vertical direction is scrollable here, and range, offset and extent below are always
        // 0.
        return false;
    }

    @Override
    public int getScrollRange() {
        return 0;
    }

    @Override
    public int getScrollOffset() {
        return 0;
    }

    @Override
    public int getScrollExtent() {
        return 0;
    }

    @Override
    public void setCollapsedAnimated(boolean enable, @Nullable Function0<Boolean> nestedCheck) {

    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        // no-op
    }

    /**
     * Returns true only when a move starts a horizontal drag or a second finger goes down, which
     * lets the host take the gesture from its children.
     */
    @Override
    public boolean handleTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return handleDownIntercept(ev);
            case MotionEvent.ACTION_MOVE:
                return tryStartDrag(ev);
            case MotionEvent.ACTION_POINTER_DOWN:
                // onPointerUp changes nothing unless the pointer at the action index is the active
                // one.
                onPointerUp(ev);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                isDragging = false;
                break;
            default:
                break;
        }
        return false;
    }

    private void startFling(int duration, final int scrollTo) {
        // State 2 is set first so that computeScroll settles once this animation completes.
        setScrollState(2);

        final int startX = scrollOffset;
        final int dx = scrollTo - startX;
        // Animates from the current offset to scrollTo; for example from -300 to -1000 moves dx
        // -700 over the given duration.
        scroller.startScroll(startX, 0, dx, 0, duration);
        log("开始fling，duration:%d", duration);

        awakenScrollBars(scroller.getDuration());
    }

    private boolean handleDownIntercept(MotionEvent ev) {
        lastTouchX = ev.getX();
        lastTouchY = ev.getY();
        activePointerId = ev.getPointerId(0);
        // If a release animation was running it is aborted and the state becomes 1, leaving
        // scrollOffset where it stopped; returning false still lets children receive the down.
        if (isAtTop()) {
            // 停止fling 后进入拖动状态
            setScrollState(1);
        } else {
            // scroller没有fling，追踪一下速度
            trackVelocity(ev);
        }
        return false;
    }

    // 是否取消了 fling 动画
    @Override
    public boolean isAtTop() {
        // Returns true only when this call aborted an unfinished animation; a finished Scroller
        // yields false and is left alone.
        if (scroller.isFinished()) {
            return false;
        }
        scroller.abortAnimation();
        log("停止fling");
        return true;
    }

    private boolean tryStartDrag(MotionEvent ev) {
        // A pointer id absent from this event is ignored and nothing is intercepted.
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        if (pointerIndex < 0) {
            return false;
        }
        final float dx = Math.abs(ev.getX(pointerIndex) - lastTouchX);
        final float dy = Math.abs(ev.getY(pointerIndex) - lastTouchY);
        if (dx > touchSlop && dx * directionRatio > dy) {
            // lastTouchX moves to the current position so the slop already travelled is not
            // replayed as a jump; lastTouchY stays at the down position.
            lastTouchX = ev.getX(pointerIndex);
            isDragging = true;
            requestDisallowIntercept(true);
            return true;
        }
        return false;
    }

    private boolean handleMove(MotionEvent ev) {
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        if (pointerIndex < 0) {
            return true;
        }
        final float dx = Math.abs(ev.getX(pointerIndex) - lastTouchX);
        final float dy = Math.abs(ev.getY(pointerIndex) - lastTouchY);
        // Looser than the intercept rule: horizontal travel must pass the slop and merely exceed
        // vertical travel.
        if (dx > touchSlop && dx > dy) {
            isDragging = true;
            requestDisallowIntercept(true);
        }
        if (isDragging) {
            final int x = (int) ev.getX(pointerIndex);
            // A finger moving left gives a positive delta, e.g. lastTouchX 300 to x 280 scrolls by
            // +20; the truncated x becomes the new reference.
            final int offset = (int) (lastTouchX - x);
            scrollByInternal(offset, 0, 2);
            lastTouchX = x;
            awakenScrollBars(0);
            setScrollState(1);
        }
        return true;
    }

    private boolean handleUp() {
        // Pixels per second, 0 when below the system minimum fling speed or when no tracker
        // exists.
        final int velocity = (int) computeXVelocity();

        final int distance = scrollOffset;
        final int width = getContentWidth();
        int scrollTo;
        // With content width 1000, offset -300 and velocity +1500 px/s target -1000; the same
        // offset with velocity -1500 targets 0, because speed against the offset returns to rest.
        if (Math.abs(distance) > flingDistanceThreshold
                && Math.abs(velocity) > flingVelocityThreshold) {
            // 优先根据滑动速度切换
            if (velocity > 0) {
                scrollTo = scrollOffset < 0 ? -width : 0;
            } else {
                scrollTo = scrollOffset > 0 ? width : 0;
            }
        } else if (Math.abs(distance) > width * 0.4f) {
            scrollTo = distance < 0 ? -width : width;
        } else {
            // 回弹到原位
            scrollTo = 0;
        }

        // 已经到达滚动目标位置， 不必做额外动画
        if ((scrollTo > 0 && scrollOffset >= scrollTo)
                || (scrollTo < 0 && scrollOffset <= scrollTo)) {
            settle();
        } else {
            startFling(settleDuration, scrollTo);
        }
        isDragging = false;
        recycleVelocityTracker();
        return true;
    }

    /**
     * The touch-path down only records the anchor; returning true keeps the rest of the gesture
     * coming to the host.
     */
    private boolean recordDown(MotionEvent ev) {
        lastTouchX = ev.getX();
        lastTouchY = ev.getY();
        activePointerId = ev.getPointerId(0);
        return true;
    }

    public int getTotalScrollX() {
        return scrollOffset;
    }

    @Override
    public void consumeScrollDelta(int[] scroll) {
        // The offset grows before the bounds check, so it keeps counting even for steps the
        // listener is not told about.
        scrollOffset += ScrollStateKt.getX(scroll);
        // Beyond one content width a step is not reported; a width of 0, before measurement, skips
        // this check.
        if (getContentWidth() > 0 && Math.abs(scrollOffset) > getContentWidth()) {
            return;
        }
        if (listener != null) {
            listener.onScrolled(host, scroll);
            if (!isDragging && ScrollStateKt.getX(scroll) != 0) {
                // Horizontal movement outside a drag releases the disallow flag again, so the
                // parent may reclaim later events.
                requestDisallowIntercept(false);
            }
        }
    }

    private void requestDisallowIntercept(boolean disallow) {
        final ViewParent parent = host.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
        if (ScrollLogKt.isLoggingEnabled()) {
            log("requestDisallowIntercept: " + disallow);
        }
    }

    private void scrollByInternal(int x, int y, @TriggerType int type) {
        consumeScrollDelta(ScrollStateKt.create(type, x, y));
    }

    private void awakenScrollBars(int duration) {
        if (listener != null) {
            listener.onAwakenScrollBars(host, duration);
        }

        // Asks for a redraw on the next animation frame; a running release animation advances only
        // when computeScroll runs again.
        ViewCompat.postInvalidateOnAnimation(host);
    }

    private void setScrollState(int state) {
        this.scrollState = state;
        if (listener != null) {
            listener.onScrollStateChanged(host, state);
        }
    }

    /**
     * State 0 and settleCallback come before the offset is cleared, so the callback can still read
     * the final offset through getTotalScrollX.
     */
    private void settle() {
        setScrollState(0);
        if (settleCallback != null) {
            settleCallback.run();
        }
        scrollOffset = 0;
    }

    private void onPointerUp(MotionEvent e) {
        final int pointerIndex = e.getActionIndex();
        final int pointerId = e.getPointerId(pointerIndex);
        if (activePointerId != pointerId) {
            return;
        }
        // Only the first two pointers are considered: lifting index 0 hands over to index 1, any
        // other index hands over to index 0.
        final int newIndex = pointerIndex == 0 ? 1 : 0;
        activePointerId = e.getPointerId(newIndex);
        lastTouchX = e.getX(newIndex);
        // Cleared so motion from the lifted finger does not mix into the new finger's velocity.
        clearVelocityTracker();
        log("抬起的是主手指[%d]，切换到手指[%d]", pointerIndex, newIndex);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void clearVelocityTracker() {
        if (velocityTracker == null) {
            return;
        }
        velocityTracker.clear();
    }

    /**
     * trackVelocity obtains a fresh tracker on the next event after this.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker == null) {
            return;
        }
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private float computeXVelocity() {
        if (velocityTracker == null) {
            return 0;
        }
        // Units of 1000 give pixels per second, clamped to the system maximum fling speed.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        final float velocity = velocityTracker.getXVelocity(activePointerId);
        if (Math.abs(velocity) > minFlingVelocity) {
            return velocity;
        } else {
            return 0;
        }
    }

    private int dpToPx(int dp) {
        return DimenUtils.dpToPx(dp);
    }

    private int getContentWidth() {
        // Width between the paddings; one page step is exactly this width.
        return host.getMeasuredWidth() - host.getPaddingLeft() - host.getPaddingRight();
    }

    private void log(String fmt, Object... args) {
        ScrollLogKt.log(() -> String.format(fmt, args));
    }
}

/*
 * Drives vertical scrolling of a ComponentContainer by hand in place of the platform
 * nested-scrolling interfaces. The intercept path (handleTouchEvent) claims a gesture once
 * vertical travel passes the touch slop, unless the finger pushes into an edge that the hook or
 * listener claims. onTouchEvent then turns each move into a delta, and release starts a fling that
 * computeScroll steps each frame. Every delta, from drags, flings or scrollBy, goes through
 * consumeScrollDelta, which hands it to the listener and records any unconsumed remainder as edge
 * flags read by later intercept decisions and canScroll.
 */
package com.tencent.news.qndetail.scroll;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import kotlin.jvm.functions.Function0;

/**
 * 在无 {@link androidx.core.view.NestedScrollingChild3} 的情况下
 * 手动构建嵌套滑动机制
 */
public class NestedOverScroller implements NestedScrollControl {

    @NonNull
    private final ComponentContainer container;

    @NonNull
    private final ScrollerWrapper scrollerWrapper;

    /**
     * Flings always start at Y 0, so each frame's delta is the scroller's current Y minus this
     * previous value.
     */
    private int lastScrollY;

    /**
     * Ease-out quintic 1 + (t - 1)^5: t 0 gives 0, t 0.5 gives 0.96875 and t 1 gives 1, so a fling
     * covers most of its distance early.
     */
    private static final Interpolator INTERPOLATOR = NestedOverScroller::easeOutQuint;

    private static float easeOutQuint(float t) {
        return 1.f + (t - 1.f) * (t - 1.f) * (t - 1.f) * (t - 1.f) * (t - 1.f);
    }

    private final int touchSlop;   // 最小的滑动间隔

    private final int maxFlingVelocity; // 最大的fling 速度
    private final int minFlingVelocity; // 最小的fling 速度

    @Nullable
    private VelocityTracker velocityTracker;

    private float lastX;
    private float lastY;

    private int activePointerId; // 主导本次事件处理的手指Id

    @NonNull
    private final ScrollListener listener;

    /**
     * When true, a down that stops a running fling is intercepted, so children never see that tap.
     */
    boolean flingInterceptEnabled = false;

    // 缓存： 是否上滑到顶
    private boolean overScrolledUp = false;
    // 缓存： 是否下滑到顶
    private boolean overScrolledDown = true;

    // 缓存： 是否开启嵌套滑动
    private boolean nestedScrollingEnabled = false;
    /**
     * Consulted on a horizontal move with nested scrolling enabled; returning true keeps the
     * parent blocked from intercepting.
     */
    @Nullable
    private Function0<Boolean> nestedCheckCallback;

    // 是否强制拦截滑动边界
    private boolean scrollEdgeOverride = false;
    // 越界时是否停止 fling
    private boolean pendingNestedFling = false;

    /**
     * Whether the scroll edge is always intercepted (the container takes every edge scroll).
     */
    public boolean getPublicEnableHook() {
        return scrollEdgeOverride;
    }

    public void setPublicEnableHook(boolean enable) {
        this.scrollEdgeOverride = enable;
    }

    public NestedOverScroller(@NonNull ComponentContainer container,
                              @NonNull ScrollListener listener,
                              boolean dumpMode) {
        this.container = container;
        this.listener = listener;

        final ViewConfiguration configuration = ViewConfiguration.get(container.getContext());
        touchSlop = configuration.getScaledTouchSlop();

        // dumpMode false uses an OverScroller with the quintic curve; true uses a plain Scroller
        // with its default curve.
        if (!dumpMode) {
            scrollerWrapper = new ScrollerWrapper(new OverScroller(container.getContext(), INTERPOLATOR));
        } else {
            scrollerWrapper = new ScrollerWrapper(new Scroller(container.getContext()));
        }

        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public void computeScroll() {
        final boolean animPlaying = scrollerWrapper.advance();
        if (ScrollLogKt.isLoggingEnabled()) {
            log("computeScroll, animPlaying:%b", animPlaying);
        }
        // Nothing moves when advance reports that no animation is playing.
        if (!animPlaying) {
            return;
        }
        final int currentY = scrollerWrapper.getCurrentY();
        final int amount = currentY - lastScrollY;
        scrollInternal(0, amount, 1);
        lastScrollY = currentY;
        awakenScrollBars(0);

        // The final frame's step is applied before the state returns to 0.
        if (scrollerWrapper.isFinished()) {
            setScrollState(0);
        }
    }

    @Override
    public int onInterceptFling(int velocityY, int distanceY) {
        // Passed straight to the listener; scrollEdgeOverride has no effect on flings.
        return listener.onInterceptFling(velocityY, distanceY);
    }

    @Override
    public boolean onInterceptScrollEdge(float ratio) {
        // Either the override flag or the listener can claim an edge; canConsumeDelta passes the
        // raw finger delta in pixels.
        return scrollEdgeOverride || listener.onInterceptScrollEdge(ratio);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        trackVelocity(ev);
        final int action = ev.getActionMasked();
        switch (action) {
            // Moves scroll right away with no slop check; only the intercept path applies
            // touchSlop.
            case MotionEvent.ACTION_MOVE:
                return handleTouchMove(ev);
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
                return finishTouch();
            // Cancel returns to state 0 without starting a fling.
            case MotionEvent.ACTION_CANCEL:
                setScrollState(0);
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollInternal(x, y, 3);
    }

    /**
     * @param direction Negative to check scrolling up, positive to check scrolling down.
     * @return Whether the view can scroll in the specified direction.
     */
    @Override
    public boolean canScroll(int direction) {
        // Positive directions are blocked after an unconsumed positive delta, other directions
        // after an unconsumed negative one; overScrolledDown starts true, so they report false
        // until a fully consumed step clears it.
        if (direction > 0) {
            return !overScrolledUp;
        } else {
            return !overScrolledDown;
        }
    }

    @Override
    public int getScrollRange() {
        return listener.computeConsumerScrollRange();
    }

    @Override
    public int getScrollOffset() {
        return listener.computeConsumerScrollOffset();
    }

    @Override
    public int getScrollExtent() {
        return listener.computeConsumerScrollExtent();
    }

    @Override
    public void setCollapsedAnimated(boolean enable, @Nullable Function0<Boolean> nestedCheck) {
        this.nestedScrollingEnabled = enable;
        this.nestedCheckCallback = nestedCheck;
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        // Decides whether an unconsumed scroll in consumeScrollDelta also aborts a running fling.
        pendingNestedFling = enabled;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent ev) {
        // Returns true when a vertical drag passes the slop, when a down stops a fling with
        // flingInterceptEnabled, or when a second finger goes down.
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return handleDownIntercept(ev);
            case MotionEvent.ACTION_MOVE:
                return tryStartDragIntercept(ev);
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerUp(ev);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                return false;
            default:
                return false;
        }
        return false;
    }

    private void startFling(int velocity) {
        // Starts at 0 with unbounded limits, so the distance comes only from velocity and the
        // scroller's curve.
        lastScrollY = 0;
        scrollerWrapper.fling(0, 0, 0, velocity, 0, 0,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        // The listener sees the planned distance; a result of 0 or more restarts the fling with
        // that velocity, while a negative result, such as the default -1, keeps the original.
        final int interceptedVelocity = listener.onInterceptFling(velocity, scrollerWrapper.getDistanceY());
        if (interceptedVelocity >= 0) {
            scrollerWrapper.abort();
            scrollerWrapper.fling(0, 0, 0, interceptedVelocity, 0, 0,
                    Integer.MIN_VALUE, Integer.MAX_VALUE);
        }
        log("开始fling，velocity:%d", velocity);
        awakenScrollBars(0);
        setScrollState(2);
    }

    private boolean handleDownIntercept(MotionEvent ev) {
        lastX = ev.getX();
        lastY = ev.getY();
        activePointerId = ev.getPointerId(0);
        // A running fling is aborted and the gesture switches to state 1.
        if (isAtTop()) {
            // 停止fling 后进入拖动状态
            setScrollState(1);
            // 当前正在Fling动画，中断fling即可，不必后续将事件传递给Child View
            if (flingInterceptEnabled) {
                return true;
            }
        } else {
            // scroller没有fling，追踪一下速度
            trackVelocity(ev);
        }
        // With nested scrolling enabled the parent is blocked from the first down;
        // tryStartDragIntercept may release it again for horizontal moves.
        if (nestedScrollingEnabled) {
            requestDisallowIntercept(true);
        }
        return false;
    }

    private boolean handleTouchMove(MotionEvent ev) {
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        if (pointerIndex < 0) {
            return true;
        }
        final int y = (int) ev.getY(pointerIndex);
        // A finger moving up gives a positive delta, e.g. lastY 500 to y 470 scrolls by +30.
        final int dy = (int) (lastY - y);
        scrollInternal(0, dy, 2);
        lastY = y;
        awakenScrollBars(0);
        setScrollState(1);
        return true;
    }

    private void onPointerUp(MotionEvent ev) {
        final int action = ev.getActionIndex();
        final int pointerId = ev.getPointerId(action);
        if (activePointerId != pointerId) {
            // 不是关键抓手指，无需处理
            return;
        }
        // Hands over between the first two pointers only; clearing the tracker keeps the lifted
        // finger's motion out of the fling speed.
        final int newAction = action == 0 ? 1 : 0;
        activePointerId = ev.getPointerId(newAction);
        lastY = ev.getY(newAction);
        clearVelocityTracker();
        log("抬起的是主手指[%d]，切换到手指[%d]", action, newAction);
    }

    private boolean finishTouch() {
        // Negated because finger velocity runs opposite to scroll direction: an upward flick of
        // -3000 px/s becomes a fling of +3000, matching the positive deltas of an upward drag.
        final int velocity = (int) -computeYVelocity();

        if (velocity == 0) {
            // 没有 fling 速度，释放时只要设置 IDLE状态
            setScrollState(0);
        } else {
            startFling(velocity);
        }
        recycleVelocityTracker();
        return true;
    }

    // 是否取消了 fling 动画
    public boolean isAtTop() {
        // Returns true only when this call aborted an unfinished fling.
        if (scrollerWrapper.isFinished()) {
            return false;
        }
        scrollerWrapper.abort();
        log("停止fling");
        return true;
    }

    private void requestDisallowIntercept(boolean disallow) {
        final ViewParent parent = container.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
        if (ScrollLogKt.isLoggingEnabled()) {
            log("requestDisallowIntercept: " + disallow);
        }
    }

    private boolean tryStartDragIntercept(MotionEvent ev) {
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        if (pointerIndex < 0) {
            return false;
        }
        // dy is finger movement, positive downward, the opposite sign to scroll deltas, measured
        // from the down or the last claimed position.
        final float dx = ev.getX(pointerIndex) - lastX;
        final float dy = ev.getY(pointerIndex) - lastY;
        // When the finger pushes further into a claimed edge, the gesture is left to the child.
        if (!canConsumeDelta(dy)) {
            return false;
        }
        // Vertical travel of at least touchSlop claims the gesture; lastY moves here so the first
        // scroll does not replay the slop.
        if (Math.abs(dy) >= touchSlop) {
            lastY = ev.getY(pointerIndex);
            requestDisallowIntercept(true);
            return true;
        }

        // With touchSlop 8, dx 12 and dy 3 reach this branch: the parent may intercept again
        // unless nestedCheckCallback returns true, and the gesture is still not claimed.
        if (nestedScrollingEnabled
                && Math.abs(dx) >= touchSlop
                && Math.abs(dx) > Math.abs(dy)) {
            final boolean shouldStopCheck = nestedCheckCallback != null
                    && nestedCheckCallback.invoke();
            if (!shouldStopCheck) {
                requestDisallowIntercept(false);
            }
        }
        return false;
    }

    private boolean canConsumeDelta(float delta) {
        // 已经滑动超过边界，但得到的仍然是边界方向的偏移值，说明必须给子Item自己处理
        if ((overScrolledDown && delta > 0) || (overScrolledUp && delta < 0)) {
            // With overScrolledDown set, a finger moving down by 12 asks
            // onInterceptScrollEdge(12); true refuses the delta.
            if (onInterceptScrollEdge(delta)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void consumeScrollDelta(@NonNull int[] scroll) {
        if (ScrollLogKt.isLoggingEnabled()) {
            log("组件滚动：%s", ScrollStateKt.getLog(scroll));
        }
        // Records whether vertical movement was requested before the listener consumes part of it.
        final boolean stopScrollByMyself = ScrollStateKt.getY(scroll) != 0;
        listener.onScrolled(container, scroll);
        // Whatever Y the listener leaves in the array counts as unconsumed.
        final int unconsumed = ScrollStateKt.getY(scroll);
        if (unconsumed != 0) {
            // Any remainder lets the parent intercept again, and its sign marks which edge was
            // hit.
            requestDisallowIntercept(false);
            if (ScrollLogKt.isLoggingEnabled()) {
                log("overScroll: %s", ScrollStateKt.getLog(scroll));
            }

            if (unconsumed > 0) {
                overScrolledUp = true;
            } else {
                overScrolledDown = true;
            }
            // With pendingNestedFling set, hitting an edge also aborts a running fling through
            // isAtTop.
            if (pendingNestedFling) {
                isAtTop();
            }
        } else if (stopScrollByMyself) {
            overScrolledDown = false;
            overScrolledUp = false;
        }
    }

    private float computeYVelocity() {
        if (velocityTracker == null) {
            return 0;
        }
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        final float yVelocity = velocityTracker.getYVelocity(activePointerId);
        if (Math.abs(yVelocity) > minFlingVelocity) {
            return yVelocity;
        } else {
            return 0;
        }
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

    private void recycleVelocityTracker() {
        if (velocityTracker == null) {
            return;
        }
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * The listener is notified first, then the container's own scroll bars, using the duration
     * overload only for a positive duration, then a redraw is scheduled.
     */
    private void awakenScrollBars(int duration) {
        listener.onAwakenScrollBars(container, duration);
        if (duration > 0) {
            container.awakenScrollBars(duration);
        } else {
            container.awakenScrollBars();
        }
        ViewCompat.postInvalidateOnAnimation(container);
    }

    private void setScrollState(int state) {
        // Nothing is stored; the state only goes to the listener.
        listener.onScrollStateChanged(container, state);
    }

    private void scrollInternal(int x, int y, @TriggerType int type) {
        final int[] scroll = ScrollStateKt.create(type, x, y);
        consumeScrollDelta(scroll);
    }

    private void log(String fmt, Object... args) {
        ScrollLogKt.log(() -> String.format(fmt, args));
    }
}

/*
 * Extends DrawerLayout so that a finger can drag the right-side drawer open or shut, or pull it
 * downward to dismiss it. onMeasure picks the right-gravity child as targetView.
 * onInterceptTouchEvent and onTouchEvent share the pointer, slop and drag-state fields to decide
 * whether a gesture belongs to this layout, move targetView by offsetting it directly, and on
 * release open or close it from fling velocity or travelled distance. onLayout and requestLayout
 * keep those manual offsets in place while dragging or animating, and computeScroll with drawChild
 * paints a dim over the content that fades with the drawer's position. Registered StateListeners
 * hear of opens and closes, and an optional FloatView reads the touch point through the
 * TouchPointState methods.
 */
package com.tencent.news.module.webdetails;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tencent.news.log.LogFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.ReflectUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements TouchPointState so that a FloatView given to addFloatView can poll the current touch
 * point, the down position and whether a drag is under way.
 */
public class CustomDrawerLayout extends DrawerLayout implements TouchPointState {
    public static final String TAG = "CustomDrawerLayout";
    /**
     * Marks that no pointer is tracked; move handling stops at it, and up and cancel reset to it.
     */
    private static final int INVALID_POINTER = -1;
    public static final int SCROLL_STATE_IDLE = 0;

    /**
     * handleMoveWhenDragged and the ACTION_UP branch choose between moving sideways and moving
     * down depending on which of these drag states is set.
     */
    public static final int SCROLL_STATE_DRAGGING_X = 1;
    public static final int SCROLL_STATE_DRAGGING_Y = 2;

    public static final int SCROLL_STATE_SETTLING = 3;

    /**
     * Fling threshold in dp per second; init multiplies it by screen density, so at density 3 any
     * release faster than 1200 px/s is decided by its direction alone.
     */
    private static final int MIN_FLING_VELOCITY = 400;

    private Paint mDimPaint = new Paint();

    /**
     * Drawer progress from 0 to 1, computed in computeScroll; drawChild dims only while it lies
     * strictly between the two.
     */
    private float mDimOpacity;
    private int mDimColor;

    /**
     * While set, interception is refused outright and setDisableOpenDrawer ignores its calls.
     */
    private boolean mForceHideDrawer;
    /**
     * While set and the drawer is closed, interception is refused so the drawer cannot be dragged
     * open; an open drawer can still be dragged.
     */
    private boolean mDisableOpenDrawer;

    /**
     * While true, onInterceptTouchEvent does not start the drag-down gesture; onTouchEvent does
     * not check this flag.
     */
    private boolean mDisableDownExit = true;

    /**
     * Set when a horizontal drag ends open and cleared when one ends closed; canScrollHorizontally
     * reads it.
     */
    private boolean mIsRightOpen = false;

    /**
     * Largest vertical-to-horizontal ratio a horizontal drag may have: with adx 20 and ady 15 the
     * ratio is 0.75, which exceeds 0.6, so the gesture is given up.
     */
    private float mSlideTan = 0.6f;

    /**
     * Fraction of the layout's size that a slow release must pass to close: 90dp over the usable
     * screen width, e.g. 270 px over 1080 px gives 0.25. It is computed once per instance, and the
     * same fraction is applied to the height for vertical drags.
     */
    private float DEFAULT_DRAG_OFFSET_PERCENT = DimenUtils.dp2px(90) * 1f / ScreenUtils.getUsableWidth();

    private int mMinimumVelocity;
    private int mMaximumVelocity;
    /**
     * The horizontal slop comes from the paging slop and the vertical one from the normal touch
     * slop, so the two axes start a drag at different distances.
     */
    private int mTouchSlopX;
    private int mTouchSlopY;
    /**
     * Position of the active pointer at the previous handled event; deltas are taken from it and
     * getPoint exposes it.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * Down position of the gesture; the drag start is shifted one slop away from it, and
     * getTouchDownX returns it.
     */
    private float mInitialMotionX;
    private float mInitialMotionY;
    /**
     * Id of the first finger down; the float view follows this pointer even after another finger
     * becomes active.
     */
    private int firstPointerId;

    /**
     * Pointer whose movement drives the drag; it changes when a second finger goes down and when a
     * pointer lifts.
     */
    private int mActivePointerId;

    private int mScrollState;

    private boolean mIsBeingDragged;
    private boolean mIsAnimating;
    /**
     * Set from outside through setDownEnter; while true, an animated closeDrawer slides the drawer
     * down instead of sideways. It is cleared when such a close runs or when a drag closes the
     * page.
     */
    private boolean isDownEnter;
    /**
     * Latched once a gesture is ruled out, so later events of that gesture are refused without
     * examination until up or cancel.
     */
    private boolean mIsUnableToDrag;

    /**
     * Right-gravity child found in onMeasure; it stays null until then, and both touch handlers do
     * nothing without it.
     */
    @Nullable
    private View targetView;

    /**
     * Obtained lazily on the first tracked event, and recycled in endDrag or on up and cancel
     * during interception.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * True only inside onLayout, so requestLayout calls made while offsets are being restored are
     * dropped.
     */
    private boolean mInLayout;

    @Nullable
    private FloatView floatView;


    /**
     * Notified in list order; addStateListener skips null.
     */
    private List<StateListener> mStateListeners = new ArrayList<>();

    public CustomDrawerLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Turns off DrawerLayout's own scrim because drawChild paints its own dim, and derives slops
     * and fling limits in pixels from the device configuration.
     */
    private void init(Context context) {
        setScrimColor(Color.TRANSPARENT);
        setDimColor(0x80000000);
        setDrawerShadow(AttrRes2.shadow_right, Gravity.RIGHT);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final float density = context.getResources().getDisplayMetrics().density;
        mTouchSlopY = configuration.getScaledTouchSlop();
        mTouchSlopX = configuration.getScaledPagingTouchSlop();
        mMinimumVelocity = (int) (MIN_FLING_VELOCITY * density);
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();

        // 通过反射将父类的抽屉最小边距置为 0
        ReflectUtils.setFieldValue(getClass().getSuperclass(), this, "mMinDrawerMargin", 0);
    }

    public void addStateListener(StateListener listener) {
        CollectionUtils.addIfNotNull(mStateListeners, listener);
    }

    /**
     * Replaces the drawer's layout params with a new width, height and gravity; a null drawerView
     * is ignored. If the drawer was open, it is reopened with animation after the next global
     * layout, once the new size has been applied, and the listener removes itself first so this
     * happens only once.
     */
    public void foldFixWidth(final View drawerView, int dp, int height, int gravity) {
        if (drawerView == null) {
            return;
        }
        boolean isOpen = isDrawerShowing();
        drawerView.setLayoutParams(new LayoutParams(dp, height, gravity));
        if (isOpen) {
            drawerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    drawerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    openDrawerView(true);
                }
            });
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (direction <= 0) {
            if (isDrawerShowing() || mIsRightOpen) {
                return true;
            }
        }
        return super.canScrollHorizontally(direction);
    }

    /**
     * Float overload used by onInterceptTouchEvent; the values are truncated toward zero before
     * the integer search.
     */
    private boolean canScrollVertically(View v, boolean checkV, float dy, float x, float y) {
        return canScrollVertically(v, checkV, (int) dy, (int) x, (int) y);
    }

    /**
     * Searches the tree under the point (x, y), given in v's coordinates, for a view that can
     * scroll against a vertical finger move dy. Children are tried from last to first, so the
     * child drawn on top wins, and each hit child gets the point shifted by the parent's scroll
     * and the child's top-left corner. v itself counts only when checkV is true.
     */
    public boolean canScrollVertically(View v, boolean checkV, int dy, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScrollVertically(child, true, dy, x + scrollX - child.getLeft(),
                        y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }

        // A finger moving down (dy > 0) asks whether the content can scroll up, hence the sign
        // flip: with dy = 12 the check uses direction -12.
        return checkV && ViewCompat.canScrollVertically(v, -dy);
    }

    private boolean canScrollHorizontally(View v, boolean checkV, float dx, float x, float y) {
        return canScrollHorizontally(v, checkV, (int) dx, (int) x, (int) y);
    }

    /**
     * Same hit-tested search as canScrollVertically, but for horizontal scrolling against the
     * finger move dx.
     */
    public boolean canScrollHorizontally(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScrollHorizontally(child, true, dx, x + scrollX - child.getLeft(),
                        y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && ViewCompat.canScrollHorizontally(v, -dx);
    }

    /**
     * Records the drag axis that later moves and ACTION_UP branch on; setting the same state again
     * does nothing.
     */
    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }

        mScrollState = state;
    }

    /**
     * Builds, without starting, an animator that moves drawerView vertically, and sets
     * mIsAnimating, which stops interception and makes onLayout keep the offsets. With open true
     * it slides the drawer from its current top to the layout's bottom in 300 ms; with open false
     * it returns the drawer to its resting top in 100 ms.
     */
    private ValueAnimator doResetAnim(final View drawerView, boolean open) {
        mIsAnimating = true;
        ValueAnimator resetAnim;
        if (open) {
            resetAnim = ValueAnimator.ofInt(drawerView.getTop(), getHeight());
            resetAnim.setDuration(300);
            resetAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    // The animator yields absolute tops, so each frame offsets by the difference
                    // from the current top: going from top 200 to an animated value of 260 moves
                    // the view by 60.
                    int offset = currentValue - drawerView.getTop();
                    ViewCompat.offsetTopAndBottom(drawerView, offset);
                    invalidate();
                }

            });
            resetAnim.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the drawer is fully off the bottom, it is closed without animation and
                    // then put back at its resting top, so the next open starts from the normal
                    // place.
                    mIsAnimating = false;
                    closeDrawerView(false);

                    int offsetDelta = getHeight() - drawerView.getHeight();
                    ViewCompat.offsetTopAndBottom(drawerView, offsetDelta - drawerView.getTop());
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
        } else {
            // The resting top puts the drawer's bottom edge on the layout's bottom edge.
            final int originTop = getHeight() - drawerView.getHeight();
            resetAnim = ValueAnimator.ofInt(drawerView.getTop(), originTop);
            resetAnim.setDuration(100);
            resetAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    int offset = currentValue - drawerView.getTop();
                    drawerView.offsetTopAndBottom(offset);
                    ViewCompat.offsetTopAndBottom(drawerView, offset);
                }

            });
            resetAnim.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Snaps to the exact resting top in case the last frame stopped short of it.
                    ViewCompat.offsetTopAndBottom(drawerView, originTop - drawerView.getTop());
                    mIsAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
        }
        return resetAnim;
    }

    public boolean isDrawerShowing() {
        return this.isDrawerOpen(Gravity.RIGHT);
    }

    /**
     * Resolves gravity for the layout direction, so START or END children compare correctly with
     * RIGHT.
     */
    private int getChildAbsoluteGravity(View drawerView) {
        final int gravity = ((LayoutParams) drawerView.getLayoutParams()).gravity;
        return GravityCompat.getAbsoluteGravity(gravity,
                ViewCompat.getLayoutDirection(this));
    }

    /**
     * Children without a gravity are DrawerLayout content, and drawChild dims only those.
     */
    private boolean isContentChild(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    /**
     * 将 FloatView 加入布局中
     */
    public void addFloatView(@NotNull FloatView floatView) {
        // Adds the view as a fixed-size square child and registers this layout as its provider, so
        // the float view can read touch state through getPoint, getTouchDownX and isDragging.
        int size = FloatView.FLOAT_VIEW_SIZE;
        addView(floatView, new LayoutParams(size, size));
        this.floatView = floatView;
        floatView.setProvider(this);
    }

    /**
     * Runs after super.onMeasure, so the float view ends up measured exactly at its own
     * layout-params size, whatever size the earlier pass gave it.
     */
    private void onMeasureFloatView() {
        if (floatView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = floatView.getLayoutParams();

        int widthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);

        floatView.measure(widthSpec, heightSpec);
    }

    /**
     * 父控件是否需要拦截触摸事件 (滑动过程中会触发, 点击事件不会触发)
     *
     * @param disallowIntercept true 则不拦截, 由子控件处理, 否则进行拦截
     */
    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * 重置滚动状态为空闲
     */
    private void completeScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    /**
     * 是否需要关闭页面
     *
     * @param velocityX     拖动方向的速率
     * @param targetOffsetX 目标 View 当前的偏移距离
     * @param isEndEdge     是否为 x 方向拖动 (否则为 y 方向)
     */
    private boolean determineClosePage(int velocityX, int targetOffsetX, boolean isEndEdge) {
        // 速率绝对值大于关闭页面速率阈值时, 由速率方向决定是否关闭
        if (Math.abs(velocityX) > mMinimumVelocity) {
            // Above the threshold the sign decides, and a positive (rightward or downward)
            // velocity closes: e.g. -2000 px/s against a 1200 px/s threshold reopens.
            return velocityX > 0;
        }
        // Otherwise distance decides: a drawer left at 400 px in a 1080 px wide layout has
        // travelled 0.37 of the way and closes when the threshold is 0.25.
        int finalW = isEndEdge ? getWidth() : getHeight();
        return (Math.abs((float) targetOffsetX / (float) finalW)) > DEFAULT_DRAG_OFFSET_PERCENT;
    }

    /**
     * Moves targetView along the locked axis by the change since the last event, lets the float
     * view follow the first pointer while the drawer is not open, and redraws so the dim follows
     * the new position.
     */
    private void handleMoveWhenDragged(float touchX, float touchY, float firstTouchX, float firstTouchY) {
        final float dx = touchX - mLastMotionX;
        final float dy = touchY - mLastMotionY;
        mLastMotionX = touchX;
        mLastMotionY = touchY;

        if (mScrollState == SCROLL_STATE_DRAGGING_X) {
            performDragTargetViewX(touchX, dx);
        } else {
            performDragTargetViewY(touchY, dy);
        }

        if (floatView != null && !isDrawerOpen(targetView)) {
            floatView.update(firstTouchX, firstTouchY);
        }

        invalidate();
    }

    /**
     * 布局过程中 (onLayout) 忽略重新布局的请求
     */
    @Override
    public void requestLayout() {
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    /**
     * 是否进行拖动
     *
     * @return true 拖动中
     */
    public boolean isSliding() {
        return mIsBeingDragged;
    }

    /**
     * 结束方法拖动（拖动 Action 抬起或移出）
     */
    private void endDrag() {
        // Clears the drag flags and recycles the velocity tracker, so the next tracked event
        // obtains a new one; mActivePointerId is left for the callers to reset.
        mIsBeingDragged = false;
        mIsUnableToDrag = false;

        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 处理 cancel / up 事件时, 直接放行
     */
    private boolean handleActionUpOrCancel(int action) {
        // Resets per-gesture state when a gesture ends, so the next down starts fresh;
        // interception then returns false.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            mIsUnableToDrag = false;
            mActivePointerId = INVALID_POINTER;
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
            return true;
        }
        return false;
    }

    /**
     * 非 down 事件时, 根据当前拖动状态直接返回结果, 否则返回 null
     */
    @Nullable
    private Boolean handleActionDown(int action) {
        // For later events of a gesture, returns the decision already taken: keep intercepting
        // once dragging, keep refusing once ruled out.
        if (action != MotionEvent.ACTION_DOWN) {
            if (mIsBeingDragged) {
                return true;
            }
            if (mIsUnableToDrag) {
                return false;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Refuses while no drawer is known, while the drawer is force-hidden, while opening is
        // disabled and the drawer is closed, and while a reset animation runs.
        if (targetView == null || mForceHideDrawer || (mDisableOpenDrawer && !isDrawerShowing()) || mIsAnimating) {
            return false;
        }
        final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
        if (handleActionUpOrCancel(action)) {
            return false;
        }
        // A non-null value ends the call early; null means this event still needs examining.
        final Boolean isBegin = handleActionDown(action);
        if (isBegin != null) {
            return isBegin;
        }

        try {
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    final float x = ev.getX();
                    final float y = ev.getY();
                    mInitialMotionX = x;
                    mInitialMotionY = y;
                    mLastMotionX = mInitialMotionX;
                    mLastMotionY = mInitialMotionY;
                    mActivePointerId = ev.getPointerId(0);
                    firstPointerId = ev.getPointerId(0);
                    mIsUnableToDrag = false;
                    // A drawer already pushed down, or left only part-way across, is not grabbed
                    // again, and the gesture stays with the children.
                    if (targetView.getTop() > 0 || (targetView.getLeft() > 0 && targetView.getLeft() < getWidth())) {
                        mIsUnableToDrag = true;
                    }
                    completeScroll();
                    mIsBeingDragged = false;
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    final int activePointerId = mActivePointerId;
                    // 尚未初始化
                    if (activePointerId == INVALID_POINTER) {
                        break;
                    }
                    // 计算触点移动距离
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    final float x = ev.getX(pointerIndex);
                    final float dx = x - mLastMotionX;
                    final float adx = Math.abs(dx);
                    final float y = ev.getY(pointerIndex);
                    final float dy = y - mLastMotionY;
                    // dx is measured from the last position, while ady is measured from the down
                    // point, so the vertical travel of the whole gesture is compared.
                    final float ady = Math.abs(y - mInitialMotionY);
                    // 符合拖动条件
                    if (!mIsBeingDragged) {
                        // x 方向大于可拖动距离 && 移动位移大于 x 方向位移
                        if ((adx > mTouchSlopX && adx > ady)) {
                            // When the drawer is open, its own contents are asked whether they can
                            // scroll, with the drawer itself counting; when it is closed, the
                            // layout's children are asked but not the layout.
                            final boolean isDrawerOpen = isDrawerOpen(targetView);
                            final View dragView = isDrawerOpen ? targetView : this;
                            // 是否可以移动
                            if (dx != 0 && canScrollHorizontally(dragView, isDrawerOpen, dx, x, y)) {
                                // A child that can scroll horizontally at this point keeps the
                                // gesture, and the gesture is refused for its remainder.
                                mLastMotionX = x;
                                mLastMotionY = y;
                                mIsUnableToDrag = true;
                                return false;
                            }
                            // Too steep a move counts as vertical: adx 30 with ady 20 gives 0.67,
                            // which exceeds 0.6, so the gesture is refused.
                            if (ady / adx > mSlideTan) {
                                mIsUnableToDrag = true;
                                return false;
                            }
                            // From here the drag is locked to the x axis, and its start point is
                            // moved one slop from the down point toward the move so the drawer
                            // does not jump: a down at 100 with slop 24 and the finger now at 130
                            // gives a start of 124 and a first move of 6.
                            mIsBeingDragged = true;
                            requestParentDisallowInterceptTouchEvent(true);
                            setScrollState(SCROLL_STATE_DRAGGING_X);
                            // 改变拖动开始点
                            mLastMotionX = dx > 0 ? mInitialMotionX + mTouchSlopX : mInitialMotionX - mTouchSlopX;
                            mLastMotionY = y;
                        } else if (!mDisableDownExit && ady > mTouchSlopY && ady > adx) {
                            // 向下拖动关闭
                            if (isDrawerOpen(Gravity.RIGHT)) {
                                // 是否可以移动
                                if (dy != 0 && canScrollVertically(targetView, true, dy, x, y)) {
                                    // Content under the finger that can scroll against the
                                    // vertical move keeps the gesture.
                                    mLastMotionX = x;
                                    mLastMotionY = y;
                                    mIsUnableToDrag = true;
                                    return false;
                                }
                                // Otherwise the open drawer is dragged downward, with its start
                                // point shifted by the vertical slop in the same way.
                                mIsBeingDragged = true;
                                requestParentDisallowInterceptTouchEvent(true);
                                setScrollState(SCROLL_STATE_DRAGGING_Y);
                                // 改变拖动开始点
                                mLastMotionX = x;
                                mLastMotionY = dy > 0 ? mInitialMotionY + mTouchSlopY : mInitialMotionY - mTouchSlopY;
                            }
                        }
                    }
                    // 拖动进行中 (滚动拖动区域)
                    if (mIsBeingDragged) {
                        // Moves the drawer within the same event that started the drag, so no
                        // movement beyond the slop is lost.
                        int firstIndex = ev.findPointerIndex(firstPointerId);
                        handleMoveWhenDragged(x, y, ev.getX(firstIndex), ev.getY(firstIndex));
                    }
                    break;
                }
                case MotionEventCompat.ACTION_POINTER_UP: {
                    onSecondaryPointerUp(ev);
                    break;
                }
            }
            // The tracker collects every examined event so that onTouchEvent can compute the
            // release velocity.
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(ev);
        } catch (Exception e) {
            // Any exception ends the drag and hands the gesture back to the children.
            SLog.logException(e);
            endDrag();
            return false;
        }
        // Returning true routes the rest of the gesture to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (targetView == null) return false;
        // A down event carrying edge flags is not taken.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        if (getChildCount() == 0) {
            return false;
        }
        // Here the tracker is fed before the switch, so it includes the ACTION_UP used for the
        // velocity.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        final int action = event.getAction() & MotionEventCompat.ACTION_MASK;
        try {

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    final float x = event.getX();
                    final float y = event.getY();
                    mInitialMotionX = x;
                    mInitialMotionY = y;
                    mLastMotionX = mInitialMotionX;
                    mLastMotionY = mInitialMotionY;
                    mActivePointerId = event.getPointerId(0);
                    firstPointerId = event.getPointerId(0);
                }
                break;
                case MotionEvent.ACTION_MOVE:
                    final int pointerIndex = event.findPointerIndex(mActivePointerId);
                    final float x = event.getX(pointerIndex);
                    final float y = event.getY(pointerIndex);
                    final int activePointerId = mActivePointerId;
                    if (activePointerId == INVALID_POINTER) {
                        break;
                    }
                    // Applies the same start rules as interception when a move arrives here before
                    // a drag has begun, without the child-scroll checks or the mDisableDownExit
                    // test, and with both deltas measured from the last position.
                    if (!mIsBeingDragged) {
                        final float adx = Math.abs(x - mLastMotionX);
                        final float ady = Math.abs(y - mLastMotionY);
                        if (adx > mTouchSlopX && adx > ady) {
                            if (ady / adx > mSlideTan) {
                                mIsUnableToDrag = true;
                                return false;
                            }
                            mIsBeingDragged = true;
                            requestParentDisallowInterceptTouchEvent(true);
                            // Start point shifted one slop toward the move, as in interception.
                            mLastMotionX = x - mInitialMotionX > 0 ? mInitialMotionX + mTouchSlopX : mInitialMotionX - mTouchSlopX;
                            mLastMotionY = y;
                            setScrollState(SCROLL_STATE_DRAGGING_X);
                        } else if (ady > mTouchSlopY && ady > adx) {
                            // A vertical drag starts only while the right drawer is open.
                            if (isDrawerOpen(Gravity.RIGHT)) {
                                mIsBeingDragged = true;
                                requestParentDisallowInterceptTouchEvent(true);
                                mLastMotionY = y - mInitialMotionY > 0 ? mInitialMotionY + mTouchSlopY : mInitialMotionY - mTouchSlopY;
                                mLastMotionX = x;
                                setScrollState(SCROLL_STATE_DRAGGING_Y);
                            }
                        }
                    }
                    if (mIsBeingDragged) {
                        // Scroll to follow the motion event
                        final int index = event.findPointerIndex(firstPointerId);
                        handleMoveWhenDragged(x, y, event.getX(index), event.getY(index));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a drag that actually started is settled on release.
                    if (mIsBeingDragged) {
                        final VelocityTracker velocityTracker = mVelocityTracker;
                        // Velocities are in pixels per second, capped at the system's maximum
                        // fling speed.
                        velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                        if (mScrollState == SCROLL_STATE_DRAGGING_X) {
                            final int initialVelocity = (int) velocityTracker.getXVelocity(mActivePointerId);
                            // The drawer's current left edge serves as the distance travelled.
                            if (determineClosePage(initialVelocity, targetView.getLeft(), true)) {
                                isDownEnter = false;
                                // closeDrawerView notifies onRightClose first, then the loop below
                                // adds onDragRightClose.
                                closeDrawerView(true);
                                mIsRightOpen = false;
                                if (!CollectionUtils.isEmpty(mStateListeners)) {
                                    for (StateListener listener : mStateListeners) {
                                        listener.onDragRightClose();
                                    }
                                }
                            } else {
                                // openDrawerView notifies onRightOpen before the loop below adds
                                // onDragRightOpen.
                                openDrawerView(true);
                                mIsRightOpen = true;
                                if (!CollectionUtils.isEmpty(mStateListeners)) {
                                    for (StateListener listener : mStateListeners) {
                                        listener.onDragRightOpen();
                                    }
                                }
                            }
                            // The float view finishes only when the lifted pointer is the first
                            // one it was following.
                            if (floatView != null && event.getActionIndex() == event.findPointerIndex(firstPointerId)) {
                                floatView.finishUpdate(false);
                            }
                        } else {
                            final int initialVelocity = (int) velocityTracker.getYVelocity(mActivePointerId);
                            // A vertical release that closes slides the drawer off the bottom and
                            // closes it when the animation ends; otherwise the drawer springs back
                            // to its resting top.
                            if (determineClosePage(initialVelocity, targetView.getTop(), false)) {
                                isDownEnter = false;
                                doResetAnim(targetView, true).start();
                                if (!CollectionUtils.isEmpty(mStateListeners)) {
                                    for (StateListener listener : mStateListeners) {
                                        listener.onDragDownClose();
                                    }
                                }
                            } else {
                                doResetAnim(targetView, false).start();
                            }
                        }
                        mActivePointerId = INVALID_POINTER;
                        endDrag();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // A new finger takes over the drag, and its position becomes the reference so
                    // the drawer does not jump.
                    final int index = event.getActionIndex();
                    final float pointerX = event.getX(index);
                    final float pointerY = event.getY(index);
                    mLastMotionX = pointerX;
                    mLastMotionY = pointerY;
                    mActivePointerId = event.getPointerId(index);
                    break;
                }
                case MotionEventCompat.ACTION_POINTER_UP:
                    onSecondaryPointerUp(event);
                    // After the handover, the reference point is reread from the new active
                    // pointer.
                    final int pointerIndex2 = event.findPointerIndex(mActivePointerId);
                    mLastMotionX = event.getX(pointerIndex2);
                    mLastMotionY = event.getY(pointerIndex2);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled drag is dropped without settling, and the drawer stays where it
                    // was left.
                    if (mIsBeingDragged) {
                        mActivePointerId = INVALID_POINTER;
                        endDrag();
                    }

            }
        } catch (Exception e) {
            SLog.logException(e);
        }
        // Every event is consumed, whether or not a drag started.
        return true;
    }

    /**
     * When the active pointer lifts, the pointer at index 1 takes over if index 0 lifted, and
     * index 0 takes over otherwise; the tracker is cleared so the old finger's motion does not
     * count toward the release velocity.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastMotionX = MotionEventCompat.getX(ev, newPointerIndex);
            mLastMotionY = MotionEventCompat.getY(ev, newPointerIndex);
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            if (mVelocityTracker != null) {
                mVelocityTracker.clear();
            }
        }
    }

    /**
     * x 方向拖动移动内容 View
     *
     * @param touchX  触点坐标 x
     * @param offsetX 移动距离
     */
    private void performDragTargetViewX(float touchX, float offsetX) {
        // Clamps the move so the drawer's left edge stays between 0 and the layout width: at left
        // 1000 in a 1080 px layout, a move of +120 becomes +80.
        if (targetView == null) return;
        if (targetView.getLeft() + offsetX > getWidth()) {
            offsetX = getWidth() - targetView.getLeft();
        } else if (targetView.getLeft() + offsetX < 0) {
            //距离父container左侧的距离为负数 即说明左边碰壁，强制转为0
            offsetX = -targetView.getLeft();
        }
        ViewCompat.offsetLeftAndRight(this.targetView, (int) offsetX);
        // The drawer is hidden once fully past the right edge and shown again otherwise.
        targetView.setVisibility(targetView.getLeft() >= getWidth() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * y 方向拖动移动内容 View
     *
     * @param touchY  触点坐标 y
     * @param offsetY 移动距离
     */
    private void performDragTargetViewY(float touchY, float offsetY) {
        // Clamps the move so the drawer's top stays between 0 and the layout height.
        if (targetView == null) return;
        if (targetView.getTop() + offsetY > getHeight()) {
            offsetY = getHeight() - targetView.getTop();
        } else if (targetView.getTop() + offsetY < 0) {
            //距离父container顶部的距离为负数 即说明上边碰壁，强制转为0
            offsetY = -targetView.getTop();
        }
        ViewCompat.offsetTopAndBottom(targetView, (int) (offsetY));
    }

    /**
     * Turns the drawer's position into progress for the dim: at left 540 in a 1080 px layout it is
     * 0.5. When the drawer is fully in horizontally (left 0, progress 1), its top is used instead,
     * so a drawer pulled halfway down also gives 0.5.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        float mEndOffsetX = getWidth();
        float mEndOffsetY = getHeight();
        float mRightOffset = 0f;
        if (targetView != null) {
            // Negative results, from a left edge beyond the width, are clamped to 0.
            mRightOffset = Math.max(0, 1 - targetView.getLeft() / mEndOffsetX);
            if (mRightOffset == 1f) {
                mRightOffset = Math.max(0, 1 - targetView.getTop() / mEndOffsetY);
            }
        }

        mDimOpacity = mRightOffset;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final boolean result = super.drawChild(canvas, child, drawingTime);
        final boolean isContent = isContentChild(child);

        // By default the dim covers the whole layout; over content it stops at the drawer's left
        // edge or, when the drawer is only pushed down, at its top.
        int mRightChildLeft = getWidth();
        int mRightChildTop = getHeight();
        if (isContent && targetView != null) {
            if (targetView.getLeft() > 0) {
                mRightChildLeft = targetView.getLeft();
            } else if (targetView.getTop() > 0) {
                mRightChildTop = targetView.getTop();
            }
        }

        // There is no dim when the drawer is fully open or fully closed.
        final boolean shouldDim = (mDimOpacity > 0 && mDimOpacity < 1);
        if (shouldDim && isContent) {
            final int mScrimColor = mDimColor;
            // Only the alpha byte of the dim color is scaled by the progress: a base alpha of 128
            // at progress 0.5 draws alpha 64 with the same RGB.
            final int baseAlpha = (mScrimColor & 0xff000000) >>> 24;
            final int imag = (int) (baseAlpha * mDimOpacity);
            final int color = imag << 24 | (mScrimColor & 0xffffff);
            mDimPaint.setColor(color);
            canvas.drawRect(0, 0, mRightChildLeft, mRightChildTop, mDimPaint);
        }
        return result;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // During a drag or reset animation, the drawer's position is recorded before
        // super.onLayout and restored by offsetting afterward, so the layout pass does not undo
        // the manual offsets; mInLayout keeps these calls from requesting another pass.
        mInLayout = true;
        int currentValue_left = 0;
        int currentValue_top = 0;
        if ((mIsBeingDragged || mIsAnimating) && targetView != null) {
            currentValue_left = targetView.getLeft();
            currentValue_top = targetView.getTop();
        }
        super.onLayout(changed, l, t, r, b);
        if (mIsBeingDragged || mIsAnimating) {
            if (targetView != null) {
                int childLeft = currentValue_left - targetView.getLeft();
                if (childLeft != 0) {
                    targetView.offsetLeftAndRight(childLeft);
                }
                int childTop = currentValue_top
                        - targetView.getTop();
                if (childTop != 0) {
                    targetView.offsetTopAndBottom(childTop);
                }
                // Visibility follows the restored position, as in performDragTargetViewX.
                int visibility = targetView.getLeft() >= getWidth() ? INVISIBLE : VISIBLE;
                if (targetView.getVisibility() != visibility) {
                    targetView.setVisibility(visibility);
                }
            }
        }
        mInLayout = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After measuring, the last child whose resolved horizontal gravity is right becomes
        // targetView; if no child matches, the previous value stays.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mGravity = GravityCompat.getAbsoluteGravity(Gravity.RIGHT, ViewCompat.getLayoutDirection(this)) & Gravity.HORIZONTAL_GRAVITY_MASK;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final int childGravity = getChildAbsoluteGravity(child) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (childGravity == mGravity) {
                targetView = child;
            }
        }
        onMeasureFloatView();
    }

    /**
     * 关闭指定的 drawer
     *
     * @param gravity 需要关闭抽屉的方向
     * @param animate 动画开关
     */
    @Override
    public void closeDrawer(int gravity, boolean animate) {
        // An animated close after setDownEnter(true) slides the drawer down through doResetAnim,
        // which closes it without animation at the end; other closes go to DrawerLayout, with
        // their exceptions caught.
        if (animate && isDownEnter) {
            doResetAnim(targetView, true).start();
            isDownEnter = false;
        } else {
            try {
                super.closeDrawer(gravity, animate);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

    }

    /**
     * Closes the right drawer and tells every listener onRightClose straight away, before any
     * animation has run; an exception is logged and the remaining listeners are skipped.
     */
    public void closeDrawerView(boolean animate) {
        try {
            closeDrawer(Gravity.RIGHT, animate);
            if (!CollectionUtils.isEmpty(mStateListeners)) {
                for (StateListener listener : mStateListeners) {
                    listener.onRightClose();
                }
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "closeDrawer Error !!!!!!!!!!!!!!");
            SLog.logException(e);
        }
    }

    /**
     * drawChild scales the alpha of this color on each frame, so the full alpha is approached only
     * as progress nears 1.
     */
    public void setDimColor(int dimColor) {
        mDimColor = dimColor;
        mDimPaint.setColor(dimColor);
        invalidate();
    }

    /**
     * Opens the right drawer and notifies onRightOpen straight away, as closeDrawerView does for
     * closing.
     */
    public void openDrawerView(boolean animate) {
        try {
            openDrawer(Gravity.RIGHT, animate);
            if (!CollectionUtils.isEmpty(mStateListeners)) {
                for (StateListener listener : mStateListeners) {
                    listener.onRightOpen();
                }
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "openDrawer Error !!!!!!!!!!!!!!");
            SLog.logException(e);
        }
    }

    /**
     * The page shows the article (item 0) and the comment drawer (item 1), as a pager shows its
     * items.
     */
    public void setCurrentItem(int item) {
        if (item == 1) {
            openDrawerView(true);
        } else {
            closeDrawerView(true);
        }
    }

    /**
     * The right-gravity child that the drawer slides in (known after the first measure).
     */
    public View getDrawerView() {
        return targetView;
    }

    /**
     * Lets outside animations block interception and keep offsets in onLayout, as doResetAnim
     * does.
     */
    public void setIsAnimating(boolean animating) {
        mIsAnimating = animating;
    }

    /**
     * Ignored while force-hidden. Turning the block on is also ignored while the drawer is
     * showing, so it cannot lock an open drawer; otherwise turning it off always applies.
     */
    public void setDisableOpenDrawer(boolean disable) {
        if (!mForceHideDrawer) {
            if (!isDrawerShowing() || !disable) {
                mDisableOpenDrawer = disable;
            }
        }

    }

    public void setForceHideDrawer(boolean forceHide) {
        mForceHideDrawer = forceHide;
    }

    public void setDownEnter(boolean isDownEnter) {
        this.isDownEnter = isDownEnter;
    }

    public boolean isDownEnter() {
        return isDownEnter;
    }

    @NonNull
    @Override
    public Pair<Float, Float> getPoint() {
        // Returns the last handled position, which is shifted by the touch slop once a drag
        // begins, so it may differ from the raw finger position.
        return new Pair<>(mLastMotionX, mLastMotionY);
    }

    @Override
    public float getTouchDownX() {
        return mInitialMotionX;
    }

    @Override
    public boolean isDragging() {
        return mIsBeingDragged;
    }

    /**
     * onRightOpen and onRightClose come from openDrawerView and closeDrawerView, and the drag
     * variants come after a horizontal or downward drag is released; a released horizontal drag
     * fires the plain callback first and then its drag variant.
     */
    public interface StateListener {

        void onRightOpen();

        void onDragRightOpen();

        void onRightClose();

        void onDragRightClose();

        void onDragDownClose();

    }

}

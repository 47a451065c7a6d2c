/*
 * Lets the user drag one chosen child, the slide view, along one axis between collapsed
 * (translation 0) and expanded (the full width or height of this FrameLayout).
 * onInterceptTouchEvent takes over a gesture only when the wrapper is idle, no eligible child can
 * scroll that way, the touch is inside the intercept range and checkDraggingStatus sees a dominant
 * drag in the allowed direction. onTouchEvent then follows the finger through handleMove, and on
 * release picks expand or collapse by fling speed or by distance. mScrollStatus is the shared
 * state machine: idle, DRAG_TO_* while following the finger, ANIM_* while a ValueAnimator runs.
 * Listeners get onBeforeScrollStart, then onScrollChange for each step, then
 * onAfterScrollFinished; nothing happens until setSlideView is called.
 */
package com.tencent.news.ui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.mainpage.tab.news.NewsTabIdRes;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要用于拦截事件处理{@link InterceptionViewSlideWrapper#mSlideView}的展开形状，同时应对横、竖向的滚动，以及滚动回调{@link OnSlideViewScrollListener}。
 */
public class InterceptionViewSlideWrapper extends FrameLayout {

    /**
     * Restricts mOrientation to the two values below; every axis-dependent method uses y and
     * height for VERTICAL, and x and width otherwise.
     */
    @IntDef({HORIZONTAL, VERTICAL})
    public @interface Orientation {
    }

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /** 方向向右横向滚动状态 */
    public static final int DRAG_TO_RIGHT = 1; // 00000000 00000001
    /** 方向向左横向滚动状态 */
    public static final int DRAG_TO_LEFT = 2; // 00000000 00000010
    /** 方向向上纵向滚动状态 */
    public static final int DRAG_TO_TOP = 3; // 00000000 00000011
    /** 方向向下纵向滚动状态 */
    public static final int DRAG_TO_BOTTOM = 4; // 00000000 00000100

    /** 静止-展开状态 */
    public static final int IDLE_EXPAND = 10; // 00000000 00001010
    /** 静止-关闭状态 */
    public static final int IDLE_COLLAPSE = 11; // 00000000 00001011
    /** 动画-展开状态 */
    public static final int ANIM_EXPANDING = 20; // 00000000 00010100
    /** 动画-关闭状态 */
    public static final int ANIM_COLLAPSING = 21; // 00000000 00010101

    /**
     * 触发动画类型
     * <p>
     * 其他，如调用smoothSwitch、smoothExpand、smoothCollapse
     */
    public static final int TRIGGER_OTHER = 0;
    /**
     * 触发动画类型
     * <p>
     * 滑动位移切换
     */
    public static final int TRIGGER_SLIDE = 1;
    /**
     * 触发动画类型
     * <p>
     * 立即切换，如调用immediateSwitch、immediateExpand、immediateCollapse
     */
    public static final int TRIGGER_IMMEDIATELY = 2;

    /**
     * 滑动距离在总宽度或高度中的占比，不超过这个比例，动画还原；一旦超过，则直接播放动画滑到底
     */
    private static final float DEFAULT_TRIGGER_SLOP = 0.3F;
    /**
     * Milliseconds for a full-length move; smooth moves scale this by the remaining fraction, with
     * a 100 ms floor.
     */
    private static final int ANIM_DURATION = 300;
    /**
     * In dp per second; init multiplies it by screen density, so density 3 gives a fling threshold
     * of 1200 px/s.
     */
    private static final int MIN_FLING_VELOCITY = 400;
    private static final String TAG = "InterceptionViewPagerWrapper";
    private static final boolean ENABLE_DETAIL_LOG = false;
    private static final boolean ENABLE_LOG = AppUtil.isDebugMode();

    /**
     * While this is null, both touch methods hand every event straight to FrameLayout.
     */
    private View mSlideView;
    /**
     * One-pixel-wide child that setContentTranslation moves together with the slide view;
     * notifyScrollChange shows it and notifyAfterScrollFinished hides it.
     */
    private View mLeftDivider;
    /**
     * Fractions of getMaxTranslation that the release logic in the handleUp methods compares the
     * slide view's translation against.
     */
    private float mExpandSlop = DEFAULT_TRIGGER_SLOP;
    private float mCollapseSlop = DEFAULT_TRIGGER_SLOP;
    /**
     * Reference point of the gesture: set on ACTION_DOWN and moved to the current point once a
     * drag is recognised, so handleMove measures offsets from where dragging began.
     */
    private float mStartX;
    private float mStartY;
    /**
     * Both touch methods feed it every event; only the handleUp methods recycle it and set it to
     * null, and the next event obtains a fresh one.
     */
    private VelocityTracker mVelocityTracker;
    private int mMinimumVelocity;
    private int mTouchSlop;
    private Context mContext;
    private boolean mEnableIntercept = true;
    /**
     * Set when onTouchEvent itself receives ACTION_DOWN because no child took it; in that case no
     * intercept happened, so handleMove must run the drag recognition itself.
     */
    private boolean isInterceptFromActionDown = false;
    // 本次滚动是否从关闭状态开始
    private boolean mStartFromCollapse = true;
    /**
     * Holds one IDLE_*, DRAG_TO_* or ANIM_* constant; starts collapsed, matching a translation of
     * 0.
     */
    private int mScrollStatus = IDLE_COLLAPSE;
    private List<OnSlideViewScrollListener> mListeners = new ArrayList<>();
    /**
     * Pixels near the start and the end of the slide axis where touches are not intercepted; see
     * isInsideInterceptRange.
     */
    private int mStartUnInterceptRange = 0;
    private int mEndUnInterceptRange = 0;
    private @Orientation
    int mOrientation = HORIZONTAL;
    private int mDefaultMaxTranslation = 0;

    public InterceptionViewSlideWrapper(Context context) {
        super(context);
        init(context);
    }

    public InterceptionViewSlideWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InterceptionViewSlideWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns true only when the context is a MainActivityHost whose view with the slideWrapper id
     * is an ExpandableView that is expanded or expanding; the cast to Activity relies on that host
     * being an activity.
     */
    public static boolean isExpandAtSplash(Context context) {
        Activity activity;
        if (!(context instanceof MainActivityHost)) {
            return false;
        }

        activity = (Activity) context;
        View view = activity.findViewById(NewsTabIdRes.slideWrapper);
        if (view instanceof ExpandableView) {
            return ((ExpandableView) view).isExpand() || ((ExpandableView) view).isExpanding();
        }
        return false;
    }

    /**
     * Hit-tests the point (parent coordinates plus parent scroll) against the child's bounds, then
     * recurses with the point in the child's own coordinates; e.g. x 50, scrollX 0, child left 30
     * gives 20. A VerticalViewPager child never counts here, even when a descendant of it can
     * scroll.
     */
    private boolean canScrollChild(int dx, int savedX, int savedY, int scrollX, int scrollY, @NonNull View child) {
        boolean canScroll = savedX + scrollX >= child.getLeft()
                && savedX + scrollX < child.getRight()
                && savedY + scrollY >= child.getTop()
                && savedY + scrollY < child.getBottom()
                && canScroll(child, true, dx, savedX + scrollX - child.getLeft(), savedY + scrollY - child.getTop());
        return canScroll && !(child instanceof VerticalViewPager);
    }

    /**
     * 判断View是否可以滑动
     */
    public boolean canScroll(@NonNull View v, boolean checkV, int dx, int savedX, int savedY) {
        // Only groups are searched for a scrollable child under the touch point; the view itself
        // is tested after the loop.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();

            int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance
            // first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (canScrollChild(dx, savedX, savedY,
                        scrollX, scrollY, child)) {
                    return true;
                }
            }
        }

        /*
        展开状态下只考虑mSlideView之外的View能否滑动；
        关闭状态下只考虑mSlideView及其子View能否滑动。
         */
        boolean legalStatus = (isExpand() && !ViewUtils.isSameOrDescendant(v, mSlideView))
                || (isCollapse() && ViewUtils.isSameOrDescendant(v, mSlideView));
        // Outside the two idle states legalStatus is false, so nothing counts as scrollable during
        // a drag or animation. The sign of dx is passed as the scroll direction: positive asks
        // about scrolling toward larger x or y.
        if (mOrientation == VERTICAL) {
            return checkV && ViewCompat.canScrollVertically(v, dx)
                    && legalStatus && ViewUtils.isVisible(v);
        }
        // With checkV false, as onInterceptTouchEvent passes for this wrapper, the view itself
        // never counts; only children, checked with true, can block the intercept.
        return checkV && ViewCompat.canScrollHorizontally(v, dx)
                && legalStatus && ViewUtils.isVisible(v);
    }

    /**
     * mScrollStatus是否处于关闭
     */
    public boolean isCollapse() {
        // During DRAG_TO_* and ANIM_* states isCollapse and isExpand both return false.
        return getStatus() == IDLE_COLLAPSE;
    }

    /**
     * mScrollStatus是否处于展开
     */
    public boolean isExpand() {
        return getStatus() == IDLE_EXPAND;
    }

    /**
     * mScrollStatus是否处于正在展开
     */
    public boolean isExpanding() {
        return getStatus() == ANIM_EXPANDING;
    }

    /**
     * Setters return this for chaining; with intercept disabled, onInterceptTouchEvent never
     * claims a gesture.
     */
    public InterceptionViewSlideWrapper enableIntercept(boolean enable) {
        mEnableIntercept = enable;
        return this;
    }

    /**
     * 根据触摸位置，判断是否在拦截区间内。
     */
    public boolean isInsideInterceptRange(int x, int y) {
        int startUnInterceptRange = mStartUnInterceptRange;
        // The range is inclusive at both ends; e.g. a width of 1080 with ranges 0 and 100 accepts
        // x from 0 to 980.
        int endUnInterceptRange = getMaxTranslation() - mEndUnInterceptRange;

        if (mOrientation == VERTICAL) {
            return y >= startUnInterceptRange && y <= endUnInterceptRange;
        } else {
            return x >= startUnInterceptRange && x <= endUnInterceptRange;
        }
    }

    public InterceptionViewSlideWrapper addOnSlideViewScrollListener(OnSlideViewScrollListener listener) {
        // Listeners are called in insertion order by the notify methods; no duplicate check, so a
        // listener added twice is called twice.
        mListeners.add(listener);
        return this;
    }

    public InterceptionViewSlideWrapper removeOnSlideViewScrollListener(OnSlideViewScrollListener listener) {
        mListeners.remove(listener);
        return this;
    }

    public InterceptionViewSlideWrapper setOrientation(@Orientation int orientation) {
        // Read on every touch, translation and size lookup, so a change applies from the next call
        // on.
        mOrientation = orientation;
        return this;
    }

    public InterceptionViewSlideWrapper setTriggerSlop(float expandSlop, float collapseSlop) {
        // Defaults are 0.3 each; see handleUp4Horizontal for how each one is used on release.
        mExpandSlop = expandSlop;
        mCollapseSlop = collapseSlop;
        return this;
    }

    public InterceptionViewSlideWrapper setSlideView(View slideView) {
        mSlideView = slideView;
        // The divider is created only once, added as the last child so it draws above earlier
        // children, and stays GONE until the first scroll step.
        if (needLeftDivider() && (mLeftDivider == null)) {
            mLeftDivider = new View(mContext);
            SkinHelper.setViewBackgroundRes(mLeftDivider, AttrRes2.attrGroup2Sub8);
            addView(mLeftDivider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
            ViewUtils.setVisibilityValue(mLeftDivider, View.GONE);
        }
        return this;
    }

    /**
     * 设置起始端和末端的不拦截区间
     */
    public InterceptionViewSlideWrapper setUnInterceptRange(int startUnInterceptRange, int endUnInterceptRange) {
        mStartUnInterceptRange = startUnInterceptRange;
        mEndUnInterceptRange = endUnInterceptRange;
        return this;
    }

    /**
     * 默认最大位移。最大位移即{@link InterceptionViewSlideWrapper#mSlideView}在展开的时候的位移。
     * 当{@link InterceptionViewSlideWrapper#getWidth()}或{@link InterceptionViewSlideWrapper#getHeight()}还没有数值时使用。
     */
    public InterceptionViewSlideWrapper setDefaultMaxTranslation(int defaultMaxTranslation) {
        mDefaultMaxTranslation = defaultMaxTranslation;
        return this;
    }

    /**
     * Returns true here; an override that returns false skips creating the divider, leaving
     * mLeftDivider null.
     */
    public boolean needLeftDivider() {
        return true;
    }

    /**
     * 展开
     */
    public void smoothExpand() {
        // Ignored unless idle and collapsed, so calls during a drag or animation do nothing; the
        // write-back event is posted right after the animation is started.
        if (mScrollStatus == IDLE_COLLAPSE) {
            notifyBeforeScrollStart(true);
            smoothExpandNoCallback(TRIGGER_OTHER);
            ListWriteBackEvent.create(22).post();
        }
    }

    /**
     * 横向滑动松手后、展开动画开始前回调
     */
    public void notifyPendingExpand() {

    }

    /**
     * 关闭
     */
    public void smoothCollapse() {
        // Mirror of smoothExpand: acts only from IDLE_EXPAND and otherwise does nothing.
        if (mScrollStatus == IDLE_EXPAND) {
            notifyBeforeScrollStart(false);
            smoothCollapseNoCallback(TRIGGER_OTHER);
            ListWriteBackEvent.create(22).post();
        }
    }

    /**
     * 横向滑动松手后、关闭动画开始前回调
     */
    public void notifyPendingCollapse() {

    }

    /**
     * Jumps with no animation but keeps the callback order of the animated path: change
     * notification first, then the status update, then the finish callback with
     * TRIGGER_IMMEDIATELY.
     */
    public void immediateExpand() {
        notifyBeforeScrollStart(mScrollStatus == IDLE_COLLAPSE);
        setContentTranslation(getMaxTranslation());
        notifyScrollChange(IDLE_EXPAND, getMaxTranslation());
        mScrollStatus = IDLE_EXPAND;
        notifyAfterScrollFinished(TRIGGER_IMMEDIATELY, true);
        ListWriteBackEvent.create(22).post();
    }

    public void immediateCollapse() {
        notifyBeforeScrollStart(mScrollStatus == IDLE_COLLAPSE);
        setContentTranslation(0);
        notifyScrollChange(IDLE_COLLAPSE, 0);
        mScrollStatus = IDLE_COLLAPSE;
        notifyAfterScrollFinished(TRIGGER_IMMEDIATELY, false);
    }

    /**
     * Same as smoothExpand or smoothCollapse chosen by the current idle state, but posts no
     * write-back event; does nothing while dragging or animating.
     */
    public void smoothSwitch() {
        if (mScrollStatus == IDLE_COLLAPSE) {
            notifyBeforeScrollStart(true);
            smoothExpandNoCallback(TRIGGER_OTHER);
        } else if (mScrollStatus == IDLE_EXPAND) {
            notifyBeforeScrollStart(false);
            smoothCollapseNoCallback(TRIGGER_OTHER);
        }
    }

    /**
     * Does nothing unless idle.
     */
    public void immediateSwitch() {
        if (mScrollStatus == IDLE_COLLAPSE) {
            immediateExpand();
        } else if (mScrollStatus == IDLE_EXPAND) {
            immediateCollapse();
        }
    }

    public int getStatus() {
        return mScrollStatus;
    }

    public void notifyBeforeScrollStart(boolean startFromCollapse) {
        // Stored so every later onScrollChange and onAfterScrollFinished of this scroll reports
        // the same starting side.
        mStartFromCollapse = startFromCollapse;
        log("#notifyBeforeScrollStart, mStartFromCollapse: %b", startFromCollapse);
        for (OnSlideViewScrollListener listener : mListeners) {
            listener.onBeforeScrollStart(startFromCollapse);
        }
    }

    public void notifyScrollChange(final int _status, final float offset) {
        // Fraction of the full travel; e.g. an offset of 250 with a maximum of 1000 gives 0.25.
        float percent = offset / getMaxTranslation();
        ViewUtils.setVisibilityValue(mLeftDivider, View.VISIBLE);
        for (OnSlideViewScrollListener listener : mListeners) {
            listener.onScrollChange(mStartFromCollapse, _status, offset, percent);
        }
    }

    public void notifyAfterScrollFinished(final int triggerType, final boolean isSlideExpand) {
        log("#notifyAfterScrollFinished, isExpanded: %b", isSlideExpand);
        ViewUtils.setVisibilityValue(mLeftDivider, View.GONE);
        for (OnSlideViewScrollListener listener : mListeners) {
            listener.onAfterScrollFinished(mStartFromCollapse, triggerType, isSlideExpand);
        }
    }

    /**
     * Width (or height when VERTICAL) is the travel at full expansion; e.g. a 1080 px wide wrapper
     * expands to translation 1080.
     */
    public int getMaxTranslation() {
        int maxTranslation;
        if (mOrientation == VERTICAL) {
            maxTranslation = getHeight();
        } else {
            maxTranslation = getWidth();
        }
        // Before layout the size is 0, so the value from setDefaultMaxTranslation is used instead.
        if (maxTranslation == 0) {
            maxTranslation = mDefaultMaxTranslation;
        }
        return maxTranslation;
    }

    /**
     * Reapplies the divider background, e.g. after a skin change.
     */
    public void applyTheme() {
        SkinHelper.setViewBackgroundRes(mLeftDivider, AttrRes2.attrGroup2Sub8);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        log("onInterceptTouchEvent, enable:%b act:%d, y:%f", mEnableIntercept, ev.getActionMasked(), y);
        if (!mEnableIntercept || mSlideView == null) {
            return super.onInterceptTouchEvent(ev);
        }

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Movements are recorded from ACTION_DOWN so the release velocity covers the whole
        // gesture, including moves seen before the intercept.
        mVelocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starting point for both slop and direction checks in checkDraggingStatus.
                mStartX = x;
                mStartY = y;
                log("onInterceptTouchEvent, mStartX: %f, mStartY: %f, mScrollStatus: %d", x, mStartY, mScrollStatus);
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta passed is the start position minus the current position along the
                // slide axis (y when VERTICAL, x otherwise), so a finger moving right or down asks
                // whether a child can scroll toward negative x or y.
                boolean canVerticalScroll = canScroll(this, false,
                        mOrientation == VERTICAL ? (int) (mStartY - y) : (int) (mStartX - x), Math.round(x), Math.round(y));
                // Uses the touch position in this wrapper's own coordinates against the
                // unintercepted start and end ranges.
                boolean isInRange = isInsideInterceptRange(Math.round(x), Math.round(y));
                boolean isIdle = (mScrollStatus == IDLE_EXPAND || mScrollStatus == IDLE_COLLAPSE);

                // 处于静止状态、子View不能滑动、触摸点在拦截区间内、拖动方向合法时才拦截
                if (isIdle
                        && !canVerticalScroll
                        && isInRange
                        && checkDraggingStatus(ev)) {
                    // Returns true from onInterceptTouchEvent if you instead want to process the motion yourself.
                    return true;
                }
                break;
            default:
                break;
        }

        // Not intercepting lets children keep receiving the events.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        log("onTouchEvent, act:%d, y:%f", event.getActionMasked(), event.getY());
        if (mSlideView == null) {
            return super.onTouchEvent(event);
        }

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child consumed ACTION_DOWN; returning true claims the
                // gesture so later events come here without an intercept.
                isInterceptFromActionDown = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP or CANCEL outside a drag state, such as a tap, changes no state, and the
                // tracker is kept.
                if (mScrollStatus == DRAG_TO_BOTTOM || mScrollStatus == DRAG_TO_TOP) {
                    handleUp4Vertical();
                } else if (mScrollStatus == DRAG_TO_RIGHT || mScrollStatus == DRAG_TO_LEFT) {
                    handleUp4Horizontal();
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 判断是否开始拖动，并据此更新mScrollStatus。
     *
     * @return 是否触发滑动
     */
    private boolean checkDraggingStatus(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        // Absolute distances from the reference point; direction is checked separately against
        // mStartX or mStartY.
        float diffX = Math.abs(curX - mStartX);
        float diffY = Math.abs(curY - mStartY);

        if (mOrientation == VERTICAL) {
            // Example for the horizontal branch: with a slop of 16, diffX 40 and diffY 15 pass,
            // because 40 > 16 and 20 > 15.
            if (diffY > mTouchSlop) {
                // 纵向位移的一半仍大于横向位移才认为是纵向拖动
                if (diffY * 0.5F > diffX) {
                    if (mScrollStatus == IDLE_COLLAPSE && ev.getY() > mStartY) {
                        mScrollStatus = DRAG_TO_BOTTOM;
                        notifyBeforeScrollStart(true);
                        // Resetting the reference point makes handleMove start from offset 0
                        // instead of jumping by the slop distance.
                        mStartX = ev.getX();
                        mStartY = ev.getY();
                        return true;
                    } else if (mScrollStatus == IDLE_EXPAND && ev.getY() < mStartY) {
                        // 展开状态下向上拖动
                        mScrollStatus = DRAG_TO_TOP;
                        notifyBeforeScrollStart(false);
                        mStartX = ev.getX();
                        mStartY = ev.getY();
                        return true;
                    }
                }
            }
        } else {
            // Dragging starts only from an idle state; during DRAG_TO_* or ANIM_* states this
            // returns false.
            if (diffX > mTouchSlop) {
                // 横向位移的一半仍大于纵向位移才认为是横向拖动
                if (diffX * 0.5F > diffY) {
                    // mScrollStatus处于关闭状态时，只能向右滚动；mScrollStatus处于展开状态时，只能向左滚动。
                    if (mScrollStatus == IDLE_COLLAPSE && ev.getX() > mStartX) {
                        mScrollStatus = DRAG_TO_RIGHT;
                        notifyBeforeScrollStart(true);
                        mStartX = ev.getX();
                        mStartY = ev.getY();
                        return true;
                    } else if (mScrollStatus == IDLE_EXPAND && ev.getX() < mStartX) {
                        mScrollStatus = DRAG_TO_LEFT;
                        notifyBeforeScrollStart(false);
                        mStartX = ev.getX();
                        mStartY = ev.getY();
                        return true;
                    }
                }
            }
        }
        // Reached when the slop is not passed, the other axis dominates, the direction is not
        // allowed, or the state is not idle.
        return false;
    }

    private void handleMove(MotionEvent ev) {
        // Only needed when no intercept happened; it changes nothing once a DRAG_TO_* state is
        // set.
        if (isInterceptFromActionDown) {
            checkDraggingStatus(ev);
        }

        if (mOrientation == VERTICAL) {
            if (mScrollStatus == DRAG_TO_BOTTOM) {
                // Moving back past the start point is clamped to 0; e.g. 120 px past the start
                // gives translation 120.
                float offset = Math.max(0, ev.getY() - mStartY);
                setContentTranslation(offset);
                notifyScrollChange(DRAG_TO_BOTTOM, offset);
            } else if (mScrollStatus == DRAG_TO_TOP) {
                // Starts from the expanded position; e.g. with height 1000, 250 px upward gives
                // 750, and moving down past the start keeps 1000.
                float offset = getMaxTranslation() - Math.max(0, mStartY - ev.getY());
                setContentTranslation(offset);
                notifyScrollChange(DRAG_TO_TOP, offset);
            }
        } else {
            if (mScrollStatus == DRAG_TO_RIGHT) {
                float offset = Math.max(0, ev.getX() - mStartX);
                setContentTranslation(offset);
                notifyScrollChange(DRAG_TO_RIGHT, offset);
            } else if (mScrollStatus == DRAG_TO_LEFT) {
                // Same as the vertical case; e.g. with width 1000, 250 px to the left gives 750.
                float offset = getMaxTranslation() - Math.max(0, mStartX - ev.getX());
                setContentTranslation(offset);
                notifyScrollChange(DRAG_TO_LEFT, offset);
            }
        }
    }

    private void handleUp4Vertical() {
        // Units of 1000 give pixels per second, comparable with mMinimumVelocity.
        mVelocityTracker.computeCurrentVelocity(1000);
        float velocity = mVelocityTracker.getYVelocity();
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        log("onTouchEvent ACTION_UP, velocity: %f", velocity);

        // A fast fling toward the drag's target finishes it regardless of distance; a fling the
        // other way falls through to the distance checks.
        if (mScrollStatus == DRAG_TO_BOTTOM && velocity > mMinimumVelocity) {
            smoothExpandNoCallback(TRIGGER_SLIDE, velocity);
        } else if (mScrollStatus == DRAG_TO_TOP && velocity < -mMinimumVelocity) {
            smoothCollapseNoCallback(TRIGGER_SLIDE, velocity);
        } else if ((mScrollStatus == DRAG_TO_BOTTOM
                && mSlideView.getTranslationY() > getMaxTranslation() * mExpandSlop)
                || (mScrollStatus == DRAG_TO_TOP
                && mSlideView.getTranslationY() > getMaxTranslation() * (1 - mCollapseSlop))) {
            // For a slow release, an opening drag expands past mExpandSlop of the travel, and a
            // closing drag returns to expanded while still above (1 - mCollapseSlop); with travel
            // 1000 and 0.3, opening needs more than 300 and closing needs 700 or less.
            smoothExpandNoCallback(TRIGGER_SLIDE);
        } else {
            smoothCollapseNoCallback(TRIGGER_SLIDE);
        }
    }

    private void handleUp4Horizontal() {
        mVelocityTracker.computeCurrentVelocity(1000);
        float velocity = mVelocityTracker.getXVelocity();
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        log("onTouchEvent ACTION_UP, velocity: %f", velocity);

        if (mScrollStatus == DRAG_TO_RIGHT && velocity > mMinimumVelocity) {
            // The notifyPending hooks run before the animation starts, only on this horizontal
            // path.
            notifyPendingExpand();
            smoothExpandNoCallback(TRIGGER_SLIDE, velocity);
        } else if (mScrollStatus == DRAG_TO_LEFT && velocity < -mMinimumVelocity) {
            notifyPendingCollapse();
            smoothCollapseNoCallback(TRIGGER_SLIDE, velocity);
        } else if ((mScrollStatus == DRAG_TO_RIGHT
                && mSlideView.getTranslationX() > getMaxTranslation() * mExpandSlop)
                || (mScrollStatus == DRAG_TO_LEFT
                && mSlideView.getTranslationX() > getMaxTranslation() * (1 - mCollapseSlop))) {
            notifyPendingExpand();
            smoothExpandNoCallback(TRIGGER_SLIDE);
        } else {
            notifyPendingCollapse();
            smoothCollapseNoCallback(TRIGGER_SLIDE);
        }
    }

    private void smoothExpandNoCallback(int triggerType) {
        // Duration scales with the remaining distance; e.g. translation 600 of 1000 gives 0.4 ×
        // 300 = 120 ms, and 900 gives 30, raised to 100.
        long duration = (long) Math.max((1 - getContentTranslation() / getMaxTranslation()) * ANIM_DURATION, 100);
        playExpandAnim(triggerType, duration);
    }

    private void smoothExpandNoCallback(int triggerType, float velocity) {
        // Time to cover the rest at fling speed, quadrupled, capped by the distance-based time;
        // e.g. 40 px left at 4000 px/s gives 10 ms × 4 = 40 ms, shorter than the 100 ms floor.
        long duration = (long) Math.min(4 * Math.round(
                Math.abs((getMaxTranslation() - getContentTranslation()) / velocity) * 1000),
                Math.max((1 - getContentTranslation() / getMaxTranslation()) * ANIM_DURATION, 100));
        playExpandAnim(triggerType, duration);
    }

    private void smoothCollapseNoCallback(int triggerType) {
        // Scales with the distance still to travel back to 0; e.g. translation 200 of 1000 gives
        // 60 ms, raised to 100.
        long duration = (long) Math.max(getContentTranslation() / getMaxTranslation() * ANIM_DURATION, 100);
        playCollapseAnim(triggerType, duration);
    }

    private void smoothCollapseNoCallback(int triggerType, float velocity) {
        // Same rule as the fling expand, with the current translation as the remaining distance to
        // 0.
        long duration = (long) Math.min(4 * Math.round(
                Math.abs(getContentTranslation() / velocity) * 1000),
                Math.max(getContentTranslation() / getMaxTranslation() * ANIM_DURATION, 100));
        playCollapseAnim(triggerType, duration);
    }

    private void playExpandAnim(final int triggerType, long duration) {
        // A zero duration (a fling that is already at the end) is raised to 1 ms, so the
        // animation still ends in IDLE_* and fires the finish callback.
        duration = Math.max(duration, 1);
        // Animates from wherever the drag or previous state left the view, so a partial drag
        // resumes without a jump.
        ValueAnimator animator = ValueAnimator.ofFloat(getContentTranslation(), getMaxTranslation())
                .setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float translation = (float) valueAnimator.getAnimatedValue();
                // The final frame sets the idle state and fires the finish callback. The status is
                // assigned after notifyScrollChange, so listeners still read the previous status
                // through getStatus, and the translation is applied after the callbacks.
                if (valueAnimator.getAnimatedFraction() >= 1) {
                    notifyScrollChange(IDLE_EXPAND, translation);
                    mScrollStatus = IDLE_EXPAND;
                    notifyAfterScrollFinished(triggerType, true);
                } else {
                    notifyScrollChange(ANIM_EXPANDING, translation);
                    mScrollStatus = ANIM_EXPANDING;
                }
                setContentTranslation(translation);
            }
        });
        animator.start();
    }

    private void playCollapseAnim(final int triggerType, long duration) {
        // Raised to at least 1 ms for the same reason as in playExpandAnim.
        duration = Math.max(duration, 1);
        ValueAnimator animator = ValueAnimator.ofFloat(getContentTranslation(), 0)
                .setDuration(duration);
        // Decelerates toward 0, while expanding accelerates toward the maximum.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float translation = (float) valueAnimator.getAnimatedValue();
                // Final frame mirrors playExpandAnim: notify, set IDLE_COLLAPSE, then report a
                // collapsed result.
                if (valueAnimator.getAnimatedFraction() >= 1) {
                    notifyScrollChange(IDLE_COLLAPSE, translation);
                    mScrollStatus = IDLE_COLLAPSE;
                    notifyAfterScrollFinished(triggerType, false);
                } else {
                    notifyScrollChange(ANIM_COLLAPSING, translation);
                    mScrollStatus = ANIM_COLLAPSING;
                }
                setContentTranslation(translation);
            }
        });
        animator.start();
    }

    private void setContentTranslation(float translation) {
        if (mOrientation == VERTICAL) {
            // The divider gets the same translation so it stays at the slide view's leading edge.
            ViewUtils.setTranslationYValue(mSlideView, translation);
            ViewUtils.setTranslationYValue(mLeftDivider, translation);
        } else {
            ViewUtils.setTranslationXValue(mSlideView, translation);
            ViewUtils.setTranslationXValue(mLeftDivider, translation);
        }
    }

    private float getContentTranslation() {
        if (mOrientation == VERTICAL) {
            // Only the slide view's translation is read; the divider is assumed to match it.
            return mSlideView.getTranslationY();
        } else {
            return mSlideView.getTranslationX();
        }
    }

    private void init(Context context) {
        mContext = context;
        // Uses the paging slop, the distance Android uses before a paging gesture starts.
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        // Converts the dp threshold to pixels per second; the cast truncates any fraction.
        mMinimumVelocity = (int) (MIN_FLING_VELOCITY * context.getResources().getDisplayMetrics().density);
    }

    // 日志输出已关闭，仅保留调试模式查询
    private void log(String fmt, Object... args) {
        AppUtil.isDebugMode();
    }

    /**
     * All three callbacks carry the starting side recorded by notifyBeforeScrollStart; status in
     * onScrollChange is a DRAG_TO_*, ANIM_* or IDLE_* value.
     */
    public interface OnSlideViewScrollListener {
        /**
         * 当scroll开始的时候，先触发一次
         */
        void onBeforeScrollStart(boolean startFromCollapse);

        /**
         * 当通过{@link  InterceptionViewSlideWrapper#notifyScrollChange}告知状态变化，进行回调
         */
        void onScrollChange(boolean startFromCollapse, int status, float translationOffset, float percentOffset);

        /**
         * 当scroll结束的时候，后触发一次
         */
        void onAfterScrollFinished(boolean startFromCollapse, int triggerType, boolean finalResult);
    }
}

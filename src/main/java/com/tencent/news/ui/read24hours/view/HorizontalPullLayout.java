/*
 * A horizontal pull-to-refresh container: the user drags a content child to the left to reveal a
 * right-aligned AnimationView footer, and on release the layout either springs back or fires a
 * refresh callback. onInterceptTouchEvent records the start point, locks the gesture to one
 * direction and claims it once a leftward pull passes minPullDistance while the CanScrollMonitor
 * says the child cannot scroll further. onTouchEvent then feeds each move into updateViews, which
 * damps the distance and shifts the child and the footer by the same amount. On release, the
 * footer's width against its trigger width decides whether to refresh, and one shared
 * RefreshRunnable, posted BACK_TOP_DUR later, shows the footer again and calls onRefresh. Pull
 * handling on move and release is skipped until setSlideChildView supplies a child.
 */
package com.tencent.news.ui.read24hours.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import kotlin.jvm.functions.Function1;

public class HorizontalPullLayout extends FrameLayout {
    /**
     * Length in milliseconds of the spring-back animation, and also the delay before
     * RefreshRunnable runs after a gesture ends.
     */
    private static final long BACK_TOP_DUR = 400;
    private static final String TAG = "HorizontalPullLayout";
    /**
     * Direction states for the current gesture: reset to unknown on each down, then fixed once by
     * the first move past the touch slop.
     */
    private static final int DIRECTION_UNKNOWN = 0;
    private static final int DIRECTION_X = 1;
    private static final int DIRECTION_Y = 2;
    public AnimationView footerView;
    @Nullable
    public Interpolator interpolation = new DecelerateInterpolator(10);
    private View mChildView;
    /**
     * Leftward finger travel beyond which this layout takes the gesture from its child; it is
     * checked separately from mTouchSlop.
     */
    private int minPullDistance = DimenUtils.dpToPx(5);
    private ValueAnimator mDragReleaseAnim;
    private boolean canInterceptTouchEvent = true;
    /**
     * Gate on raw pull distance; by default, updates stop once the distance reaches three times
     * the footer's trigger threshold, so the views freeze at that point while the finger keeps
     * moving.
     */
    public Function1<Float, Boolean> needUpdateFooterView = (distance) -> distance < AnimationView.TRIGGER_THRESHOLD * 3;
    private float mTouchStartX;
    /**
     * Last finger x seen in onTouchEvent; the spring-back animation starts from here.
     */
    private float mTouchCurX;
    private float mTouchStartY;
    private float mTouchSlop;
    private int mScrollDirection;
    private boolean mDisallowParentScroll = false;

    private CircleRefreshListener onCircleRefreshListener;
    private CanScrollMonitor mCanScrollMonitor;
    /**
     * 150dp in pixels, used as the scale for the damping input in updateViews.
     */
    private float mPullHeight;

    private HorizontalPullListener mHorizontalPullListener;
    private View.OnClickListener onFooterClick;
    /**
     * One reused runnable, so a new gesture end replaces any pending refresh instead of queuing a
     * second one.
     */
    private RefreshRunnable mCustomRunnable;

    public HorizontalPullLayout(Context context) {
        this(context, null, 0);
    }

    public HorizontalPullLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPullLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footerView = new AnimationView(getContext());

        mPullHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics());

        mTouchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();

        addFooterView();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private void addFooterView() {
        // Zero width and match-parent height (-1): the footer starts collapsed and its width grows
        // through updateFooterView as the user pulls.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, -1);
        lp.bottomMargin = DimenUtils.dpToPx(2);
        lp.topMargin = DimenUtils.dpToPx(1);
        lp.gravity = Gravity.RIGHT;

        footerView.setLayoutParams(lp);
        addView(footerView);
        footerView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onFooterClick != null) {
                    onFooterClick.onClick(v);
                }
            }
        });
        // Hiding is posted rather than done now, so it runs after the current work on the view's
        // message queue instead of inside construction.
        post(new Runnable() {
            public void run() {
                hideFooterView();
            }
        });
        setFooterReportInfo();
    }

    private void setFooterReportInfo() {
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(footerView, "em_detail")
                .putParam("detail_position", "drag")
                .report();
    }

    /**
     * The hit area is a strip of footerTouchWidth along the right edge spanning the full height,
     * and it counts only while the child is at its horizontal edge.
     */
    private boolean isActionInFooterView(MotionEvent ev) {
        Rect rect = new Rect();
        rect.top = 0;
        rect.right = getWidth();
        rect.left = rect.right - DimenUtils.getDimensionPixelSize(ResourceIds.footerTouchWidth);
        rect.bottom = getHeight();
        return rect.contains((int) ev.getX(), (int) ev.getY()) && !canChildScrollUp(DIRECTION_X);
    }

    private boolean canChildScrollUp(int direction) {
        // With no monitor this returns false, so the child is treated as already at its edge and
        // every leftward pull is allowed.
        return mCanScrollMonitor != null && mCanScrollMonitor.canScrollUp(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the spring-back animation runs, every event is consumed so a new touch cannot
        // fight the animated offsets.
        if (isDoingDragRelease()) {
            return true;
        }
        if (!canInterceptTouchEvent) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = ev.getX();
                mTouchStartY = ev.getY();
                mTouchCurX = mTouchStartX;
                mScrollDirection = DIRECTION_UNKNOWN;
                // At the start of each gesture the parent is kept from intercepting;
                // setParentInterceptFalse hands control back once the gesture turns out vertical
                // or rightward.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                float diffX = curX - mTouchStartX;
                float diffY = curY - mTouchStartY;
                if (diffX != 0 || diffY != 0) {
                    if (Math.abs(diffX) > mTouchSlop || Math.abs(diffY) > mTouchSlop) {
                        // The direction is decided only once per gesture, at the first move that
                        // passes the slop in either axis.
                        if (mScrollDirection == DIRECTION_UNKNOWN) {
                            setDirection(diffX, diffY);
                            setParentInterceptFalse(diffX);
                        }
                    }
                }

                // Checked on every move whatever the locked direction: moving from x=300 to x=290
                // gives diffX=-10, which claims the gesture only if 10 exceeds minPullDistance in
                // pixels.
                if (setParentInterceptTrue(diffX)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Despite its name, this returns whether this layout itself intercepts; it does so only for a
     * leftward move longer than minPullDistance with the child at its edge.
     */
    private boolean setParentInterceptTrue(float diffX) {
        if (diffX < 0 && Math.abs(diffX) > minPullDistance && !canChildScrollUp(DIRECTION_X)) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    private void setParentInterceptFalse(float diffX) {
        // A vertical gesture goes back to the parent, and so does a rightward one when the child
        // cannot scroll in direction -1, unless disallowParentScroll(true) was set.
        if (getParent() != null && mScrollDirection == DIRECTION_Y) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (!mDisallowParentScroll && diffX > 0 && !canChildScrollUp(-1) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    private void setDirection(float diffX, float diffY) {
        // Equal horizontal and vertical distances count as horizontal.
        if (Math.abs(diffX) < Math.abs(diffY)) {
            mScrollDirection = DIRECTION_Y;
        } else {
            mScrollDirection = DIRECTION_X;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isDoingDragRelease()) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release counts only when a child is present and at its horizontal edge;
                // otherwise the event is still consumed and nothing moves.
                if (mChildView != null && !canChildScrollUp(DIRECTION_X)) {
                    // A refresh is triggered only when the pull has widened the footer to at least
                    // its trigger width.
                    boolean needRefresh = footerView.getWidth() >= footerView.getTriggerPullWidth();
                    int delay = 0;
                    if (needRefresh && onCircleRefreshListener != null) {
                        delay = onCircleRefreshListener.getRefreshDelay();
                        ElementReporter.reportClick(footerView, null);
                    }
                    // A listener delay of 50ms or more snaps the views back without animation
                    // after that delay; shorter delays animate back at once.
                    if (delay >= 50) {
                        TaskBridge.getDispatcher().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dragReleaseNoAnim();
                            }
                        }, delay);
                    } else {
                        dragRelease();
                    }
                    // Posted after every qualifying release, with needRefresh false when the pull
                    // was too short, so the footer is shown again either way.
                    TaskBridge.getDispatcher().postDelayed(getCustomRunnable(needRefresh), BACK_TOP_DUR);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mTouchCurX = ev.getX();
                if (mChildView != null && !canChildScrollUp(DIRECTION_X)) {
                    updateViews(mTouchCurX, AnimationView.AnimatorStatus.DRAG);
                }
                return true;
            case MotionEvent.ACTION_DOWN:
                // A down inside the visible footer strip is consumed so this layout receives the
                // rest of that gesture.
                if (isShowFooterView() && isActionInFooterView(ev)) {
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                break;
        }
        // Any other action schedules the shared runnable with needRefresh false, which also
        // replaces a pending refresh.
        TaskBridge.getDispatcher().postDelayed(getCustomRunnable(false), BACK_TOP_DUR);
        return super.onTouchEvent(ev);
    }

    private RefreshRunnable getCustomRunnable(boolean needRefresh) {
        if (mCustomRunnable != null) {
            // Removing the pending post before updating the flag means at most one run happens,
            // carrying the latest flag.
            TaskBridge.getDispatcher().removeCallbacks(mCustomRunnable);
        }
        if (mCustomRunnable == null) {
            mCustomRunnable = new RefreshRunnable();
        }
        mCustomRunnable.setNeedRefresh(needRefresh);
        return mCustomRunnable;
    }

    private boolean isDoingDragRelease() {
        return mDragReleaseAnim != null && mDragReleaseAnim.isRunning();
    }

    private void dragRelease() {
        // Animates the finger position from where it was released back to the start; on the last
        // frame diffX reaches 0, which switches the footer to INIT.
        mDragReleaseAnim = ValueAnimator.ofFloat(mTouchCurX, mTouchStartX);
        mDragReleaseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float touchCurX = (float) animation.getAnimatedValue();
                updateViews(touchCurX, AnimationView.AnimatorStatus.DRAG);
            }
        });
        mDragReleaseAnim.setDuration(BACK_TOP_DUR);
        mDragReleaseAnim.start();
    }

    private void dragReleaseNoAnim() {
        // Jumps straight to the start position, which gives diffX 0 and resets the footer in one
        // step.
        updateViews(mTouchStartX, AnimationView.AnimatorStatus.DRAG);
    }

    private boolean isShowFooterView() {
        return footerView != null && footerView.getWidth() > 0;
    }

    private void updateViews(float curX, AnimationView.AnimatorStatus animatorStatus) {
        // Positive when the finger has moved left of its start; rightward positions are ignored.
        float diffX = mTouchStartX - curX;
        if (diffX < 0) {
            return;
        }

        if (!needUpdateFooterView.invoke(diffX)) {
            return;
        }

        // Zero distance means the pull has fully returned or never moved, so the footer is reset
        // rather than dragged.
        if (diffX == 0f) {
            // 动画完全回退时，或者未拉动时，执行复原
            animatorStatus = AnimationView.AnimatorStatus.INIT;
        }
        float moveX = diffX;
        if (interpolation != null) {
            // The curve's input is half the pull over mPullHeight; with the default
            // DecelerateInterpolator(10), diffX equal to mPullHeight gives input 0.5, a factor
            // near 1 and moveX near diffX/2, while a tiny input of 0.01 gives a factor of about
            // 0.18, so short pulls move less.
            moveX = interpolation.getInterpolation(moveX / 2f / mPullHeight) * moveX / 2f;
        }
        if (mChildView != null) {
            // The child slides left by exactly the distance the footer widens, keeping the two
            // edges together.
            mChildView.setTranslationX(-moveX);
        }
        footerView.updateFooterView(moveX, animatorStatus);
        if (mHorizontalPullListener != null) {
            mHorizontalPullListener.onPull(moveX);
        }
    }

    /**
     * Sets the footer width directly in its INIT state, without moving the child.
     */
    public void updateFooterView(float width) {
        if (footerView != null) {
            footerView.updateFooterView(width, AnimationView.AnimatorStatus.INIT);
        }
    }

    public boolean isFooterShowing() {
        return footerView != null && footerView.isShowing();
    }

    public void setSlideChildView(View view) {
        mChildView = view;
    }

    public void disallowParentScroll(boolean disallow) {
        mDisallowParentScroll = disallow;
    }

    public void resetFooter2Update() {
        if (footerView != null) {
            footerView.reset2Update();
        }
    }

    public void setCanInterceptTouchEvent(boolean canInterceptTouchEvent) {
        this.canInterceptTouchEvent = canInterceptTouchEvent;
    }

    public void setOnFooterClickListener(View.OnClickListener listener) {
        onFooterClick = listener;
    }

    public void hideFooterView() {
        if (footerView != null) {
            footerView.hide();
        }
    }

    public void showFooterView() {
        if (footerView != null) {
            footerView.show();
        }
    }

    public void setFooterPullWidth(int triggerPullWidth) {
        if (footerView != null) {
            footerView.setInitWidth(triggerPullWidth);
        }
    }

    public void setAlwaysShowText(boolean alwaysShow) {
        if (footerView != null) {
            footerView.setAlwaysDrawText(alwaysShow);
        }
    }

    public void setFooterHeightRatio(float ratio) {
        if (footerView != null) {
            footerView.setHeightRatio(ratio);
        }
    }

    public float getFooterHeightRatio() {
        if (footerView != null) {
            return footerView.getHeightRatio();
        }
        return 0F;
    }

    public void updateFooterPullWidth(int pullWidth) {
        if (footerView != null) {
            footerView.updateLayoutParams(pullWidth);
        }
        // The footer's layout params change, so a new layout pass is requested.
        requestLayout();
        invalidate();
    }

    public void setFooterMoreText(String str) {
        if (footerView != null && str != null) {
            footerView.setMoreText(str);
        }
    }

    public void setFooterMoreMatchText(String str) {
        if (footerView != null && str != null) {
            footerView.setMoreMatchText(str);
        }
    }

    public void setFooterBackColor(@ColorRes int backColor) {
        if (footerView != null) {
            footerView.setBackColor(backColor);
        }
    }

    public void setFooterBackStrokeColor(@ColorRes int backStrokeColor) {
        if (footerView != null) {
            footerView.setBackStrokeColor(backStrokeColor);
        }
    }

    public void setFooterTextColor(@ColorRes int textColor) {
        if (footerView != null) {
            footerView.setTextColor(textColor);
        }
    }

    public void setFooterTextSize(@DimenRes int textSize) {
        if (footerView != null) {
            footerView.setTextSize(textSize);
        }
    }

    public void setFooterTextVerticalCenter(boolean isVertical) {
        if (footerView != null) {
            footerView.setIsVerticalCenter(isVertical);
        }
    }

    public void setFooterTextSpace(@Px int dpSpace) {
        if (footerView != null) {
            footerView.setTextSpace(dpSpace);
        }
    }

    public void setFooterViewMargin(@DimenRes int left, @DimenRes int top, @DimenRes int right, @DimenRes int bottom) {
        ViewUtils.setMarginsFromDimens(footerView, left, top, right, bottom);
    }

    /**
     * @param margin margin 单位是px
     */
    public void setFooterViewMarginBottom(int margin) {
        if (footerView == null) {
            return;
        }
        // The cast holds for the FrameLayout.LayoutParams set in addFooterView, which extends
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) footerView.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin);
        footerView.setLayoutParams(params);
    }

    public void setFooterViewMarginTop(int top){
        ViewUtils.setTopMargin(this.footerView,top);
    }

    public void setFooterViewPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        ViewUtils.setPaddingRect(footerView, left, top, right, bottom);
    }

    public void setOnRightAnimaCompListener(CircleRefreshListener listener) {
        onCircleRefreshListener = listener;
    }

    public void setCanScrollMonitor(CanScrollMonitor monitor) {
        mCanScrollMonitor = monitor;
    }

    public void setHorizontalPullListener(HorizontalPullListener listener) {
        mHorizontalPullListener = listener;
    }

    public void finishRefreshing() {
        // Called from RefreshRunnable after every gesture end, so the footer is shown again
        // whether or not a refresh ran.
        showFooterView();
        if (mHorizontalPullListener != null) {
            mHorizontalPullListener.onRefreshFinished();
        }
    }

    public interface CanScrollMonitor {
        boolean canScrollUp(int direction);
    }

    public interface CircleRefreshListener {

        void onRefresh();

        int getRefreshDelay();
    }

    public interface HorizontalPullListener {
        void onRefreshFinished();

        void onPull(float drag);
    }

    /**
     * Runs on the TaskBridge dispatcher BACK_TOP_DUR after a gesture ends; the pull listener
     * always hears refresh finished before onRefresh fires.
     */
    public class RefreshRunnable implements Runnable {
        public boolean needRefresh;

        @Override
        public void run() {
            finishRefreshing();
            // onRefresh needs both a pull that reached the trigger width and a registered
            // listener.
            if (needRefresh && onCircleRefreshListener != null) {
                onCircleRefreshListener.onRefresh();
            }
        }

        public void setNeedRefresh(boolean needRefresh) {
            this.needRefresh = needRefresh;
        }
    }
}

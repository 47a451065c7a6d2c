package com.tencent.news.ui.slidingout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import rx.functions.Action0;

/**
 * The swipe-back pane of a page: child 0 (a {@link DimMaskView}) stays behind, the last child is
 * the page, which follows the finger in the drag direction. Released past the drag offset percent
 * or flung faster than the minimum velocity, the page slides out and the pane is open (the host
 * then finishes); otherwise it slides back and the pane is closed.
 */
public class SlidingLayout extends FrameLayout {

    /**
     * Drag direction bits: the page is dragged to the right, or down.
     */
    public static final int DRAG_RIGHT = 1;
    public static final int DRAG_DOWN = 4;

    /**
     * Hears the page slide: offset 0 is closed, 1 is open.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    /**
     * Asked before a slide starts: false keeps the page still.
     */
    public interface SlideCaller {
        boolean canSlide();
    }

    private PanelSlideListener panelSlideListener;
    private Action0 unSlideModeOpenAction;
    private SlideCaller slideCaller;
    private MaskSlideControl maskViewOperator;
    private DimMaskView maskView;
    private Drawable shadowDrawable;
    private int sliderFadeColor = Color.TRANSPARENT;

    private boolean slideDisabled;
    private boolean touchEnabled = true;
    private boolean unSlideMode;
    private boolean strictSlideMode;
    private boolean completeDrawingRect;
    private boolean showVelocity;
    private Boolean dimEnabled;
    private Boolean cloneEnabled;
    private int dragDirect = DRAG_RIGHT;
    private int minVelocity;
    private float dragOffsetPercent = 0.5f;
    private float slideTan = 0.6f;
    private int scrollDuration = 250;

    private final int touchSlop;
    private final int edgeSize;
    private float slideOffset;
    private boolean isOpen;
    private boolean isDragging;
    private boolean isCandidate;
    private int activeDirect;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        edgeSize = (int) (context.getResources().getDisplayMetrics().density * 30 + 0.5f);
        setWillNotDraw(false);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    public void setPanelUnSlideModeOpenAction(Action0 action) {
        this.unSlideModeOpenAction = action;
    }

    public void setSlideCaller(SlideCaller caller) {
        this.slideCaller = caller;
    }

    /**
     * Where set, the operator gets the drag offset instead of the mask view.
     */
    public void setSlideMaskViewOperator(MaskSlideControl operator) {
        this.maskViewOperator = operator;
    }

    public void setMaskView(DimMaskView view) {
        this.maskView = view;
        if (view != null) {
            if (dimEnabled != null) {
                view.enableDim(dimEnabled);
            }
            if (cloneEnabled != null) {
                view.enableClone(cloneEnabled);
            }
        }
    }

    public void setShadowDrawable(Drawable drawable) {
        this.shadowDrawable = drawable;
        invalidate();
    }

    /**
     * The colour laid over the view behind the page, fading out as the page slides away.
     */
    public void setSliderFadeColor(int color) {
        this.sliderFadeColor = color;
        invalidate();
    }

    public void disableSlide(boolean disable) {
        this.slideDisabled = disable;
        if (disable) {
            cancelDrag();
        }
    }

    public boolean isSlideDisable() {
        return slideDisabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
        if (!enabled) {
            cancelDrag();
        }
    }

    /**
     * In un-slide mode the page does not follow the finger; a finished slide gesture runs the
     * un-slide-mode open action instead.
     */
    public void enableUnSlideMode(boolean enable) {
        this.unSlideMode = enable;
    }

    /**
     * In strict mode a slide starts only from the edge the page is dragged away from.
     */
    public void enableStrictSlideMode(boolean enable) {
        this.strictSlideMode = enable;
    }

    public boolean isStrictSlideModeEnable() {
        return strictSlideMode;
    }

    /**
     * When off, the view behind is drawn only where the page does not cover it.
     */
    public void enableCompleteDrawingRect(boolean enable) {
        this.completeDrawingRect = enable;
        invalidate();
    }

    public void enableDim(boolean enable) {
        this.dimEnabled = enable;
        if (maskView != null) {
            maskView.enableDim(enable);
        }
    }

    public void enableClone(boolean enable) {
        this.cloneEnabled = enable;
        if (maskView != null) {
            maskView.enableClone(enable);
        }
    }

    /**
     * {@link #DRAG_RIGHT}, {@link #DRAG_DOWN} or both.
     */
    public void setDragDirect(int direct) {
        this.dragDirect = direct;
    }

    public void setMinVelocity(int velocity) {
        this.minVelocity = velocity;
    }

    public void setDragOffsetPercent(float percent) {
        this.dragOffsetPercent = percent;
    }

    /**
     * The largest tangent, across the drag direction over along it, of a move that starts a slide.
     */
    public void setSlideAngle(float tan) {
        this.slideTan = tan;
    }

    public void showVelocity(boolean show) {
        this.showVelocity = show;
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isSliding() {
        return isDragging || (settleAnimator != null && settleAnimator.isRunning());
    }

    public void closePane() {
        settleTo(0f);
    }

    private View getPanel() {
        int count = getChildCount();
        return count > 1 ? getChildAt(count - 1) : null;
    }

    private boolean canStartSlide() {
        if (!touchEnabled || slideDisabled || isOpen || getPanel() == null) {
            return false;
        }
        return slideCaller == null || slideCaller.canSlide();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canStartSlide() && !isDragging) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return isSliding();
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                return isDragging || checkStartDrag(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isDragging) {
                    recycleVelocity();
                    isCandidate = false;
                }
                return isDragging;
            default:
                return isDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging && !canStartSlide()) {
            return super.onTouchEvent(ev);
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return isCandidate;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && !checkStartDrag(ev)) {
                    return isCandidate;
                }
                if (!unSlideMode) {
                    applyOffset(offsetOf(ev));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    onRelease(ev);
                }
                isCandidate = false;
                recycleVelocity();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    settleTo(0f);
                }
                isCandidate = false;
                recycleVelocity();
                return true;
            default:
                return isDragging;
        }
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        isDragging = false;
        recycleVelocity();
        trackVelocity(ev);
        // Strict mode: only a touch near the edge the page leaves from can start a slide.
        isCandidate = !strictSlideMode
                || ((dragDirect & DRAG_RIGHT) != 0 && downX <= edgeSize)
                || ((dragDirect & DRAG_DOWN) != 0 && downY <= edgeSize);
    }

    private boolean checkStartDrag(MotionEvent ev) {
        if (!isCandidate) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if ((dragDirect & DRAG_RIGHT) != 0 && dx > touchSlop && Math.abs(dy) <= Math.abs(dx) * slideTan) {
            activeDirect = DRAG_RIGHT;
        } else if ((dragDirect & DRAG_DOWN) != 0 && dy > touchSlop && Math.abs(dx) <= Math.abs(dy) * slideTan) {
            activeDirect = DRAG_DOWN;
        } else {
            return false;
        }
        isDragging = true;
        if (settleAnimator != null) {
            settleAnimator.cancel();
            // A page already part-way out carries on from where it is.
            if (slideOffset > 0f) {
                if (activeDirect == DRAG_DOWN) {
                    downY = ev.getY() - slideOffset * getHeight();
                } else {
                    downX = ev.getX() - slideOffset * getWidth();
                }
            }
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private float offsetOf(MotionEvent ev) {
        float offset;
        if (activeDirect == DRAG_DOWN) {
            offset = getHeight() > 0 ? (ev.getY() - downY) / getHeight() : 0f;
        } else {
            offset = getWidth() > 0 ? (ev.getX() - downX) / getWidth() : 0f;
        }
        return Math.max(0f, Math.min(1f, offset));
    }

    private void onRelease(MotionEvent ev) {
        isDragging = false;
        float velocity = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocity = activeDirect == DRAG_DOWN ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
        }
        if (showVelocity) {
            Toast.makeText(getContext(), "velocity: " + (int) velocity, Toast.LENGTH_SHORT).show();
        }
        float offset = offsetOf(ev);
        boolean open = velocity > minVelocity || (velocity >= 0 && offset > dragOffsetPercent);
        if (unSlideMode) {
            if (open && unSlideModeOpenAction != null) {
                unSlideModeOpenAction.call();
            }
            return;
        }
        settleTo(open ? 1f : 0f);
    }

    private void settleTo(final float target) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        if (getPanel() == null) {
            return;
        }
        if (slideOffset == target) {
            onSettled(target);
            return;
        }
        long duration = (long) (scrollDuration * Math.abs(target - slideOffset));
        ValueAnimator animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(Math.max(duration, 1));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> applyOffset((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onSettled(target);
                }
            }
        });
        settleAnimator = animator;
        animator.start();
    }

    private void onSettled(float target) {
        View panel = getPanel();
        if (target >= 1f) {
            isOpen = true;
            if (panelSlideListener != null) {
                panelSlideListener.onPanelOpened(panel);
            }
        } else {
            isOpen = false;
            if (panelSlideListener != null) {
                panelSlideListener.onPanelClosed(panel);
            }
        }
    }

    private void applyOffset(float offset) {
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        slideOffset = offset;
        if (activeDirect == DRAG_DOWN) {
            panel.setTranslationX(0f);
            panel.setTranslationY(offset * getHeight());
        } else {
            panel.setTranslationY(0f);
            panel.setTranslationX(offset * getWidth());
        }
        if (maskViewOperator != null) {
            maskViewOperator.setMaskViewDragOffset(offset);
        } else if (maskView != null) {
            maskView.setDragOffset(offset);
        }
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(panel, offset);
        }
        invalidate();
    }

    private void cancelDrag() {
        if (isDragging) {
            isDragging = false;
            settleTo(0f);
        }
        isCandidate = false;
        recycleVelocity();
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        View panel = getPanel();
        if (panel == null || child == panel) {
            return super.drawChild(canvas, child, drawingTime);
        }
        int save = canvas.save();
        if (!completeDrawingRect && slideOffset > 0f) {
            // Only the part the page has uncovered is drawn.
            if (activeDirect == DRAG_DOWN) {
                canvas.clipRect(0, 0, getWidth(), (int) (panel.getTop() + panel.getTranslationY()));
            } else {
                canvas.clipRect(0, 0, (int) (panel.getLeft() + panel.getTranslationX()), getHeight());
            }
        }
        boolean result = super.drawChild(canvas, child, drawingTime);
        int alpha = Color.alpha(sliderFadeColor);
        if (alpha != 0 && slideOffset < 1f) {
            int fadedAlpha = (int) (alpha * (1f - slideOffset));
            canvas.drawColor((fadedAlpha << 24) | (sliderFadeColor & 0xFFFFFF));
        }
        canvas.restoreToCount(save);
        return result;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View panel = getPanel();
        if (shadowDrawable == null || panel == null || slideOffset <= 0f || activeDirect == DRAG_DOWN) {
            return;
        }
        // The shadow lies along the page's leading edge.
        int right = (int) (panel.getLeft() + panel.getTranslationX());
        int width = shadowDrawable.getIntrinsicWidth();
        shadowDrawable.setBounds(right - width, panel.getTop(), right, panel.getBottom());
        shadowDrawable.draw(canvas);
    }
}

package com.tencent.news.ui.slidingout.slideupdownpanelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout of two children: the first is the main content, the second a panel that slides up over
 * it (or down, with {@link Gravity#TOP}). Collapsed, the panel shows {@link #setPanelHeight} pixels;
 * expanded, all of it; anchored, the {@link #getAnchorPoint()} share of its slide range; hidden,
 * nothing. The panel is dragged by its drag view (the panel itself by default), settles to the
 * nearest resting state, and the main content is covered by the fade colour as the panel opens.
 * Listeners hear each slide offset (0 collapsed .. 1 expanded) and each state change.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    private static final float MIN_FLING_VELOCITY = 400; // dp a second

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /**
     * Hears the panel's slide offset and its state changes.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * A listener whose methods all do nothing until overridden; the state change arrives in
     * {@link #onStateChanged(View, PanelState, PanelState)}.
     */
    public abstract static class d implements PanelSlideListener {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
        }

        @Override
        public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
            onStateChanged(panel, previousState, newState);
        }

        public void onStateChanged(View panel, PanelState previousState, PanelState newState) {
        }
    }

    /**
     * A listener for state changes only (see {@link d}).
     */
    public abstract static class e extends d {
    }

    private final Paint coveredFadePaint = new Paint();
    private final Rect tmpRect = new Rect();
    private final List<PanelSlideListener> panelSlideListeners = new CopyOnWriteArrayList<>();
    private final ViewDragHelper dragHelper;

    private int coveredFadeColor = 0x99000000;
    private int panelHeight;
    private int shadowHeight;
    private boolean overlayed;
    private boolean touchEnabled = true;
    private int gravity = Gravity.BOTTOM;
    private float anchorPoint = 1f;
    private View dragView;
    private View slideableView;
    private View mainView;
    private OnClickListener fadeOnClickListener;

    private PanelState slideState = PanelState.COLLAPSED;
    private PanelState lastNotDraggingSlideState = PanelState.COLLAPSED;
    private float slideOffset;
    private int slideRange;
    private boolean firstLayout = true;
    // False makes state changes jump to their end position instead of sliding there.
    private boolean canAnimate = true;
    private float downX;
    private float downY;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        panelHeight = (int) (68 * density + 0.5f);
        shadowHeight = (int) (4 * density + 0.5f);
        setWillNotDraw(false);
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY * density);
    }

    // ------------------------------------------------------------------ settings

    public int getCoveredFadeColor() {
        return coveredFadeColor;
    }

    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    public void setPanelHeight(int height) {
        if (panelHeight == height) {
            return;
        }
        panelHeight = height;
        if (!firstLayout) {
            requestLayout();
        }
        if (slideState == PanelState.COLLAPSED) {
            smoothToBottom();
            invalidate();
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public int getShadowHeight() {
        return shadowHeight;
    }

    public void setShadowHeight(int height) {
        shadowHeight = height;
        if (!firstLayout) {
            invalidate();
        }
    }

    public void setOverlayed(boolean overlayed) {
        this.overlayed = overlayed;
    }

    public boolean getTouchEnabled() {
        return touchEnabled && slideableView != null && slideState != PanelState.HIDDEN;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * {@link Gravity#BOTTOM} slides the panel up from the bottom, {@link Gravity#TOP} down from
     * the top.
     */
    public void setGravity(int gravity) {
        if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
            throw new IllegalArgumentException("gravity must be set to either top or bottom");
        }
        this.gravity = gravity;
        if (!firstLayout) {
            requestLayout();
        }
    }

    public boolean getCanAnimate() {
        return canAnimate;
    }

    public void setCanAnimate(boolean canAnimate) {
        this.canAnimate = canAnimate;
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            firstLayout = true;
            requestLayout();
        }
    }

    public View getDragView() {
        return dragView;
    }

    /**
     * The view that starts a drag when touched; null means the whole panel.
     */
    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    /**
     * Called with the main content when it is tapped while the panel covers it.
     */
    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void removeAllPanelSlideListener() {
        panelSlideListeners.clear();
    }

    // ------------------------------------------------------------------ state

    public PanelState getPanelState() {
        return slideState;
    }

    /**
     * Moves the panel to the state (smoothly once laid out). DRAGGING can't be set.
     */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        if (!isEnabled() || (!firstLayout && slideableView == null) || state == slideState
                || slideState == PanelState.DRAGGING) {
            return;
        }
        if (firstLayout) {
            setPanelStateInternal(state);
            return;
        }
        if (slideState == PanelState.HIDDEN) {
            slideableView.setVisibility(View.VISIBLE);
            requestLayout();
        }
        switch (state) {
            case ANCHORED:
                smoothSlideTo(anchorPoint);
                break;
            case EXPANDED:
                smoothSlideTo(1f);
                break;
            case HIDDEN:
                int newTop = computePanelTopPosition(0f) + (gravity == Gravity.BOTTOM ? panelHeight : -panelHeight);
                smoothSlideTo(computeSlideOffset(newTop));
                break;
            case COLLAPSED:
            default:
                smoothSlideTo(0f);
                break;
        }
    }

    private void smoothToBottom() {
        smoothSlideTo(0f);
    }

    private void setPanelStateInternal(PanelState state) {
        if (slideState == state) {
            return;
        }
        PanelState oldState = slideState;
        slideState = state;
        if (state != PanelState.DRAGGING) {
            lastNotDraggingSlideState = state;
        }
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelStateChanged(slideableView != null ? slideableView : this, oldState, state);
        }
    }

    private boolean smoothSlideTo(float offset) {
        if (!isEnabled() || slideableView == null) {
            return false;
        }
        int panelTop = computePanelTopPosition(offset);
        if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), panelTop)) {
            if (!canAnimate) {
                // Moved to the end at once; abort then reports the position and settles the state.
                slideableView.offsetTopAndBottom(panelTop - slideableView.getTop());
                dragHelper.abort();
                return true;
            }
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    private int computePanelTopPosition(float offset) {
        int slidingViewHeight = slideableView != null ? slideableView.getMeasuredHeight() : 0;
        int slidePixelOffset = (int) (offset * slideRange);
        return gravity == Gravity.BOTTOM
                ? getMeasuredHeight() - getPaddingBottom() - panelHeight - slidePixelOffset
                : getPaddingTop() - slidingViewHeight + panelHeight + slidePixelOffset;
    }

    private float computeSlideOffset(int topPosition) {
        int topBoundCollapsed = computePanelTopPosition(0);
        if (slideRange == 0) {
            return 0f;
        }
        return gravity == Gravity.BOTTOM
                ? (float) (topBoundCollapsed - topPosition) / slideRange
                : (float) (topPosition - topBoundCollapsed) / slideRange;
    }

    private void onPanelDragged(int newTop) {
        if (slideState != PanelState.DRAGGING) {
            lastNotDraggingSlideState = slideState;
        }
        setPanelStateInternal(PanelState.DRAGGING);
        slideOffset = computeSlideOffset(newTop);
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelSlide(slideableView, slideOffset);
        }
        if (!overlayed && mainView != null) {
            LayoutParams lp = mainView.getLayoutParams();
            int defaultHeight = getHeight() - getPaddingBottom() - getPaddingTop() - panelHeight;
            if (slideOffset <= 0) {
                lp.height = gravity == Gravity.BOTTOM ? (newTop - getPaddingBottom()) : (getHeight() - getPaddingBottom() - slideableView.getMeasuredHeight() - newTop);
                if (lp.height == defaultHeight) {
                    lp.height = LayoutParams.MATCH_PARENT;
                }
                mainView.requestLayout();
            } else if (lp.height != LayoutParams.MATCH_PARENT) {
                lp.height = LayoutParams.MATCH_PARENT;
                mainView.requestLayout();
            }
        }
        invalidate();
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        mainView = childCount > 0 ? getChildAt(0) : null;
        slideableView = childCount > 1 ? getChildAt(1) : null;
        if (dragView == null) {
            dragView = slideableView;
        }
        if (slideableView != null && slideableView.getVisibility() != VISIBLE) {
            slideState = PanelState.HIDDEN;
        }
        int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();
        int layoutWidth = widthSize - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE && i == 0) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int height = layoutHeight;
            if (child == mainView && !overlayed && slideState != PanelState.HIDDEN) {
                height -= panelHeight;
            }
            int childWidthSpec = lp.width == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(lp.width == LayoutParams.MATCH_PARENT ? layoutWidth : lp.width, MeasureSpec.EXACTLY);
            int childHeightSpec;
            if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (child == slideableView) {
                slideRange = slideableView.getMeasuredHeight() - panelHeight;
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (firstLayout) {
            switch (slideState) {
                case EXPANDED:
                    slideOffset = 1f;
                    break;
                case ANCHORED:
                    slideOffset = anchorPoint;
                    break;
                case HIDDEN:
                    int newTop = computePanelTopPosition(0f) + (gravity == Gravity.BOTTOM ? panelHeight : -panelHeight);
                    slideOffset = computeSlideOffset(newTop);
                    break;
                default:
                    slideOffset = 0f;
                    break;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE && (i == 0 || firstLayout)) {
                continue;
            }
            int childHeight = child.getMeasuredHeight();
            int childTop = paddingTop;
            if (child == slideableView) {
                childTop = computePanelTopPosition(slideOffset);
            }
            if (gravity == Gravity.TOP && child == mainView && !overlayed) {
                childTop = computePanelTopPosition(slideOffset) + slideableView.getMeasuredHeight();
            }
            child.layout(paddingLeft, childTop, paddingLeft + child.getMeasuredWidth(), childTop + childHeight);
        }
        firstLayout = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            firstLayout = true;
        }
    }

    // ------------------------------------------------------------------ touch

    private boolean isViewUnder(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!getTouchEnabled()) {
            dragHelper.abort();
            return false;
        }
        int action = ev.getActionMasked();
        float x = ev.getX();
        float y = ev.getY();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            if ((dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING)) {
                dragHelper.processTouchEvent(ev);
                return true;
            }
            if (action == MotionEvent.ACTION_UP && isCovering() && fadeOnClickListener != null
                    && !isViewUnder(slideableView, (int) x, (int) y)
                    && Math.abs(x - downX) <= dragHelper.getTouchSlop() && Math.abs(y - downY) <= dragHelper.getTouchSlop()) {
                playSoundEffect(android.view.SoundEffectConstants.CLICK);
                fadeOnClickListener.onClick(this);
                return true;
            }
            dragHelper.cancel();
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            if (!isViewUnder(dragView, (int) x, (int) y)) {
                dragHelper.cancel();
                return isCovering() && fadeOnClickListener != null && !isViewUnder(slideableView, (int) x, (int) y);
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !getTouchEnabled()) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !(dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) && isCovering()
                && fadeOnClickListener != null && !isViewUnder(slideableView, (int) ev.getX(), (int) ev.getY())) {
            fadeOnClickListener.onClick(this);
            return true;
        }
        try {
            dragHelper.processTouchEvent(ev);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    private boolean isCovering() {
        return slideState == PanelState.EXPANDED || slideState == PanelState.ANCHORED;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            if (!isEnabled()) {
                dragHelper.abort();
                return;
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result;
        int save = canvas.save();
        if (slideableView != null && slideableView != child) {
            canvas.getClipBounds(tmpRect);
            if (!overlayed) {
                if (gravity == Gravity.BOTTOM) {
                    tmpRect.bottom = Math.min(tmpRect.bottom, slideableView.getTop());
                } else {
                    tmpRect.top = Math.max(tmpRect.top, slideableView.getBottom());
                }
            }
            canvas.clipRect(tmpRect);
            result = super.drawChild(canvas, child, drawingTime);
            if (coveredFadeColor != 0 && slideOffset > 0) {
                int baseAlpha = (coveredFadeColor & 0xff000000) >>> 24;
                int imag = (int) (baseAlpha * Math.min(slideOffset, 1f));
                int color = imag << 24 | (coveredFadeColor & 0xffffff);
                coveredFadePaint.setColor(color);
                canvas.drawRect(tmpRect, coveredFadePaint);
            }
        } else {
            result = super.drawChild(canvas, child, drawingTime);
        }
        canvas.restoreToCount(save);
        return result;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == slideableView && getTouchEnabled();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE || slideableView == null) {
                return;
            }
            slideOffset = computeSlideOffset(slideableView.getTop());
            if (slideOffset >= 1f - 0.001f) {
                setPanelStateInternal(PanelState.EXPANDED);
            } else if (Math.abs(slideOffset - anchorPoint) < 0.001f && anchorPoint < 1f) {
                setPanelStateInternal(PanelState.ANCHORED);
            } else if (slideOffset <= 0.001f && slideOffset >= -0.001f) {
                setPanelStateInternal(PanelState.COLLAPSED);
            } else if (slideOffset < 0) {
                setPanelStateInternal(PanelState.HIDDEN);
                slideableView.setVisibility(View.INVISIBLE);
            } else {
                setPanelStateInternal(lastNotDraggingSlideState);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onPanelDragged(top);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float direction = gravity == Gravity.BOTTOM ? -yvel : yvel;
            int target;
            if (direction > 0 && slideOffset <= anchorPoint) {
                target = computePanelTopPosition(anchorPoint);
            } else if (direction > 0 && slideOffset > anchorPoint) {
                target = computePanelTopPosition(1f);
            } else if (direction < 0 && slideOffset >= anchorPoint) {
                target = computePanelTopPosition(anchorPoint);
            } else if (direction < 0 && slideOffset < anchorPoint) {
                target = computePanelTopPosition(0f);
            } else if (slideOffset >= (1f + anchorPoint) / 2) {
                target = computePanelTopPosition(1f);
            } else if (slideOffset >= anchorPoint / 2) {
                target = computePanelTopPosition(anchorPoint);
            } else {
                target = computePanelTopPosition(0f);
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), target);
            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int collapsedTop = computePanelTopPosition(0f);
            int expandedTop = computePanelTopPosition(1f);
            return gravity == Gravity.BOTTOM
                    ? Math.min(Math.max(top, expandedTop), collapsedTop)
                    : Math.min(Math.max(top, collapsedTop), expandedTop);
        }
    }
}

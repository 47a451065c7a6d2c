package com.tencent.news.ui.slidingout.slideupdownpanelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The sliding panel layout as the app's float pages declare it (in code or in layouts); it
 * behaves as {@link SlidingUpPanelLayout}.
 */
public class SlidingUpPanelLayoutEx extends SlidingUpPanelLayout {
    // While true, a downward drag over panel content that can still scroll up scrolls the content
    // instead of moving the panel.
    private boolean childCanScroll = false;

    public SlidingUpPanelLayoutEx(Context context) {
        super(context);
    }

    public SlidingUpPanelLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayoutEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The panel is moving, by a drag or by a slide towards a state.
     */
    public boolean isAnimating() {
        return getPanelState() == PanelState.DRAGGING;
    }

    public void setChildCanScroll(boolean childCanScroll) {
        this.childCanScroll = childCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (childCanScroll && getPanelState() == PanelState.EXPANDED && canScrollUp(getDragView())) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private static boolean canScrollUp(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

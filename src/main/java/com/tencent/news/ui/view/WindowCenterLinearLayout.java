/*
 * Horizontal LinearLayout whose onLayout, unless centering was disabled, scrolls the content so
 * the non-GONE children sit around the middle of the root view's width. The scroll is clamped so
 * the first visible child's left edge is not moved past the layout's left edge and the last one's
 * right edge not past its right edge. disableCenter stops this and sets vertical-center gravity;
 * enableCenter only clears the flag.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class WindowCenterLinearLayout extends LinearLayout {
    /**
     * False by default, so centering is on until disableCenter is called.
     */
    private boolean isDisableCenter;

    public WindowCenterLinearLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31796, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WindowCenterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31796, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WindowCenterLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31796, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    public void disableCenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31796, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Neither this method nor enableCenter requests a layout, so the change applies on the
        // next layout pass; the last scroll offset is kept while centering is off.
        setGravity(Gravity.CENTER_VERTICAL);
        isDisableCenter = true;
    }

    public void enableCenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31796, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The gravity set by disableCenter is left in place.
        isDisableCenter = false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31796, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t),
                    Integer.valueOf(r), Integer.valueOf(b));
            return;
        }
        super.onLayout(changed, l, t, r, b);
        if (!isDisableCenter) {
            // 滚动内容，使可见子view整体在窗口中水平居中
            int[] loc = new int[2];
            // The location covers this view's position in the window but not its own scroll, so
            // repeated layouts compute the same target.
            getLocationInWindow(loc);
            final int leftXInWindow = loc[0];
            int windowW = getRootView().getWidth();
            int parentW = getWidth();
            int maxRight = 0;
            int minLeft = Integer.MAX_VALUE;
            int childCount = getChildCount();
            // With no children there is nothing to center and the current scroll is left as is.
            if (childCount == 0) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.GONE && child.getRight() > maxRight) {
                    maxRight = child.getRight();
                }
                if (child.getVisibility() != View.GONE && child.getLeft() < minLeft) {
                    minLeft = child.getLeft();
                }
            }

            // x is how far the middle of the visible children lies right of the window's middle.
            // Example: leftXInWindow 0, window 1080 and children spanning 100 to 500 give 300 -
            // 540 = -240, and scrollTo(-240) moves the span to 340..740, centered on 540.
            int x = leftXInWindow + minLeft + (maxRight - minLeft) / 2 - windowW / 2;
            // A positive scroll larger than minLeft would move the first child's left edge out
            // past the layout's left. Example: layout at window x 200, span 0..1000 and window
            // 1080 give x 160, clamped to 0.
            if (x > 0 && minLeft - x < 0) {
                x = minLeft;
            }
            if (x < 0) {
                // Same guard for the right edge: a negative scroll may push the span right only
                // until maxRight reaches the layout width parentW.
                if (-x + maxRight > parentW) {
                    x = maxRight - parentW;
                }
            }
            scrollTo(x, 0);
        }
    }

    @Override
    public void addView(View child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31796, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, child);
            return;
        }
        super.addView(child);
    }
}

/*
 * A view group that places each child at a fixed offset from the top-left padding corner, taken
 * from the child's own LayoutParams offsetX and offsetY, so children can overlap like floating
 * cards. onMeasure sizes the container to the farthest right and bottom child edge plus padding,
 * and onLayout positions children at those same offsets and then notifies the optional
 * OnLayoutEventListener. The layout-params overrides make every child carry this class's
 * LayoutParams, which the casts in measure and layout rely on. Each method first offers the call
 * to a PatchRedirectCenter redirector under its own key.
 */
package com.tencent.news.newsdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@RemoteViews.RemoteView
public class NewsDetailFloatCardContainerView extends ViewGroup {
    /**
     * Single listener, replaced by each setter call; null means no notification after layout.
     */
    private OnLayoutEventListener onLayoutEvent;
    public NewsDetailFloatCardContainerView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30180, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context);
        }
    }

    public void setOnLayoutEventListener(OnLayoutEventListener onLayoutEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30180, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, onLayoutEvent);
            return;
        }
        this.onLayoutEvent = onLayoutEvent;
    }

    public NewsDetailFloatCardContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30180, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context, attributeSet);
        }
    }

    public NewsDetailFloatCardContainerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30180, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30180, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        // All children are measured with the container's own specs before their sizes are read
        // below.
        int childCount = getChildCount();
        measureChildren(i, i2);
        int paddingLeft = getPaddingLeft() + getPaddingRight();
        int paddingTop = getPaddingTop() + getPaddingBottom();
        int i3 = 0;
        int i4 = 0;
        for (int i5 = 0; i5 < childCount; i5++) {
            View childAt = getChildAt(i5);
            // Children that are GONE (value 8) add nothing to the size; invisible ones still
            // count.
            if (childAt.getVisibility() != 8) {
                LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                // Width is the largest child right edge: a 100 px child at offsetX 20 and a 50 px
                // child at offsetX 90 give max(120, 140) = 140, and with 10 px padding on each
                // side the desired width is 160.
                i4 = Math.max(i4, childAt.getMeasuredWidth() + layoutParams.offsetX);
                i3 = Math.max(i3, childAt.getMeasuredHeight() + layoutParams.offsetY);
            }
        }
        // The desired size is first raised to the suggested minimum and then resolved against the
        // parent's spec, so an EXACTLY spec overrides it and an AT_MOST spec caps it.
        setMeasuredDimension(resolveSize(Math.max(i4 + paddingLeft, getSuggestedMinimumWidth()), i), resolveSize(Math.max(i3 + paddingTop, getSuggestedMinimumHeight()), i2));
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        OnLayoutEventListener onLayoutEventListener;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30180, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, Boolean.valueOf(z), Integer.valueOf(i), Integer.valueOf(i2),
                    Integer.valueOf(i3), Integer.valueOf(i4));
            return;
        }
        int childCount = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i5 = 0; i5 < childCount; i5++) {
            View childAt = getChildAt(i5);
            if (childAt.getVisibility() != 8) {
                LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                // Each visible child's top-left corner is its offset plus the matching padding and
                // its size is its measured size, matching what onMeasure counted.
                int i6 = layoutParams.offsetX + paddingLeft;
                int i7 = layoutParams.offsetY + paddingTop;
                childAt.layout(i6, i7, childAt.getMeasuredWidth() + i6, childAt.getMeasuredHeight() + i7);
            }
        }
        // The listener fires after every layout pass, whether or not the bounds changed.
        if ((onLayoutEventListener = this.onLayoutEvent) != null) {
            onLayoutEventListener.onLayoutChanged();
        }
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30180, (short) 6);
        if (iPatchRedirector != null) {
            return (ViewGroup.LayoutParams) iPatchRedirector.redirect((short) 6, this);
        }
        // Default params wrap content in both directions (-2 is WRAP_CONTENT) with zero offsets.
        return new LayoutParams(-2, -2, 0, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30180, (short) 8);
        if (iPatchRedirector != null) {
            return (ViewGroup.LayoutParams) iPatchRedirector.redirect((short) 8, this, attributeSet);
        }
        // Params inflated from XML keep offsetX and offsetY at 0, since this constructor reads
        // only the base width and height.
        return new LayoutParams(getContext(), attributeSet);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30180, (short) 9);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 9, this, layoutParams)).booleanValue();
        }
        // Returning false for other params types makes ViewGroup convert them through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added, so the casts in
        // onMeasure and onLayout hold.
        return layoutParams instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30180, (short) 10);
        if (iPatchRedirector != null) {
            return (ViewGroup.LayoutParams) iPatchRedirector.redirect((short) 10, this, layoutParams);
        }
        // Converted params keep the source width and height but start with zero offsets.
        return new LayoutParams(layoutParams);
    }

    public interface OnLayoutEventListener {
        void onLayoutChanged();
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int offsetX;
        public int offsetY;

        /**
         * The third and fourth arguments become the x and y offsets; when a redirector takes the
         * call, both offsets stay 0.
         */
        public LayoutParams(int i, int i2, int i3, int i4) {
            super(i, i2);
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30178, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
                return;
            }
            this.offsetX = i3;
            this.offsetY = i4;
        }

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30178, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, this, context, attributeSet);
            }
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30178, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3, this, layoutParams);
            }
        }
    }
}

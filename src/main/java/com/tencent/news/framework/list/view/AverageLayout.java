/*
 * Lays visible children out in one row across the content width. The first child sits at the left
 * padding and the last ends at the right edge, with the leftover width split into equal gaps. Each
 * child sits at the bottom of the content height. onMeasure measures the children, then works out
 * each child's left and top and stores them in its own LayoutParams subclass. onLayout only places
 * children at those stored coordinates, so positions are fixed during measure. The layout-params
 * overrides make every child carry that subclass, which the casts depend on. When
 * PatchRedirectCenter returns a redirector, each method and constructor hands the call to it.
 */
package com.tencent.news.framework.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 平分ViewGroup, 给一个固定的宽度, 将剩余空间平分开, 适用于小图标的平分
 */

public class AverageLayout extends ViewGroup {

    private static final String TAG = "AverageLayout";

    public AverageLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public AverageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public AverageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4,
                    new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Padding is subtracted to get the content size, while the padded size becomes the
        // measured dimension.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // ViewGroup.measureChildren skips GONE children and measures the rest against this view's
        // specs less its padding. Positions are computed afterwards, because they need the
        // measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        generateChildLayoutPosition(widthMeasureSpec, heightMeasureSpec, widthSize, heightSize);
        // The spec's size is used whatever its mode. Under UNSPECIFIED the size is usually 0, so
        // the layout measures as 0.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    private void generateChildLayoutPosition(final int widthMeasureSpec, final int heightMeasureSpec, final int widthSize, final int heightSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec),
                    Integer.valueOf(widthSize), Integer.valueOf(heightSize));
            return;
        }
        // Starts at the left padding; every visible child moves the running offset by its width
        // plus the gap. GONE children take no room and get no new position.
        int offset = getPaddingLeft();
        int childCount = getChildCount();
        View child;
        int measuredWidth, measuredHeight;
        LayoutParams childLayoutParams;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                childLayoutParams = (LayoutParams) child.getLayoutParams();
                measuredWidth = child.getMeasuredWidth();
                measuredHeight = child.getMeasuredHeight();
                // getMarginTop returns the space left above the child, so the child's bottom sits
                // on the bottom of the content area.
                childLayoutParams.setPosition(offset, getPaddingTop() + getMarginTop(heightSize, measuredHeight));
                // The gap is computed again for every child, but it comes out the same in each
                // pass because it depends only on visible children.
                offset += measuredWidth + getMarginLeft(widthMeasureSpec, heightMeasureSpec, widthSize);
            }
        }
    }

    /**
     * 获取上边距
     */
    private int getMarginTop(int parentHeight, int childHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7,
                    new Object[]{this, Integer.valueOf(parentHeight), Integer.valueOf(childHeight)});
        }
        // Example: content height 100 and child height 40 give 60, so the child's top is
        // paddingTop + 60. A child taller than the content gets 0 and overflows the bottom.
        return Math.max(0, parentHeight - childHeight);
    }

    /**
     * 获取左边距
     */
    private int getMarginLeft(int widthMeasureSpec, int heightMeasureSpec, int parentWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6,
                    new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec),
                            Integer.valueOf(parentWidth)});
        }
        // Example: content width 300 with three visible children of width 60 leaves 120. The gap
        // is 120 / 2 = 60, so the children start at paddingLeft, +120 and +240, and the last ends
        // at +300.
        int remainingWidth = parentWidth - getChildrenTotalWidth(widthMeasureSpec, heightMeasureSpec);
        int visibleCount = getVisibleChildCount();
        // With a single visible child there is no gap to share, and the child stays at the left
        // padding. This also avoids dividing by zero.
        if (visibleCount <= 1) {
            return 0;
        }
        // This counts only visible children, as the widths do. Integer division drops the
        // remainder, which is left on the right.
        int marginWidth = remainingWidth / (visibleCount - 1);
        // When the children are wider than the content, the gap is 0 and the row runs past the
        // right edge.
        return marginWidth >= 0 ? marginWidth : 0;
    }

    private int getVisibleChildCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        // Uses the same GONE test as getChildrenTotalWidth, so the count and the summed widths
        // cover the same children.
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取子childView宽度和
     */
    private int getChildrenTotalWidth(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8,
                    new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
        }
        int childWidthSum = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                childWidthSum += child.getMeasuredWidth();
            }
        }
        return childWidthSum;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top),
                    Integer.valueOf(right), Integer.valueOf(bottom));
            return;
        }
        // The left, top, right and bottom arguments are not used: the stored positions are already
        // relative to this view, as child.layout expects. The coordinates are those saved by the
        // last measure pass.
        int childCount = getChildCount();
        View child;
        int childLeft, childTop;
        LayoutParams childLayoutParams;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            childLayoutParams = (LayoutParams) child.getLayoutParams();
            childLeft = childLayoutParams.left;
            childTop = childLayoutParams.top;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, p);
        }
        // When this returns false, addView calls generateLayoutParams(p) to convert the params.
        // This keeps the casts to LayoutParams in measure and layout valid.
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 14);
        if (redirector != null) {
            return (ViewGroup.LayoutParams) redirector.redirect((short) 14, this);
        }

        // Used when a child is added without params, which gives it WRAP_CONTENT in both
        // directions.
        return newDefaultLayoutParams();
    }

    public LayoutParams newDefaultLayoutParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 11);
        if (redirector != null) {
            return (LayoutParams) redirector.redirect((short) 11, this);
        }
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 15);
        if (redirector != null) {
            return (ViewGroup.LayoutParams) redirector.redirect((short) 15, this, p);
        }
        return newLayoutParams(p);
    }

    public LayoutParams newLayoutParams(ViewGroup.LayoutParams p) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 13);
        if (redirector != null) {
            return (LayoutParams) redirector.redirect((short) 13, this, p);
        }
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 16);
        if (redirector != null) {
            return (ViewGroup.LayoutParams) redirector.redirect((short) 16, this, attrs);
        }
        // Used when children are inflated from XML, so the usual width and height attributes are
        // read.
        return newLayoutParams(attrs);
    }

    public LayoutParams newLayoutParams(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14706, (short) 12);
        if (redirector != null) {
            return (LayoutParams) redirector.redirect((short) 12, this, attrs);
        }
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Carries the child's position, in this view's coordinates, from measure to layout. Both
     * fields start at 0 until the first measure pass sets them.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams{
        public int left, top;
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14705, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, c, attrs);
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14705, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(width), Integer.valueOf(height)});
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14705, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, source);
            }
        }

        public void setPosition(int left, int top){
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14705, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(left), Integer.valueOf(top)});
                return;
            }
            this.left = left;
            this.top = top;
        }
    }
}

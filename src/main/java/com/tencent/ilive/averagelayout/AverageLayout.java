/*
 * Horizontal LinearLayout that gives every visible child the same fixed width and the full inner
 * height, then divides the leftover width evenly into gaps. onMeasure measures the children and
 * stores the gap in intervalWidth. onLayout reads that stored gap to place children from left to
 * right, so each layout depends on the latest measure pass. Code-created instances use a 50dp item
 * width, while inflated ones read itemWidth from XML.
 */
package com.tencent.ilive.averagelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 水平方向等间距布局
 * 支持自定义两端是否是等间距
 * 注意：子项不支持 match_parent/wrap_content，子项的 margin 会被忽略
 */
public class AverageLayout extends LinearLayout {

    private boolean isLeftAndRightZeroDis; // 两端是否 0 间距，默认不是
    private int itemWidth; // 列表项宽度
    /**
     * Recomputed on every measure pass that has children and a non-zero inner size; it stays 0
     * until the first such pass.
     */
    private int intervalWidth; // 列表项间隔

    public AverageLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34077, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public AverageLayout(Context context, @Nullable AttributeSet attrs) {
        // Attributes are already read by the three-argument constructor, so any redirector found
        // here is invoked after that work is done.
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34077, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public AverageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34077, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();

        // Read after init so that the attribute value replaces the 50dp width set there. If the
        // itemWidth attribute is missing, the fallback is 36 pixels, not 50dp.
        TypedArray styleAttrs = context.obtainStyledAttributes(attrs, AverageLayoutAttrs.styleable);
        isLeftAndRightZeroDis = styleAttrs.getBoolean(AverageLayoutAttrs.leftAndRightZeroDisIndex, false);
        itemWidth = styleAttrs.getDimensionPixelSize(AverageLayoutAttrs.itemWidthIndex, 36);

        // The TypedArray is returned to the framework here and must not be read afterwards.
        styleAttrs.recycle();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34077, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        setOrientation(HORIZONTAL);
        itemWidth = DisplayUtils.dp2px(getContext(), 50.0F);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34077, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t),
                    Integer.valueOf(r), Integer.valueOf(b));
            return;
        }
        // With no children there is nothing to place.
        if (getChildCount() == 0) {
            return;
        }

        int childHeight = getMeasuredHeight();
        // With zero-distance ends, the first child starts at the left padding. Otherwise it starts
        // one gap in from x = 0. Every child is placed at top 0 and spans the whole measured
        // height.
        int leftSpacing = isLeftAndRightZeroDis ? getPaddingLeft() : intervalWidth;
        for (int index = 0, length = getChildCount(); index < length; ++index) {
            View child = getChildAt(index);
            // GONE children take no slot and no gap, which matches how onMeasure counted them.
            if (child.getVisibility() == GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childLeftX = leftSpacing;
            int childRightX = leftSpacing + childWidth;
            leftSpacing = childRightX + intervalWidth; // update next item position

            child.layout(childLeftX, 0, childRightX, childHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34077, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5,
                    new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // super measures first and sets the container's own size. The children are then measured
        // again below with exact specs, which replaces the sizes super gave them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() == 0) {
            return;
        }

        int parentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int parentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // A zero inner size leaves nothing to share out: the children keep the sizes from super,
        // and intervalWidth keeps its previous value.
        if (parentWidth == 0 || parentHeight == 0) {
            return;
        }

        // 子项只设置宽度，高度以父容器布局为准
        int itemSize = 0;
        for (int index = 0, length = getChildCount(); index < length; ++index) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // Only non-GONE children are counted, so the gap formula matches the children that
            // onLayout places.
            itemSize++;
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
        }

        // 计算 item 之间的间距
        int spaceCount = isLeftAndRightZeroDis ? itemSize - 1 : itemSize + 1;
        spaceCount = spaceCount == 0 ? 1 : spaceCount;
        // Example: inner width 300, itemWidth 50, three visible items. With gaps at both ends,
        // spaceCount is 4 and the gap is (300-150)/4 = 37 by integer division. With zero-distance
        // ends, spaceCount is 2 and the gap is 75. A single item with zero-distance ends gives
        // spaceCount 0, which is raised to 1 above. If the items are wider than the space, the gap
        // is negative and the children overlap.
        intervalWidth = (parentWidth - itemWidth * itemSize) / spaceCount;
    }
}

/*
 * Caps a LinearLayout's measured width and height at limits given in pixels through XML
 * attributes. A limit of 0 means no cap; it is the attribute default and the only value the
 * one-argument constructor sets. onMeasure shrinks the size in each incoming measure spec to the
 * cap when the parent offers more and keeps the spec's mode. LinearLayout then measures normally
 * with the tightened specs.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.StyleableAttributeIds;

/**
 * 限制最大长宽的线性布局
 */
public class MaxWidthHeightLinearLayout extends LinearLayout {

    /** 容器最大允许宽度 */
    private int mMaxWidth;

    /** 容器最大允许高度 */
    private int mMaxHeight;

    /**
     * 创建自定义控件
     *
     * @param context 上下文
     */
    public MaxWidthHeightLinearLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15709, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // With both limits at 0 the caps are off, so a view built this way measures like a plain
        // LinearLayout.
        mMaxWidth = 0;
        mMaxHeight = 0;
    }

    /**
     * 创建自定义控件
     *
     * @param context 上下文
     * @param attrs   属性组
     */
    public MaxWidthHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15709, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        // maxWidth and maxHeight are read as dimensions converted to whole pixels; a missing
        // attribute stays 0, which turns that cap off.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttributeIds.MaxWidthHeightLinearLayout);
        mMaxWidth = ta.getDimensionPixelSize(StyleableAttributeIds.MaxWidthHeightLinearLayout_maxWidth, 0);
        mMaxHeight = ta.getDimensionPixelSize(StyleableAttributeIds.MaxWidthHeightLinearLayout_maxHeight, 0);
        // The TypedArray goes back to the framework here and must not be read afterwards.
        ta.recycle();
    }

    /**
     * 测量宽高
     *
     * @param widthMeasureSpec  宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15709, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3,
                    new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Clamps only when a cap is set and is smaller than what the parent offers. For example,
        // an AT_MOST 1080 spec with mMaxWidth 600 becomes AT_MOST 600, while a cap of 1200 leaves
        // it unchanged. An UNSPECIFIED spec with size 0 is never clamped.
        if (mMaxWidth > 0 && mMaxWidth < widthSize) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // The mode is kept, so an EXACTLY 1080 spec becomes exactly 600 rather than at most
            // 600.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, widthMode);
        }
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Height follows the same rule as width, independently, so either cap can be set alone.
        if (mMaxHeight > 0 && mMaxHeight < heightSize) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, heightMode);
        }
        // Children are measured against the tightened specs, so the cap bounds them as well as
        // this layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

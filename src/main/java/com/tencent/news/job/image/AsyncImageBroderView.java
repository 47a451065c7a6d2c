/*
 * Shows an image clipped to a circle with a border ring, and while marked clicked paints a filled
 * circle over it. Every constructor calls initViewAttr after the superclass constructor, which
 * reads the border width and colors from layout attributes and uses the width as uniform padding.
 * addOptions and setBroder put circle-plus-border rounding into the drawee hierarchy. onDraw adds
 * the clicked fill on top of what the superclass drew, so setClicked only has to flip the flag and
 * request a redraw.
 */
package com.tencent.news.job.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.tencent.StyleableAttrs;
import com.tencent.fresco.drawee.generic.GenericDraweeHierarchyBuilder;
import com.tencent.fresco.drawee.generic.RoundingParams;

/**
 * 圆形带描边的图片，点击状态下绘制填充圆
 */

public class AsyncImageBroderView extends RoundedAsyncImageView {

    /**
     * Drives the fill overlay in onDraw and is changed only through setClicked.
     */
    private boolean mIsClicked = false;
    private int mBroderLineWidth;
    private int mBroderLineColor;
    private int mClickedBackgroundColor;
    private Paint mBorderPaint;
    private Paint mFillPaint;

    public AsyncImageBroderView(Context context) {
        // Built without attributes, initViewAttr reads the default values so both paints exist
        // before setClicked(true) reaches drawCircle.
        super(context);
        initViewAttr(context, null);
    }

    public AsyncImageBroderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewAttr(context, attrs);
    }

    public AsyncImageBroderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewAttr(context, attrs);
    }

    private void initViewAttr(Context context, AttributeSet attrs) {
        // Missing attributes fall back to a zero line width and to opaque black for both the
        // border and the clicked fill.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.BORDER_VIEW_ATTRS);
        mBroderLineWidth = a.getDimensionPixelSize(StyleableAttrs.BROADER_LINE_WIDTH, 0);
        mBroderLineColor = a.getColor(StyleableAttrs.BROADER_LINE_COLOR, Color.parseColor("#ff000000"));
        mClickedBackgroundColor = a.getColor(StyleableAttrs.CLICKED_BACKGROUND_COLOR, Color.parseColor("#ff000000"));
        mBorderPaint = new Paint();
        mBorderPaint.setColor(mBroderLineColor);
        mBorderPaint.setStrokeWidth(mBroderLineWidth);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mFillPaint = new Paint();
        mFillPaint.setColor(mClickedBackgroundColor);
        mFillPaint.setAntiAlias(true);
        // Padding equal to the line width on every side insets the image so it does not sit under
        // the border ring.
        setPadding(mBroderLineWidth, mBroderLineWidth, mBroderLineWidth, mBroderLineWidth);
        a.recycle();
    }

    /**
     * Does not call the superclass, so the corner, overlay and border settings of
     * RoundedAsyncImageView are replaced by a plain circle. With no builder it updates the
     * existing hierarchy instead, and it does nothing if there is none.
     */
    @Override
    public void addOptions(GenericDraweeHierarchyBuilder builder) {
        if (builder != null) {
            builder.setRoundingParams(
                    RoundingParams.asCircle().setBorder(mBroderLineColor, mBroderLineWidth));
        } else {
            if (getHierarchy() != null) {
                getHierarchy().setRoundingParams(
                        RoundingParams.asCircle().setBorder(mBroderLineColor, mBroderLineWidth));
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsClicked) {
            // The height serves as the diameter for both center coordinates. For a height of 100
            // and a line width of 4, the fill is centered at (50, 50) with radius 46, so the ring
            // stays visible.
            int width = getHeight();
            canvas.drawCircle(width / 2, width / 2, width / 2 - mBroderLineWidth, mFillPaint);
        }
    }

    /**
     * 设置描边
     * 
     * @param lineColor 线条颜色
     * @param lineWidth 线条宽度
     */
    public void setBroder(@ColorInt int lineColor, int lineWidth) {
        // The fields and padding change only when a hierarchy exists, so a call made before one is
        // set is dropped entirely.
        if (getHierarchy() != null) {
            mBroderLineColor = lineColor;
            mBroderLineWidth = lineWidth;
            setPadding(mBroderLineWidth, mBroderLineWidth, mBroderLineWidth, mBroderLineWidth);
            getHierarchy().setRoundingParams(
                    RoundingParams.asCircle().setBorder(lineColor, lineWidth));
        }
    }

    public void setClicked(boolean isClicked) {
        // Returning on an unchanged state avoids a needless invalidate.
        if (mIsClicked == isClicked) {
            return;
        }
        mIsClicked = isClicked;
        invalidate();
    }

}

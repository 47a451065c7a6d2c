/*
 * Draws one filled rectangle whose size comes from the view's own width and height fields rather
 * than from the parent's measure specs, with an equal horizontal margin on each side. The setters
 * return the view so calls can be chained. The color setter updates the shared Paint and repaints,
 * while the size and margin setters store new values and request a layout so that onMeasure and
 * onDraw pick them up. Every method first asks PatchRedirectCenter for a redirector and, when one
 * is returned, hands the call to it and skips its own body.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 简单形状
 */
public class RectangleView extends View {
    /**
     * Rectangle size in pixels; every constructor sets it to 100 by 20 unless a redirector takes
     * the call.
     */
    private float mWidth;
    private float mHeight;
    /**
     * Horizontal margin in pixels, added on both sides of the rectangle; it stays 0 until
     * setPaddingLeftRight is called.
     */
    private int mPaddingLeftRight;
    /**
     * Reused on every draw, so no RectF is allocated per frame.
     */
    public RectF mRectF;
    public Paint mPaint;
    /**
     * Only setColor copies this value into the Paint; the constructors set it to black without
     * touching the Paint.
     */
    @ColorInt
    public int   mColor;

    public RectangleView(Context context) {
        super(context);
        // When a redirector is registered for this constructor, the call goes to it and none of
        // the fields below are initialised.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 1);
        if(redirector != null){
            redirector.redirect((short) 1, this, context);
            return;
        }
        mRectF = new RectF();
        mPaint = new Paint();
        mColor = Color.BLACK;
        mWidth = 100;
        mHeight = 20;
    }

    public RectangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 2);
        if(redirector != null){
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mRectF = new RectF();
        mPaint = new Paint();
        mColor = Color.BLACK;
        mWidth = 100;
        mHeight = 20;
    }

    public RectangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 3);
        if(redirector != null){
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mRectF = new RectF();
        mPaint = new Paint();
        mColor = Color.BLACK;
        mWidth = 100;
        mHeight = 20;
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 11);
        if(redirector != null){
            redirector.redirect((short) 11, this, canvas);
            return;
        }
        super.onDraw(canvas);
        // The rectangle starts at the left margin and spans mWidth from there. With width 100,
        // height 20 and margin 8 it covers x 8..108 and y 0..20, leaving 8 pixels free on the
        // right inside the 116-pixel measured width.
        mRectF.set(mPaddingLeftRight, 0, mWidth + mPaddingLeftRight, mHeight);
        canvas.drawRect(mRectF, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 10);
        if(redirector != null){
            redirector.redirect((short) 10, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // The incoming specs are ignored, so the parent cannot shrink or stretch this view. The
        // size is the width plus both margins by the height, truncated toward zero: width 100.7
        // and margin 8 give 116 by 20.
        setMeasuredDimension((int) (mWidth + mPaddingLeftRight * 2), (int) mHeight);
    }

    public RectangleView setColor(@ColorInt int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 4);
        if(redirector != null){
            return (RectangleView) redirector.redirect((short) 4, this, color);
        }
        mColor = color;
        // Drawing reads only the Paint's color, and invalidate is enough because the size does not
        // change.
        mPaint.setColor(mColor);
        invalidate();
        return this;
    }

    public RectangleView setWidth(float width) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 5);
        if(redirector != null){
            return (RectangleView) redirector.redirect((short) 5, new Object[]{this, Float.valueOf(width)});
        }
        // The value is taken as pixels; requestLayout is needed because onMeasure derives the
        // measured size from it.
        mWidth = width;
        requestLayout();
        return this;
    }

    public RectangleView setHeight(float height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 7);
        if(redirector != null){
            return (RectangleView) redirector.redirect((short) 7, new Object[]{this, Float.valueOf(height)});
        }
        mHeight = height;
        requestLayout();
        return this;
    }

    /**
     * An int argument selects this overload, so a plain int such as 10 is treated as a dimension
     * resource id, not as 10 pixels; pass a float to set pixels directly.
     */
    public RectangleView setWidth(@DimenRes int width) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 6);
        if(redirector != null){
            return (RectangleView) redirector.redirect((short) 6, this, width);
        }
        // getDimensionPixelOffset converts the resource to pixels by truncating, so a 10.6px
        // dimension becomes 10.
        mWidth = getResources().getDimensionPixelOffset(width);
        requestLayout();
        return this;
    }

    public RectangleView setHeight(@DimenRes int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 8);
        if(redirector != null){
            return (RectangleView) redirector.redirect((short) 8, this, height);
        }
        mHeight = getResources().getDimensionPixelOffset(height);
        requestLayout();
        return this;
    }

    public RectangleView setPaddingLeftRight(@DimenRes int paddingLeftRight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15978, (short) 9);
        if(redirector != null){
            return (RectangleView) redirector.redirect((short) 9, this, paddingLeftRight);
        }
        // The one margin serves both sides: onMeasure adds it twice, and onDraw shifts the
        // rectangle right by it once.
        mPaddingLeftRight = getResources().getDimensionPixelOffset(paddingLeftRight);
        requestLayout();
        return this;
    }

}

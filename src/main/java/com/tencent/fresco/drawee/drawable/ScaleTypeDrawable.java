package com.tencent.fresco.drawee.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws another drawable placed into its bounds by a {@link ScalingUtils.ScaleType}.
 */
public class ScaleTypeDrawable extends Drawable implements Drawable.Callback {

    private Drawable mCurrent;
    private ScalingUtils.ScaleType mScaleType;
    private PointF mFocusPoint;
    private RectF mRealArea;
    private final Matrix mDrawMatrix = new Matrix();

    public ScaleTypeDrawable(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        mScaleType = scaleType;
        setCurrent(drawable);
    }

    public Drawable getCurrent() {
        return mCurrent;
    }

    public void setCurrent(Drawable drawable) {
        if (mCurrent != null) {
            mCurrent.setCallback(null);
        }
        mCurrent = drawable;
        if (mCurrent != null) {
            mCurrent.setCallback(this);
        }
        configureBounds();
        invalidateSelf();
    }

    public ScalingUtils.ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ScalingUtils.ScaleType scaleType) {
        mScaleType = scaleType;
        configureBounds();
        invalidateSelf();
    }

    public void setFocusPoint(PointF focusPoint) {
        mFocusPoint = focusPoint;
        configureBounds();
        invalidateSelf();
    }

    public void setRealArea(RectF realArea) {
        mRealArea = realArea;
        configureBounds();
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        configureBounds();
    }

    private void configureBounds() {
        if (mCurrent == null) {
            return;
        }
        Rect bounds = getBounds();
        int childWidth = mCurrent.getIntrinsicWidth();
        int childHeight = mCurrent.getIntrinsicHeight();
        if (mScaleType == null || childWidth <= 0 || childHeight <= 0) {
            // Drawables without a size of their own (colours, shapes) fill the bounds.
            mCurrent.setBounds(bounds);
            mDrawMatrix.reset();
            return;
        }
        mCurrent.setBounds(0, 0, childWidth, childHeight);
        mScaleType.getTransform(mDrawMatrix, bounds, childWidth, childHeight, mFocusPoint, mRealArea);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mCurrent == null) {
            return;
        }
        int save = canvas.save();
        canvas.clipRect(getBounds());
        canvas.concat(mDrawMatrix);
        mCurrent.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        return mCurrent == null ? -1 : mCurrent.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mCurrent == null ? -1 : mCurrent.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (mCurrent != null) {
            mCurrent.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mCurrent != null) {
            mCurrent.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return mCurrent == null ? PixelFormat.TRANSPARENT : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}

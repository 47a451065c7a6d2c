package com.tencent.ads.legonative.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows an image wider (or taller) than the view, scaled to fill the view's other side, and pans
 * across the overflow as the phone turns: the {@link GyroscopeObserver} hands on a progress in
 * -1..1 (0 is centred, -1/1 the image's edges).
 */
public class PanoramaImageView extends ImageView {
    private float progressX;
    private float progressY;
    private float maxOffsetX;
    private float maxOffsetY;

    public PanoramaImageView(Context context) {
        super(context);
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    public void setGyroscopeObserver(GyroscopeObserver observer) {
        if (observer != null) {
            observer.addPanoramaImageView(this);
        }
    }

    void updateProgress(float progressX, float progressY) {
        this.progressX = Math.max(-1f, Math.min(1f, progressX));
        this.progressY = Math.max(-1f, Math.min(1f, progressY));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        maxOffsetX = 0;
        maxOffsetY = 0;
        Drawable drawable = getDrawable();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        int dWidth = drawable.getIntrinsicWidth();
        int dHeight = drawable.getIntrinsicHeight();
        if (dWidth <= 0 || dHeight <= 0) {
            return;
        }
        // CENTER_CROP scales the image to cover the view; the overflow on one side can be panned.
        float scale = Math.max((float) width / dWidth, (float) height / dHeight);
        maxOffsetX = Math.abs((dWidth * scale - width) / 2);
        maxOffsetY = Math.abs((dHeight * scale - height) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null || isInEditMode()) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        canvas.translate(maxOffsetX * progressX, maxOffsetY * progressY);
        super.onDraw(canvas);
        canvas.restore();
    }
}

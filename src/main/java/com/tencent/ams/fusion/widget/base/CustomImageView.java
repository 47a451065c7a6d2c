package com.tencent.ams.fusion.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An image view whose picture is cut to rounded corners of the given radius (0: square corners).
 */
public class CustomImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public CustomImageView(Context context) {
        super(context);
    }

    public void setRadius(float radius) {
        mRadius = Math.max(0f, radius);
        invalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRadius <= 0f) {
            super.onDraw(canvas);
            return;
        }
        mRect.set(0f, 0f, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

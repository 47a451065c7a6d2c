/*
 * Shows a splash image whose placement comes from a custom matrix rather than a stock scale type.
 * The constructor switches to matrix scaling. Each layout pass recomputes the matrix through
 * TadUtil from the padded view size and the drawable's intrinsic size. The remaining overrides
 * only log lifecycle, measure, draw and bitmap events around the default behavior.
 */
package com.tencent.ams.splash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.utility.TadUtil;

public class SplashImageView extends ImageView {

    private static final String TAG = "SplashImageView";

    public SplashImageView(Context context) {
        super(context);
        // ImageView applies setImageMatrix only in MATRIX mode, so without this the matrix set in
        // onLayout would have no effect.
        setScaleType(ScaleType.MATRIX);
    }

    private Matrix computeMatrix() {
        // Uses the content box: a 1080 px wide view with 20 px padding on each side gives vwidth
        // 1040.
        int vwidth = getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int vheight = getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int dwidth = 0;
        int dheight = 0;
        Drawable drawable = getDrawable();
        // Without a drawable, both sizes stay 0 and are still passed on.
        if (drawable != null) {
            dwidth = getDrawable().getIntrinsicWidth();
            dheight = getDrawable().getIntrinsicHeight();
        }

        Matrix matrix = TadUtil.computeMatrix(vwidth, vheight, dwidth, dheight);

        SLog.i(TAG, "computeMatrix, vwidth: " + vwidth + ", vheight: " + vheight + ", dwidth: " + dwidth + ", dheight: " + dheight
                + ", matrix: " + matrix);

        // If TadUtil returns null, the current image matrix is reapplied, which leaves the image
        // where it was.
        return matrix == null ? getImageMatrix() : matrix;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        SLog.i(TAG, "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        SLog.i(TAG, "onDetachedFromWindow");
    }

    @Override
    public void onDraw(Canvas canvas) {
        SLog.i(TAG, "onDraw");

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        SLog.i(TAG, "onLayout, changed: " + changed + ", left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom);

        super.onLayout(changed, left, top, right, bottom);

        // Runs on every layout, once the new bounds are already set, so changes to size or padding
        // are picked up.
        setImageMatrix(computeMatrix());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        SLog.i(TAG, "onMeasure, measureWidth: " + getMeasuredWidth() + ", measureHeight: " + getMeasuredHeight());
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        SLog.i(TAG, "onVisibilityChanged, visibility: " + visibility + ", view: " + changedView);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        SLog.i(TAG, "setImageBitmap, bitmap: " + bm);

        super.setImageBitmap(bm);
    }

}

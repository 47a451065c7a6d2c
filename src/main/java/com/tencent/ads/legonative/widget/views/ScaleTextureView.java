package com.tencent.ads.legonative.widget.views;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;

/**
 * A TextureView that shows a video of a known size in one of three ways: stretched over the view
 * ({@link #SCALE_FILL}), whole inside it with its aspect kept ({@link #SCALE_FIT}), or covering it
 * with its aspect kept and the overflow cut ({@link #SCALE_CROP}).
 */
public class ScaleTextureView extends TextureView {
    public static final int SCALE_FILL = 0;
    public static final int SCALE_FIT = 1;
    public static final int SCALE_CROP = 2;

    private int scaleMode = SCALE_FIT;
    private int videoWidth;
    private int videoHeight;

    public ScaleTextureView(Context context) {
        super(context);
    }

    public void updateTextureViewSize(int scaleMode, int videoWidth, int videoHeight) {
        this.scaleMode = scaleMode;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        applyTransform(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTransform(w, h);
    }

    private void applyTransform(int viewWidth, int viewHeight) {
        if (viewWidth <= 0 || viewHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        // The texture is stretched over the view by default; scale it back to the video's aspect.
        float sx = 1f;
        float sy = 1f;
        if (scaleMode != SCALE_FILL) {
            float fit = Math.min((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
            float crop = Math.max((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
            float scale = scaleMode == SCALE_CROP ? crop : fit;
            sx = videoWidth * scale / viewWidth;
            sy = videoHeight * scale / viewHeight;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
        invalidate();
    }
}

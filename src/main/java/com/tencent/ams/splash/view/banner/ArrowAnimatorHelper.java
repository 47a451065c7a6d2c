/*
 * Draws a three-layer arrow hint whose layers fade in and out in a staggered pulse, driven by a
 * frame count supplied by the caller. draw turns the frame count into elapsed milliseconds, and
 * drawFrame paints one lazily loaded asset bitmap three times, each copy one verticalOffset lower
 * than the last, with an alpha from interpolateAlpha. Each layer's pulse starts at a different
 * offset (0, 166 and 333 ms) within a 999 ms cycle, so the brightness travels from the lowest
 * arrow up to the top one. All copies share one Paint and one Matrix, which are reset before each
 * copy is drawn.
 */
package com.tencent.ams.splash.view.banner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;

public class ArrowAnimatorHelper {
    private static final String TAG = "ArrowAnimatorHelper";

    public Bitmap bitmap;
    public Paint paint;

    public float scale;
    public float verticalOffset;

    public int frameIntervalMs; // 每帧间隔

    public long elapsedInCycle;

    public final Matrix matrix = new Matrix();

    public ArrowAnimatorHelper(int frameIntervalMs) {
        this.bitmap = null;
        this.paint = null;
        this.elapsedInCycle = 0;
        this.frameIntervalMs = 16;
        this.frameIntervalMs = frameIntervalMs;

        // If the asset cannot be loaded yet (no context), construction still succeeds and
        // drawFrame finishes the setup later.
        this.bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }

        float intrinsicWidth = bitmap.getWidth();
        if (intrinsicWidth == 0) {
            return;
        }

        // Scale and offset are only set when the bitmap loaded and has a width; otherwise they
        // stay 0 until drawFrame loads the bitmap.
        applyScale(intrinsicWidth);
    }

    /**
     * The scale maps the bitmap width onto 56 relative units: if getRelativeSize(56) returned 112
     * and the bitmap were 224 px wide, scale would be 0.5.
     */
    private void applyScale(float bitmapWidth) {
        this.verticalOffset = AdCoreUtils.getRelativeSize(20);
        float targetWidth = AdCoreUtils.getRelativeSize(56);
        this.scale = targetWidth / bitmapWidth;
    }

    // 外部调用核心驱动
    public void draw(Canvas canvas, int frameCount) {
        if (canvas == null) {
            return;
        }

        SLog.d(TAG, "draw, frameCount: " + frameCount);

        // The value is not wrapped here because interpolateAlpha reduces it modulo 999; with 16 ms
        // frames, frame 30 gives 480 ms.
        this.elapsedInCycle = (long) this.frameIntervalMs * frameCount;

        // 直接绘制当前帧
        drawFrame(canvas);
    }

    public final void drawFrame(Canvas canvas) {
        Bitmap localBitmap = getBitmap();
        if (localBitmap == null) {
            return;
        }
        // A scale of 0 means the constructor could not measure the bitmap, so the sizes are
        // computed on the first frame that has it.
        if (scale == 0 && localBitmap.getWidth() != 0) {
            applyScale(localBitmap.getWidth());
        }

        int alpha;

        Paint paint = getPaint();

        // 第一层箭头
        if (elapsedInCycle < 333) {
            paint.setAlpha(76); // 30%
            alpha = 76;
        } else {
            alpha = interpolateAlpha(333, 76);
            paint.setAlpha(alpha);
        }
        // This repeats the alpha chosen in either branch. Before 333 ms the first layer is at
        // 30%.
        paint.setAlpha(alpha);

        Matrix matrix = this.matrix;
        matrix.reset();
        matrix.postScale(scale, scale);
        // The top copy is drawn at the origin with no translation.
        canvas.drawBitmap(localBitmap, matrix, paint);

        // 第二层箭头
        if (elapsedInCycle < 166) {
            // Until its 166 ms offset is reached, the middle layer stays at its resting alpha,
            // because interpolateAlpha would otherwise see a negative time.
            paint.setAlpha(38); // 15%
        } else {
            paint.setAlpha(interpolateAlpha(166, 38));
        }

        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(0f, verticalOffset);
        canvas.drawBitmap(localBitmap, matrix, paint);

        // 第三层箭头
        paint.setAlpha(interpolateAlpha(0, 12)); // 5%

        // The third copy is drawn two offsets down with a start offset of 0, so the lowest arrow
        // is the first to brighten.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(0f, verticalOffset * 2);
        canvas.drawBitmap(localBitmap, matrix, paint);
    }

    /**
     * Ramps a layer from targetAlpha up to 255 over the first 333 ms after startOffset, back down
     * over the next 333 ms, then holds targetAlpha for the rest of the 999 ms cycle. For example,
     * with elapsed 500 and offset 333: t = 167, factor ≈ 0.5015, alpha = 76 + 0.5015 × 179 ≈ 165.
     */
    public final int interpolateAlpha(int startOffset, int targetAlpha) {
        // 总周期 999ms (3 * 333)
        float t = (float) ((elapsedInCycle - startOffset) % 999);
        if (t < 333) {
            float factor = t / 333f;
            return lerpInt(factor, targetAlpha, 255);
        } else if (t < 666) {
            float factor = (t - 333f) / 333f;
            return lerpInt(factor, 255, targetAlpha);
        }
        return targetAlpha;
    }

    /**
     * The cast truncates toward zero, so for rising values a result lands on or just below the
     * exact blend.
     */
    public final int lerpInt(float t, int from, int to) {
        return (int) (from + t * (to - from));
    }

    /**
     * While the bitmap is null and AdCoreUtils.CONTEXT is set, every call retries the asset load;
     * once loaded, the bitmap is kept.
     */
    public Bitmap getBitmap() {
        if (this.bitmap == null && AdCoreUtils.CONTEXT != null) {
            this.bitmap = AdCoreUtils.bitmapFromAssets(AdCoreUtils.CONTEXT,
                    "splash/images/arrow_slide.png");
        }
        return bitmap;
    }

    public final Paint getPaint() {
        if (this.paint == null) {
            Paint p = new Paint();
            p.setColor(0xFFFFFFFF);
            p.setAntiAlias(true);
            this.paint = p;
        }
        return this.paint;
    }
}

/*
 * Animates a tapping finger with a filled ring under the fingertip and an outlined ring that
 * spreads outward after each press, all driven by a frame count from the caller. draw turns frames
 * into a position within a 1000 ms cycle that begins after delayMs, then paints the ring, the
 * highlight circle and the finger, in that order, so the finger ends up on top. The press lasts
 * 320 ms and the release lasts the other 680 ms. Both circles are centred on a fingertip point
 * that is computed once and cached. markFrame lets the frame counting continue across separate
 * runs.
 */
package com.tencent.ams.splash.view.banner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;

public class FingerAnimatorHelper {
    private static final String TAG = "FingerAnimatorHelper";

    public Bitmap bitmap = null;
    public Paint circlePaint = null;
    public Paint strokePaint = null;
    public Paint whitePaint = null;

    public long elapsedInCycle = 0;
    public long delayMs = 0;

    public int ringColor = Color.parseColor("#7AFFFFFF");

    /**
     * lastFrameCount holds the total saved by markFrame, and currentFrameCount is that total plus
     * the frames of the current run.
     */
    public int lastFrameCount = 0;
    public int currentFrameCount = 0;

    public Point fingerPosition = null;
    public int frameIntervalMs = 16; // 每帧间隔约16ms
    public SplashBannerLayout.GammaColorEvaluator evaluator = null;

    /**
     * The gamma evaluator exists only on API 11 and up; without it, the highlight circle keeps the
     * ring colour instead of fading.
     */
    public FingerAnimatorHelper(long delay, int frameIntervalMs) {
        this.delayMs = delay;
        this.frameIntervalMs = frameIntervalMs;
        getBitmap();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            evaluator = new SplashBannerLayout.GammaColorEvaluator();
        }
    }

    public void draw(Canvas canvas, int frameCount) {
        if (canvas == null) {
            return;
        }

        // Frame counts add onto the total saved by the last markFrame, so a restarted animation
        // resumes its phase instead of jumping back to 0.
        this.currentFrameCount = lastFrameCount + frameCount;

        SLog.d(TAG, "draw, frameCount: " + frameCount + ", mCurrentFrameCount: "
                + currentFrameCount + ", mLastFrameCount: " + lastFrameCount);

        // 基于实际消耗的帧数计算时间（毫秒）
        long fixedElapsed = frameIntervalMs * currentFrameCount;

        // 时间计算
        long cycleTime = 1000; // 总周期1000ms (1秒)

        // Until the delay has passed, elapsedInCycle keeps its previous value, which starts at 0.
        // Example: 16 ms frames, 100 frames and a 500 ms delay give (1600 − 500) % 1000 = 100.
        if (fixedElapsed > delayMs) {
            elapsedInCycle = (fixedElapsed - delayMs) % cycleTime;
        }

        drawRing(canvas);
        drawHighlightCircle(canvas);
        drawFinger(canvas);
    }

    // 绘制手指
    public final void drawFinger(Canvas canvas) {
        // The finger is drawn 61 relative units wide at rest, centred horizontally, with its
        // bottom edge on the canvas bottom.
        Bitmap localBitmap = getBitmap();
        if (localBitmap == null) {
            return;
        }
        float intrinsicWidth = localBitmap.getWidth();
        if (intrinsicWidth == 0) {
            return;
        }
        float baseScale = AdCoreUtils.getRelativeSize(61) / intrinsicWidth;

        long pressTime = 320;

        // 按压缩放动画
        float scale;
        // During the press the finger shrinks to 0.9 of its base scale, and over the following 680
        // ms it grows back to 1.0, so the size is continuous across the cycle boundary.
        if (elapsedInCycle < pressTime) {
            // 按压阶段：缩放从1.0→0.9
            float t = (float) elapsedInCycle / pressTime;
            scale = baseScale * (1.0f - t * 0.1f);
        } else {
            // 释放阶段：缩放从0.9→1.0
            float t = (float) (elapsedInCycle - pressTime) / 680f;
            scale = baseScale * (0.9f + t * 0.1f);
        }
        final Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        float translateX = (canvas.getWidth() - localBitmap.getWidth() * scale) / 2;
        float translateY = canvas.getHeight() - localBitmap.getHeight() * scale;
        matrix.postTranslate(translateX, translateY);

        canvas.drawBitmap(localBitmap, matrix, getWhitePaint());
    }

    // 绘制背景圆环
    public final void drawRing(Canvas canvas) {
        // The filled ring is hidden for the first 160 ms, grows from 0 to 15 relative units by 320
        // ms, then shrinks linearly back to 0 at 1000 ms.
        long pressTime = 320;
        long ringDelay = 160;
        float maxRadius = AdCoreUtils.getRelativeSize(15);
        float radius;

        if (elapsedInCycle < ringDelay) {
            // 圆环在160ms时出现
            return;
        }

        if (elapsedInCycle < pressTime) {
            // 可见且扩散阶段：从160→320ms
            float t = (float) (elapsedInCycle - ringDelay) / (pressTime - ringDelay);
            // Halfway through the growth, at 240 ms, t = 0.5 and the radius is half of maxRadius.
            radius = maxRadius * t;
        } else {
            // Float division here keeps the shrink smooth; at 660 ms the radius is maxRadius ×
            // 0.5.
            radius = maxRadius * (1 - (elapsedInCycle - pressTime) / 680f);
        }
        Point center = getFingerPoint(canvas);
        canvas.drawCircle(center.x, center.y, radius, getRingPaint());
    }

    /**
     * 当手指点按结束后，从点按区域扩散高亮圆圈并逐渐变透明至消失。
     *
     * @param canvas 画布
     */
    public final void drawHighlightCircle(Canvas canvas) {
        // The outline appears only after the press. It grows from 15 to 33 relative units, and its
        // colour fades from ringColor to fully transparent over the same 680 ms.
        long pressTime = 320;

        if (elapsedInCycle <= pressTime) {
            return;
        }
        float progress = (float) (elapsedInCycle - pressTime) / 680f;
        int color = ringColor;
        if (evaluator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Object value = evaluator.evaluate(progress, color, 0);
            if (value instanceof Integer) {
                color = (int) value;
            }
        }
        Paint paint = getStrokePaint();
        // The stroke paint has no colour of its own, so it takes the colour set here on every
        // frame.
        paint.setColor(color);

        Point center = getFingerPoint(canvas);
        // 计算当前扩散半径
        float currentOffset = AdCoreUtils.getRelativeSize(15) + AdCoreUtils.getRelativeSize(18)
                * ((elapsedInCycle - pressTime) / 680f);

        float animatedRadius = currentOffset;

        canvas.drawCircle(center.x, center.y, animatedRadius, paint);
    }

    /**
     * The fingertip point is taken at 40% of the finger's width from its left edge and at the top
     * of the image when fully pressed (0.9 scale). It is cached using the canvas size of the first
     * successful call. A missing bitmap returns an uncached (0, 0) point.
     */
    public final Point getFingerPoint(Canvas canvas) {
        // 手指点按位置，按缩放后尺寸计算并缓存
        if (fingerPosition == null) {
            Bitmap localBitmap = getBitmap();
            if (localBitmap == null) {
                return new Point();
            }
            float intrinsicWidth = localBitmap.getWidth();
            if (intrinsicWidth == 0) {
                return new Point();
            }
            float targetWidth = AdCoreUtils.getRelativeSize(61);
            float baseScale = targetWidth / intrinsicWidth;
            float scale = baseScale * 0.9f;
            int height = (int) (localBitmap.getHeight() * scale);
            int width = (int) (localBitmap.getWidth() * scale);
            fingerPosition = new Point((int) ((canvas.getWidth() - width) / 2 + width * 0.4f), canvas.getHeight() - height);
        }
        return fingerPosition;
    }

    /**
     * Call this between runs so that the next run's frame count continues from the current total.
     */
    public void markFrame() {
        this.lastFrameCount = currentFrameCount;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && AdCoreUtils.CONTEXT != null) {
            bitmap = AdCoreUtils.bitmapFromAssets(AdCoreUtils.CONTEXT,
                    "splash/images/ad_finger_white.png");
        }
        return bitmap;
    }

    public final Paint getWhitePaint() {
        if (whitePaint == null) {
            whitePaint = new Paint();
            whitePaint.setColor(Color.WHITE);
            whitePaint.setAntiAlias(true);
        }
        return whitePaint;
    }

    /**
     * The fill colour is fixed to ringColor when the paint is created.
     */
    public final Paint getRingPaint() {
        if (circlePaint == null) {
            circlePaint = new Paint();
            circlePaint.setColor(ringColor);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setAntiAlias(true);
        }
        return circlePaint;
    }

    public final Paint getStrokePaint() {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(AdCoreUtils.dip2px(1));
            strokePaint.setAntiAlias(true);
        }
        return strokePaint;
    }
}

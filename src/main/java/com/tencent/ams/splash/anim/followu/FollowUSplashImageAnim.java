/*
 * Animates a splash image being revealed on a SurfaceView: a clip region shrinks from the canvas
 * bounds to the image rectangle while the image's paint alpha fades from opaque. Two variants
 * exist, chosen by animationType: a circle that shrinks to the image's half-diagonal, or a rounded
 * rectangle whose four edges move inward. setViewSize (and setMatrix) must run before prepare,
 * because prepare reads the view size to turn the constructor's stepCount into per-frame
 * increments. advanceFrame(time) then draws frame number time and returns true once the clip has
 * reached the image.
 */
package com.tencent.ams.splash.anim.followu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.anim.SurfaceViewAnimRunnable;
import com.tencent.ams.splash.utility.TadUtil;

/**
 * 开屏FollowU的Anim
 */
public class FollowUSplashImageAnim extends SurfaceViewAnimRunnable {

    private static final String TAG = "FollowUSplashImageAnim";

    // SurfaceView
    public int viewWidth;

    public int viewHeight;

    // image center rect
    public Rect imageRect;

    // 圆角大小
    public float cornerRadius;

    public Bitmap bitmap;

    public Matrix matrix;

    // Paint
    public Paint paint;

    public int stepCount;

    public int animationType;// 1 为 circle 动画

    public SurfaceHolder surfaceHolder;

    /**
     * Per-frame increments written by prepare and multiplied by the frame index in the draw
     * methods. They are volatile so values set by prepare are visible to whichever thread calls
     * advanceFrame.
     */
    public volatile float topStep, leftStep, bottomStep, rightStep, roundStep, alphaStep, radiusStep;

    /**
     * Lowest alpha the paint may reach, equal to 255 - startAlpha.
     */
    public int minAlpha;

    public int startAlpha = 0;

    /////////////// circle 动画的变量 /////////////////
    public volatile float circleCenterX;
    public volatile float circleCenterY;
    public volatile float initialRadius;
    public volatile float finalRadius;

    public FollowUSplashImageAnim(SurfaceHolder surfaceHolder, Rect imageRect, float cornerRadius, int stepCount,
                                  Bitmap bitmap, int startAlpha, int animationType) {
        this.surfaceHolder = surfaceHolder;
        this.imageRect = imageRect;
        paint = new Paint();
        paint.setAntiAlias(true);
        this.cornerRadius = cornerRadius;
        // Integer division by 16: a passed 800 gives 50 steps, and any value below 16 gives 0.
        this.stepCount = stepCount / 16;
        this.bitmap = bitmap;
        // A startAlpha outside 0..255 is replaced by 120.
        if (startAlpha < 0 || startAlpha > 255) {
            startAlpha = 120;
        }
        this.startAlpha = startAlpha;
        this.animationType = animationType;
    }

    @Override
    public void prepare() {
        if (imageRect == null) {
            return;
        }
        // Copied to a float so that the int-by-step divisions below keep their fractions instead
        // of truncating.
        float stepCount = this.stepCount;

        SLog.d(TAG, "calcuteSteps, vHeight: " + viewHeight + ", vWidth: " + viewWidth);

        if (animationType == 1) {// circle 的动画准备数据
            int halfImageWidth = imageRect.width() / 2;
            int halfImageHeight = imageRect.height() / 2;

            // The half-diagonal, the radius of the circle that just encloses the image. For a rect
            // from (100,200) to (500,800): halves 200 and 300, radius sqrt(130000) ≈ 360.6.
            initialRadius = (float) Math.sqrt(halfImageWidth * halfImageWidth + halfImageHeight * halfImageHeight);

            circleCenterX = imageRect.left + halfImageWidth;
            circleCenterY = imageRect.top + halfImageHeight;

            // Distance from the image centre to the canvas origin (0,0). For the example centre
            // (300,500) this is sqrt(340000) ≈ 583.1.
            finalRadius = (float) Math.sqrt(circleCenterX * circleCenterX + circleCenterY * circleCenterY);

            // With 50 steps the example shrinks by (583.1 - 360.6) / 50 ≈ 4.45 per frame.
            radiusStep = (finalRadius - initialRadius) / stepCount;

        } else {// 其它的动画准备数据
            // Each edge's gap between view edge and image edge is split into stepCount equal
            // moves, so all four edges arrive together at frame stepCount.
            topStep = imageRect.top / stepCount;
            leftStep = imageRect.left / stepCount;
            bottomStep = (viewHeight - imageRect.bottom) / stepCount;
            rightStep = (viewWidth - imageRect.right) / stepCount;
            roundStep = cornerRadius / stepCount;
            SLog.d(TAG,
                    "calcuteSteps, topStep: " + topStep + ", leftStep: " + leftStep + ", bottomStep: " + bottomStep
                            + ", roundStep: " + roundStep);
        }

        // With startAlpha 120 and 50 steps: alphaStep 2.4 and minAlpha 135, so alpha falls from
        // 255 to 135 by frame 50.
        alphaStep = startAlpha / stepCount;
        minAlpha = 255 - startAlpha;
        // 走向最小透明度
        SLog.d(TAG, "calcuteSteps, alphaStep: " + alphaStep + ", maxAlpha: " + minAlpha);
    }

    @Override
    public boolean isReady() {
        // viewWidth and viewHeight start at 0, so nothing is ready until setViewSize gives
        // positive sizes.
        return bitmap != null && imageRect != null && viewWidth > 0 && viewHeight > 0;
    }

    @Override
    public boolean advanceFrame(int time) {
        if (animationType == 1) {
            return drawCycle(time);
        } else {
            return drawRoundRect(time);// 主要逻辑
        }
    }

    /**
     * 圆形区域从外向内收缩到图片区域，返回动画是否完成
     */
    public final boolean drawCycle(int time) {
        Canvas canvas = null;
        boolean done = false;
        try {
            // If no canvas is obtained the frame is skipped and false is returned, so the caller
            // keeps advancing.
            canvas = TadUtil.lockCanvas(surfaceHolder);
            if (canvas != null) {
                drawFrame(canvas); // 参考：SurfaceViewAnimRunnable

                canvas.save();

                Path path = new Path();
                // Example: at time 30 the radius is 583.1 - 4.45 * 30 ≈ 449.6; it is clamped to
                // initialRadius once it would go below it.
                float radius = this.finalRadius - this.radiusStep * time;
                if (radius <= initialRadius) {// 动画完成
                    radius = initialRadius;
                    done = true;
                }
                path.addCircle(circleCenterX, circleCenterY, radius, Path.Direction.CW);
                canvas.clipPath(path);
                // 绘制透明度渐变效果
                int alpha = 255 - (int) (alphaStep * time);
                if (alpha < minAlpha) {
                    alpha = minAlpha;
                }
                paint.setAlpha(alpha);
                canvas.drawBitmap(bitmap, matrix, paint);
                canvas.restore();
            }
        } catch (Throwable e) {
            // Any error is logged and swallowed; the method returns whatever done held at that
            // point.
            SLog.e(TAG, "drawCycle error.", e);
        } finally {
            // The canvas is posted only when it was actually locked.
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        return done;
    }

    /**
     * 圆角矩形区域从四周收缩到图片区域，返回四条边是否都已到位
     */
    public final boolean drawRoundRect(int time) {
        Canvas canvas = null;
        boolean leftDone = false, topDone = false, bottomDone = false, rightDone = false;
        try {
            canvas = TadUtil.lockCanvas(surfaceHolder); // 获取Canvas对象
            if (canvas != null) {
                drawFrame(canvas); // SurfaceViewAnimRunnable

                // The moving edges start from the canvas size, while prepare computed the bottom
                // and right steps from viewWidth and viewHeight.
                int maxWidth = canvas.getWidth();
                int maxHeight = canvas.getHeight();
                canvas.save();                    // save保存canvas

                Path path = new Path();    // 要绘制的图形的路径， 需要新建path对象，根据具体的路径绘制，而构建出Clip（剪切区域）

                // Example: image left 100 and 50 steps give leftStep 2, so left is 50 at time 25
                // and reaches 100 at time 50.
                float left = leftStep * time;    // 这个是每一帧走的距离 * 帧索引
                float top = topStep * time;
                float bottom = maxHeight - (bottomStep * time);
                float right = maxWidth - (rightStep * time);

                // Each edge is clamped at the image edge and flagged. An image edge at 0 is
                // flagged at once, because its step is 0.
                if (left >= imageRect.left) {
                    left = imageRect.left;
                    leftDone = true;
                }

                if (top >= imageRect.top) {
                    top = imageRect.top;
                    topDone = true;
                }
                if (bottom <= imageRect.bottom) {
                    bottom = imageRect.bottom;
                    bottomDone = true;
                }
                if (right <= imageRect.right) {
                    right = imageRect.right;
                    rightDone = true;
                }

                RectF rect = new RectF(left, top, right, bottom);            // 每次生成新的RoundRect,参数就不一样了
                // The corner radius grows linearly and equals cornerRadius when time equals
                // stepCount.
                float round = this.roundStep * time;
                path.addRoundRect(rect, round, round, Path.Direction.CW);// 加入圆形区域时先顺时针

                canvas.clipPath(path);    // 设置Clip（剪切区域），根据具体的图形剪切 clipPath

                // 绘制透明度渐变效果
                int alpha = 255 - (int) (this.alphaStep * time);

                if (alpha < minAlpha) {
                    alpha = minAlpha;
                }
                paint.setAlpha(alpha);

                canvas.drawBitmap(bitmap, matrix, paint);
                canvas.restore();  // 恢复之前保存的canvas状态
            }
        } catch (Throwable e) {
            SLog.e(TAG, "drawRoundRect error.", e);
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        // Finished only when all four edges have been clamped in this frame.
        return leftDone && topDone && bottomDone && rightDone;
    }

    /**
     * @param matrix The matrix to use when drawing the bitmap
     */
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    /**
     * @param width  The width of the surface view
     * @param height The height of the surface view
     */
    public void setViewSize(int width, int height) {
        // prepare reads these sizes, so call this before prepare.
        SLog.d(TAG, "setViewInfo, viewWidth: " + width + ", viewHeight: " + height);
        viewWidth = width;
        viewHeight = height;
    }

}

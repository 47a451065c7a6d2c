/*
 * Moves an icon bitmap and a trail bitmap across a SurfaceHolder's canvas in a mode chosen by
 * animMode: 1 slides them right while fading the icon down to alpha, 0 slides them back from that
 * offset while fading up to full opacity, and any other value shrinks the icon toward its centre.
 * The constructor turns the duration into a frame count, prepare derives per-frame steps from it
 * and the rects, and advanceFrame, called by the base run loop, picks the drawing method. Each
 * drawing method locks the canvas, clears it, draws, and posts it in finally whenever it was
 * locked.
 */
package com.tencent.ams.splash.anim.followu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.anim.SurfaceViewAnimRunnable;
import com.tencent.ams.splash.utility.TadUtil;

public class FollowUIconAnim extends SurfaceViewAnimRunnable {
    private static final String TAG = "FollowUIconAnim";
    public SurfaceHolder surfaceHolder;
    public Bitmap iconBitmap;
    public Bitmap trailBitmap;
    public Paint paint;
    public Rect startRect;
    public Rect endRect;
    public float moveStep;
    public int slideDistance;
    public float alphaStep;
    public int alpha;
    public int frameCount;
    public int animMode;
    /**
     * Read only by removeIcon, to start the shrink from the slid-out position.
     */
    public boolean showing;

    public FollowUIconAnim(SurfaceHolder surfaceHolder, Rect startRect,
            Rect endRect, Bitmap iconBitmap, Bitmap trailBitmap, int animTime,
            int alpha, int animMode) {
        this.surfaceHolder = surfaceHolder;
        this.startRect = startRect;
        this.endRect = endRect;
        this.iconBitmap = iconBitmap;
        this.trailBitmap = trailBitmap;
        // Integer division by the 16 ms frame budget: 400 ms gives 25 frames, and anything under
        // 16 ms gives 0.
        this.frameCount = animTime / 16;
        // Clamped to 0..255; this is the alpha the icon ends at when hiding and starts from when
        // showing.
        if (alpha > 255) {
            this.alpha = 255;
        } else if (alpha < 0) {
            this.alpha = 0;
        } else {
            this.alpha = alpha;
        }
        this.animMode = animMode;

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    @Override
    public void prepare() {
        // 帧数
        float time = frameCount;

        // 图标移动动画
        float imageWidth = startRect.width();
        float trailWidth = endRect.width() - startRect.width();
        // The slide covers two thirds of the icon, the trail width, and the gap from endRect.right
        // to the screen edge. Example: icon 90 wide, endRect 390 wide, screen 1080 and
        // endRect.right 1000 give 60 + 300 + 80 = 440; over 25 frames moveStep is 17.6, and with
        // alpha 55 alphaStep is 200 / 25 = 8.
        slideDistance = (int) (0.6666666F * imageWidth) + (int) (trailWidth)
                + (TadUtil.screenWidth
                - endRect.right);
        moveStep = slideDistance / time;
        // 图标透明动画
        alphaStep = (255 - alpha) / time;
        // 根据动画模式调整
        if (animMode == 0) {
            // Showing runs the same path backwards, so the step is negative and showIcon adds
            // slideDistance as the starting offset.
            moveStep = -moveStep;
        } else if (animMode == 2) {
            // The shrink moves each edge by half the icon width over the frames, e.g. 90 / 2 / 25
            // = 1.8 px per frame.
            moveStep = imageWidth * 0.5f / time;
        }
    }

    @Override
    public boolean isReady() {
        // slideDistance and moveStep are checked here because prepare, which run calls first, has
        // already computed them.
        return iconBitmap != null && trailBitmap != null
                && slideDistance > 0 && Math.abs(moveStep) > 0
                && startRect != null && endRect != null;
    }

    @Override
    public boolean advanceFrame(int frame) {
        if (animMode == 1) {
            return hideIcon(frame);
        } else if (animMode == 0) {
            return showIcon(frame);
        } else {
            return removeIcon(frame);
        }
    }

    private boolean hideIcon(int frame) {
        boolean startComplete = false;
        boolean endComplete = false;
        Canvas canvas = null;
        try {
            canvas = TadUtil.lockCanvas(surfaceHolder);
            if (canvas != null) {
                drawFrame(canvas);
                // The icon moves right by moveStep per frame up to the full slideDistance, e.g.
                // 17.6 * 25 = 440 at frame 25.
                float distance = moveStep * frame;
                if (distance >= slideDistance) {
                    distance = slideDistance;
                    startComplete = true;
                }
                // 绘制图标
                Rect docSourceRect =
                        new Rect((int) (startRect.left + distance),
                                startRect.top,
                                (int) (startRect.right
                                        + distance),
                                startRect.bottom);
                // Alpha falls from 255 by alphaStep per frame and stops at the configured alpha;
                // with the numbers above it reaches 55 at frame 25.
                int alpha = 255 - (int) (alphaStep * frame);
                if (alpha <= this.alpha) {
                    alpha = this.alpha;
                    endComplete = true;
                }
                paint.setAlpha(alpha);
                canvas.drawBitmap(iconBitmap, null,
                        docSourceRect,
                        paint);
                // 绘制尾巴
                Rect trailRect =
                        new Rect((int) (startRect.right + distance),
                                endRect.top,
                                (int) (endRect.right + distance),
                                startRect.top);
                // The trail spans from the icon's right edge to endRect.right and from endRect.top
                // down to startRect.top, moves with the icon, and is drawn with no paint so it
                // does not fade.
                canvas.drawBitmap(trailBitmap, null, trailRect, null);
            }
        } catch (Exception e) {
            SLog.e(TAG, "hideIcon.", e);
        } finally {
            // 一定要解锁画布，不然永远也画不了带下一帧了
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        // Done only when both the slide and the fade have reached their limits.
        return startComplete && endComplete;
    }

    private boolean removeIcon(int frame) {
        boolean isShowingComplete = false;
        Canvas canvas = null;
        try {
            canvas = TadUtil.lockCanvas(surfaceHolder);
            if (canvas != null) {
                drawFrame(canvas);
                // 绘制图标
                int distance = 0;
                // When showing, the icon starts at the slid-out position with the configured
                // alpha; otherwise the paint keeps the alpha of its last use.
                if (showing) {
                    distance = slideDistance;
                    paint.setAlpha(alpha);
                }
                // Every edge moves inward by moveStep per frame; only left is clamped, at the
                // icon's horizontal centre, and reaching it ends the animation.
                int left = (int) (startRect.left + distance + moveStep
                        * frame);
                if (left >= startRect.left + distance
                        + startRect.width() / 2) {
                    left = startRect.left + distance + startRect.width()
                            / 2;
                    isShowingComplete = true;
                }
                int top = (int) (startRect.top + moveStep * frame);
                int right = (int) (startRect.right + distance - moveStep
                        * frame);
                int bottom = (int) (startRect.bottom - moveStep * frame);
                Rect docSourceRect = new Rect(left, top, right, bottom);
                canvas.drawBitmap(iconBitmap, null, docSourceRect, paint);
            }
        } catch (Exception e) {
            SLog.e(TAG, "removeIcon.", e);
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        return isShowingComplete;
    }

    private boolean showIcon(int frame) {
        boolean startComplete = false;
        boolean endComplete = false;
        Canvas canvas = null;
        try {
            canvas = TadUtil.lockCanvas(surfaceHolder);
            if (canvas != null) {
                drawFrame(canvas);
                float distance = moveStep * frame;
                // moveStep is negative here, so the size of distance is compared; at the end it is
                // pinned to -slideDistance, which puts the icon back on startRect.
                if (Math.abs(distance) >= slideDistance) {
                    distance = -1 * slideDistance;
                    startComplete = true;
                }
                // 绘制图标
                Rect docSourceRect =
                        new Rect((int) (startRect.left + slideDistance
                                + distance),
                                startRect.top,
                                (int) (startRect.right + slideDistance + distance),
                                startRect.bottom);
                // Alpha climbs from the configured value by alphaStep per frame and ends at 255.
                int alpha = (int) (this.alpha + alphaStep * frame);
                if (alpha >= 255) {
                    alpha = 255;
                    endComplete = true;
                }
                paint.setAlpha(alpha);
                canvas.drawBitmap(iconBitmap, null,
                        docSourceRect,
                        paint);
                // 绘制尾巴
                Rect trailRect =
                        new Rect((int) (startRect.right + slideDistance
                                + distance),
                                endRect.top,
                                (int) (endRect.right + slideDistance
                                        + distance),
                                startRect.top);
                canvas.drawBitmap(trailBitmap, null, trailRect, null);
            }
        } catch (Exception e) {
            SLog.e(TAG, "showIcon.", e);
        } finally {
            // 一定要解锁画布，不然永远也画不了带下一帧了
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        return startComplete && endComplete;
    }

}

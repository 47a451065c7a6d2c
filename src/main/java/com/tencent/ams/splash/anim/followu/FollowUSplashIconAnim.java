/*
 * Fades an icon bitmap and a trail bitmap in together at fixed positions on a SurfaceHolder's
 * canvas. prepare spreads full opacity over frameCount frames, and each advanceFrame from the base
 * run loop clears the canvas and draws both with the same paint, so the trail fades with the icon.
 * setFrameCount has to be called before run, since prepare reads frameCount.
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

public class FollowUSplashIconAnim extends SurfaceViewAnimRunnable {
    private static final String TAG = "FollowUSplashIconAnim";

    public SurfaceHolder surfaceHolder;
    public Bitmap iconBitmap;
    public Bitmap trailBitmap;
    public Paint paint;
    public Rect iconRect;
    public Rect targetRect;
    public float alphaStep;
    public int frameCount;

    public FollowUSplashIconAnim(SurfaceHolder surfaceHolder,
            Rect startRect,
            Rect endRect,
            Bitmap iconBitmap,
            Bitmap trailBitmap) {
        this.surfaceHolder = surfaceHolder;
        this.iconRect = startRect;
        this.targetRect = endRect;
        this.iconBitmap = iconBitmap;
        this.trailBitmap = trailBitmap;
        // Default used when setFrameCount is not called.
        this.frameCount = 12;

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void prepare() {
        alphaStep = 255f / frameCount;
    }

    @Override
    public boolean isReady() {
        return iconBitmap != null && trailBitmap != null
                && iconRect != null && targetRect != null
                && alphaStep > 0;
    }

    @Override
    public boolean advanceFrame(int frame) {
        boolean complete = false;
        Canvas canvas = null;
        try {
            canvas = TadUtil.lockCanvas(surfaceHolder);
            if (canvas != null) {
                drawFrame(canvas);
                // Alpha grows linearly with the frame; with 12 frames the step is 21.25, frame 12
                // draws exactly 255, and frame 13 is the first to exceed it, so it is clamped and
                // ends the animation.
                int alpha = (int) (alphaStep * frame);
                if (alpha > 255) {
                    alpha = 255;
                    complete = true;
                }
                paint.setAlpha(alpha);
                canvas.drawBitmap(iconBitmap, null, iconRect, paint);
                // The trail runs from the icon's right edge to targetRect.right, between
                // targetRect.top and the icon's top.
                Rect trailRect = new Rect(iconRect.right, targetRect.top,
                        targetRect.right, iconRect.top);
                canvas.drawBitmap(trailBitmap, null, trailRect, paint);
            }
        } catch (Throwable e) {
            SLog.e(TAG, "draw error.", e);
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
        return complete;
    }

    public void setFrameCount(int frameCount) {
        if (frameCount > 0) {
            // Takes a duration in milliseconds and converts it at 16 ms per frame; non-positive
            // values keep the current count.
            this.frameCount = frameCount / 16;
        }
    }

}

/*
 * Copies a rectangle of a view's drawing cache into a downscaled bitmap, blurs it off the main
 * thread and returns the result through a callback. blurView builds the small bitmap and queues it
 * on a BlurTask run in the background. That task blurs it and queues the result on a DeliverTask
 * run on the UI thread, which calls BlurCallback.onBlurred. scaleFactor and blurRadius are static,
 * so every instance shares them.
 */
package com.tencent.ilive.blurimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.tencent.falco.utils.HandlerUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BlurProxy {
    // the captured area is shrunk by this factor before blurring
    public static float scaleFactor;
    /**
     * Read through getBlurRadius and truncated to int before blurring; the static initializer sets
     * it to 10.
     */
    public static float blurRadius;

    public BlurProxy(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34163, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public static float getBlurRadius() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34163, (short) 9);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 9);
        }
        return blurRadius;
    }


    /**
     * Builds the view's drawing cache, so it belongs on the thread that owns the view. It returns
     * without ever calling back when the cache is missing or the requested size is zero.
     */
    public void blurView(View subView, int x, int y, int width, int height, BlurCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34163, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, subView, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(width),
                    Integer.valueOf(height), callback);
            return;
        }
        subView.setDrawingCacheEnabled(true);
        subView.buildDrawingCache();
        Bitmap cacheBmp = subView.getDrawingCache();
        if (cacheBmp == null) {
            Log.e("BlurProxy", "error bitmap is null");
            return;
        }
        // Only a zero width or height stops here.
        if (width == 0 || height == 0) {
            Log.e("BlurProxy", "error bitmap size");
            return;
        }
        // Each side is divided by scaleFactor and truncated, with a floor of 1 pixel: with
        // scaleFactor 8, a 400x200 area gives a 50x25 bitmap, and a 5-pixel width gives 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (width / scaleFactor)), Math.max(1, (int) (height / scaleFactor)), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Together with the scale, view pixel p maps to (p - x) / scaleFactor. So the area's left
        // edge lands at 0, and for x = 80 and width 400 the right edge at 480 lands at 50, the
        // bitmap's width.
        canvas.translate((-x) / scaleFactor, (-y) / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint mPaint = new Paint();
        // Bitmap filtering smooths the downscale instead of simply dropping pixels.
        mPaint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(cacheBmp, new Rect(x, y, width + x, y + height), new Rect(x, y, width + x, y + height), mPaint);
        try {
            // blur off the main thread; the result is delivered back by BlurTask
            BatchProcessor task = new BlurTask(this, callback);
            task.enqueue(bitmap);
            HandlerUtils.runInBackground(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the blurred bitmap on the UI thread, once per blurView call that gets past its
     * checks and is blurred.
     */
    public interface BlurCallback {
        void onBlurred(Bitmap bitmap);
    }

    static {
        // Sets the defaults read by blurView and getBlurRadius unless a redirector is registered
        // for this id.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34163, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            scaleFactor = 8;
            blurRadius = 10;
        }
    }


}

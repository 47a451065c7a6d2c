/*
 * Runnable created by FrameBitmapCallback.onFrameSaved that holds a saved frame together with its
 * callback. When the dispatcher runs it, it sends the bitmap to the activity reached through the
 * callback's activity field, calling shareScreenshot.
 */
package com.tencent.news.ui.imagedetail;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FrameBitmapTask implements Runnable {
    public final FrameBitmapCallback callback;
    public final Bitmap bitmap;

    public FrameBitmapTask(FrameBitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6912, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback, bitmap);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6912, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The bitmap is passed unchanged; a null frame reaches shareScreenshot as null.
        callback.activity.shareScreenshot(bitmap);
    }
}

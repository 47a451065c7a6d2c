/*
 * Runnable created by ShareFrameCallback.onFrameSaved that carries a saved GL frame. When the
 * dispatcher runs it, it reaches the activity through the callback's SnapshotShareListener and
 * passes the bitmap to shareScreenshot, using the same final step as FrameBitmapTask.
 */
package com.tencent.news.ui.imagedetail;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ShareBitmapTask implements Runnable {
    public final ShareFrameCallback frameCallback;
    public final Bitmap bitmap;

    public ShareBitmapTask(ShareFrameCallback frameCallback, Bitmap bitmap) {
        this.frameCallback = frameCallback;
        this.bitmap = bitmap;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6898, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, frameCallback, bitmap);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6898, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Two hops, callback and then listener, are needed because only the listener stores the
        // activity.
        frameCallback.listener.activity.shareScreenshot(bitmap);
    }
}

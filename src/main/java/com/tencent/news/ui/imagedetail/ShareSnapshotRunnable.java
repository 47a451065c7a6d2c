/*
 * A pool job that holds one saved frame. When run, it follows the callback through the provider
 * and the click listener back to the activity, then calls shareScreenshot with that bitmap.
 */
package com.tencent.news.ui.imagedetail;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ShareSnapshotRunnable implements Runnable {
    public final Bitmap bitmap;
    public final ShareSnapshotCallback shareCallback;

    public ShareSnapshotRunnable(ShareSnapshotCallback shareSnapshotCallback, Bitmap bitmap) {
        this.shareCallback = shareSnapshotCallback;
        this.bitmap = bitmap;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6934, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, shareSnapshotCallback, bitmap);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6934, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Runs on a network pool thread, because ShareSnapshotCallback posts this job to the pool
        // rather than running it in the frame callback.
        this.shareCallback.snapshotProvider.clickListener.owner.shareScreenshot(this.bitmap);
    }
}

/*
 * A pool job for the activity's getSnapshot path that keeps one saved frame and, when run, passes
 * it to the owning activity's shareScreenshot. It does the same as ShareSnapshotRunnable, but it
 * is reached from SnapshotCallback rather than from the share dialog's provider.
 */
package com.tencent.news.ui.imagedetail;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SnapshotUpdateRunnable implements Runnable {
    public final Bitmap bitmap;
    public final SnapshotCallback snapshotCallback;

    public SnapshotUpdateRunnable(SnapshotCallback snapshotCallback, Bitmap bitmap) {
        this.snapshotCallback = snapshotCallback;
        this.bitmap = bitmap;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6928, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, snapshotCallback, bitmap);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6928, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Runs on a network pool thread, reaching the activity through the callback's owner.
        this.snapshotCallback.owner.shareScreenshot(this.bitmap);
    }
}

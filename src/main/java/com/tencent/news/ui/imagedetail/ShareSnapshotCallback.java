/*
 * Receives the frame that the GL root view saves after ShareSnapshotProvider asks for one. It
 * moves the bitmap to the network pool as a ShareSnapshotRunnable, which hands it to the
 * activity's shareScreenshot.
 */
package com.tencent.news.ui.imagedetail;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.ui.GLRootView;
import com.tencent.news.task.entry.TaskBridge;

public class ShareSnapshotCallback implements GLRootView.SnapshotFrameCallback {
    public final ShareSnapshotProvider snapshotProvider;

    public ShareSnapshotCallback(ShareSnapshotProvider shareSnapshotProvider) {
        this.snapshotProvider = shareSnapshotProvider;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6935, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, shareSnapshotProvider);
        }
    }

    @Override
    public void onFrameSaved(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6935, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bitmap);
            return;
        }
        // The callback does no sharing itself. The bitmap and this callback travel to the pool
        // job, which does the actual work.
        TaskBridge.getDispatcher().postToNetPool(new ShareSnapshotRunnable(this, bitmap));
    }
}

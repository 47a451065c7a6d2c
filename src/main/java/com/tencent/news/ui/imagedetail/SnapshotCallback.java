/*
 * The frame callback set by the activity's own getSnapshot. Once the GL root view saves a frame,
 * it queues a SnapshotUpdateRunnable on the network pool, which hands the bitmap to
 * shareScreenshot.
 */
package com.tencent.news.ui.imagedetail;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.ui.GLRootView;
import com.tencent.news.task.entry.TaskBridge;

public class SnapshotCallback implements GLRootView.SnapshotFrameCallback {
    public final NewsDetailImgGalleryActivity owner;

    public SnapshotCallback(NewsDetailImgGalleryActivity newsDetailImgGalleryActivity) {
        this.owner = newsDetailImgGalleryActivity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6929, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsDetailImgGalleryActivity);
        }
    }

    @Override
    public void onFrameSaved(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6929, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bitmap);
            return;
        }
        // Only this callback and the bitmap are captured; the activity is reached through owner
        // when the job runs.
        TaskBridge.getDispatcher().postToNetPool(new SnapshotUpdateRunnable(this, bitmap));
    }
}

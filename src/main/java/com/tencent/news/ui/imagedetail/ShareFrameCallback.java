/*
 * Frame callback registered by SnapshotShareListener.getSnapshot on the GL root view. When the
 * frame is saved, it posts a ShareBitmapTask with the bitmap to the TaskBridge dispatcher. That
 * task carries the frame to the activity's shareScreenshot through this callback's listener.
 */
package com.tencent.news.ui.imagedetail;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.ui.GLRootView.SnapshotFrameCallback;
import com.tencent.news.task.entry.TaskBridge;

public class ShareFrameCallback implements SnapshotFrameCallback {
    public final SnapshotShareListener listener;

    public ShareFrameCallback(SnapshotShareListener l) {
        listener = l;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6899, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, l);
        }
    }

    @Override
    public void onFrameSaved(Bitmap b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6899, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, b);
            return;
        }
        // Only posts the bitmap; all sharing happens later in ShareBitmapTask.run.
        TaskBridge.getDispatcher().post(new ShareBitmapTask(this, b));
    }
}

/*
 * Snapshot callback for the GL root view that receives a saved frame as a Bitmap. Instead of
 * handling the bitmap inside the callback, it wraps it in a FrameBitmapTask and posts that to the
 * TaskBridge dispatcher. That task later passes the bitmap to the activity's shareScreenshot.
 */
package com.tencent.news.ui.imagedetail;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.ui.GLRootView.SnapshotFrameCallback;
import com.tencent.news.task.entry.TaskBridge;

public class FrameBitmapCallback implements SnapshotFrameCallback {
    public final MultiImgDetailActivity activity;

    public FrameBitmapCallback(MultiImgDetailActivity activity) {
        this.activity = activity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6913, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity);
        }
    }

    @Override
    public void onFrameSaved(Bitmap b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6913, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, b);
            return;
        }
        // Only the handoff happens here; the bitmap is passed along unchanged, including when it
        // is null.
        TaskBridge.getDispatcher().post(new FrameBitmapTask(this, b));
    }
}

/*
 * CaptureBitmapTask posts this runnable to the dispatcher with the captured bitmap. Unless the
 * owner's mNeedDismissDialog flag is set, it attaches a ShareDismissListener and shows the image
 * share dialog for that bitmap.
 */
package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;

public class ShareBitmapRunnable implements Runnable {
    /**
     * Supplies the owner, the capture params and, through ShareDismissListener, the request JSON.
     */
    public final CaptureBitmapTask captureTask;
    public final Bitmap bitmap;

    public ShareBitmapRunnable(CaptureBitmapTask captureBitmapTask, Bitmap bitmap) {
        this.captureTask = captureBitmapTask;
        this.bitmap = bitmap;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15925, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, captureBitmapTask, bitmap);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15925, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
        } else if (!this.captureTask.owner.mNeedDismissDialog.compareAndSet(true, false)) {
            Activity activity = this.captureTask.owner.activityRef.get();
            if (activity != null) {
                ShareDialog shareDialog = this.captureTask.owner.mShareDialog;
                // Only a ShareDialogController can take the listener and show an image dialog; any
                // other dialog type, or a null one, skips sharing with no reply to the page.
                if (shareDialog instanceof ShareDialogController) {
                    ((ShareDialogController) shareDialog).setDismissListener(new ShareDismissListener(this));
                    CaptureBitmapTask captureBitmapTask = this.captureTask;
                    ((ShareDialogController) captureBitmapTask.owner.mShareDialog).showImageShareDialog(activity, this.bitmap, false, captureBitmapTask.params);
                }
            }
        }
    }
}

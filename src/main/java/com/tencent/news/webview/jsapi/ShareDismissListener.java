/*
 * Once the image share dialog opened by ShareBitmapRunnable is dismissed, this listener reports
 * -3000 to the page through captureBigImageShareCallback, using the capture task's request JSON.
 */
package com.tencent.news.webview.jsapi;

import android.content.DialogInterface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.ShareDismissListener2;

public class ShareDismissListener implements ShareDismissListener2 {
    /**
     * Reaches the capture task, which supplies both the owner and the request JSON.
     */
    public final ShareBitmapRunnable shareRunnable;

    public ShareDismissListener(ShareBitmapRunnable shareBitmapRunnable) {
        this.shareRunnable = shareBitmapRunnable;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15924, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, shareBitmapRunnable);
        }
    }

    @Override
    public void onDlgdismiss(DialogInterface dialogInterface) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15924, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, dialogInterface);
            return;
        }
        CaptureBitmapTask captureBitmapTask = this.shareRunnable.captureTask;
        // Every dismissal reports the same code and text, whatever closed the dialog.
        captureBitmapTask.owner.captureBigImageShareCallback(-3000, "share dialog dismiss", captureBitmapTask.json);
    }
}

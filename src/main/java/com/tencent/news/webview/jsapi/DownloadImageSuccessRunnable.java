/*
 * After a SaveBitmapTask has its bitmap, this runnable reports success (code 0) to the page
 * through the task's host. When the host has a share dialog and its activity is still reachable,
 * it then opens image sharing for that bitmap.
 */
package com.tencent.news.webview.jsapi;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.webview.jsbridge.JsCallback;

public class DownloadImageSuccessRunnable implements Runnable {
    /**
     * Supplies the host, the request JSON and the bitmap.
     */
    public final SaveBitmapTask saveBitmapTask;

    public DownloadImageSuccessRunnable(SaveBitmapTask task) {
        this.saveBitmapTask = task;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15921, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, task);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15921, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        SaveBitmapTask task = this.saveBitmapTask;
        // The success reply is sent first and does not depend on whether sharing can start.
        task.host.callBack(new JsCallback.Builder(task.jsObject).errCode(0).errStr("download image success").build());
        H5JsApiScriptInterface h5JsApiScriptInterface = this.saveBitmapTask.host;
        // With no share dialog, or with the activity already collected, sharing is skipped
        // silently after the page has been told of success.
        if (h5JsApiScriptInterface.mShareDialog != null) {
            Context context = h5JsApiScriptInterface.activityRef.get();
            if (context != null) {
                this.saveBitmapTask.host.mShareDialog.shareImage(context, this.saveBitmapTask.bitmap);
            }
        }
    }
}

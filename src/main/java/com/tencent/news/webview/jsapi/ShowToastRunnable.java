/*
 * Shows the message of the given toast task as a tip toast when run. The toast task posts it to
 * the task dispatcher only when its message is non-empty.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.tip.ToastHelper2;

public class ShowToastRunnable implements Runnable {

    public final ToastTask task;

    public ShowToastRunnable(ToastTask toastTask) {
        this.task = toastTask;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8631, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, toastTask);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8631, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The message is read from the task's final field at run time, so it is the same text the
        // task checked for emptiness.
        ToastHelper2.getInstance().showTip(this.task.message);
    }
}

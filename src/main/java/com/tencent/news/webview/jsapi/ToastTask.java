/*
 * Chooses which tip toast to post for a message from the detail script interface. An empty or null
 * message posts a fixed network-error tip, and any other message posts a ShowToastRunnable that
 * shows the text. Both are posted to the TaskBridge dispatcher rather than shown directly. The
 * script interface argument goes only to the constructor redirect hook and is not stored.
 */
package com.tencent.news.webview.jsapi;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.tip.ToastHelper2;

public class ToastTask implements Runnable {

    public final String message;

    public ToastTask(NewsDetailScriptInterface newsDetailScriptInterface, String str) {
        this.message = str;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8632, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsDetailScriptInterface, str);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8632, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // TextUtils.isEmpty is true for both null and the empty string, so either case takes the
        // fixed tip.
        if (TextUtils.isEmpty(this.message)) {
            TaskBridge.getDispatcher().post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8630, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, ToastTask.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8630, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    ToastHelper2.getInstance().showTip("网络异常");
                }
            });
        } else {
            // Passing this gives the runnable access to the message without copying it.
            TaskBridge.getDispatcher().post(new ShowToastRunnable(this));
        }
    }
}

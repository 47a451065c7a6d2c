/*
 * Runnable posted by SaveBitmapTask when saving fails; it answers the page's original request
 * through the host with an error result.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.webview.jsbridge.JsCallback;

public class SaveErrorCallback implements Runnable {
    public final SaveBitmapTask saveTask;

    public SaveErrorCallback(SaveBitmapTask task) {
        this.saveTask = task;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15922, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, task);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15922, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The reply is built on the task's request jsObject, carrying error code 2 and a fixed
        // message.
        saveTask.host.callBack(new JsCallback.Builder(saveTask.jsObject)
                .errCode(2)
                .errStr("save share image error").build());
    }
}

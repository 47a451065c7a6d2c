/*
 * Delivers the card-drawing outcome to whoever started the share. GenerateCardTask posts it with
 * the draw-success flag and the drawn file path, and run forwards both to the helper's
 * ShareResultCallback.
 */
package com.tencent.news.ui.my.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ShareCallbackRunnable implements Runnable {
    public final String cardPath;
    public final boolean drawSuccess;
    public final GenerateCardTask task;

    public ShareCallbackRunnable(GenerateCardTask generateCardTask, boolean z, String str) {
        this.task = generateCardTask;
        this.drawSuccess = z;
        // The path comes from UCCardView.getDrawCardPath and is passed on unchanged, even when
        // drawSuccess is false.
        this.cardPath = str;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4641, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, generateCardTask, Boolean.valueOf(z), str});
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4641, (short) 2);
        if (redirectProxy != null) {
            redirectProxy.redirect((short) 2, (Object) this);
        } else if (UCCardShareHelper.getCallback(this.task.helper) != null) {
            UCCardShareHelper.getCallback(this.task.helper).onResult(this.drawSuccess, this.cardPath);
        }
    }
}

/*
 * Closes the progress dialog of a finished card-generation task. GenerateCardTask posts it after
 * building the card view, whether or not the share was cancelled. Each method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands the call to it instead of
 * running the body.
 */
package com.tencent.news.ui.my.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.view.ViewUtils;

public class DismissDialogRunnable implements Runnable {
    public final GenerateCardTask task;

    public DismissDialogRunnable(GenerateCardTask generateCardTask) {
        this.task = generateCardTask;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4640, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) generateCardTask);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector redirectProxy = PatchRedirectCenter.getRedirector(4640, (short) 2);
        if (redirectProxy != null) {
            redirectProxy.redirect((short) 2, (Object) this);
            return;
        }
        GenerateCardTask generateCardTask = this.task;
        // The dialog and the context both come from the task, so this runnable holds no state of
        // its own beyond the task reference.
        ViewUtils.dismissDialogSafely(generateCardTask.progressDialog, UCCardShareHelper.getContext(generateCardTask.helper));
    }
}

/*
 * Runs the success step of a log compression: it closes the presenter's progress dialog and then
 * runs the share step carried by its LogCompressCallback.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LogCompressRunnable implements Runnable {
    public final LogCompressCallback callback;

    public LogCompressRunnable(LogCompressCallback callback) {
        this.callback = callback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15266, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15266, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Dismissal comes first and does not depend on the share step, so the dialog closes even
        // when the callback carries a null runnable.
        LogSharePresenter.accessDismissProgress(callback.presenter);
        Runnable runnable = callback.runnable;
        if (runnable != null) {
            runnable.run();
        }
    }
}

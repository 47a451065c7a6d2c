/*
 * Connects the result of an asynchronous log compression back to a LogSharePresenter. On success
 * it posts a LogCompressRunnable through TaskBridge. On an empty log set it calls the presenter's
 * no-log handler, and on a compression error it calls the failure handler. Each callback first
 * asks PatchRedirectCenter for a redirector; if one is returned, it delegates the call and skips
 * its body.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFileUtil;
import com.tencent.news.task.entry.TaskBridge;

public class LogCompressCallback implements LogFileUtil.LogFileCallback {
    public final LogSharePresenter presenter;
    /**
     * The share step to run after compression. It may be null; LogCompressRunnable then only
     * dismisses the progress dialog.
     */
    public final Runnable runnable;

    /**
     * The fields are assigned before the redirector lookup, so they are set even when the
     * constructor call is redirected.
     */
    public LogCompressCallback(LogSharePresenter presenter, Runnable t) {
        this.presenter = presenter;
        this.runnable = t;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15267, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, presenter, t);
        }
    }

    @Override
    public void onCompressed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15267, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        TaskBridge.getInstance()
                .post(new LogCompressRunnable(this));
    }

    @Override
    public void onNoLogFiles() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15267, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LogSharePresenter.accessOnNoLog(presenter);
    }

    @Override
    public void onCompressError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15267, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        LogSharePresenter.accessOnCompressFailed(presenter);
    }
}

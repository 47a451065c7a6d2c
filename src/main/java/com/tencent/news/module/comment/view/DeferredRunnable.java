/*
 * A Runnable that calls doRealZan on the item view held by its ResultHandler when run.
 * ResultHandler.onResult creates it and posts it to the main thread through
 * AppUtil.postToMainThread.
 */
package com.tencent.news.module.comment.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DeferredRunnable implements Runnable {
    public final ResultHandler handler;

    public DeferredRunnable(ResultHandler resultHandler) {
        // The handler is stored before the redirector check, so it is set even when a redirector
        // receives the constructor call.
        this.handler = resultHandler;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18741, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) resultHandler);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18741, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
        } else {
            this.handler.itemView.doRealZan();
        }
    }
}

/*
 * An RxJava Action1 that takes a Boolean outcome and, only when it is false, posts a
 * HeaderRunnable so that doRealZan runs on the stored CommentDetailHeader on the main thread; true
 * and null do nothing.
 */
package com.tencent.news.module.comment.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

import rx.functions.Action1;

public class ResultAction implements Action1 {
    public final CommentDetailHeader header;

    public ResultAction(CommentDetailHeader header) {
        this.header = header;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18677, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, header);
        }
    }

    @Override
    public void call(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18677, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, o);
            return;
        }
        // A non-Boolean argument throws ClassCastException here; null passes through and is
        // ignored.
        handleResult((Boolean) o);
    }

    public void handleResult(Boolean result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18677, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, result);
            return;
        }
        // The null check comes before unboxing, which would otherwise throw NullPointerException.
        if (result != null && !result) {
            // A false result refreshes the header on the main thread
            AppUtil.postToMainThread(new HeaderRunnable(this));
        }
    }
}

/*
 * A Runnable that ResultAction posts to the main thread; running it calls doRealZan on the
 * CommentDetailHeader stored in the given ResultAction.
 */
package com.tencent.news.module.comment.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Runnable that up-votes the comment of the detail header held by the given ResultAction.
 */
public class HeaderRunnable implements Runnable {
    public final ResultAction result;

    public HeaderRunnable(ResultAction result) {
        this.result = result;
        // The field is set before the redirect check, so it holds the ResultAction even when a
        // redirector takes the call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18676, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, result);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18676, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        result.header.doRealZan();
    }
}

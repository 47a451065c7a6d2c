/*
 * Receives a Boolean result as an RxJava Action1. When that result is false, it schedules
 * doRealZan on the held ReplyCommentItemView by posting a DeferredRunnable to the main thread.
 * Control passes from call to onResult and then to DeferredRunnable.run.
 */
package com.tencent.news.module.comment.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import rx.functions.Action1;

import com.tencent.news.utils.AppUtil;

public class ResultHandler implements Action1 {
    public final ReplyCommentItemView itemView;

    public ResultHandler(ReplyCommentItemView replyCommentItemView) {
        this.itemView = replyCommentItemView;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18742, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) replyCommentItemView);
        }
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18742, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, obj);
        } else {
            // The value is cast directly to Boolean, so any other type throws ClassCastException,
            // while null passes through the cast.
            onResult((Boolean) obj);
        }
    }

    public void onResult(Boolean bool) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18742, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) bool);
        } else if (bool != null && !bool.booleanValue()) {
            AppUtil.postToMainThread(new DeferredRunnable(this));
        }
    }
}

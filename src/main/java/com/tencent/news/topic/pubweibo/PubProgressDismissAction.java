/*
 * Rx callback that ends loading on a PubTextWeiboActivity: the loading helper is stopped at once,
 * then a HideViewRunnable is posted to set the loading view GONE 200 ms later.
 */
package com.tencent.news.topic.pubweibo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.commentgif.model.CommentGifEvent;

import rx.functions.Action1;

/**
 * 隐藏progress的Action
 */
public class PubProgressDismissAction implements Action1<Object> {

    public final PubTextWeiboActivity activity;

    public PubProgressDismissAction(PubTextWeiboActivity activity) {
        this.activity = activity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5081, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity);
        }
    }

    @Override
    public void call(Object displayEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5081, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, displayEvent);
            return;
        }
        // The cast is unchecked, so any non-null value that is not a CommentGifEvent throws
        // ClassCastException here.
        onCommentGifLoaded((CommentGifEvent) displayEvent);
    }

    public void onCommentGifLoaded(CommentGifEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5081, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, event);
            return;
        }
        PubTextWeiboActivity.getLoadingHelper(activity).stopLoading();
        // View.postDelayed runs the runnable on the view's thread after 200 ms; passing this lets
        // the runnable reach the same activity.
        PubTextWeiboActivity.getLoadingView(activity).postDelayed(new HideViewRunnable(this), 200);
    }

}

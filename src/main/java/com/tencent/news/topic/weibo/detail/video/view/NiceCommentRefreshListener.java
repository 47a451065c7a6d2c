/*
 * Rx Action1 that receives a Boolean result. When the result is false, it posts a
 * NiceCommentRefreshRunnable to the main thread to refresh the comment view it was built with.
 * call casts the untyped argument and hands it to onBoolResult.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

import rx.functions.Action1;

public class NiceCommentRefreshListener implements Action1 {
    public final NewsListV8NiceCommentView view;

    public NiceCommentRefreshListener(NewsListV8NiceCommentView newsListV8NiceCommentView) {
        this.view = newsListV8NiceCommentView;
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5517, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, newsListV8NiceCommentView);
        }
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5517, (short) 3);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 3, (Object) this, obj);
        } else {
            // A value that is not a Boolean throws ClassCastException here; null passes through.
            onBoolResult((Boolean) obj);
        }
    }

    public void onBoolResult(Boolean bool) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5517, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, (Object) this, (Object) bool);
        } else if (bool != null && !bool.booleanValue()) {
            // The refresh always goes through the main thread, whichever thread delivered the
            // value.
            AppUtil.postToMainThread(new NiceCommentRefreshRunnable(this));
        }
    }
}

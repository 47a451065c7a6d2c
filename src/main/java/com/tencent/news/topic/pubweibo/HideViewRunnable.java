/*
 * Hides the publish activity's loading view by setting it to GONE, reaching the activity through
 * the dismiss action it holds.
 */
package com.tencent.news.topic.pubweibo;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 隐藏View的操作Runnable
 */
public class HideViewRunnable implements Runnable {

    /**
     * 触发Action
     */
    public final PubProgressDismissAction dismissAction;

    /**
     * The field is assigned before the redirector check and the redirect does not return early, so
     * it is set even when a redirector also handles construction.
     */
    public HideViewRunnable(PubProgressDismissAction action) {
        this.dismissAction = action;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5080, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, action);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5080, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        PubTextWeiboActivity.getLoadingView(dismissAction.activity).setVisibility(View.GONE);
    }
}

/*
 * On the secondary load signal, calls DetailContentManager.onFoldCommentShow for the owner, while
 * RelateUpdateSubscriber calls onFoldCommentHide. The payload is ignored and nothing is logged.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.ActivityWeakAction;

public class SecondaryLoadSubscriber extends ActivityWeakAction<Object> {

    public final DetailContentManager owner;

    public SecondaryLoadSubscriber(DetailContentManager manager, Activity activity) {
        super(activity);
        this.owner = manager;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8267, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, manager, activity);
        }
    }

    @Override
    public void onValue(Object ignored) {
        // If a redirector is registered, it takes the call and the show step does not run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8267, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, ignored);
            return;
        }
        DetailContentManager.onFoldCommentShow(owner);
    }
}

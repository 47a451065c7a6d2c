/*
 * When the related module is rendered again after an update, logs it and calls
 * DetailContentManager.onFoldCommentHide with the owner. The payload is ignored, so every signal
 * leads to the same hide step.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.rx.ActivityWeakAction;

public class RelateUpdateSubscriber extends ActivityWeakAction<Object> {

    public final DetailContentManager owner;

    public RelateUpdateSubscriber(DetailContentManager manager, Activity activity) {
        super(activity);
        this.owner = manager;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8269, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, manager, activity);
        }
    }

    @Override
    public void onValue(Object ignored) {
        // A registered redirector receives this instance and the payload, and the local log and
        // hide call are skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8269, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, ignored);
            return;
        }
        LogFacade.warnMessage("DetailContentManager", "RelateModule update rendering");
        // The static helper takes the owner explicitly, so the manager given to the constructor
        // decides what is hidden.
        DetailContentManager.onFoldCommentHide(owner);
    }
}

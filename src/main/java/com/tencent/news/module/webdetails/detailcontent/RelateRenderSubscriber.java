/*
 * When the related module renders, writes a warning-level log under the DetailContentManager tag
 * and calls the owner's onRelateModuleReady. The signal's value is ignored.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.rx.ActivityWeakAction;

public class RelateRenderSubscriber extends ActivityWeakAction<Object> {

    public final DetailContentManager owner;

    public RelateRenderSubscriber(DetailContentManager manager, Activity activity) {
        super(activity);
        this.owner = manager;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8268, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, manager, activity);
        }
    }

    @Override
    public void onValue(Object ignored) {
        // A registered redirector replaces the body, so neither the log nor the owner callback
        // runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8268, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, ignored);
            return;
        }
        LogFacade.warnMessage("DetailContentManager", "RelateModule rendering");
        // The owner is not null-checked here; it is the manager passed to the constructor.
        owner.onRelateModuleReady();
    }
}

/*
 * Click handler for the push tip that PushGuideTask shows. It opens the push settings route using
 * the owning controller's context. Each click is wrapped between the EventCollector before and
 * after calls so that the click is reported.
 */
package com.tencent.news.ui.speciallist.controller;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class GuideClickListener implements View.OnClickListener {
    public final PushGuideTask task;

    public GuideClickListener(PushGuideTask task) {
        // The task is stored before the redirector check, so the field is set even when
        // construction is redirected.
        this.task = task;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4085, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, task);
        }
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4085, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
        Context context = task.controller.context;
        // A null context skips navigation, but the click is still reported below.
        if (context != null) {
            RouterFacade.requestFromString(context, "/settings/push").navigate();
        }
        EventCollector.getInstance().onViewClicked(v);
    }
}

/*
 * Handles a tap on the detail page's click-to-load view. It hides that view and asks the
 * activity's page data manager to reload, if one exists, between the event collector's
 * before-click and after-click hooks. It reaches the activity only through the ClickToLoadTask
 * that installed it, so it reloads the same page that showed the view.
 */
package com.tencent.news.ui;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ClickToLoadListener implements View.OnClickListener {
    public final ClickToLoadTask task;

    public ClickToLoadListener(ClickToLoadTask task) {
        this.task = task;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8483, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, task);
        }
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8483, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
        task.activity.clickToLoadView.setVisibility(View.GONE);
        if (task.activity.pageDataManager != null) {
            task.activity.pageDataManager.reload();
        }
        EventCollector.getInstance().onViewClicked(v);
    }
}

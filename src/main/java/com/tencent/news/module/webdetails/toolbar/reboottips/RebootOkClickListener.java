/*
 * Handles a tap on the reboot tip's OK button: it reports the click for the article, schedules
 * RebootOkDelayedTask one second later, and dismisses the tip layer at once. The delayed task
 * reads articleId back from this listener. Event collection hooks bracket the work.
 */
package com.tencent.news.module.webdetails.toolbar.reboottips;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class RebootOkClickListener implements View.OnClickListener {
    public final RebootTipsLayer layer;
    public final String articleId;

    public RebootOkClickListener(RebootTipsLayer rebootTipsLayer, String str) {
        this.layer = rebootTipsLayer;
        this.articleId = str;
        // The fields are assigned before the redirector check, so they hold the arguments even
        // when a redirector takes the call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14879, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, rebootTipsLayer, str);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14879, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        RebootReport.reportOk(this.articleId);
        // With the 1000L ms delay, the launch runs one second after the tap, while the tip is
        // already sliding out through dismissTips below.
        AppUtil.postToMainThreadDelayed(new RebootOkDelayedTask(this), 1000L);
        RebootTipsLayer.dismissTips(this.layer);
        EventCollector.getInstance().onViewClicked(view);
    }
}

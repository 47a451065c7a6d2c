/*
 * Runnable that hides a tip: when run, it passes the owner of the wrapped TipShowTask to
 * TopicVideoModuleItem.hideTipFor, which cancels any pending show and fades the tip out.
 * TipShowTask posts it 3500 ms after building the tip view.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TipHideTask implements Runnable {

    public final TipShowTask showTask;

    public TipHideTask(TipShowTask showTask) {
        this.showTask = showTask;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9142, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, showTask);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9142, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        TopicVideoModuleItem.hideTipFor(showTask.owner);
    }
}

/*
 * Creates a Task2 named ForeDelayUiTask whose execute7 has no body of its own. The constructor and
 * execute7 each ask PatchRedirectCenter for a redirector and hand the call to it when one is
 * returned. Otherwise running the task does nothing.
 */
package com.tencent.news.system.applifecycle.foreground.delayafterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;

public class DelayUiTask extends Task2 {
    public DelayUiTask() {
        super("ForeDelayUiTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15172, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15172, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }
}

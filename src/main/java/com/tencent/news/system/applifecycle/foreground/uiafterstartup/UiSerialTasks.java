/*
 * Creates a SerialTask named ForeUiSerialTasks using the one-argument constructor. The class adds
 * no work of its own, and its constructor defers to a redirector when one is returned.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.SerialTask;

public class UiSerialTasks extends SerialTask {
    public UiSerialTasks() {
        super("ForeUiSerialTasks");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15197, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}

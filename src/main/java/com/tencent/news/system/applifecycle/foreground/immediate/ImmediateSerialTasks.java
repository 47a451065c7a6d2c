/*
 * Creates a SerialTask named ForeImmediateSerialTasks using the one-argument constructor. The
 * class adds no work of its own, and its constructor defers to a redirector when one is returned.
 */
package com.tencent.news.system.applifecycle.foreground.immediate;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.SerialTask;

public class ImmediateSerialTasks extends SerialTask {
    public ImmediateSerialTasks() {
        super("ForeImmediateSerialTasks");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15187, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}

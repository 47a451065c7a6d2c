/*
 * Creates a SerialTask named ForeImmediateAsyncSerialTasks, passing false as the second
 * constructor argument. The class adds no work or children of its own, and its constructor defers
 * to a redirector when one is returned.
 */
package com.tencent.news.system.applifecycle.foreground.immediate;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.SerialTask;

public class ImmediateAsyncSerialTasks extends SerialTask {
    public ImmediateAsyncSerialTasks() {
        super("ForeImmediateAsyncSerialTasks",
                false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15184, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}

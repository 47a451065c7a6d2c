/*
 * Runs the first checks after foreground entry. It logs a user-action trace, wakes anything
 * waiting on ProcessStatus, refreshes the network connected state, and then calls
 * NetSystem.disable.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.ui.utils.UserActionTraceHelper;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class FirstCheckTask extends Task2 {
    public FirstCheckTask() {
        super("ForeFirstCheckTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15193, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15193, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Uses the trace tag TraceUserAction_P. The message says the app switched to the
        // foreground.
        UserActionTraceHelper.logDebug("TraceUserAction_P", "App切换到前台");

        ProcessStatus.notifyWaiters();
        NetStatusHelper.refreshAndCheckConnected();
        // Called only after the connected state has been refreshed.
        NetSystem.disable();
    }
}

/*
 * Signals the return to the foreground to several subsystems in a fixed order: user-operation
 * recording, the start timestamp, a Hippy tab parameter, and finally launch-timer logging. The
 * Hippy step goes through Services.callMayNull with notifyHippyForeground as the callback.
 */
package com.tencent.news.system.applifecycle.foreground.immediate;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.report.LaunchTimer;
import com.tencent.news.startup.utils.StartFromManager;

public class ImmediateGeneralTask extends Task2 {
    public ImmediateGeneralTask() {
        super("ForeImmediateGeneralTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15186, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15186, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        UserOperationRecorder.onAppForeground();

        // Recorded after the user-operation hook and before the Hippy notification.
        StartFromManager.recordStartTimestamp();

        Services.callMayNull(HippyApiBridge.class, ImmediateGeneralTask::notifyHippyForeground);

        // Logged last, after all the steps above have run.
        LaunchTimer.getInstance().logElapsed();
    }

    /**
     * Static so it can be used as a method reference. A redirector, when present, receives the
     * HippyApiBridge instance.
     */
    public static void notifyHippyForeground(HippyApiBridge it) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15186, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, it);
            return;
        }
        // Sets the appEnterForeground tab parameter with a null value, so the key alone marks the
        // event.
        it.setTabParams("appEnterForeground", null);
    }
}

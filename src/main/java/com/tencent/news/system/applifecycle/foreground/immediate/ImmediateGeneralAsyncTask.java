/*
 * Refreshes remote configuration on foreground entry, then runs the privacy-related initializer.
 * execute7 requests throttled remote config, requests switch config, and resets the WuWei configs.
 * Last, it looks up the Initializer2 registered as initTaskPrivacy and initializes it with the
 * application.
 */
package com.tencent.news.system.applifecycle.foreground.immediate;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.config.NewsConfigHolder;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.framework.entry.Initializer2;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.qnrouter.service.Services;

public class ImmediateGeneralAsyncTask extends Task2 {
    public ImmediateGeneralAsyncTask() {
        super("ForeImmediateGeneralAsyncTask",
                false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15185, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15185, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        /**
         * 拉取各种remote config
         */
        RemoteConfigHelper.getInstance().requestRemoteConfigThrottled();
        // Requested right after the throttled remote config, with null for both object arguments
        // and false for the flag.
        NewsConfigHolder.requestSwitchConfig(null, null, false);
        WuWeiConfigs.INSTANCE.reset();

        // Uses Services.call rather than callMayNull, and the result is dereferenced directly. The
        // initTaskPrivacy service must therefore be registered for this step to complete.
        Initializer2 privacyGatedTaskInit = Services.call(Initializer2.class, "initTaskPrivacy");
        privacyGatedTaskInit.init(AppInfo2.getApplication());
    }
}

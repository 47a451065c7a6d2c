/*
 * Startup task named InitUserInfoManagerTask that, when run, points the opensdk Log at
 * WeixinLog.INSTANCE and then registers UserInfoManager's Rx listeners, unless the patch
 * redirector takes the call.
 */
package com.tencent.news.startup.boot.task;

import com.tencent.mm.opensdk.utils.Log;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.weixin.WeixinLog;

public class UserInfoManagerInitTask extends Task2 {
    public UserInfoManagerInitTask() {
        super("InitUserInfoManagerTask");
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3455, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3455, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        // Set first, so any opensdk log output produced while the listeners register already
        // reaches WeixinLog.
        Log.setLogImpl(WeixinLog.INSTANCE);
        UserInfoManager.registerRxListeners();
    }
}

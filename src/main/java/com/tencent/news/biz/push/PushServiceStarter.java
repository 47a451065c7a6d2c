/*
 * Starts push registration in two static steps. startPushService turns off XGPushConfig's pull-up
 * of other apps, logs a warning and calls registerPushService, which calls
 * TpnsTokenRegister.startRegister. Each step first checks its own redirector under key 3903.
 */
package com.tencent.news.biz.push;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.push.TpnsTokenRegister;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;

public class PushServiceStarter {
    public static void startPushService(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3903, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Any Exception from these three steps is logged through SLog and not rethrown; the
        // redirector check above lies outside the try.
        try {
            XGPushConfig.enablePullUpOtherApp(AppUtil.getGlobalApplication(), false);
            LogFacade.warnMessage("Application", "Application StartPushService");
            registerPushService();
        } catch (Exception e) {
            SLog.logException(e);
        }
    }
    /**
     * Calling this directly skips both the enablePullUpOtherApp call and the exception catch in
     * startPushService.
     */
    public static void registerPushService(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3903, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        TpnsTokenRegister.startRegister();
    }
}

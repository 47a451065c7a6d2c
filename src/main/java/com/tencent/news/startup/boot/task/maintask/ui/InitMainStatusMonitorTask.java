/*
 * Startup task that initializes cold-start configuration with the global Application. It then
 * registers listeners for global info, grey-mode config and ad-mute settings, with a push router
 * cache clear between the config listener and the ad-mute observer. All steps run in sequence
 * inside execute7 unless a redirector under class id 3543 replaces it.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.biz.push.api.PushRouterApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.system.abtest.GlobalInfoHelper;
import com.tencent.news.system.GreyModeInitializer;
import com.tencent.news.ui.AdMuteController;
import com.tencent.news.ui.tab.utils.ColdStartConfig;
import com.tencent.news.utils.AppUtil;

public class InitMainStatusMonitorTask extends Task2 {

    public InitMainStatusMonitorTask() {
        super("InitMainStatusMonitorTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3543, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3543, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // ColdStartConfig is the only step here that receives the Application; the others are
        // static registrations or a service call.
        ColdStartConfig.init(AppUtil.getGlobalApplication());
        GlobalInfoHelper.registerGlobalInfoListener();
        GreyModeInitializer.registerConfigListener();

        Services.callMayNull(PushRouterApi.class, PushRouterApi::clearCache);

        AdMuteController.registerSettingObserver();
    }
}

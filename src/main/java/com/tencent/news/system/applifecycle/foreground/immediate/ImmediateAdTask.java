/*
 * On foreground entry, releases the splash skip controller and then turns the ad config switch
 * off. Both services are reached through Services.callMayNull with a method reference.
 * disableAdOnForeground serves as the callback for AdConfigService.
 */
package com.tencent.news.system.applifecycle.foreground.immediate;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.splash.SplashSkipController;
import com.tencent.news.tad.common.config.AdConfigService;

public class ImmediateAdTask extends Task2 {
    public ImmediateAdTask() {
        super("ForeImmediateAdTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15183, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15183, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The release runs before the ad switch is changed.
        Services.callMayNull(SplashSkipController.class, SplashSkipController::release);
        Services.callMayNull(AdConfigService.class, ImmediateAdTask::disableAdOnForeground);
    }

    /**
     * Static so it can be used as a method reference. When a redirector exists, it receives the
     * service instance, not a task object.
     */
    public static void disableAdOnForeground(AdConfigService it) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15183, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, it);
            return;
        }
        // Sets the switch off on every foreground entry. Nothing in this task turns it back on.
        it.setSwitchOn(false);
    }
}

/*
 * Privacy-gated startup task that initializes the ad manager. Its work lives in
 * runAfterPrivacyGranted rather than execute7, so the PrivacyGatedTask base class decides when it
 * is called. A patch redirector under class id 3532 can replace the constructor or that method.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.PrivacyGatedTask;
import com.tencent.news.tad.business.manager.AdManager;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.platform.DeviceBrandUtil;

public class InitAdManagerTask extends PrivacyGatedTask {

    public InitAdManagerTask() {
        super("InitAdManagerTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3532, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void runAfterPrivacyGranted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3532, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // 初始化Ad数据
        if (!AppEnv.isPlusVersion() && !DeviceBrandUtil.isEnabled()) {
            Services.callMayNull(AdManager.class, AdManager::init);
        }
    }
}

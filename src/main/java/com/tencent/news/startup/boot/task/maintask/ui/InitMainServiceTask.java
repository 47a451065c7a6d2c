/*
 * Startup task that wires fonts, location reporting, service-lookup failure reporting and privacy
 * setup, then releases overlay memory. execute7 installs reportServiceNotFound as the Services
 * listener, so Services calls back into it with a service name and an implementation name.
 * reportServiceNotFound shares the static flag serviceNotFoundReported across calls, so only the
 * first callback in a process is logged and sent as a Beacon event. The static initializer and
 * each method can be replaced by a redirector under class id 3542.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.font.api.FontService;
import com.tencent.news.font.font.iconfont.IconFontLoader;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.location.LocationUploader;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.ui.overlay.OverlayEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public class InitMainServiceTask extends Task2 {
    public InitMainServiceTask() {
        super("InitMainServiceTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3542, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3542, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        IconFontManager.setProvider(IconFontLoader.getInstance());
        Services.callMayNull(FontService.class, fontService -> fontService.init());
        LocationUploader.subscribeLocation();
        Services.getMayNull(PreloadableFeature.class, "L5_biz_user", PreloadableFeature::isPreloadEnabled);
        // The listener is installed only at this point, after the font, location and user-growth
        // lookups above have already been made.
        Services.setServiceListener((serviceName, implName) -> reportServiceNotFound(serviceName, implName));
        // 初始化隐私service
        Services.callMayNull(PrivacyService.class, PrivacyService::init);
        // 判断隐私弹窗是否拒绝
        Services.callMayNull(PrivacyService.class, PrivacyService::onPrivacyRejected);
        // 释放内存
        OverlayEnv.INSTANCE.release();
    }

    /**
     * Process-wide flag, read and written by reportServiceNotFound; once set to true it is never
     * reset in this class.
     */
    public static boolean serviceNotFoundReported;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3542, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // Assigned explicitly only when no redirector exists; with a redirector, the field
            // keeps the Java default of false.
            serviceNotFoundReported = false;
        }
    }

    public static void reportServiceNotFound(String serviceName, String implName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3542, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, serviceName, implName);
            return;
        }
        // For example, a first callback for service A logs and reports A, while a later callback
        // for service B returns here and is neither logged nor reported.
        if (serviceNotFoundReported) {
            return;
        }
        // The flag is set before logging and reporting, so an exception thrown by either still
        // leaves later callbacks suppressed.
        serviceNotFoundReported = true;
        LogFacade.error("==BOOT-NEWS==", "onServiceNotFound, serviceName:" + serviceName + " implName:" + implName);

        // The "service_get_null" event carries the two names under the keys "name" and "impl".
        final PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("name", serviceName);
        properties.put("impl", implName);
        new BeaconEventBuilder("service_get_null")
                .withContext(AppUtil.getGlobalApplication())
                .withProperties(properties)
                .report();
    }
}

/*
 * Registers an IOemConfigService under "oem_service" so plugins can ask whether opening an APK
 * link should be blocked. isForbidOpenApkLink looks up AppLifecycleService through Services and
 * uses it as an ApkLinkInterceptor, returning its answer, or false when none is registered. Each
 * method defers to a PatchRedirectCenter redirector first whenever one exists.
 */
package com.tencent.news.replugin;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ApkLinkInfo;
import com.tencent.news.ApkLinkInterceptor;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.oem.IOemConfigService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.service.AppLifecycleService;

import java.util.HashMap;

public class PluginOemConfigService implements IOemConfigService {

    /**
     * Creates and registers a fresh instance under "oem_service" with fit code "0.1"; the query is
     * only reachable by plugins after this runs.
     */
    public static void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25135, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
            return;
        }
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.addFitCode("0.1");
        serviceProvider.setService(new PluginOemConfigService());
        serviceProvider.register("oem_service");
    }

    /**
     * Wraps the URL in an ApkLinkInfo with null and false for its other two arguments and returns
     * the interceptor's verdict. When no service is found, the link is not forbidden, so false is
     * returned.
     */
    @Override
    public boolean isForbidOpenApkLink(Context context, String url) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25135, (short) 4);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 4, this, context, url);
        }
        Services.instance();
        // The object registered for AppLifecycleService is used through its ApkLinkInterceptor
        // type here.
        ApkLinkInterceptor apkLinkInterceptor = Services.get(AppLifecycleService.class);
        if (apkLinkInterceptor != null) {
            return apkLinkInterceptor.interceptApkLink(context, new ApkLinkInfo(url, null, false));
        }
        return false;
    }

    /**
     * No commands are handled without a redirector: the result is null and iRuntimeResponse is
     * never called.
     */
    @Override
    public String invoke(String command, HashMap<String, String> params, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25135, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, this, command, params, iRuntimeResponse);
        }
        return null;
    }

    public PluginOemConfigService() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25135, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns false unless a redirector supplies a value.
     */
    @Override
    public boolean stringOnly() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25135, (short) 3);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 3, this);
        }
        return false;
    }
}

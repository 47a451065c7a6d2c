/*
 * Lets plugins read the host app's remote configuration through the IWuwei interface, and init
 * registers an instance with ServiceManager under "wuwei_service". Each method first checks
 * PatchRedirectCenter for a redirector keyed by 25154 and a per-method index, and returns the
 * redirector's result when one exists. Otherwise the two lookups pass both string arguments
 * unchanged to different sources: getCommonValue to RemoteConfigValues.getString and
 * getGlobalValue to RemoteValuesKt.getString.
 */
package com.tencent.news.replugin;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.wuwei.IWuwei;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValuesKt;

import java.util.HashMap;

public class PluginWuweiService implements IWuwei {

    public PluginWuweiService() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25154, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25154, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6);
            return;
        }
        // The service and fit code are attached in either order, but both before register. Every
        // call to init registers a fresh instance.
        PluginWuweiService pluginWuweiService = new PluginWuweiService();
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.setService(pluginWuweiService);
        serviceProvider.addFitCode("0.1");
        serviceProvider.register("wuwei_service");
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25154, (short) 5);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 5, this)).booleanValue();
        }
        // Without a redirector, this always reports false.
        return false;
    }

    @Override
    public String invoke(String str, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25154, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4, this, str, hashMap, iRuntimeResponse);
        }
        // The generic invoke entry point is not served locally and returns null.
        return null;
    }

    @Override
    public String getCommonValue(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25154, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, this, str, str2);
        }
        // Common values are read from RemoteConfigValues.
        return RemoteConfigValues.getString(str, str2);
    }

    @Override
    public String getGlobalValue(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25154, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, this, str, str2);
        }
        // Global values come from the separate RemoteValuesKt store, although the argument shape
        // is the same.
        return RemoteValuesKt.getString(str, str2);
    }
}

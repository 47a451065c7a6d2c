/*
 * Publishes the host's server environment to plugins: init() wraps a new instance in a
 * ServiceManager.ServiceProvider with fit code "0.1" and registers it under "server_service", and
 * getServerType then reports ServerEnvironment.getEnvironment(). Each method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, returns its result in place of the
 * local logic.
 */
package com.tencent.news.replugin;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.network.IServerStatus;
import com.tencent.news.ui.debug.ServerEnvironment;

import java.util.HashMap;

public class PluginServerTypeService implements IServerStatus {
    public PluginServerTypeService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25141, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getServerType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25141, (short) 2);
        // The environment is read on every call rather than cached in this object.
        return redirector != null ? ((Integer) redirector.redirect((short) 2, this)).intValue() : ServerEnvironment.getEnvironment();
    }

    /**
     * Must run before plugins can look up "server_service"; the service and fit code are set
     * before register.
     */
    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25141, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            return;
        }
        PluginServerTypeService pluginServerTypeService = new PluginServerTypeService();
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.setService(pluginServerTypeService);
        serviceProvider.addFitCode("0.1");
        serviceProvider.register("server_service");
    }

    @Override
    public String invoke(String str, HashMap<String, String> map, IRuntimeService.IRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25141, (short) 3);
        // Without a redirector this returns null.
        return redirector != null ? (String) redirector.redirect((short) 3, this, str, map, response) : null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25141, (short) 4);
        // Without a redirector this returns false, so getServerType is the only query that does
        // local work.
        return redirector != null ? ((Boolean) redirector.redirect((short) 4, this)).booleanValue() : false;
    }
}

/*
 * Lets plugins ask whether the host's immersive-mode blacklist applies and is registered as
 * "immersive_service" by init with fit code "0.1". isInImmersiveBlackList forwards to
 * ImmersiveHelper, invoke answers null and stringOnly answers false. Before running its own body,
 * each method asks PatchRedirectCenter for a redirector with class id 25124 and its own index.
 * When one is returned, its result is used instead.
 */
package com.tencent.news.replugin;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.immersive.IImmersiveService;
import com.tencent.news.utils.immersive.ImmersiveHelper;

import java.util.HashMap;

public class PluginImmsersiveService implements IImmersiveService {

    /**
     * Does no setup beyond the redirect check, and instances hold no fields.
     */
    public PluginImmsersiveService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25124, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isInImmersiveBlackList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25124, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // No argument is taken, so the answer depends only on what ImmersiveHelper reads itself.
        return ImmersiveHelper.isInImmersiveBlackList();
    }

    /**
     * Unlike in the constructor, the redirected path here returns early, so no provider is built
     * or registered.
     */
    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25124, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            return;
        }
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.addFitCode("0.1");
        provider.setService(new PluginImmsersiveService());
        provider.register("immersive_service");
    }

    @Override
    public String invoke(String method, HashMap<String, String> data, IRuntimeService.IRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25124, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, method, data, response);
        }
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25124, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return false;
    }
}

/*
 * Registers four host services with the plugin ServiceManager so plugins can look them up by key:
 * the body, request, net status and WNS services. Each registration goes through the same steps:
 * create the service, wrap it in a new ServiceProvider, add the fit code "0.1", then register it
 * under its key. registerServices has to run before any plugin asks for one of these keys.
 */
package com.tencent.news.replugin.network;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.wns.PluginWnsService;

public class PluginServiceRegistrar {
  public static void registerServices() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23880, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2);
      return;
    }
    PluginBodyService bodyService = new PluginBodyService();
    ServiceManager.ServiceProvider bodyProvider = new ServiceManager.ServiceProvider();
    bodyProvider.setService(bodyService);
    bodyProvider.addFitCode("0.1");
    bodyProvider.register("body_service");

    // The request service calls PluginBodyService.identifyBody statically, so it does not rely on
    // the body service instance registered above.
    PluginRequestService requestService = new PluginRequestService();
    ServiceManager.ServiceProvider requestProvider = new ServiceManager.ServiceProvider();
    requestProvider.setService(requestService);
    requestProvider.addFitCode("0.1");
    requestProvider.register("request_service");

    PluginNetStatusService netStatusService = new PluginNetStatusService();
    ServiceManager.ServiceProvider statusProvider = new ServiceManager.ServiceProvider();
    statusProvider.setService(netStatusService);
    statusProvider.addFitCode("0.1");
    statusProvider.register("status_service");

    PluginWnsService wnsService = new PluginWnsService();
    ServiceManager.ServiceProvider wnsProvider = new ServiceManager.ServiceProvider();
    wnsProvider.setService(wnsService);
    wnsProvider.addFitCode("0.1");
    wnsProvider.register("wns_service");
  }
}

/*
 * Host-side export-view service that plugins reach under the name "host_exportview_service" and
 * that forwards each call to a BaseHostExportViewService. Calls carrying a plugin instance object
 * are routed through dispatcher by that object's runtime class, while getViewHolder is routed
 * through subservice by its string key. A missing handler is either ignored or, where a response
 * callback is given, reported to it as an IllegalStateException. A null instance only logs a
 * warning.
 */
package com.tencent.news.replugin.view;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IHostExportViewService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.log.LogFacade;

import java.util.HashMap;

/**
 * 插件导出View访问
 */

public class PluginHostExportViewService implements IHostExportViewService {

    private final static String TAG = "plugin_service";
    /**
     * Keyed by the exact runtime class of the instance passed in; a HashMap lookup by Class does
     * not match subclasses or interfaces, so each concrete class needs its own entry.
     */
    private HashMap<Class, BaseHostExportViewService> dispatcher;
    /**
     * Keyed by the string passed to getViewHolder.
     */
    private HashMap<String, BaseHostExportViewService> subservice;

    public PluginHostExportViewService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25208, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Both maps start empty, and a lookup of an absent key returns null, which the methods
        // below treat as no handler.
        subservice = new HashMap<>();
        dispatcher = new HashMap<>();
    }

    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25208, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1);
            return;
        }
        // Registers one new instance with fit code "0.1", so every plugin call through this name
        // shares that instance and its two maps.
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.addFitCode("0.1");
        provider.setService(new PluginHostExportViewService());
        provider.register("host_exportview_service");
    }

    @Override
    public void communicator(Object pIns, IPluginExportViewService.ICommunicator communicator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25208, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, pIns, communicator);
            return;
        }
        // A null instance cannot be routed by class, so it is only logged; a known class receives
        // the communicator, and an unknown one is ignored silently.
        if (pIns == null) {
            LogFacade.warnMessage(TAG, "can not set communicator remote np");
        } else {
            BaseHostExportViewService service = dispatcher.get(pIns.getClass());
            if (service != null) {
                service.communicator(pIns, communicator);
            }
        }
    }

    @Override
    public View getView(Object pIns) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25208, (short) 7);
        if (redirector != null) {
            return (View) redirector.redirect((short) 7, this, pIns);
        }
        // Returns the handler's view, or null both for a null instance and for a class with no
        // handler.
        if (pIns == null) {
            LogFacade.warnMessage(TAG, "can not get view remote np");
        } else {
            BaseHostExportViewService service = dispatcher.get(pIns.getClass());
            if (service != null) {
                return service.getView(pIns);
            }
        }
        return null;
    }

    @Override
    public void getViewHolder(Context context, String spIns, HashMap<String, Object> map, IPluginExportViewService.IPluginExportViewResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25208, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, spIns, map, response);
            return;
        }
        // If the key has no handler and a response is given, the caller gets result(null, null,
        // IllegalStateException("target not found " + key)); with a null response nothing is
        // reported or logged.
        BaseHostExportViewService service = subservice.get(spIns);
        if (service != null) {
            service.getViewHolder(context, spIns, map, response);
        } else {
            if (response != null) {
                LogFacade.warnMessage(TAG, "can not dispatch expportview  service " + spIns);
                response.result(null, null, new IllegalStateException("target not found " + spIns));
            }
        }
    }

    @Override
    public void init(Object pIns) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25208, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, pIns);
            return;
        }
        if (pIns == null) {
            LogFacade.warnMessage(TAG, "can not init remote np");
        } else {
            BaseHostExportViewService service = dispatcher.get(pIns.getClass());
            if (service != null) {
                service.init(pIns);
            }
        }
    }

    @Override
    public String invoke(String action, HashMap<String, String> args, IRuntimeService.IRuntimeResponse response) {
        // No routing here: without a redirector, invoke returns null and stringOnly returns false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25208, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, action, args, response);
        }
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25208, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, this)).booleanValue();
        }
        return false;
    }

    @Override
    public Object request(Object pIns, String sPIns, HashMap<String, Object> map, IPluginExportViewService.IPluginExportViewResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25208, (short) 9);
        if (redirector != null) {
            return redirector.redirect((short) 9, this, pIns, sPIns, map, response);
        }
        // A null instance is logged, but the response is not called, unlike the missing-handler
        // case below.
        if (pIns == null) {
            LogFacade.warnMessage(TAG, "can not request remote np");
        } else {
            BaseHostExportViewService service = dispatcher.get(pIns.getClass());
            if (service != null) {
                // The handler's return value goes back to the caller;
                // BaseHostExportViewService.request returns null after dispatching a lifecycle
                // name.
                return service.request(pIns, sPIns, map, response);
            }
            // For a class with no handler, the response receives the original instance, a null map
            // and IllegalStateException("service not found"), and null is returned.
            if (response != null) {
                LogFacade.warnMessage(TAG, "can not dispatch service remote " + pIns);
                response.result(pIns, null, new IllegalStateException("service not found"));
            }
        }
        return null;
    }
}

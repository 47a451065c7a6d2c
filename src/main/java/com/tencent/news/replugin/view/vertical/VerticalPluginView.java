/*
 * Each public method sends one channel event to the plugin by calling exportService.request with
 * the inherited targetKey and a request name equal to the method's own name. It passes no
 * parameters and no response listener. Every method does nothing while exportService is null, and
 * getChannel is the only one that reads the plugin's reply.
 */
package com.tencent.news.replugin.view.vertical;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;

/**
 * 将频道生命周期事件转发给插件导出的视图
 */
public class VerticalPluginView extends PluginChannelView {
    /**
     * super(host) runs before the redirector check, as Java requires, so a registered redirector
     * cannot skip it.
     */
    public VerticalPluginView(PluginViewHost host) {
        super(host);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25213, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) host);
        }
    }

    /**
     * The refresh itself happens in the plugin; the return value of request is discarded.
     */
    public void doRefresh() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25213, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
            return;
        }
        IPluginExportViewService iPluginExportViewService = exportService;
        if (iPluginExportViewService != null) {
            iPluginExportViewService.request(targetKey, "doRefresh", null, null);
        }
    }

    /**
     * Returns the plugin's reply only when it is a String; a reply of another type, a null reply
     * or a missing service all give null.
     */
    public String getChannel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25213, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        IPluginExportViewService iPluginExportViewService = exportService;
        if (iPluginExportViewService != null) {
            Object request = iPluginExportViewService.request(targetKey, "getChannel", null, null);
            if (request instanceof String) {
                return (String) request;
            }
            return null;
        }
        return null;
    }

    /**
     * Only notifies the plugin; this method does not clear exportService or targetKey, so later
     * events are still forwarded.
     */
    public void onDestroyView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25213, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
            return;
        }
        IPluginExportViewService iPluginExportViewService = exportService;
        if (iPluginExportViewService != null) {
            iPluginExportViewService.request(targetKey, "onDestroyView", null, null);
        }
    }

    /**
     * No pause state is kept here, so repeated calls each send the event again.
     */
    public void onPause() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25213, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        IPluginExportViewService iPluginExportViewService = exportService;
        if (iPluginExportViewService != null) {
            iPluginExportViewService.request(targetKey, "onPause", null, null);
        }
    }

    /**
     * Like onPause, this is sent on every call, with nothing recorded locally.
     */
    public void onResume() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25213, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        IPluginExportViewService iPluginExportViewService = exportService;
        if (iPluginExportViewService != null) {
            iPluginExportViewService.request(targetKey, "onResume", null, null);
        }
    }

    /**
     * The reply is discarded, as for every event here except getChannel.
     */
    public void onViewAndDataReady() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25213, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        IPluginExportViewService iPluginExportViewService = exportService;
        if (iPluginExportViewService != null) {
            iPluginExportViewService.request(targetKey, "onViewAndDataReady", null, null);
        }
    }
}

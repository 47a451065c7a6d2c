/*
 * Resolves a plugin view by name and binds it to this host once the plugin is ready. A static
 * table maps each accepted plugin name to the package and version of its exported view service.
 * The constructor checks that table and makes sure the plugin is installed, downloading it first
 * if needed. It then has fetchViewHolder ask that service for a view holder. On success the host
 * keeps the service and the returned view object, and getView, requestService and setCommunicator
 * all go through that pair. Outcomes reach the LoadCallback set on the ViewRequest, and each
 * method first lets a registered redirector take over the call.
 */
package com.tencent.news.replugin.view.vertical;

import android.content.Context;
import android.view.View;

import com.qihoo360.replugin.RePlugin;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.so.PluginPackageResolver;

import java.util.ArrayList;
import java.util.HashMap;

public class PluginViewHost {
    /**
     * Keyed by ViewRequest.pluginName; a name absent here makes the constructor report onFail at
     * once, with no install check or download.
     */
    public static HashMap<String, PluginInfo2> pluginConfigs;
    /**
     * Names in this list are not used as-is for the install check and download; they are first
     * passed through FragmentCache.getPluginPackage.
     */
    public static ArrayList<String> renamedPlugins;
    /**
     * Handle returned by the plugin's getViewHolder; it is passed back as the first argument of
     * getView, request and communicator on exportService.
     */
    public Object viewObject;
    /**
     * Assigned only after a view-holder result with a non-null object; isLoaded reports whether it
     * is non-null.
     */
    public IPluginExportViewService exportService;

    /**
     * Receives the result of a load: onViewReady with the host once the view object is stored, or
     * onFail for an unknown plugin, a failed download, a missing export service or a null
     * view-holder result.
     */
    public interface LoadCallback extends IRuntimeService.IRuntimeResponse {
        void onFail();

        void onViewReady(PluginViewHost pluginViewHost);

        void onRawResponse(String response);
    }

    /**
     * Package and version pair that fetchViewHolder hands to ServiceManager.query to find the
     * plugin's export service.
     */
    public static class PluginInfo2 {
        public String viewPackage;
        public String version;

        public PluginInfo2(String str, String str2) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25218, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this, str, str2);
                return;
            }
            this.viewPackage = str;
            this.version = str2;
        }
    }

    static {
        // If a redirector is registered for this id, the two collections below are not created by
        // this block.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14);
        } else {
            pluginConfigs = new HashMap<>();
            renamedPlugins = new ArrayList<>();
            // Reader and voice-input names come from PluginPackageResolver rather than literals,
            // so their entries follow whatever it returns; for a resolved voice-input name P the
            // key is P and the view package is P + ".views".
            String readerPackage = PluginPackageResolver.resolvePackageName("com.qqreader.qqnews");
            pluginConfigs.put("news_news_reading", new PluginInfo2(readerPackage + ".views", "0.1"));
            pluginConfigs.put("news_news_sports", new PluginInfo2("com.tencent.news.sports.views", "0.1"));
            // Two keys lead to the same sports view package: "news_news_sports" is renamed through
            // renamedPlugins before the install check, while "com.tencent.news.sports" is not in
            // that list and is checked under its own name.
            pluginConfigs.put("com.tencent.news.sports", new PluginInfo2("com.tencent.news.sports.views", "0.1"));
            pluginConfigs.put("news_news_ac", new PluginInfo2("com.tencent.news.comic.views", "0.1"));
            String voiceInputPackage = PluginPackageResolver.resolvePackageName("com.tencent.news.voiceinput");
            pluginConfigs.put(voiceInputPackage, new PluginInfo2(voiceInputPackage + ".views", "0.1"));
            // Only these three aliases are renamed; the voice-input key and
            // "com.tencent.news.sports" are used directly as plugin names.
            renamedPlugins.add("news_news_reading");
            renamedPlugins.add("news_news_sports");
            renamedPlugins.add("news_news_ac");
        }
    }

    /**
     * Static bridge that lets the download callback resume loading on the captured host with the
     * same context, request and config.
     */
    public static void startFetchViewHolder(PluginViewHost pluginViewHost, Context context, ViewRequest viewRequest, PluginInfo2 pluginInfo2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) pluginViewHost, (Object) context, (Object) viewRequest, (Object) pluginInfo2);
            return;
        }
        pluginViewHost.fetchViewHolder(context, viewRequest, pluginInfo2);
    }

    /**
     * Returns the service it stored so the caller gets the assigned value back.
     */
    public static IPluginExportViewService assignExportService(PluginViewHost pluginViewHost, IPluginExportViewService iPluginExportViewService) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 11);
        if (iPatchRedirector != null) {
            return (IPluginExportViewService) iPatchRedirector.redirect((short) 11, (Object) pluginViewHost, (Object) iPluginExportViewService);
        }
        pluginViewHost.exportService = iPluginExportViewService;
        return iPluginExportViewService;
    }

    public static void assignViewObject(PluginViewHost pluginViewHost, Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) pluginViewHost, obj);
            return;
        }
        pluginViewHost.setViewObject(obj);
    }

    public IPluginExportViewService getExportService() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 4);
        return iPatchRedirector != null ? (IPluginExportViewService) iPatchRedirector.redirect((short) 4, (Object) this) : this.exportService;
    }

    public Object getViewObject() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 7);
        return iPatchRedirector != null ? iPatchRedirector.redirect((short) 7, (Object) this) : this.viewObject;
    }

    /**
     * Dereferences exportService without a check, so it needs isLoaded() to be true first; the
     * plugin turns the stored view object into an Android View.
     */
    public View getView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 3);
        return iPatchRedirector != null ? (View) iPatchRedirector.redirect((short) 3, (Object) this) : this.exportService.getView(this.viewObject);
    }

    /**
     * Becomes true only once a view-holder result with a non-null object has arrived; a pending or
     * failed load leaves it false.
     */
    public boolean isLoaded() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 5);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 5, (Object) this)).booleanValue() : this.exportService != null;
    }

    /**
     * Forwards a named request, its parameter map and a response listener to the plugin for the
     * stored view object and returns the plugin's reply; if either the service or the view object
     * is missing, it returns null without calling the plugin.
     */
    public Object requestService(String str, HashMap<String, Object> hashMap, IPluginExportViewService.IPluginExportViewResponse iPluginExportViewResponse) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 8);
        return iPatchRedirector != null ? iPatchRedirector.redirect((short) 8, (Object) this, (Object) str, (Object) hashMap, (Object) iPluginExportViewResponse) : (this.exportService == null || this.viewObject == null) ? null : this.exportService.request(this.viewObject, str, hashMap, iPluginExportViewResponse);
    }

    /**
     * Describes what to load: the plugin name (a pluginConfigs key), the view name passed to the
     * plugin, a parameter map and the callback.
     */
    public static class ViewRequest {
        public LoadCallback callback;
        public HashMap<String, Object> params;
        public String pluginName;
        public String viewName;

        /**
         * Takes the plugin name first and the view name second; e.g. create("news_news_sports", v)
         * leads the host to the "com.tencent.news.sports.views" service at version "0.1".
         */
        public static ViewRequest create(String str, String str2) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25216, (short) 2);
            return iPatchRedirector != null ? (ViewRequest) iPatchRedirector.redirect((short) 2, (Object) str, (Object) str2) : new ViewRequest(str, str2);
        }

        public static String getPluginName(ViewRequest viewRequest) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25216, (short) 7);
            return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 7, (Object) viewRequest) : viewRequest.pluginName;
        }

        public static LoadCallback getCallback(ViewRequest viewRequest) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25216, (short) 8);
            return iPatchRedirector != null ? (LoadCallback) iPatchRedirector.redirect((short) 8, (Object) viewRequest) : viewRequest.callback;
        }

        public static String getViewName(ViewRequest viewRequest) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25216, (short) 9);
            return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 9, (Object) viewRequest) : viewRequest.viewName;
        }

        public static HashMap getParams(ViewRequest viewRequest) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25216, (short) 10);
            return iPatchRedirector != null ? (HashMap) iPatchRedirector.redirect((short) 10, (Object) viewRequest) : viewRequest.params;
        }

        public ViewRequest(String str, String str2) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25216, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this, str, str2);
                return;
            }
            // params starts empty rather than null, so callers can put entries into it before
            // createView hands it to the plugin.
            this.params = new HashMap<>();
            this.pluginName = str;
            this.viewName = str2;
        }

        /**
         * Returns this so the callback can be chained after create(...); without a callback every
         * result is dropped, since each report is null-checked.
         */
        public ViewRequest setCallback(LoadCallback loadCallback) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25216, (short) 5);
            if (iPatchRedirector != null) {
                return (ViewRequest) iPatchRedirector.redirect((short) 5, (Object) this, (Object) loadCallback);
            }
            this.callback = loadCallback;
            return this;
        }

        /**
         * Loading starts inside the host's constructor; the host is usable only after the
         * callback's onViewReady.
         */
        public PluginViewHost createView(Context context) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25216, (short) 6);
            return iPatchRedirector != null ? (PluginViewHost) iPatchRedirector.redirect((short) 6, (Object) this, (Object) context) : new PluginViewHost(context, this);
        }
    }

    /**
     * Does nothing while no export service is stored; once one is, the current view object is
     * passed along with the communicator even if it is null.
     */
    public void setCommunicator(IPluginExportViewService.ICommunicator iCommunicator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, (Object) iCommunicator);
            return;
        }
        if (this.exportService != null) {
            this.exportService.communicator(this.viewObject, iCommunicator);
        }
    }

    public final void setViewObject(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, obj);
            return;
        }
        this.viewObject = obj;
    }

    /**
     * For a name missing from pluginConfigs, onFail fires before this constructor returns, so a
     * callback cannot count on already holding the host reference.
     */
    public PluginViewHost(final Context context, final ViewRequest viewRequest) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context, viewRequest);
            return;
        }
        if (pluginConfigs.containsKey(ViewRequest.getPluginName(viewRequest))) {
            final PluginInfo2 pluginInfo2 = pluginConfigs.get(ViewRequest.getPluginName(viewRequest));
            // 部分插件需要换成实际的插件包名
            String pluginName = renamedPlugins.contains(ViewRequest.getPluginName(viewRequest)) ? FragmentCache.getPluginPackage(ViewRequest.getPluginName(viewRequest)) : ViewRequest.getPluginName(viewRequest);
            // A non-null RePlugin.getPluginInfo means RePlugin knows the plugin, so the view is
            // fetched at once; otherwise the plugin is downloaded first under the same, possibly
            // renamed, name.
            if (RePlugin.getPluginInfo(pluginName) != null) {
                fetchViewHolder(context, viewRequest, pluginInfo2);
            } else {
                TNRepluginUtil.downloadPlugin(pluginName, new TNRepluginUtil.DownloadCallback() {
                    {
                        // These anonymous-class initializers only notify a redirector and have no
                        // body to skip, so they do not return early.
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25214, (short) 1);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 1, this, PluginViewHost.this, context, viewRequest, pluginInfo2);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25214, (short) 2);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 2, (Object) this);
                            return;
                        }
                        // Goes through the static bridge with the captured context, request and
                        // config, so loading continues as if the plugin had been present.
                        PluginViewHost.startFetchViewHolder(PluginViewHost.this, context, viewRequest, pluginInfo2);
                    }

                    @Override
                    public void onFail(String str) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25214, (short) 3);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 3, (Object) this, (Object) str);
                            return;
                        }
                        if (ViewRequest.getCallback(viewRequest) != null) {
                            ViewRequest.getCallback(viewRequest).onFail();
                        }
                    }
                });
            }
        } else if (ViewRequest.getCallback(viewRequest) != null) {
            // Plugin name not in pluginConfigs: fail immediately.
            ViewRequest.getCallback(viewRequest).onFail();
        }
    }

    public final void fetchViewHolder(Context context, final ViewRequest viewRequest, PluginInfo2 pluginInfo2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25219, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, viewRequest, pluginInfo2);
            return;
        }
        // The package and version come from pluginConfigs; a null result, or any service that is
        // not an IPluginExportViewService, falls through to onFail, since instanceof is false for
        // null.
        IRuntimeService query = ServiceManager.getInstance().query(pluginInfo2.viewPackage, pluginInfo2.version);
        if (query instanceof IPluginExportViewService) {
            // Held in a final local so the anonymous response can capture it and later store it as
            // exportService.
            final IRuntimeService iRuntimeService = query;
            ((IPluginExportViewService) iRuntimeService).getViewHolder(context, ViewRequest.getViewName(viewRequest), ViewRequest.getParams(viewRequest), new IPluginExportViewService.IPluginExportViewResponse() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25215, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this, PluginViewHost.this, iRuntimeService, viewRequest);
                    }
                }

                @Override
                public void onRawResponse(String str) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25215, (short) 3);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 3, (Object) this, (Object) str);
                    }
                }

                @Override
                public void result(Object obj, HashMap<String, Object> hashMap, Throwable th) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25215, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, this, obj, hashMap, th);
                        return;
                    }
                    // A non-null object is the view holder; the service and object are stored
                    // before onViewReady, so isLoaded, getView and requestService already work
                    // inside that callback. A null object means failure; the Throwable and the
                    // extra map are never read.
                    if (obj != null) {
                        PluginViewHost.assignExportService(PluginViewHost.this, (IPluginExportViewService) iRuntimeService);
                        PluginViewHost.assignViewObject(PluginViewHost.this, obj);
                        if (ViewRequest.getCallback(viewRequest) != null) {
                            ViewRequest.getCallback(viewRequest).onViewReady(PluginViewHost.this);
                            return;
                        }
                        return;
                    }
                    if (ViewRequest.getCallback(viewRequest) != null) {
                        ViewRequest.getCallback(viewRequest).onFail();
                    }
                }
            });
        } else if (ViewRequest.getCallback(viewRequest) != null) {
            ViewRequest.getCallback(viewRequest).onFail();
        }
    }
}

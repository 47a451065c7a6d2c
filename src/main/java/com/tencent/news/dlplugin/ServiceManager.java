/*
 * Keeps a process-wide registry of named ServiceProvider objects through which IRuntimeService
 * implementations are exchanged. init stores the Context, sets up UploadLog and registers a
 * PluginServiceRegister under "register". Plugins that obtain that register can then add their own
 * providers under "package.name" keys. query looks up a provider by name and asks it for the
 * implementation matching a tag, which ServiceProvider checks against its fit codes and then its
 * wrapService map. shutDown and unregister remove providers by package or by name.
 */
package com.tencent.news.dlplugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo360.replugin.RePlugin;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IServiceRegister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 插件间服务 服务管理器
 *
 **/
public class ServiceManager {

    /**
     * Shared by register, unregister, shutDown and query; a name maps to at most one provider.
     */
    public HashMap<String, ServiceProvider> providers = new HashMap<>();
    public Context context;
    public final static String code = "1.0";
    public static ServiceManager instance = new ServiceManager();

    public static ServiceManager getInstance() {
        return instance;
    }

    public static ServiceManager getServiceManager() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        UploadLog.init(context);
        ServiceProvider sp;
        sp = new ServiceProvider();
        sp.setService(new PluginServiceRegister());
        sp.addFitCode("0.1");
        sp.register("register");
    }

    /**
     * 查找服务
     *
     * @param code 服务名称
     * @param tag  服务匹配标签
     * @return 服务实现
     */
    public IRuntimeService query(String code, String tag) {
        //not support plugin server
        if (!RePlugin.getConfig().ˈ(context)) {
            // When RePlugin.getConfig().ˈ(context) returns false, no lookup happens. The context
            // is the one stored by init, so init must run before query.
            return null;
        }
        // An unknown code yields a null provider, which findService logs and answers with null.
        ServiceProvider provider = providers.get(code);
        return findService(provider, code, tag);
    }

    /**
     * 注册服务提供者
     */
    public void register(String name, ServiceProvider service) {
        // A second registration under the same name replaces the first; the old provider is only
        // logged, so the last registration wins.
        ServiceManager.ServiceProvider old = providers.put(name, service);
        if (old != null) {
            UploadLog.log(Log.ERROR, "service_manger", "service %s has replaced", name);
        }
    }

    public void shutDown(String serverName) {
        // Iterates over a copy so that removing entries does not disturb the loop over the live
        // entry set. Matching uses getPackageName, so subclasses that override it are removed by
        // their own package value.
        HashSet<Map.Entry<String, ServiceProvider>> copy = new HashSet<>(providers.entrySet());
        for (Map.Entry<String, ServiceProvider> entry : copy) {
            if (TextUtils.equals(serverName, entry.getValue().getPackageName())) {
                providers.remove(entry.getKey());
            }
        }
    }

    public ServiceProvider unregister(String name) {
        // Logs even when nothing is registered under the name; returns the removed provider or
        // null.
        UploadLog.log(Log.ERROR, "service_manger", "service %s has removed", name);
        return providers.remove(name);
    }

    public final IRuntimeService findService(ServiceProvider info, String serviceCode, String serviceTag) {
        IRuntimeService service;
        if (info == null || serviceTag == null) {
            // Logs the service code and tag that could not be resolved.
            UploadLog.log(Log.ERROR, "service_manger", "can not find service provider %s %s", serviceCode, serviceTag);
            return null;
        }
        // The provider decides by tag; see ServiceProvider.getInterface.
        service = info.getInterface(serviceTag);
        if (service == null) {
            return null;
        }
        return service;
    }


    /**
     * One registry entry: a tag found in fitCode returns serviceImpl, and any other tag is looked
     * up in wrapService. For example, with fit code "0.1", tag "0.1" returns serviceImpl, while
     * "1.0" returns wrapService.get("1.0"), or null if absent.
     */
    public static class ServiceProvider {
        public String name;
        public List<String> fitCode = new ArrayList<String>();
        public IRuntimeService serviceImpl;
        public HashMap<String, IRuntimeService> wrapService = new HashMap<>();
        public String packageName;

        public void addFitCode(String code) {
            fitCode.add(code);
        }

        public IRuntimeService getInterface(String tag) {
            if (fitCode.contains(tag)) {
                UploadLog.log(Log.DEBUG, "service_manger", "can find fit interface %s %s ", name, tag);
                return serviceImpl;
            }
            return wrapService.get(tag);
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Stores the full registry key as name before adding this provider to the singleton
         * manager.
         */
        public void register(String name) {
            this.name = name;
            ServiceManager instance = getServiceManager();
            instance.register(name, this);
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setService(IRuntimeService service) {
            this.serviceImpl = service;
        }
    }

    /**
     * Private constructor, so only ServiceManager creates it, in init, where it is registered
     * under "register".
     */
    public static class PluginServiceRegister implements IServiceRegister {

        private PluginServiceRegister() {
        }

        @Override
        public void register(String packageName, String name, IPluginRuntimeService impl) {
            // Package "p" and name "svc" produce key "p.svc" with fit code "0.1", so
            // query("p.svc", "0.1") returns impl and shutDown("p") removes it.
            ServiceProvider provider = new ServiceProvider();
            provider.setService(impl);
            provider.addFitCode("0.1");
            provider.setPackageName(packageName);
            provider.register(packageName + "." + name);
        }

        @Override
        public String invoke(String method, HashMap<String, String> params, IRuntimeService.IRuntimeResponse callback) {
            return null;
        }

        @Override
        public boolean stringOnly() {
            return false;
        }
    }

}

/*
 * Connects RePlugin to the app: it builds the plugin configuration and an event-callback object
 * whose overrides pass install, register and unregister events to the static methods below.
 * Registering posts work to the task dispatcher and binds a plugin's declared services and schema
 * route by name. Unregistering removes them under the same names and the same emptiness checks.
 * Failed installs are reported with the plugin name and version taken from the file path.
 */
package com.tencent.news.replugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.replugin.RePluginEventCallbacks;
import com.qihoo360.replugin.h;
import com.qihoo360.replugin.model.PluginInfo;
import com.tencent.news.dlplugin.EventReporter;
import com.tencent.news.dlplugin.ICustomConfig;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.StaticServiceProvider;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginCommunicateService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.route.PluginInfoInterceptor;
import com.tencent.news.replugin.route.PluginSchemaResolver;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.startup.StartupPreferences;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Replugin插件安装相关帮助类
 */
public class PluginInstallHelper {
    /**
     * This flag is shared by the whole process. Once set, resolveAuthority stops reading
     * preferences.
     */
    public static AtomicBoolean authChecked = new AtomicBoolean(false);

    public static void onRegisterServices(PluginInfo info) {
        registerServices(info);
    }

    public static void onInstallFailed(String path, RePluginEventCallbacks.InstallResult result) {
        reportInstallFailed(path, result);
    }

    public static void onUnregisterServices(PluginInfo info) {
        unregisterServices(info);
    }

    /**
     * 创建RePlugin配置
     */
    public static h createConfig() {
        final h config = new h();
        config.ᴵ(false);
        config.ᐧ(true);
        config.ٴ(false);
        // The context argument is ignored and the global application is checked instead. If no
        // PrivacyService is available, authority is denied.
        config.ـ(new ICustomConfig() {
            @Override
            public boolean hasAuthority(Context context) {
                PrivacyService privacyService = Services.get(PrivacyService.class);
                return privacyService != null && privacyService.hasAuthority(AppUtil.getGlobalApplication());
            }
        });

        return config;
    }

    /**
     * 创建RePlugin回调类
     */
    public static RePluginEventCallbacks createEventCallbacks(final Context context) {
        return new RePluginEventCallbacks(context) {
            @Override
            public void ˆ(PluginInfo info) {
                PluginInstallHelper.onRegisterServices(info);
            }

            @Override
            public void ʿ(PluginInfo info) {
                PluginInstallHelper.onUnregisterServices(info);
            }

            // Calls super first, then reports install_success with the plugin's name and version.
            @Override
            public void ʾ(PluginInfo info) {
                super.ʾ(info);
                EventReporter.pushEvent("install_success", info.getName(), String.valueOf(info.getVersion()));
                LogFacade.warnMessage("Replugin", "onInstallPluginSucceed " + info.getName());
            }

            // Calls super first, then reports the failure through reportInstallFailed using the
            // installer's path and result.
            @Override
            public void ʽ(String path, RePluginEventCallbacks.InstallResult result) {
                super.ʽ(path, result);
                PluginInstallHelper.onInstallFailed(path, result);
            }
        };
    }

    /**
     * TNReplugin是否允许异步加载，只在首次调用时根据配置计算
     */
    public static boolean resolveAuthority(boolean isAsyncInit, Context context) {
        // compareAndSet lets exactly one caller, even under concurrent calls, replace the argument
        // with the two preference checks ANDed together. Every later call returns its own argument
        // unchanged.
        if (authChecked.compareAndSet(false, true)) {
            isAsyncInit = StartupPreferences.isRepluginEnabled(context) && StartupPreferences.isRepluginByLocalEnabled(context);
        }

        return isAsyncInit;
    }

    /**
     * Takes the text between the last separator and the last underscore. For example,
     * /p/my_plugin_1.0.qqnews gives my_plugin. If that underscore lies before the separator or is
     * missing, substring throws, the exception is logged, and an empty string is returned.
     */
    public static String getPluginNameFromPath(String path) {
        String name = "";
        if (!TextUtils.isEmpty(path) && path.endsWith(".qqnews")) {
            try {
                name = path.substring(path.lastIndexOf(File.separator) + 1, path.lastIndexOf("_"));
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
        return name;
    }

    /**
     * Takes the text between the last underscore and .qqnews. For example, /p/my_plugin_1.0.qqnews
     * gives 1.0. Paths without the .qqnews ending give an empty string.
     */
    public static String getPluginVersionFromPath(String path) {
        String version = "";
        if (!TextUtils.isEmpty(path) && path.endsWith(".qqnews")) {
            try {
                version = path.substring(path.lastIndexOf("_") + 1, path.lastIndexOf(".qqnews"));
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
        return version;
    }

    public static void unregisterServices(final PluginInfo info) {
        // The removal runs later on the dispatcher, not before this method returns.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                String serviceName = info.getServiceName();
                String serviceImplClass = info.getServiceClass();

                // These are the same both-names-present conditions registerServices uses, so only
                // entries it could have registered are removed.
                if (!TextUtils.isEmpty(serviceName) && !TextUtils.isEmpty(serviceImplClass)) {
                    ServiceManager.getInstance().unregister(serviceName);
                }
                String viewServiceName = info.getViewServiceName();
                String viewServiceClass = info.getViewServiceClass();
                if (!TextUtils.isEmpty(viewServiceName) && !TextUtils.isEmpty(viewServiceClass)) {
                    ServiceManager.getInstance().unregister(viewServiceName);
                }
                if (!TextUtils.isEmpty(info.getSchemaServiceClass())) {
                    // The key must match the packageName plus .schema key built in
                    // registerServices, or the route stays registered.
                    DefaultRouterComponent.getInstance().unregister(info.getPackageName() + ".schema");
                }
            }
        });
    }

    public static void registerServices(final PluginInfo info) {
        // Registration is posted to the dispatcher, so the services are not available until that
        // task runs.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                String serviceName = info.getServiceName();
                String packageName = info.getPackageName();
                String serviceImplClass = info.getServiceClass();

                if (!TextUtils.isEmpty(serviceName) && !TextUtils.isEmpty(serviceImplClass)) {
                    // Service names starting with TNCommunicate_ are bound to
                    // IPluginCommunicateService; all other names are bound to
                    // IPluginRuntimeService.
                    if (serviceName.startsWith("TNCommunicate_")) {
                        StaticServiceProvider serviceProvider = new StaticServiceProvider(packageName, serviceName, serviceImplClass, IPluginCommunicateService.class);
                        serviceProvider.register(serviceName);
                    } else {
                        StaticServiceProvider serviceProvider = new StaticServiceProvider(packageName, serviceName, serviceImplClass, IPluginRuntimeService.class);
                        serviceProvider.register(serviceName);
                    }
                }
                String viewServiceName = info.getViewServiceName();
                String viewServiceClass = info.getViewServiceClass();
                if (!TextUtils.isEmpty(viewServiceName) && !TextUtils.isEmpty(viewServiceClass)) {
                    StaticServiceProvider serviceProvider = new StaticServiceProvider(packageName, viewServiceName, viewServiceClass, IPluginExportViewService.class);
                    serviceProvider.register(viewServiceName);
                }
                // The schema route is keyed by package name plus .schema. Its interceptor carries
                // this PluginInfo, so the route resolves against this plugin.
                if (!TextUtils.isEmpty(info.getSchemaServiceClass())) {
                    DefaultRouterComponent.getInstance().register(info.getPackageName() + ".schema",
                            PluginSchemaResolver.class.getName(), 3, null, new PluginInfoInterceptor(info));
                }
            }
        });
    }

    public static void reportInstallFailed(final String path, final RePluginEventCallbacks.InstallResult error) {
        // A null result is reported with an empty errorCode rather than failing.
        final String errorCode = error != null ? error.name() : "";
        HashMap<String, String> props = new HashMap<>();
        props.put("errorCode", errorCode);
        // The name and version come from the file path rather than a PluginInfo, so a path that
        // cannot be parsed reports empty strings.
        String used = getPluginNameFromPath(path);
        String pluginVersion = getPluginVersionFromPath(path);
        EventReporter.pushEvent("install_fail", used, pluginVersion, props);
        LogFacade.error("Replugin", "onInstallPluginFailed " + used + "-" + pluginVersion + ":" + props);
    }

}

/*
 * Runs a share through the base plugin. share() stores the caller's callback, creates a loading
 * dialog and starts the plugin download with a PluginDownloadCallback, which later calls dispatch.
 * dispatch goes to communicateWithBasePlugin, which looks up the plugin's runtime service by name
 * and forwards its reply to the stored callback. The static helpers let the download callback
 * reach the proxy and its callback.
 */
package com.tencent.news.share.entry.plugin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.utils.tip.ToastHelper2;

/**
 * 基础插件分享代理
 *
 */
public class PluginShareProxy {

    /**
     * Holds one callback per proxy. Each share call overwrites it, and the plugin reply goes to
     * whichever callback is stored at that moment.
     */
    public PluginShareCallback callback;

    public static void dispatch(PluginShareProxy proxy, Bundle bundle, String method) {
        proxy.communicateWithBasePlugin(bundle, method);
    }

    public static PluginShareCallback getCallback(PluginShareProxy proxy) {
        return proxy.callback;
    }

    /**
     * 代理分享方法
     *
     * @param bundle 分享参数
     * @param method 分享方法
     *
     */
    public void share(Context context, Bundle bundle, String method, PluginShareCallback callback) {
        // An empty method name is rejected with a logged toast before the dialog or download
        // starts, and the callback is not stored.
        if (TextUtils.isEmpty(method)) {
            ToastHelper2.getInstance().logAndShow("PluginShareProxy", "无效的插件方法", true);
            return;
        }
        PluginLoadingDialog loadingDialog = PluginLoadingDialog.create(context);
        this.callback = callback;
        TNRepluginUtil.downloadPlugin(getBasePluginName(), new PluginDownloadCallback(this, loadingDialog, bundle, method));
    }

    /**
     * 预下载基础插件
     *
     */
    public static void preloadBasePlugin() {
        String basePluginName = getBasePluginName();
        TNRepluginUtil.downloadPlugin(basePluginName);
    }

    /**
     * 与基础插件通信
     *
     */
    public final void communicateWithBasePlugin(Bundle bundle, String pluginMethod) {
        // Replies arrive on this anonymous response object. Raw responses are ignored, and the
        // result is dropped if no callback is stored.
        callPluginService(getBasePluginName(), "TNCommunicate_baseplugin", pluginMethod, bundle, new IPluginRuntimeService.IReflectPluginRuntimeResponse() {
            @Override
            public void onSuccess(Bundle inBundle) {
                if (callback != null) {
                    callback.onSuccess(inBundle);
                }
            }

            @Override
            public void onFail(String inErrorReason, Throwable inError) {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onRawResponse(String inResponse) {
            }
        });
    }

    /**
     * 调用插件服务
     *
     */
    public static Bundle callPluginService(
        String pluginName,
        String serviceName,
        String pluginMethod,
        Bundle bundle,
        IPluginRuntimeService.IReflectPluginRuntimeResponse callback) {
        if (TextUtils.isEmpty(pluginName) || TextUtils.isEmpty(serviceName)) {
            if (callback != null) {
                callback.onFail("pluginName or target is null", null);
            }
            return null;
        } else {
            // The service key joins the plugin and service names with a dot, for example the base
            // plugin name plus ".TNCommunicate_baseplugin". The key is queried at version "0.1".
            IRuntimeService runtimeService = ServiceManager.getInstance().query(pluginName + "." + serviceName, "0.1");
            // Only an IPluginRuntimeService can serve the request, and its return value is passed
            // back. Otherwise the method returns null and calls onFail.
            if (runtimeService instanceof IPluginRuntimeService) {
                return ((IPluginRuntimeService) runtimeService).request(pluginMethod, bundle, callback);
            } else if (callback != null) {
                callback.onFail(pluginName + serviceName + " service is not ready", null);
            }
            return null;
        }
    }

    public static String getBasePluginName() {
       return PluginPackageResolver.resolvePackageName("com.tencent.news.baseplugin");
    }
}

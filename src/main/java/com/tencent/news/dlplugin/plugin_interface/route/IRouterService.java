package com.tencent.news.dlplugin.plugin_interface.route;

import android.content.Context;
import android.content.Intent;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginRouteService serves on the host side.
 */
public interface IRouterService extends IRuntimeService {

    interface PluginRouterCallback {
        void onFound(Intent intent);

        void onMiss(Intent intent);
    }

    interface PluginRouterResolver {
        boolean apply(Context context, int requestCode, Intent intent);
    }


    void navigate(Context context, String scope, String key, int requestCode, Intent intent, PluginRouterCallback callback);

    void register(String scope, String key, PluginRouterResolver resolver);

    void unregister(String scope, String key);
}

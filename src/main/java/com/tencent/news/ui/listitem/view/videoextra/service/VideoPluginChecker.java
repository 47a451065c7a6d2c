/*
 * Reports whether a plugin can be launched by asking the PluginRuntimeApi service to launch it,
 * and returns false when no such service is registered.
 */
package com.tencent.news.ui.listitem.view.videoextra.service;

import com.tencent.news.plugin.api.PluginRuntimeApi;
import com.tencent.news.qnrouter.service.Services;

public class VideoPluginChecker {

    public static boolean isPluginAvailable(final String pluginId) {
        PluginRuntimeApi service = Services.instance().get(PluginRuntimeApi.class);
        if (service == null) {
            return false;
        }

        return service.launchPlugin(pluginId, -1, null, null, true, true);
    }

}

/*
 * Sends the plugin an "onDestroy" request, or does nothing if no export service exists.
 */
package com.tencent.news.replugin.view.vertical;

public class PluginLifecycleView extends PluginViewBase {

    public PluginLifecycleView(PluginViewHost pluginViewHost) {
        super(pluginViewHost);
    }

    public void onDestroy() {
        if (exportService != null) {
            exportService.request(targetKey, "onDestroy", null, null);
        }
    }
}

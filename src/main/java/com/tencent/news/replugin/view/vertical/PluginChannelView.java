/*
 * Turns channel-level commands into named requests on the plugin's export service, keyed by
 * targetKey. Each method does nothing when there is no service.
 */
package com.tencent.news.replugin.view.vertical;

import java.util.HashMap;

public class PluginChannelView extends PluginLifecycleView {
    public PluginChannelView(PluginViewHost pluginViewHost) {
        super(pluginViewHost);
    }

    public void applyTheme() {
        if (exportService != null) {
            exportService.request(targetKey, "applyTheme", null, null);
        }
    }

    public void attachToChannel(String channel, String channelName) {
        if (exportService != null) {
            // Channel and channel name travel as the map entries "channel" and "channelName".
            HashMap<String, Object> data = new HashMap<>();
            data.put("channel", channel);
            data.put("channelName", channelName);
            exportService.request(targetKey, "attachToChannel", data, null);
        }
    }

    public void detachToChannel() {
        if (exportService != null) {
            exportService.request(targetKey, "detachToChannel", null, null);
        }
    }

    /**
     * Returns false when there is no service or when the plugin answers with anything other than a
     * Boolean.
     */
    public boolean isAttachedToChannel() {
        if (exportService != null) {
            Object result = exportService.request(targetKey, "isAttachedToChannel", null, null);
            if (result instanceof Boolean) {
                return ((Boolean) result).booleanValue();
            }
        }
        return false;
    }
}

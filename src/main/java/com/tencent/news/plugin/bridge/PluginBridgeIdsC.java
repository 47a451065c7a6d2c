package com.tencent.news.plugin.bridge;

/**
 * Holds one layout id: PluginStateView's overlay.
 */
public final class PluginBridgeIdsC {
    public static final int bridge_plugin_overlay_view = 2131495076;
}

/*
 * Holds int ids plugin_action and plugin_progress_view as compile-time constants.
 */
package com.tencent.news.plugin.bridge;

public final class PluginBridgeIdsB {
    public static final int plugin_action = 2131296366;
    public static final int plugin_progress_view = 2131300642;
}

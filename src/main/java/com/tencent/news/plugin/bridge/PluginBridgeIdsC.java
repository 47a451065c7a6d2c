package com.tencent.news.plugin.bridge;

/**
 * Holds one int id, firstId, with no second value.
 */
public final class PluginBridgeIdsC {
    public static final int firstId = 2131495076;
}

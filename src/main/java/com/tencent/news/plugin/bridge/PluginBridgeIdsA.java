/*
 * Holds two int ids, inlined into callers at compile time.
 */
package com.tencent.news.plugin.bridge;

public final class PluginBridgeIdsA {
    public static final int firstId = 2130903491;
    public static final int secondId = 2130903513;
}

/*
 * Holds a single int id constant, inlined wherever it's referenced.
 */
package com.tencent.news.plugin_common;

public final class PluginCommonIdsC {
    public static final int firstId = 2131495542;
}

/*
 * Holds three consecutive int id constants, inlined wherever they're referenced.
 */
package com.tencent.news.plugin_common;

public final class PluginCommonIdsA {
    public static final int firstId = 2130906302;
    public static final int secondId = 2130906303;
    public static final int thirdId = 2130906304;
}

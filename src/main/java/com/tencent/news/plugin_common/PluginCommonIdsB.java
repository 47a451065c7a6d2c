/*
 * Holds three consecutive int id constants, inlined wherever they're referenced.
 */
package com.tencent.news.plugin_common;

public final class PluginCommonIdsB {
    public static final int firstId = 2131303941;
    public static final int secondId = 2131303942;
    public static final int thirdId = 2131303943;
}

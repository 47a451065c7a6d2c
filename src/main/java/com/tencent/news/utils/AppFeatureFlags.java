package com.tencent.news.utils;

/**
 * Switches of debug builds, kept in the default preferences (set from the debug pages); release
 * builds always read them as off.
 */
public class AppFeatureFlags {

    /**
     * Integration test mode: lists and pages read their data from the integration_test assets
     * (IntegrationTestHelper) instead of the server.
     */
    public static boolean isIntegrationTestMode() {
        return AppUtil.isDebugMode()
                && AppEnv.getDefaultPrefs().getBoolean("key_integration_test_mode", false);
    }

    /**
     * Struct (widget) channels are turned off: a channel without valid channel info then loads
     * as a plain list.
     */
    public static boolean isStructChannelForbidden() {
        return AppUtil.isDebugMode()
                && AppEnv.getDefaultPrefs().getBoolean("key_forbid_struct_channel", false);
    }
}

package com.tencent.news.utils.debug;

/**
 * Debug switches of the home page's test environment.
 */
public final class ApiEnvManager {

    private ApiEnvManager() {
    }

    /**
     * Whether the channel guide is forced onto the top channel for testing; nothing switches it on.
     */
    public static boolean isDebugChannelGuide() {
        return false;
    }
}

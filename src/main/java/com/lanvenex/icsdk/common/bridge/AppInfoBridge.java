/*
 * Holds one process-wide AppInfoProvider in a static field and forwards each app info query to it;
 * setProvider replaces any earlier provider, and passing null clears it.
 */
package com.lanvenex.icsdk.common.bridge;

public class AppInfoBridge {

    private static AppInfoProvider provider;

    public static void setProvider(AppInfoProvider provider) {
        AppInfoBridge.provider = provider;
    }

    public static String getAppVersion2() {
        // Each getter returns an empty string, not null, while no provider is set.
        return provider != null ? provider.getAppVersion() : "";
    }

    public static String getAppId() {
        return provider != null ? provider.getAppId() : "";
    }

    public static String getAppChannel() {
        return provider != null ? provider.getAppChannel() : "";
    }

    public static String getAppKey() {
        return provider != null ? provider.getAppKey() : "";
    }

    public static String getAppName() {
        return provider != null ? provider.getAppName() : "";
    }

    public interface AppInfoProvider {

        String getAppVersion();

        String getAppId();

        String getAppName();

        String getAppChannel();

        String getAppKey();
    }
}

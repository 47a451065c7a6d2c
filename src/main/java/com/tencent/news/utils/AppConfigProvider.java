package com.tencent.news.utils;

/**
 * The build and mode facts that AppUtil reports. The app hands in its implementation with
 * setInstance while it starts; until then getInstance returns null and AppUtil answers with its
 * defaults (flags off, scales 1).
 */
public interface AppConfigProvider {

    boolean isTestBuild();

    boolean isGrayBuild();

    boolean isReleaseChannel();

    boolean isUnitTest();

    boolean isPrivacyMode();

    boolean isDebugMode();

    boolean isLowMemory();

    boolean isOfflineMode();

    float getFontScale();

    float getDisplayScale();

    static AppConfigProvider getInstance() {
        return Holder.instance;
    }

    static void setInstance(AppConfigProvider provider) {
        Holder.instance = provider;
    }

    final class Holder {
        static volatile AppConfigProvider instance;

        private Holder() {
        }
    }
}

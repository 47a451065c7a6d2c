package com.tencent.ams.dsdk.core;

/**
 * Stands in for the dynamic ad SDK's global switches: the host sets them before the engines run;
 * they are kept and read back.
 */
public class DKConfiguration {

    private static volatile boolean sEnablePreloadResource;
    private static volatile boolean sUseNewSoLoader;

    public static void setEnablePreloadResource(boolean enable) {
        sEnablePreloadResource = enable;
    }

    public static void setUseNewSoLoader(boolean use) {
        sUseNewSoLoader = use;
    }

    public static boolean isUseNewSoLoader() {
        return sUseNewSoLoader;
    }
}
